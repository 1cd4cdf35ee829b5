/*
 * Keeps every walking character of the casino (the player, customers and employees) as rows of the
 * shared static table people, one short per PEOPLE_* column, and moves them tile by tile.
 * initPeople must run first; createPeople then fills the first free row and deletePeople frees it,
 * keeping DrawOrder and the AIControl tables in step, and code throughout treats row 0 as the
 * player. prepareMovement and goForUse set a waypoint and a final target, routing through room or
 * outdoor connector points when needed. movePeople, called once per character, turns speed into
 * fine, sub and tile positions, walks around obstacles by wall tracking, and hands arrived
 * characters to the player actions or the AI. Appearance is packed into one int by createOptic and
 * unpacked by the getOptic methods.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.sound.Sound;

public class MovingObjects {  	
	/**
	 * One row per character slot, MAX_PEOPLE rows by PEOPLE_MAX_PROPS columns after initPeople; a
	 * row whose PEOPLE_KIND is 0 is free and is reused by createPeople. Position, targets, status
	 * and looks all live here as shorts, so every value written is cast and must fit in 16 bits.
	 */
	public static short [][]people;
	/**
	 * Raised by createPeople and lowered by deletePeople, so it equals the number of occupied rows
	 * only while deletePeople is called exactly once per created character.
	 */
	public static int ammountOfPeople;
	private static final int frameMultiplier = 2;
	/**
	 * Divisor used with the tech research skill and with Config.SCALE_INGAME in movePeople; with
	 * value 2 the research step equals the skill and the move counter threshold is SCALE_INGAME /
	 * 2.
	 */
	private static final int standard_scale = 2;

	/**
	 * Emoticon ids are row indices into emoticonLookUpTable and are not declared in numeric order:
	 * 11, 12 and 13 appear further down. Together they cover 0 to 16 without gaps.
	 */
	public static final int EMOTICON_GAMBLE_PRESSURE = 0;
	public static final int EMOTICON_WANT_SLOTMACHINE = 1;
	public static final int EMOTICON_WANT_ROULETTE = 2;
	public static final int EMOTICON_WANT_BLACKJACK = 3;
	public static final int EMOTICON_FEELS_HAPPY = 4;
	public static final int EMOTICON_FEELS_UNHAPPY = 5;
	public static final int EMOTICON_FEELS_TIRED = 6;
	public static final int EMOTICON_FEELS_HUNGRY = 7;
	public static final int EMOTICON_WANT_DRINK = 8;
	public static final int EMOTICON_IDLE = 9;
	public static final int EMOTICON_WANT_WORK = 10;
	public static final int EMOTICON_WANT_COFFEE = 13;
	public static final int EMOTICON_WANT_SIT = 12;
	public static final int EMOTICON_WON_JACKPOT = 14;
	public static final int EMOTICON_WAIT = 15;
	public static final int EMOTICON_STEAL = 16;
	public static final int EMOTICON_FEELS_HEAT = 11;

	/**
	 * Seventeen rows, one per emoticon id 0 to 16; the row for id 16 holds sprite index -1.
	 */
	public static final int[][] emoticonLookUpTable = 
	{
		// sprite index , frameUse (-1 = no frames needed) , animation tick length 
		{0,-1,1},
		{1,0,3},	
		{2,2,3},
		{3,4,3},
		{16,-1,1},
		{17,-1,1},
		{18,6,3},
		{19,-1,1},
		{32,-1,1},
		{33,8,3},
		{34,-1,1},
		{35,-1,1},
		{48,-1,1},
		{49,-1,1},
		{50,-1,1},
		{51,10,4},
		{-1,-1,1},
	};


	/**
	 * Column indices into each people row. Position has three levels: X_POS/Y_POS is the tile,
	 * X_SUB_POS/Y_SUB_POS the offset inside the tile, and FINE_X_POS/FINE_Y_POS an accumulator in
	 * hundredths of a sub unit that movePeople feeds with the speed.
	 */
	public static final int PEOPLE_KIND = 0;
	public static final int PEOPLE_X_POS = 1;
	public static final int PEOPLE_Y_POS = 2;
	public static final int PEOPLE_X_SUB_POS = 3;
	public static final int PEOPLE_Y_SUB_POS = 4;
	public static final int PEOPLE_FINE_X_POS = 5;
	public static final int PEOPLE_FINE_Y_POS = 6;
	/**
	 * Lowered by one per movePeople call; goForUse stores its useFunction argument here, and when
	 * it reaches 0 customers and employees are handed to the AI again.
	 */
	public static final int PEOPLE_STRATEGY_COUNTER = 7;
	/**
	 * TARGET is the waypoint walked to now (a connector point or the final target); FINAL_TARGET
	 * is where the whole walk ends.
	 */
	public static final int PEOPLE_TARGET_X = 8;
	public static final int PEOPLE_TARGET_Y = 9;
	public static final int PEOPLE_RUNMODE = 10;
	/**
	 * Direction 0 to 3 (see DIRECTION_*) used while RUNMODE is wall tracking; -1 makes movePeople
	 * compute a zero speed.
	 */
	public static final int PEOPLE_RUNDIRECTION = 11;
	/**
	 * Written by setEnemyMovementVektor as 0 or plus or minus the move value; after that call at
	 * most one of the two is non-zero.
	 */
	public static final int PEOPLE_SPEED_X = 12;
	public static final int PEOPLE_SPEED_Y = 13;
	public static final int PEOPLE_STATUS = 14;
	/**
	 * While wall tracking, the direction (0 to 3) on whose side the obstacle lies, relative to the
	 * current run direction.
	 */
	public static final int PEOPLE_COLLISION_WALL = 15;
	/**
	 * Starts at MOVE_COUNTER_INIT, drops by one in each call where the character moved more than a
	 * threshold, and returns to the start value once below 1.
	 */
	public static final int PEOPLE_MOVE_COUNTER = 16;
	public static final int PEOPLE_PROOFCHECK = 17;
	public static final int PEOPLE_FINAL_TARGET_X = 18;
	public static final int PEOPLE_FINAL_TARGET_Y = 19;
	// CONVEC means "THIS IS AN CONNECTOR ..." (a connector is a kind of key point betweet rooms)
	// low 7 bits = connector, bit 7 = reverse direction, value / 256 = point index of the connector
	public static final int PEOPLE_CONVEC = 20;
	public static final int PEOPLE_LAST_PAINT_DIRECTION = 21;
	public static final int PEOPLE_OPTICAL_APPEARANCE = 22;
	/**
	 * Corner next to an obstacle chosen when wall tracking starts; -1, -1 means steer straight at
	 * TARGET instead.
	 */
	public static final int PEOPLE_TARGET_EDGE_X = 23;
	public static final int PEOPLE_TARGET_EDGE_Y = 24;
	/**
	 * Index into the StaticObjects.objectList columns of the object the character heads for or
	 * uses; createPeople sets -1.
	 */
	public static final int PEOPLE_TARGET_USE_OBJECT = 25;
	/**
	 * Written by changePosition: 0 when visible, PEOPLE_APPEARANCE_INVISIBLE (1) otherwise.
	 */
	public static final int PEOPLE_APPEARANCE_FLAG = 26;
	public static final int PEOPLE_MAX_PROPS = 27;

	/**
	 * Free walk heads straight for TARGET, one axis at a time; wall tracking follows RUNDIRECTION
	 * around an obstacle until it reaches the chosen edge or the waypoint.
	 */
	public static final int RUNMODE_FREE_WALK = 1;
	public static final int RUNMODE_WALL_TRACKING = 2;

	public static final int POEPLE_KIND_NOTHING = 0;
	/**
	 * This IS Always the Player!
	 */
	public static final int PEOPLE_KIND_PLAYER = 1;
	/**
	 * Customers are kind 100-199
	 */
	public static final int PEOPLE_KIND_CUSTOMER = 100;	
	/**
	 * deletePeople passes kind - 100 to AIControl.deleteCustomer, whose table initPeople allocates
	 * with this many rows.
	 */
	public static final int MAX_CUSTOMERS = 25;
	/**
	 * Employees are kind 200+
	 */
	public static final int PEOPLE_KIND_EMPLOYEE = 200;
	public static final int MAX_EMPLOYEES = 10;
	/**
	 * Equals MAX_CUSTOMERS + MAX_EMPLOYEES (25 + 10).
	 */
	public static final int MAX_PEOPLE = 35;

	/**
	 * Stored in the STATUS column for customers and employees and in Game.playerAction for the
	 * player; movePeople treats the wait, service and USE statuses as states to keep until the
	 * strategy counter runs out.
	 */
	public static final int PEOPLE_STATUS_NOTHING = 0;
	public static final int PEOPLE_STATUS_WAIT = 1;
	public static final int PEOPLE_STATUS_MOVING = 2;
	public static final int PEOPLE_STATUS_GO_FOR_USE = 10;
	public static final int PEOPLE_STATUS_USE = 11;
	public static final int PEOPLE_STATUS_AFTER_USE = 12;
	public static final int PEOPLE_STATUS_GO_FOR_STEAL = 15;
	public static final int PEOPLE_STATUS_ENTER_BUILDING = 102;
	/**
	 * RUNNING_OUTSIDE_TO_ENTER (101) and RUNNING_OUTSIDE_TO_LEAVE (112) are the statuses for which
	 * prepareMovement and movePeople read waypoints from DesignGameData.outdoorConnections instead
	 * of the room connectors.
	 */
	public static final int PEOPLE_STATUS_RUNNING_OUTSIDE_TO_ENTER = 101;
	public static final int PEOPLE_STATUS_WAIT_FOR_SERVICE = 20;
	public static final int PEOPLE_STATUS_WAIT_TO_DO_SERVICE = 30;
	public static final int PEOPLE_STATUS_WAIT_TO_START_SERVICE = 31;
	public static final int PEOPLE_STATUS_STEAL = 16;
	public static final int PEOPLE_STATUS_LEAVE_BUILDING = 111;
	public static final int PEOPLE_STATUS_RUNNING_OUTSIDE_TO_LEAVE = 112;
	
	
	
	/**
	 * sets the speed of a character towards a target, only along the axis with the larger distance
	 * @param number
	 * @param xPos
	 * @param yPos
	 * @param targetX
	 * @param targetY
	 * @param speed
	 * @param flag not used
	 */
	public static void setEnemyMovementVektor(int number, int xPos, int yPos, int targetX, int targetY, int speed, boolean flag) {
		// Each axis gets the sign of its distance times speed, then only the axis with the
		// strictly larger distance is kept. Example: from (3,5) to (7,6) with speed 200, deltaX 4
		// beats deltaY 1, giving (200,0); to (4,9) it gives (0,200); on the target both are 0.
		int deltaX = targetX - xPos;
		int speedX = 0;
		int stepX = deltaX > 0 ? speed : 0;
		if(deltaX < 0) stepX = -speed;
		
		int deltaY = targetY - yPos;
		int speedY = deltaY > 0 ? speed : 0;
		if(deltaY < 0) speedY = -speed;
		
		// Equal distances fall to Y, so a diagonal target is approached by alternating Y and X
		// steps, one per tile centre.
		if(Math.abs(deltaX) > Math.abs(deltaY)) {
			speedX = stepX;
			speedY = 0;
		}
		
		// movePeople treats values with magnitude 1 or less as standing still.
		people[number][PEOPLE_SPEED_X] = (short) speedX;
		people[number][PEOPLE_SPEED_Y] = (short) speedY;
	} // end "setEnemyMovementVektor()"
	
	
	
	/**
	 * returns true if a tile inside the map is blocked by an object or not available (outside the map it returns false)
	 * @param x
	 * @param y
	 * @return
	 */
	public static boolean preciseMapCheck(int x , int y) {
		// Tiles outside the map report false; movePeople stops movement at the map border
		// separately before it tests collisions.
		boolean mapCheck = false;
		
		// A tile blocks when it holds an object (id above 0) whose type index is below the last
		// entry of DesignGameData.objectTypeList and the tile is not walkable; an object of the
		// last type never blocks through this test.
		if(x >= 0 && y >= 0 && x < GameData.mapWidth && y < GameData.mapHeight) {
			
			// BLOCK EVERYTHING IF AN FURNITURE ITEM OCCUPIES THE SQUARE
			if(GameData.getMapObject(x, y, false) > 0 
					&& GameData.objectTypeLookUp[GameData.getMapObject(x, y, false)] < DesignGameData.objectTypeList.length - 1 
					&& !GameData.isMapWalkable(x, y)) mapCheck = true;
			
			// Independent of any object, so an unavailable tile blocks even when it is empty.
			if(!GameData.isMapAvailable(x, y)) {
				mapCheck = true;
			}
		}
		
		return mapCheck;
	} // end "preciseMapCheck()"
	
	
	
	/**
	 * returns true if a COLLISION HAPPENED (so you went too far / the wall is in the way)
	 * @param xpos
	 * @param ypos
	 * @param deltaX
	 * @param deltaY
	 */
	public static boolean preciseDoorCheck(int xpos,int ypos,int deltaX,int deltaY) {
		
		// Each unit delta selects one wall: west reads the current tile's west wall, east the west
		// wall of the tile to the right, north the current tile's north wall, south the north wall
		// of the tile below. A wall blocks when its value is above 0 and its last decimal digit is
		// below 6, so 15 blocks and 16 does not. Deltas other than -1 or 1 test nothing.
		boolean doorCheck = false;
		
		if((deltaX == -1) && (xpos >= 0)) {
			if((GameData.getMapWallWest(xpos,ypos) > 0) && ((GameData.getMapWallWest(xpos,ypos)%10 < 6))) {
				doorCheck = true;
			}
		}
		
		// The bound keeps xpos + 1 inside the map width.
		if((deltaX == 1) && (xpos < GameData.mapWidth - 1)) {
			if((GameData.getMapWallWest(xpos + deltaX,ypos) > 0) && ((GameData.getMapWallWest(xpos + deltaX,ypos)%10 < 6))) {
				doorCheck = true;
			}
		}
		
		if((deltaY == -1) && (ypos >= 0)) {
			if((GameData.getMapWallNorth(xpos, ypos) > 0) && ((GameData.getMapWallNorth(xpos,ypos)%10 < 6))) {
				doorCheck = true;
			}
		}
		
		if((deltaY == 1) && (xpos < GameData.mapHeight - 1)) {
			if((GameData.getMapWallNorth(xpos, ypos + deltaY) > 0) && ((GameData.getMapWallNorth(xpos,ypos + deltaY)%10 < 6))) {
				doorCheck = true;
			}
		}

		return doorCheck;
	} // end "preciseDoorCheck()"
	
	
	
	/**
	 * directly places a character at the backside of an object (so there is no chance to instanly collide with an item)
	 * 
	 * REALLY IMPORTANT: set the "PEOPLE_STATUS" which you need afterwards (before doing anything with the character)
	 * @param charNumber
	 */
	public static void changeCharacterPositionBackToEntrance(int charNumber) {
		// Precondition: PEOPLE_TARGET_USE_OBJECT must hold a valid object index, since -1 would
		// throw here. Rows 0, 1 and 2 of objectList hold the object's kind, x and y.
		final short objectX = (short) StaticObjects.objectList[1][people[charNumber][MovingObjects.PEOPLE_TARGET_USE_OBJECT]];
		final short objectY = (short) StaticObjects.objectList[2][people[charNumber][MovingObjects.PEOPLE_TARGET_USE_OBJECT]];
		final byte objectKind = StaticObjects.objectList[0][people[charNumber][MovingObjects.PEOPLE_TARGET_USE_OBJECT]];
		
		short targetX = 0;
		short targetY = 0;
		
		
		// some objects need different paths for another faction, because there are only 2 possible ways for a character (x or y)
		// you can't go to both edges of an object, if only 1 convenience path is accepted
		
		// bit 1 = "objectDense" , starts at 0 
		if ((StaticObjects.objectList[5][people[charNumber][MovingObjects.PEOPLE_TARGET_USE_OBJECT]] & 1) == 0) {
			
			final int sX1;
			
			// customers
			if (people[charNumber][PEOPLE_KIND] >= 100 && people[charNumber][PEOPLE_KIND] < 200) {
				// Customers (kind 100 to 199) read offset columns 19 and 20 of the object type,
				// every other kind, the player included, columns 21 and 22, the same split as in
				// goForUse. Example: object at (10,4), not dense, customer columns 19 = 1 and 20 =
				// 2 give tile (11,6).
				targetX = (short) (objectX +  DesignGameData.objectTypeList[objectKind][19]);
				sX1	 = DesignGameData.objectTypeList[objectKind][20];
			} 
			else {
				// employees
				targetX = (short) (objectX +  DesignGameData.objectTypeList[objectKind][21]);
				sX1	 = DesignGameData.objectTypeList[objectKind][22];
			}
			
			targetY = (short) (objectY + sX1);
		} 
		
		// dense
		else {
			
			
			final int sY1;
			
			// customer
			if (people[charNumber][PEOPLE_KIND] >= 100 && people[charNumber][PEOPLE_KIND] < 200) {
				// For a dense object the two offsets swap axes: the first column shifts Y and the
				// second shifts X.
				targetY = (short) (objectY +  DesignGameData.objectTypeList[objectKind][19]);
				sY1	 = DesignGameData.objectTypeList[objectKind][20];
			} 
			else {
				// employees
				targetY = (short) (objectY +  DesignGameData.objectTypeList[objectKind][21]);
				sY1	 = DesignGameData.objectTypeList[objectKind][22];
			}
			
			targetX = (short) (objectX + sY1);
		}
		
		
		// animateTo true keeps the character visible and sitAtPosition false leaves the paint
		// direction as it is; changePosition also resets both targets, so no earlier walk
		// continues.
		MovingObjects.changePosition(charNumber, targetX, targetY,true,false);
	} // end "changeCharacterPositionBackToEntrance()"
	
	
	
	/**
	 * 
	 * @param charNumber
	 * @param newX
	 * @param newY
	 * @param animateTo if false, the appearance flag is set to "PEOPLE_APPEARANCE_INVISIBLE"
	 * @param sitAtPosition just used for sitting in the cafe (makes sure, that when he sits he looks at the object =) )
	 */
	public static void changePosition(int charNumber,int newX,int newY,boolean animateTo,boolean sitAtPosition) {
		// Draw-order key: tile Y counts most, then tile X, then the sub offsets. Example: tile
		// (3,2) gives 2*1000000 + 3*10000 = 2030000 and tile (5,2) gives 2050000, so that move is
		// forward and calls correctDrawOrder with false; an equal key skips the update.
		int previousPosition = people[charNumber][PEOPLE_Y_POS] * 1000000 + people[charNumber][PEOPLE_Y_SUB_POS] * 100 + (people[charNumber][PEOPLE_X_POS] * 10000 + people[charNumber][PEOPLE_X_SUB_POS]);
		// The kind, not the row index, identifies the character to DrawOrder.
		short kind = people[charNumber][PEOPLE_KIND];
		
		people[charNumber][PEOPLE_X_POS] = (short) newX;
		people[charNumber][PEOPLE_Y_POS] = (short) newY;
		
		// Zero sub offsets put the character exactly on the tile, which movePeople needs before it
		// picks a new direction.
		people[charNumber][PEOPLE_X_SUB_POS] = 0;
		people[charNumber][PEOPLE_Y_SUB_POS] = 0;
		
		// Waypoint and final target equal the new tile, so the next movePeople call treats the
		// character as arrived and sets zero speed.
		people[charNumber][PEOPLE_TARGET_X] = (short) newX;
		people[charNumber][PEOPLE_TARGET_Y] = (short) newY;
		
		people[charNumber][PEOPLE_FINAL_TARGET_X] = (short) newX;
		people[charNumber][PEOPLE_FINAL_TARGET_Y] = (short) newY;
		
		// Runs before the draw-order update and reads PEOPLE_TARGET_USE_OBJECT, which must then be
		// a valid object index.
		if(sitAtPosition)
		{
			// also need to refresh "PEOPLE_LAST_PAINT_DIRECTION"
			correctOrientationForSitting(charNumber, people[charNumber][PEOPLE_TARGET_USE_OBJECT]);
		}
		
		int newPositions = people[charNumber][PEOPLE_Y_POS] * 1000000 + people[charNumber][PEOPLE_Y_SUB_POS] * 100 + (people[charNumber][PEOPLE_X_POS] * 10000 + people[charNumber][PEOPLE_X_SUB_POS]);
			
		if(newPositions > previousPosition) DrawOrder.correctDrawOrder(kind, false);
		if(newPositions < previousPosition) DrawOrder.correctDrawOrder(kind, true);
		
		// 1 equals PEOPLE_APPEARANCE_INVISIBLE.
		if(animateTo) people[charNumber][PEOPLE_APPEARANCE_FLAG] = 0;
		else people[charNumber][PEOPLE_APPEARANCE_FLAG] = 1;
		
	} // end "changePosition()"
	
	

	/**
	 * replaces the body variation of an optic value
	 * @param newShirtNumber
	 */
	public static int changeShirt(int newShirtNumber) {
		// The argument is a whole optic value. Its body index b is removed and replaced by |b -
		// 1|: b = 0 becomes 1, b = 1 becomes 0, b = 3 becomes 2. Example: optic 1095 has b = 4, so
		// 1095 - 1024 + |1024 - 256| = 839, body 3. The other fields are untouched.
		int oldShirtNumber = getOpticBody(newShirtNumber);
		oldShirtNumber = oldShirtNumber*256;
		return newShirtNumber - oldShirtNumber + Math.abs(oldShirtNumber - APPEARENCE_BODY_VARIATION);
	}
	
	
	public static void reAssertPlayerBody()
	{
		// Relies on the player being row 0; the four choices are passed in createOptic order
		// gender, hair, face, body and are not wrapped by adjustOptic here.
		people[0][PEOPLE_OPTICAL_APPEARANCE] = (short) createOptic(Game.charselectionChoice[0], Game.charselectionChoice[1], Game.charselectionChoice[2], Game.charselectionChoice[3]);
	}
	
	
	/**
	 * makes sure that all variations stay within max range
	 * @param optic
	 * @return
	 */
	public static int adjustOptic(final int optic) {
		// Every field is decoded before any is wrapped; wrapping uses Java's % against
		// Game.charselectionMaxChoice, so a zero limit would throw ArithmeticException.
		int gender = getOpticGender(optic);
		int hair = getOpticHair(optic);
		int head = getOpticFace(optic);
		int body = getOpticBody(optic);
		
		// Gender is wrapped with the row of the unwrapped gender, and hair, face and body then use
		// the row of the wrapped one, so each gender has its own limits. Example: hair 9 with a
		// hair limit of 6 becomes 3.
		gender = gender % Game.charselectionMaxChoice[gender][0];
		hair = hair % Game.charselectionMaxChoice[gender][1];
		head = head % Game.charselectionMaxChoice[gender][2];
		body = body % Game.charselectionMaxChoice[gender][3];
		
		return createOptic(gender, hair, head, body);
	}
	
	
	
	/**
	 * Female
	 * @param charNum
	 * @return
	 */
	public static boolean isFemale(int charNum) {
		// Tests bit 0 of the packed appearance stored in the row.
		final int opticData = people[charNum][PEOPLE_OPTICAL_APPEARANCE];
		return ((((opticData & APPEARENCE_FEMALE) > 0)));
	}
	
	/**
	 * returns the body variation index of an optic value
	 * @param optic
	 * @return
	 */
	public static int getOpticBody(int optic) {
		// Body occupies bits 8 to 10 (mask 1792), giving 0 to 7. Example: 1095 & 1792 = 1024, /
		// 256 = 4.
		optic = optic & APPEARENCE_MAX_BODY_VARIATION;
		return optic/APPEARENCE_BODY_VARIATION;
	}
	
	/**
	 * returns the head variation index of an optic value
	 * @param optic
	 * @return
	 */
	public static int getOpticFace(int optic) {
		// Face occupies bits 5 to 7 (mask 224), giving 0 to 7. Example: 1095 & 224 = 64, / 32 = 2.
		optic = optic & APPEARENCE_MAX_HEAD_VARIATION;
		return optic/APPEARENCE_HEAD_VARIATION;
	}
	
	/**
	 * returns the hair variation index of an optic value
	 * @param optic
	 * @return
	 */
	public static int getOpticHair(int optic) {
		// Hair occupies bits 1 to 4 (mask 30), giving 0 to 15. Example: 1095 & 30 = 6, / 2 = 3.
		optic = optic & APPEARENCE_MAX_HAIR_VARIATION;
		return optic/APPEARENCE_HAIR_VARIATION;
	}
	
	public static int getOpticGender(int optic) {
		// Returns 0 or 1, which adjustOptic also uses as the row index into
		// Game.charselectionMaxChoice.
		return optic & APPEARENCE_FEMALE;
	}
	
	public static int createOptic(int gender,int hair,int face,int body) {
		// Inverse of the getOptic methods only while gender is 0 or 1, hair 0 to 15 and face and
		// body 0 to 7; larger values spill into the next field, so hair 16 adds 32 and reads back
		// as face + 1. Example: (1, 3, 2, 4) gives 1 + 6 + 64 + 1024 = 1095.
		return gender*APPEARENCE_FEMALE + hair*APPEARENCE_HAIR_VARIATION + face*APPEARENCE_HEAD_VARIATION + body*APPEARENCE_BODY_VARIATION;
	}
	
	
	public static void initPeople() {	
		// A new table is all zeros, so every row has kind 0 and counts as free; this discards all
		// characters and must run before createPlayer or createPeople.
		people = new short[MAX_PEOPLE][PEOPLE_MAX_PROPS];
		ammountOfPeople = 0;
		
		// The AI tables are replaced too, with 16 columns per employee and 27 per customer, so
		// they start empty along with the people table.
		AIControl.employees = new short[MAX_EMPLOYEES][16];
		AIControl.customers = new short[MAX_CUSTOMERS][27];
	} 
	
	public static void createPlayer(int xcoor,int ycoor,int appearence) {	
		// On a fresh table createPeople returns row 0, the row the rest of the class treats as the
		// player. Within this class only this method inserts into DrawOrder; createPeople does
		// not.
		createPeople(xcoor, ycoor, PEOPLE_KIND_PLAYER, appearence);	
		DrawOrder.insertDrawOrder(PEOPLE_KIND_PLAYER);
	}
	
	public static void deletePeople(int index) {
		// Must be given an occupied row: the kind is read before it is cleared, and the count is
		// lowered whether or not the row was in use.
		short _kind = people[index][PEOPLE_KIND];
		// Removed from DrawOrder by kind before the row is freed.
		DrawOrder.deleteDrawOrder(_kind);
		
		// delete customer or delete employee with need this knowledge
		if(_kind >= PEOPLE_KIND_CUSTOMER && _kind < PEOPLE_KIND_EMPLOYEE) {
			// The kind offset is the AI table index: kind 107 is customer 7, kind 203 is employee
			// 3. The player (kind 1) touches neither table.
			AIControl.deleteCustomer(_kind - PEOPLE_KIND_CUSTOMER);
		}
		
		if(_kind >= PEOPLE_KIND_EMPLOYEE) {
			AIControl.deleteEmployee(_kind - PEOPLE_KIND_EMPLOYEE);
		}
		
		// Only the kind is cleared; the other columns keep their values until createPeople reuses
		// the row and overwrites the ones it sets.
		people[index][PEOPLE_KIND] = POEPLE_KIND_NOTHING;	
		ammountOfPeople--;
	}

	
	public static int createPeople(int xcoor,int ycoor,int kind, int appearence) {
		// First-fit search for a row with kind 0; with all MAX_PEOPLE rows taken the index runs
		// past the array and throws ArrayIndexOutOfBoundsException. Passing kind 0 would leave the
		// row looking free.
		int peopleIndex = 0;
		while(people[peopleIndex][PEOPLE_KIND] != 0){
			peopleIndex++;
		}
		people[peopleIndex][PEOPLE_KIND] = (short) kind;
		people[peopleIndex][PEOPLE_X_POS] = (short) xcoor;
		people[peopleIndex][PEOPLE_Y_POS] = (short) ycoor;
		
		// backup
		people[peopleIndex][PEOPLE_TARGET_X] = (short) xcoor;
		people[peopleIndex][PEOPLE_TARGET_Y] = (short) ycoor;
		
		people[peopleIndex][PEOPLE_X_SUB_POS] = 0;
		people[peopleIndex][PEOPLE_Y_SUB_POS] = 0;
		people[peopleIndex][PEOPLE_FINE_X_POS] = 0;
		people[peopleIndex][PEOPLE_FINE_Y_POS] = 0;
		// A strategy counter of 0 makes movePeople ask the AI on its first call for a customer or
		// employee.
		people[peopleIndex][PEOPLE_MOVE_COUNTER] = MOVE_COUNTER_INIT;
		people[peopleIndex][PEOPLE_STRATEGY_COUNTER] = 0;
		people[peopleIndex][PEOPLE_COLLISION_WALL] = 0;
		people[peopleIndex][PEOPLE_RUNMODE] = RUNMODE_FREE_WALK;
		people[peopleIndex][PEOPLE_STATUS] = PEOPLE_STATUS_NOTHING;
		// -1 marks no connector and no target object; code that indexes objectList with
		// TARGET_USE_OBJECT must not run before goForUse sets it.
		people[peopleIndex][PEOPLE_CONVEC] = -1;
		people[peopleIndex][PEOPLE_OPTICAL_APPEARANCE] = (short) appearence;
		people[peopleIndex][PEOPLE_TARGET_USE_OBJECT] = -1;
		
		people[peopleIndex][PEOPLE_APPEARANCE_FLAG] = 0;
		ammountOfPeople++;
		return peopleIndex;
	}

	public final static int PEOPLE_APPEARANCE_INVISIBLE = 1;
	
	
	/**
	 * Bit layout of a packed appearance: bit 0 gender, then hair, face and body fields whose unit
	 * values are 2, 32 and 256 and whose masks are the MAX constants.
	 */
	public final static int APPEARENCE_FEMALE = 1;
	public final static int APPEARENCE_MALE = 0;
	public final static int APPEARENCE_HAIR_VARIATION = 2;
	public final static int APPEARENCE_MAX_HAIR_VARIATION = 30;
	public final static int APPEARENCE_HEAD_VARIATION = 32;
	public final static int APPEARENCE_MAX_HEAD_VARIATION = 7*32;
	public final static int APPEARENCE_BODY_VARIATION = 256;
	public final static int APPEARENCE_MAX_BODY_VARIATION = 7*256;
	
	public static final int COLLISION_GROUND = 1;
	public static final int COLLISION_ALL = 3;
	
	/**
	 * Directions go clockwise from 0, so (d + 2) % 4 is the opposite side and (d + 3) % 4 and (d +
	 * 5) % 4 are the two neighbours; the wall tracking in movePeople relies on this.
	 */
	public static final int DIRECTION_NORTH = 0;
	public static final int DIRECTION_EAST = 1;
	public static final int DIRECTION_SOUTH = 2;
	public static final int DIRECTION_WEST = 3;
	
	/**
	 * Reset value for PEOPLE_MOVE_COUNTER, used by createPeople and whenever the counter in
	 * movePeople falls below 1.
	 */
	public static final int MOVE_COUNTER_INIT = 10000;
	
	/** 
	 * returns true if the tile is blocked or a wall is in the way
	 * @param x
	 * @param y
	 * @return
	 */
	public static boolean checkOnMapCollision(short x,short y) {
		// preciseMapCheck runs first and its result is combined with the door check by the
		// non-short-circuit |, so both calls always run; off-map tiles report false from
		// preciseMapCheck.
		final boolean precise = preciseMapCheck(x, y);
		return preciseDoorCheck(x,y,0,0) | precise;
	} // end "checkOnMapCollision()"
	
	
	
	public static void correctOrientationForSitting(int customerNumber, int objectNumber)
	{
		// Only the object's dense bit (bit 0 of objectList row 5) decides: not dense faces WEST,
		// dense faces NORTH, matching the swapped offset axes used when the character was placed.
		int newOrientation;
		
		if ((StaticObjects.objectList[5][objectNumber] & 1) == 0) {
			newOrientation = DIRECTION_WEST;
		} 
		else {
			newOrientation = DIRECTION_NORTH;
		}
		
		MovingObjects.people[customerNumber][MovingObjects.PEOPLE_LAST_PAINT_DIRECTION] = (short) newOrientation;
	}
	
	
	
	public static void correctOrientationAtObject(int customerNumber, int objectNumber) {
		// Compares the character's tile with the object's rectangle, whose top-left comes from
		// objectList rows 1 and 2 and whose width and height come from type columns 0 and 1.
		final byte objectKind = StaticObjects.objectList[0][objectNumber];
		final short xPos = people[customerNumber][PEOPLE_X_POS];
		final short yPos = people[customerNumber][PEOPLE_Y_POS];
		
		final byte objectX1 = StaticObjects.objectList[1][objectNumber];
		final byte objectY1 = StaticObjects.objectList[2][objectNumber];
		
		int newOrientation;
		
		int sX1;
		int sY1;
		
		// A dense object is rotated, so width and height swap.
		if ((StaticObjects.objectList[5][objectNumber] & 1) > 0) {
			sX1 = DesignGameData.objectTypeList[objectKind][1];
			sY1 = DesignGameData.objectTypeList[objectKind][0];
		} else {
			sX1 = DesignGameData.objectTypeList[objectKind][0];
			sY1 = DesignGameData.objectTypeList[objectKind][1];
		}

		// Tests run above, below, left, within the columns and right, in that order. Example:
		// object at (4,4), width 2, height 1; a character at (6,4) is not above (4 < 4 fails), not
		// below (4 >= 5 fails), not left (6 < 4 fails) and not within the columns (6 < 6 fails),
		// so it gets EAST; at (3,4) it gets WEST and at (4,3) NORTH.
		if (yPos < objectY1) {
			newOrientation = DIRECTION_NORTH;
		} 
		else if (yPos >= (objectY1 + sY1)) {
			newOrientation = DIRECTION_SOUTH;
		}
		else if (xPos < objectX1) {
			newOrientation = DIRECTION_WEST;
		} 
		else if (xPos < (objectX1 + sX1)) {
			// Within the column range while also within the row range means standing on the
			// footprint, which also gets NORTH.
			newOrientation = DIRECTION_NORTH;
		}
		else {
			newOrientation = DIRECTION_EAST;
		}
		MovingObjects.people[customerNumber][MovingObjects.PEOPLE_LAST_PAINT_DIRECTION] = (short) newOrientation;
	}
	
	
	/**
	 * sets up the path to the target, returns false if the target can't be reached
	 * @param number
	 * @param targetX
	 * @param targetY
	 * @return
	 */
	public static boolean prepareMovement(int number,int targetX,int targetY,boolean allowFreemode,boolean allowPanic) {
		
		
		// Off-map targets fail before anything in the row is changed.
		if(targetX < 0 || targetY < 0  || targetX >= GameData.mapWidth || targetY >= GameData.mapHeight) return false;
		
		
		// check if the "allowed workspace" complies with the allowed floor for that character
		byte sourceRoom = GameData.coordIsInRoom(people[number][PEOPLE_X_POS] , people[number][PEOPLE_Y_POS]);
		
		// Rooms of the current tile and of the target, both from GameData.coordIsInRoom.
		byte destinationRoom = GameData.coordIsInRoom(targetX, targetY);
		
		
		// not running outside?
		if(people[number][PEOPLE_STATUS]!=PEOPLE_STATUS_RUNNING_OUTSIDE_TO_ENTER && 
			people[number][PEOPLE_STATUS]!=PEOPLE_STATUS_RUNNING_OUTSIDE_TO_LEAVE
			) {
			
			// Inside the building the target is refused when its room lacks style 2 and free mode
			// is not allowed, when an object stands on it, or when its room lacks style 1 and
			// panic is not allowed. These tests apply even within one room, and on refusal no
			// column has been changed yet.
			if( (!GameData.hasRoomStyle(destinationRoom, 2) && !allowFreemode) || 
					GameData.getMapObject(targetX, targetY, false) > 0 || 
					(!GameData.hasRoomStyle(destinationRoom, 1) && !allowPanic)) return false;
	
			
			// if the CURRENT and the TARGET are in the same room, just go directly
			if(sourceRoom != destinationRoom) {
				
				// findNextRoom leaves its answer in GameData.bestStartingRoomForPath, used with
				// sourceRoom to look up the connector; -1 means no route and the call fails, still
				// without changing the row.
				GameData.findNextRoom(sourceRoom, destinationRoom, allowFreemode, allowPanic);
				
				
				if(GameData.bestStartingRoomForPath != -1) {
					// get the position of the next convec
					people[number][PEOPLE_CONVEC] = GameData.getConnector(sourceRoom, GameData.bestStartingRoomForPath);
				} else return false;
			
				// - the lower 7 bits select the connector, the value / 256 selects the point of that connector
				people[number][PEOPLE_TARGET_X] = GameData.roomConnectorPoints[(people[number][PEOPLE_CONVEC] & 127)][(people[number][PEOPLE_CONVEC] / 256) * 2];
				// Connector points are stored as flat x, y pairs, so point p sits at indices 2p
				// and 2p + 1. Example: CONVEC 259 = 1*256 + 3 gives connector 3, point 1, x from
				// index 2 and y from index 3.
				people[number][PEOPLE_TARGET_Y] = GameData.roomConnectorPoints[(people[number][PEOPLE_CONVEC] & 127)][1 + ((people[number][PEOPLE_CONVEC] / 256) * 2)];
				people[number][PEOPLE_RUNMODE] = RUNMODE_FREE_WALK;
				
				// save the orig target
				people[number][PEOPLE_FINAL_TARGET_X] = (short) targetX;
				// The first waypoint is the connector point; the real target waits as the final
				// target until movePeople has walked the connector.
				people[number][PEOPLE_FINAL_TARGET_Y] = (short) targetY;
				
			} else {
				// will go on with the same room
				people[number][PEOPLE_CONVEC] = -1;
				// Same room: waypoint and final target are the same tile and no connector is
				// followed.
				people[number][PEOPLE_TARGET_X] = (short) targetX;
				people[number][PEOPLE_TARGET_Y] = (short) targetY;
				people[number][PEOPLE_RUNMODE] = RUNMODE_FREE_WALK;
				
				people[number][PEOPLE_FINAL_TARGET_X] = (short) targetX;
				people[number][PEOPLE_FINAL_TARGET_Y] = (short) targetY;
			}
		} else {
			// outside the building the path follows the outdoor connection given by "CONVEC"
			people[number][PEOPLE_TARGET_X] = DesignGameData.outdoorConnections[Game.area][people[number][PEOPLE_CONVEC] & 127][((people[number][PEOPLE_CONVEC] / 256)) * 2];
			// Outside, CONVEC must already hold an outdoor connection when this runs; it is not
			// recomputed, the room and object tests are skipped, and the point pairs come from the
			// list of the current Game.area.
			people[number][PEOPLE_TARGET_Y] = DesignGameData.outdoorConnections[Game.area][people[number][PEOPLE_CONVEC] & 127][1 + ((people[number][PEOPLE_CONVEC] / 256)) * 2];
			
			people[number][PEOPLE_RUNMODE] = RUNMODE_FREE_WALK;
			
			people[number][PEOPLE_FINAL_TARGET_X] = (short) targetX;
			people[number][PEOPLE_FINAL_TARGET_Y] = (short) targetY;
		}
		
		
		
		// True only means the walk was set up; obstacles on the way are handled by the wall
		// tracking in movePeople.
		return true;
	} // end "prepareMovement()"
	
	
	
	public static void goForUse(int number,int useObject,int useFunction) {
		
		// get the target position
		final byte useObjectKind = StaticObjects.objectList[0][useObject];
		// Rows 0 to 2 and 5 of objectList give the object's kind, position and flags; bit 0 of the
		// flags is the dense bit that swaps offset axes below.
		final int useObjectX1 = StaticObjects.objectList[1][useObject];
		final int useObjectY1 = StaticObjects.objectList[2][useObject];
		final byte useObjectMisc = StaticObjects.objectList[5][useObject];
		
		int useObjectX = useObjectX1;
		int useObjectY = useObjectY1;
		
		boolean treatAsCustomer;
		
		boolean treatAsEmployee;
		
		
		
		// some objects need different paths for another faction, because there are only 2 possible ways for a character (x or y)
		// you can't go to both edges of an object, if only 1 convenience path is accepted
		
		if (number != 0) {
			// Non-player rows use customer offsets unless they are employees whose AIControl state
			// (column 1) is 4; the player, row 0, always uses employee offsets. Kinds below 200
			// short-circuit before the AIControl lookup, so only employees reach it.
			final short kind = people[number][PEOPLE_KIND];
			
			if (kind < PEOPLE_KIND_EMPLOYEE
					|| AIControl.employees[kind - PEOPLE_KIND_EMPLOYEE][1] != 4) {
				treatAsCustomer = true;
				treatAsEmployee = false;
			}
			else {
				treatAsCustomer = false;
				treatAsEmployee = true;
			}
		}
		else {
			treatAsCustomer = false;
			treatAsEmployee = true;
		}
		
		// Not dense: X adds column 19 and Y column 20; dense swaps the axes. Example: object at
		// (8,3), dense, columns 19 = 0 and 20 = 2 give (10,3).
		if (treatAsCustomer) {
			if ((useObjectMisc & 1) == 0) {
				useObjectX += DesignGameData.objectTypeList[useObjectKind][19];
				useObjectY += DesignGameData.objectTypeList[useObjectKind][20];
			}
			else {
				useObjectX += DesignGameData.objectTypeList[useObjectKind][20];
				useObjectY += DesignGameData.objectTypeList[useObjectKind][19];
			}
		}
		
		// Employee offsets from columns 21 and 22, swapped the same way for dense objects.
		if (treatAsEmployee) {
			if ((useObjectMisc & 1) == 0) {
				useObjectX += DesignGameData.objectTypeList[useObjectKind][21];
				useObjectY += DesignGameData.objectTypeList[useObjectKind][22];
			}
			else {
				useObjectX += DesignGameData.objectTypeList[useObjectKind][22];
				useObjectY += DesignGameData.objectTypeList[useObjectKind][21];
			}
		}
		
		
		// Both flags are false, so unless the character is in an outdoor status the use tile's
		// room must have styles 1 and 2 and no object may stand on the tile.
		prepareMovement(number, useObjectX, useObjectY,false,false);
		
		// for the player (this forces a re-start of the use)
		if (number == 0) {
			// Before switching, row 4 of the object the player was heading for or using goes back
			// to 0.
			if ((Game.playerAction == MovingObjects.PEOPLE_STATUS_USE || Game.playerAction == MovingObjects.PEOPLE_STATUS_GO_FOR_USE)
					&& Game.playerActionUseObject >= 0) {
				StaticObjects.objectList[4][Game.playerActionUseObject] = 0;
			}
			
			Game.playerAction = PEOPLE_STATUS_GO_FOR_USE;
			Game.playerActionUseObject = useObject;
			Game.playerActionUseObjectKind = useObjectKind;
			// Type column 17 picks the case of the player-action switch in movePeople that runs
			// when the player arrives.
			Game.playerActionUseObjectFunc = DesignGameData.objectTypeList[Game.playerActionUseObjectKind][17];
		}
		
		// for customers & employees
		if (number > 0) {
			// useFunction goes into the strategy counter, which movePeople lowers by one per call;
			// at 0 the AI takes over, so it acts as a limit in calls. The player path above
			// ignores it.
			people[number][PEOPLE_STRATEGY_COUNTER] = (short) useFunction;
			people[number][PEOPLE_STATUS] = PEOPLE_STATUS_GO_FOR_USE;
			people[number][PEOPLE_TARGET_USE_OBJECT] = (short) useObject;
			
			// block!
			StaticObjects.objectList[3][useObject] = 1;
		}
	} // end "goForUse()"
	
	
	
	
	public static int getServerAtObject(int usageObject)
	{
		int personKind = -1;
		
		// Row 8 of objectList can redirect to another object index; a negative value means no
		// redirect and the object itself is searched.
		if (StaticObjects.objectList[8][usageObject] >= 0) {
			usageObject = StaticObjects.objectList[8][usageObject];
		}
		
		
		// Scans every row without stopping, so among several matches the highest row wins. Only
		// employees (kind 200 and up) using or waiting to serve at the object count; the result is
		// kind - 200, the AIControl employee index, or -1.
		for(int num = 0 ; num < MAX_PEOPLE ; num++)	{
			
			if (people[num][PEOPLE_TARGET_USE_OBJECT] == usageObject && people[num][PEOPLE_KIND] >= PEOPLE_KIND_EMPLOYEE && (people[num][PEOPLE_STATUS] == PEOPLE_STATUS_USE || people[num][PEOPLE_STATUS] == PEOPLE_STATUS_WAIT_TO_DO_SERVICE || people[num][PEOPLE_STATUS] == PEOPLE_STATUS_WAIT_TO_START_SERVICE)) {
				personKind = people[num][PEOPLE_KIND] - PEOPLE_KIND_EMPLOYEE;
			}
			
		}
		
		return personKind;
	}
	
	
	
	
	public static int getActiveCustomerAtObject(int usageObject) {
		int personKind = -1;
		
		// look up self-managed list
		for(int num = 0 ; num < MAX_PEOPLE ; num++)	{
			// Matches customers (kind 100 to 199) in status USE whose target object is
			// usageObject, without the redirect of getServerAtObject; the highest matching row
			// wins and the result is kind - 100 or -1.
			if (people[num][PEOPLE_TARGET_USE_OBJECT] == usageObject && people[num][PEOPLE_KIND] < PEOPLE_KIND_EMPLOYEE && people[num][PEOPLE_TARGET_USE_OBJECT] == usageObject
					&& (people[num][PEOPLE_KIND] >= PEOPLE_KIND_CUSTOMER && (people[num][PEOPLE_STATUS] == PEOPLE_STATUS_USE))) {
				personKind = people[num][PEOPLE_KIND] - PEOPLE_KIND_CUSTOMER;
			}
			
		}
		
		return personKind;
	}
	
	
	/**
	 * moves one character a step towards its target, handles arriving at targets, wall tracking and the AI
	 * @param number
	 */
	public static void movePeople(int number) {
		// Fresh per call and only filled when wall tracking starts.
		boolean[] directionAllowed = new boolean[4];
		short kind = people[number][PEOPLE_KIND];
		
		int moveAlterationX = 0;
		int moveAlterationY = 0;
				
		// Rows with kind 0 are free and are skipped entirely.
		if(kind > 0) {		
			// Speed in hundredths of a sub unit per call: SCALE_INGAME * 100. With SCALE_INGAME 2
			// that is 200, so the sub offset moves 2 units each call.
			short moveValue = (short) (Config.SCALE_INGAME * 400 / 4);
			
			// Tile position at the start of the call; the door triggers, the direction choice and
			// the collision tests use it even after the row's position changes further down.
			short xPos = people[number][PEOPLE_X_POS]; 
			short yPos = people[number][PEOPLE_Y_POS];
			
			// Any character standing on a door trigger tile opens the door; this method never
			// closes it.
			if(!GameData.doorOpen) {
				for(int n = 0 ; n < GameData.doorTriggerCounter ; n++) {
					if((xPos == GameData.doorTriggerX[n]) && ((yPos == GameData.doorTriggerY[n]))) GameData.doorOpen = true;
				}
			}
			
			// Lowered before the AI check below, so a counter of 1 triggers the AI in this same
			// call.
			if(people[number][PEOPLE_STRATEGY_COUNTER] > 0) people[number][PEOPLE_STRATEGY_COUNTER]--;
			
			short targetX;
			short targetY;
			
			// the final target got occupied by an object: cancel everything
			if (GameData.getMapObject(people[number][PEOPLE_FINAL_TARGET_X], people[number][PEOPLE_FINAL_TARGET_Y], false) != 0
					&& people[number][PEOPLE_STATUS] != PEOPLE_STATUS_GO_FOR_USE
					&& people[number][PEOPLE_STATUS] != PEOPLE_STATUS_USE) {							
				// The final target got an object on it while the character is neither heading for
				// nor using an object, so the walk is dropped where it stands. The local target
				// (0,0) yields a speed toward the origin, but TARGET now equals the position, so
				// the arrival check below zeroes the speed again.
				people[number][PEOPLE_FINAL_TARGET_X] = people[number][PEOPLE_X_POS];
				people[number][PEOPLE_FINAL_TARGET_Y] = people[number][PEOPLE_Y_POS];
				people[number][PEOPLE_TARGET_X] = people[number][PEOPLE_X_POS];
				people[number][PEOPLE_TARGET_Y] = people[number][PEOPLE_Y_POS];
				people[number][PEOPLE_X_SUB_POS] = 0;
				people[number][PEOPLE_Y_SUB_POS] = 0;
				people[number][PEOPLE_STATUS] = PEOPLE_STATUS_NOTHING;					
				targetX = 0;
				targetY = 0;
			}
			else {					
				// Player actions only start when the player stands exactly on the final target
				// with zero sub offsets; the player has no AI, so Game.playerAction holds its
				// state between calls.
				if (kind == PEOPLE_KIND_PLAYER ) {
					if ((people[number][PEOPLE_X_POS] == people[number][PEOPLE_FINAL_TARGET_X]) && (people[number][PEOPLE_Y_POS] == people[number][PEOPLE_FINAL_TARGET_Y])
							&& people[number][PEOPLE_X_SUB_POS] == 0 && people[number][PEOPLE_Y_SUB_POS] == 0) {
																				
						if(Game.playerAction == PEOPLE_STATUS_GO_FOR_USE && Game.playerActionUseObject >= 0) {
							// Game.playerActionUseObjectFunc was copied from object type column 17
							// in goForUse.
							switch (Game.playerActionUseObjectFunc) {
								// recruit an employee
								case 8: {
									// Cap on hired employees: in a level, column 4 of the current
									// level's row; in free mode, the largest column 4 among levels
									// 0 to freeGameMaxLevel whose column 5 is at most the
									// reputation. Example: rows (col 5, col 4) of (0, 2), (50, 4),
									// (90, 6) with reputation 60 give 4.
									short employees = 0;
									
									// should we look inside the level?
									if(!Game.gameModeFree) employees = DesignGameData.employeeSpawnFrequencyInLevel[Game.area][Game.level][4];
																		
									// if we are in free mode, take the highest value reached by the reputation
									else {
										// start from level "0" and get up the level
										for (int lvl = 0; lvl <= Game.freeGameMaxLevel; lvl++) {
											if(Game.reputation >= DesignGameData.employeeSpawnFrequencyInLevel[Game.area][lvl][5] && employees < DesignGameData.employeeSpawnFrequencyInLevel[Game.area][lvl][4]) {
												employees = DesignGameData.employeeSpawnFrequencyInLevel[Game.area][lvl][4];
											}
										}
									}
									
									// Employees in AIControl states 4 and 3 both count toward the
									// cap; at or above it info box 9 is shown and nobody is hired.
									if(AIControl.getNumberOfEmployees(4) + AIControl.getNumberOfEmployees(3) >= employees) {
										// nope, sorry, but you already have too many employees
										GameData.initGlobalInfoBox(9);											
									}
									else {
										// still one spot left
										short avaialbleRecruitNumber = -1;
										
										// Looks for an employee in state 2 whose column 14 equals
										// Game.playerAttribute. Only when none exists is a new one
										// created, put into state 3 and mirrored into
										// Game.employeeList at its column 14; otherwise info box
										// 21 is shown.
										for (int num = 0; num < MAX_EMPLOYEES ; num++) {
											if (AIControl.employees[num][1]==2 && AIControl.employees[num][14]==Game.playerAttribute) {
												avaialbleRecruitNumber = AIControl.employees[num][0];
											}
										}
										if (avaialbleRecruitNumber < 0) {
											final int newEmployee = AIControl.createEmployee(-1, -1,Game.playerAttribute);
											GameData.initGlobalInfoBox(10);
											AIControl.employees[newEmployee][1] = 3;
											Game.employeeList[AIControl.employees[newEmployee][14]] = 3;
										}
										else {
											GameData.initGlobalInfoBox(21);
										}
									}

									// Recruitment ends in one call whatever the outcome, so
									// standing on the tile does not repeat it.
									Game.playerAction = PEOPLE_STATUS_NOTHING;
									break;
								}
								// serve a customer
								case 9:	
								case 10:
									// The wait emoticon restarts, with a timer of 16, only after
									// the previous one ran out.
									if (Game.playerEmoticonTimer <= 0) {
										Game.playerEmoticon = MovingObjects.EMOTICON_WAIT;
										Game.playerEmoticonTimer = 16;
									}
									// playerAction stays GO_FOR_USE until serveCustomer returns
									// true, so serving is retried on every call while the player
									// stays on the tile.
									if (AIControl.serveCustomer(StaticObjects.objectList[1][Game.playerActionUseObject], StaticObjects.objectList[2][Game.playerActionUseObject])) {
										Game.playerAction = PEOPLE_STATUS_NOTHING;
									}
									break;
								// jackpot setting
								case 11:
									Game.playerAction = PEOPLE_STATUS_NOTHING;
									Slotmachine.performJackpotSetting();
									GameData.initGlobalInfoBox(28);
									break;
								// start research
								case 12:
									// If the research item for playerAttribute is not yet
									// available, the player switches to USE and the object's row 4
									// becomes 2; progress then runs in the USE branch below.
									// Otherwise nothing is researched and playerAttribute is
									// cleared to -1.
									if (!ListControl.isListItemAvailable(0, Game.playerAttribute)) {
										Game.playerAction = PEOPLE_STATUS_USE;
										StaticObjects.objectList[4][Game.playerActionUseObject] = 2;
										break;
									}
									Game.playerAction = PEOPLE_STATUS_NOTHING;
									Game.playerAttribute = -1;
									break;
								default:
									break;
							}
							
							// Runs after every case, default included, so the player faces the
							// object on arrival.
							correctOrientationAtObject(0, Game.playerActionUseObject);
						}
						
						else if(Game.playerAction == PEOPLE_STATUS_USE &&  Game.playerActionUseObjectFunc == 12) {
							// Each call while using lowers the remainder by skill * 2 /
							// standard_scale, which equals the skill. Example: skill 3 and 10
							// remaining give 7, 4, 1, -2, so research ends on the fourth call.
							ListControl.cheatUpgradeAvailable[Game.playerAttribute] -= (Game.playerTechResearchSkill*2)/standard_scale;
							if(ListControl.cheatUpgradeAvailable[Game.playerAttribute] <= 0) {
								// While a blackjack or roulette minigame runs, completion is held
								// back by pinning the remainder to 1, so it ends on the first call
								// after the minigame if the skill is at least 1.
								if ((!Game.minigameBlackjackMode) && (!Game.minigameRouletteMode)) {
									ListControl.listItemResearched(0, Game.playerAttribute);
									// The info box, the researched mark and the sound follow only
									// when listItemResearched has left the item unavailable;
									// either way the use ends and the object's row 4 returns to 0.
									if (!ListControl.isListItemAvailable(0, Game.playerAttribute)) {
										GameData.initGlobalInfoBox(18);
										ListControl.setListItemAsResearched(0, Game.playerAttribute);
										if (DesignGameData.cheatResearchList[Game.playerAttribute][4] == 0) {
											Sound.queueSound(18);													
										}
										else {
											Sound.queueSound(17);													
										}
									}
									Game.playerAction = PEOPLE_STATUS_NOTHING;
									
									StaticObjects.objectList[4][Game.playerActionUseObject] = 0;
								}
								// just set the research ratio to maximum
								else {
									ListControl.cheatUpgradeAvailable[Game.playerAttribute] = 1;
								}
							}
						}
					}
				}								
				
				// Customers and employees (kind 100 and up) consult the AI when the strategy
				// counter ran out or when they stand exactly on their final target.
				if (kind >= PEOPLE_KIND_CUSTOMER) {
					if ((people[number][PEOPLE_STRATEGY_COUNTER] <= 0) || ((people[number][PEOPLE_X_POS] == people[number][PEOPLE_FINAL_TARGET_X]) && (people[number][PEOPLE_Y_POS] == people[number][PEOPLE_FINAL_TARGET_Y]) && (people[number][PEOPLE_X_SUB_POS] == 0) && (people[number][PEOPLE_Y_SUB_POS] == 0)))
					{
						if (kind >= PEOPLE_KIND_CUSTOMER && kind < PEOPLE_KIND_EMPLOYEE) {
							// A customer that is not waiting, using or just finished gets a new
							// decision at once; one in those statuses keeps it until the counter
							// runs out and then releases its needed object first.
							if (people[number][PEOPLE_STATUS] != PEOPLE_STATUS_WAIT && people[number][PEOPLE_STATUS] != PEOPLE_STATUS_WAIT_FOR_SERVICE
									&& people[number][PEOPLE_STATUS] != PEOPLE_STATUS_USE && people[number][PEOPLE_STATUS] != PEOPLE_STATUS_AFTER_USE) {
								AIControl.getNewAI(number);
							}
							else {
								// While waiting or using, the customer can be selected if it
								// stands on the selector field.
								checkForPeopleOnField(number,Game.selectorFieldX,Game.selectorFieldY);
								if (people[number][PEOPLE_STRATEGY_COUNTER] <= 0)
								{
									AIControl.releaseNeededCustomerObject(number);
									AIControl.getNewAI(number);		
								}
							}
						}
						
						if(kind >= PEOPLE_KIND_EMPLOYEE) {
							// Employees in AIControl state 4 can be selected on the selector field
							// like customers.
							if(AIControl.employees[people[number][PEOPLE_KIND] - PEOPLE_KIND_EMPLOYEE][1] == 4) checkForPeopleOnField(number,Game.selectorFieldX,Game.selectorFieldY);
							// Employees that are not waiting, idle or using get a new decision at
							// once; otherwise only when the counter ran out, and a using employee
							// first releases its object.
							if(!(people[number][PEOPLE_STATUS] == PEOPLE_STATUS_WAIT || people[number][PEOPLE_STATUS] == PEOPLE_STATUS_NOTHING || people[number][PEOPLE_STATUS] == PEOPLE_STATUS_WAIT_FOR_SERVICE || people[number][PEOPLE_STATUS] == PEOPLE_STATUS_WAIT_TO_DO_SERVICE || people[number][PEOPLE_STATUS]==PEOPLE_STATUS_WAIT_TO_START_SERVICE || people[number][PEOPLE_STATUS] == PEOPLE_STATUS_USE)) {						
								AIControl.getNewAI(number);
							}
							else if (people[number][PEOPLE_STRATEGY_COUNTER] <= 0) {
								// special case "he was cleaning"
								if (people[number][PEOPLE_STATUS] == PEOPLE_STATUS_USE) {
									AIControl.releaseNeededEmployeeObject(number);
								}	
								AIControl.getNewAI(number);
							}					
						}
					}				
				}
				// Read after the AI calls above, so any target they wrote is used.
				targetX = people[number][PEOPLE_TARGET_X];
				targetY = people[number][PEOPLE_TARGET_Y];
			}
			
			boolean targetReached = false;
			
			// new direction only between two tiles
			if (people[number][PEOPLE_X_SUB_POS] == 0 && people[number][PEOPLE_Y_SUB_POS] == 0) {
				if (people[number][PEOPLE_RUNMODE] == RUNMODE_FREE_WALK) {
					// Free walk aims at the waypoint; wall tracking aims one tile along
					// RUNDIRECTION, and a direction outside 0 to 3 gives zero speed.
					setEnemyMovementVektor(number, xPos, yPos, targetX, targetY, moveValue, false);
				}
				else {
					short runDirection = people[number][PEOPLE_RUNDIRECTION];
					if (runDirection == DIRECTION_NORTH) setEnemyMovementVektor(number, xPos, yPos, xPos, yPos - 1, moveValue, false);
					else if (runDirection == DIRECTION_EAST) setEnemyMovementVektor(number, xPos, yPos, xPos + 1, yPos, moveValue, false);
					else if (runDirection == DIRECTION_SOUTH) setEnemyMovementVektor(number, xPos, yPos, xPos, yPos + 1, moveValue, false);
					else if (runDirection == DIRECTION_WEST) setEnemyMovementVektor(number, xPos, yPos, xPos - 1, yPos, moveValue, false);
					else setEnemyMovementVektor(number, xPos, yPos, xPos, yPos, moveValue, false);
				}
				
				// Reached the current waypoint. If it arrived in free walk, the speed just
				// computed is zero, so after switching to the next waypoint the character stands
				// for this call and moves on in the next.
				if (people[number][PEOPLE_X_POS] == people[number][PEOPLE_TARGET_X] && people[number][PEOPLE_Y_POS] == people[number][PEOPLE_TARGET_Y]) {
					people[number][PEOPLE_RUNMODE] = RUNMODE_FREE_WALK;
					
					// Waypoint equals final target: the walk ends, and targetReached skips
					// collision and movement below.
					if (people[number][PEOPLE_FINAL_TARGET_X] == people[number][PEOPLE_TARGET_X] && people[number][PEOPLE_FINAL_TARGET_Y] == people[number][PEOPLE_TARGET_Y]) {
						people[number][PEOPLE_CONVEC] = -1;
						people[number][PEOPLE_SPEED_X] = 0;
						people[number][PEOPLE_SPEED_Y] = 0;
						targetReached = true;
					}
					else if (people[number][PEOPLE_CONVEC] >= 0) {
						// CONVEC holds the point index times 256, bit 7 for reverse and the
						// connector in the low 7 bits; the last point is the pair count minus 1.
						// Example: 645 = 2*256 + 128 + 5 is connector 5, reversed, at point 2; a
						// connector array of 6 values has 3 points, so lastPoint is 2.
						int pointIndex = people[number][PEOPLE_CONVEC] / 256;
						int connector = people[number][PEOPLE_CONVEC] & 127;
						int reverse = (people[number][PEOPLE_CONVEC] & 128) / 128;
						int lastPoint;
						if (people[number][PEOPLE_STATUS] != PEOPLE_STATUS_RUNNING_OUTSIDE_TO_ENTER && people[number][PEOPLE_STATUS] != PEOPLE_STATUS_RUNNING_OUTSIDE_TO_LEAVE) {
							lastPoint = GameData.roomConnectorPoints[people[number][PEOPLE_CONVEC] & 127].length / 2 - 1;
						}
						else {
							lastPoint = DesignGameData.outdoorConnections[Game.area][connector].length / 2 - 1;
						}
						
						// go on to the next point of the connector
						if ((reverse == 0 && pointIndex < lastPoint) || (reverse == 1 && pointIndex > 0)) {
							int nextPoint;
							if (reverse == 0) nextPoint = pointIndex + 1;
							else nextPoint = pointIndex - 1;
							
							people[number][PEOPLE_CONVEC] = (short) (reverse * 128 + connector + nextPoint * 256);
							if (people[number][PEOPLE_STATUS] != PEOPLE_STATUS_RUNNING_OUTSIDE_TO_ENTER && people[number][PEOPLE_STATUS] != PEOPLE_STATUS_RUNNING_OUTSIDE_TO_LEAVE) {
								people[number][PEOPLE_TARGET_X] = GameData.roomConnectorPoints[people[number][PEOPLE_CONVEC] & 127][(people[number][PEOPLE_CONVEC] / 256) * 2];
								people[number][PEOPLE_TARGET_Y] = GameData.roomConnectorPoints[people[number][PEOPLE_CONVEC] & 127][1 + (people[number][PEOPLE_CONVEC] / 256) * 2];
							}
							else {
								people[number][PEOPLE_TARGET_X] = DesignGameData.outdoorConnections[Game.area][connector][nextPoint * 2];
								people[number][PEOPLE_TARGET_Y] = DesignGameData.outdoorConnections[Game.area][connector][nextPoint * 2 + 1];
							}
						}
						// end of the connector reached
						else {
							// Connector done: if the final target lies in another room, route
							// again from the current room; the player may not use panic paths
							// while others may, and free mode is allowed for neither.
							byte sourceRoom = GameData.coordIsInRoom(people[number][PEOPLE_X_POS], people[number][PEOPLE_Y_POS]);
							byte destinationRoom = GameData.coordIsInRoom(people[number][PEOPLE_FINAL_TARGET_X], people[number][PEOPLE_FINAL_TARGET_Y]);
							if (sourceRoom != destinationRoom) {
								if (kind == PEOPLE_KIND_PLAYER) {
									GameData.findNextRoom(sourceRoom, destinationRoom, false, false);
								}
								else {
									GameData.findNextRoom(sourceRoom, destinationRoom, false, true);
								}
								people[number][PEOPLE_CONVEC] = GameData.getConnector(sourceRoom, GameData.bestStartingRoomForPath);
								people[number][PEOPLE_TARGET_X] = GameData.roomConnectorPoints[people[number][PEOPLE_CONVEC] & 127][(people[number][PEOPLE_CONVEC] / 256) * 2];
								people[number][PEOPLE_TARGET_Y] = GameData.roomConnectorPoints[people[number][PEOPLE_CONVEC] & 127][1 + (people[number][PEOPLE_CONVEC] / 256) * 2];
							}
							else {
								// Same room as the final target: head straight for it.
								people[number][PEOPLE_TARGET_X] = people[number][PEOPLE_FINAL_TARGET_X];
								people[number][PEOPLE_TARGET_Y] = people[number][PEOPLE_FINAL_TARGET_Y];
								people[number][PEOPLE_CONVEC] = -1;
							}
						}
					}
				}
			}
			
			// Tile step per axis: the sign of the speed, or 0 when its magnitude is 1 or less.
			if((people[number][PEOPLE_SPEED_X] >  1) || (people[number][PEOPLE_SPEED_X] < -1)) moveAlterationX = (people[number][PEOPLE_SPEED_X])/(Math.abs(people[number][PEOPLE_SPEED_X]));
			if((people[number][PEOPLE_SPEED_Y] >  1) || (people[number][PEOPLE_SPEED_Y] < -1)) moveAlterationY = (people[number][PEOPLE_SPEED_Y])/(Math.abs(people[number][PEOPLE_SPEED_Y]));
			
			// stop movement on border		
			if((xPos + moveAlterationX > ((GameData.mapWidth - 1))) && (people[number][PEOPLE_SPEED_X] > 1) && (people[number][PEOPLE_X_SUB_POS] == 0) && (people[number][PEOPLE_Y_SUB_POS] == 0)) {
				people[number][PEOPLE_SPEED_X] = 0;
				moveAlterationX = 0;
			}
			
			
			if((xPos + moveAlterationX < 0) && (people[number][PEOPLE_SPEED_X] < -1) && (people[number][PEOPLE_X_SUB_POS] == 0) && (people[number][PEOPLE_Y_SUB_POS] == 0)) {
				people[number][PEOPLE_SPEED_X] = 0;
				moveAlterationX = 0;
			}
			
			// stop movement on border		
			if((yPos + moveAlterationY > ((GameData.mapHeight - 1))) && (people[number][PEOPLE_SPEED_Y] > 1) && (people[number][PEOPLE_X_SUB_POS] == 0) && (people[number][PEOPLE_Y_SUB_POS] == 0)) {
				people[number][PEOPLE_SPEED_Y] = 0;
				moveAlterationY = 0;
			}
			
			
			if((yPos + moveAlterationY < 0) && (people[number][PEOPLE_SPEED_Y] < -1) && (people[number][PEOPLE_X_SUB_POS] == 0) && (people[number][PEOPLE_Y_SUB_POS] == 0)) {
				people[number][PEOPLE_SPEED_Y] = 0;
				moveAlterationY = 0;
			}
			
			// A character that just reached its final target neither collides nor moves this call.
			if (!targetReached) {
				final int nextX = xPos + moveAlterationX;
				final int nextY = yPos + moveAlterationY;
				
				// Collision only counts at a tile centre; between tiles the character keeps going.
				if(checkOnMapCollision((short) nextX, (short) nextY) 
				// only make a stop if this happens in "between two sublines"
				&& people[number][PEOPLE_X_SUB_POS] == 0 
				&& people[number][PEOPLE_Y_SUB_POS] == 0) {			
							
					// First contact: switch to wall tracking and choose a direction around the
					// obstacle.
					if(people[number][PEOPLE_RUNMODE] == RUNMODE_FREE_WALK) {
						people[number][PEOPLE_RUNMODE] = RUNMODE_WALL_TRACKING;
						
						// directionAllowed is indexed like DIRECTION_* (0 north, 1 east, 2 south,
						// 3 west).
						for(int direction = 0 ; direction < 4 ; direction++) {
							directionAllowed[direction] = true;
						}
						
						// Each axis is tested alone to see which one the obstacle blocks.
						final boolean collisionX = checkOnMapCollision((short) nextX, yPos);
						final boolean collisionY = checkOnMapCollision(xPos, (short) nextY);
						
						// only the diagonal is blocked
						if (!collisionX && !collisionY) {
							if (people[number][PEOPLE_SPEED_X] > 0 && people[number][PEOPLE_SPEED_Y] > 0) {
								directionAllowed[3] = false;
								directionAllowed[0] = false;
							}
							if (people[number][PEOPLE_SPEED_X] < 0 && people[number][PEOPLE_SPEED_Y] > 0) {
								directionAllowed[1] = false;
								directionAllowed[0] = false;
							}
							if (people[number][PEOPLE_SPEED_X] < 0 && people[number][PEOPLE_SPEED_Y] < 0) {
								directionAllowed[1] = false;
								directionAllowed[2] = false;
							}
							if (people[number][PEOPLE_SPEED_X] > 0 && people[number][PEOPLE_SPEED_Y] < 0) {
								directionAllowed[3] = false;
								directionAllowed[2] = false;
							}
						}
						
						// Blocked only along X: east and west are left out, so the character
						// slides north or south. Example: walking east into a block allows only 0
						// and 2.
						if (collisionX && !collisionY) {
							directionAllowed[1] = false;
							directionAllowed[3] = false;
						}
						
						// Blocked only along Y: north and south are left out.
						if (!collisionX && collisionY) {
							directionAllowed[2] = false;
							directionAllowed[0] = false;
						}
						
						if (collisionX && collisionY) {
							if (people[number][PEOPLE_SPEED_X] > 0 && people[number][PEOPLE_SPEED_Y] > 0) {
								directionAllowed[1] = false;
								directionAllowed[2] = false;
							}
							if (people[number][PEOPLE_SPEED_X] < 0 && people[number][PEOPLE_SPEED_Y] > 0) {
								directionAllowed[3] = false;
								directionAllowed[2] = false;
							}
							if (people[number][PEOPLE_SPEED_X] < 0 && people[number][PEOPLE_SPEED_Y] < 0) {
								directionAllowed[3] = false;
								directionAllowed[0] = false;
							}
							if (people[number][PEOPLE_SPEED_X] > 0 && people[number][PEOPLE_SPEED_Y] < 0) {
								directionAllowed[1] = false;
								directionAllowed[0] = false;
							}
						}
					
						// obstacle found: look for the edges of the blocked area
						if(preciseMapCheck((short) nextX, (short) nextY)) {
							// The next tile holds an obstacle found by preciseMapCheck, so the
							// block of object tiles around it is measured to find corners to head
							// for.
							int mapHeight = GameData.mapHeight;
							int mapWidth = GameData.mapWidth;
							
							final byte origSourceRoom = GameData.coordIsInRoom(nextX, nextY);
							
							int startX = nextX;
							int startY = nextY;
							int endX = nextX;
							int endY = nextY;
							
							boolean checkLimitTop = false;
							boolean checkLimitBottom = false;
							boolean checkLimitLeft = false;
							boolean checkLimitRight = false;
							
							// Extends left along row nextY while the neighbour tile holds an
							// object and no west wall lies between; the next loops extend up from
							// startX, right along the row and down from endX. Example: objects
							// only at (4,5), (5,5) and (6,5), hitting (5,5), give startX 4, endX 6
							// and startY = endY = 5.
							while(startX > 0 && nextY >= 0 && nextY < mapHeight && !checkLimitLeft) {
								if(GameData.getMapObject(startX - 1, nextY, false) > 0 && GameData.getMapWallWest(startX, nextY) == 0) startX--;
								else checkLimitLeft = true;
							}
							
							while(startY > 0 && startX >= 0 && startX < mapWidth && !checkLimitTop) {
								if(GameData.getMapObject(startX, startY - 1, false) > 0 && GameData.getMapWallNorth(startX, startY) == 0) startY--;
								else checkLimitTop = true;
							}
							
							while(endX < mapWidth - 1 && nextY >= 0  && nextY < mapHeight && !checkLimitRight) {
								if(GameData.getMapObject(endX + 1, nextY, false) > 0 && GameData.getMapWallWest(endX + 1, nextY) == 0) endX++;
								else checkLimitRight = true;
							}
							
							while(endY < mapHeight - 1 && endY >= 0 && endX < mapWidth && !checkLimitBottom) {
								if(GameData.getMapObject(endX, endY + 1, false) > 0 && GameData.getMapWallNorth(endX, endY + 1) == 0) endY++;
								else checkLimitBottom = true;
							}
							
							// Corners sit one tile outside the measured block; in the example they
							// are (3,4), (3,6), (7,6) and (7,4).
							final int edgeLeft = startX - 1;
							final int edgeRight = endX + 1;
							final int edgeTop = startY - 1;
							final int edgeBottom = endY + 1;
							
							// take the edge with the shortest distance to the target
							int calcPathLength = 99999;
							
							// Among the corners in the same room as the blocked tile, the one with
							// the shortest path length to the waypoint becomes the edge target;
							// they are tried top-left, bottom-left, bottom-right, top-right, and a
							// later one must be strictly shorter to win.
							if (GameData.getAbsPathLength(people[number][PEOPLE_TARGET_X], people[number][PEOPLE_TARGET_Y], edgeLeft, edgeTop) < 99999
									&& GameData.coordIsInRoom(edgeLeft, edgeTop) == origSourceRoom) {
								calcPathLength = GameData.getAbsPathLength(people[number][PEOPLE_TARGET_X], people[number][PEOPLE_TARGET_Y], edgeLeft, edgeTop);
								people[number][PEOPLE_TARGET_EDGE_X] = (short) edgeLeft;
								people[number][PEOPLE_TARGET_EDGE_Y] = (short) edgeTop;
							}
							
							if (GameData.getAbsPathLength(people[number][PEOPLE_TARGET_X], people[number][PEOPLE_TARGET_Y], edgeLeft, edgeBottom) < calcPathLength
									&& GameData.coordIsInRoom(edgeLeft, edgeBottom) == origSourceRoom) {
								calcPathLength = GameData.getAbsPathLength(people[number][PEOPLE_TARGET_X], people[number][PEOPLE_TARGET_Y], edgeLeft, edgeBottom);
								people[number][PEOPLE_TARGET_EDGE_X] = (short) edgeLeft;
								people[number][PEOPLE_TARGET_EDGE_Y] = (short) edgeBottom;
							}
							
							if (GameData.getAbsPathLength(people[number][PEOPLE_TARGET_X], people[number][PEOPLE_TARGET_Y], edgeRight, edgeBottom) < calcPathLength
									&& GameData.coordIsInRoom(edgeRight, edgeBottom) == origSourceRoom) {
								calcPathLength = GameData.getAbsPathLength(people[number][PEOPLE_TARGET_X], people[number][PEOPLE_TARGET_Y], edgeRight, edgeBottom);
								people[number][PEOPLE_TARGET_EDGE_X] = (short) edgeRight;
								people[number][PEOPLE_TARGET_EDGE_Y] = (short) edgeBottom;
							}
							
							if (GameData.getAbsPathLength(people[number][PEOPLE_TARGET_X], people[number][PEOPLE_TARGET_Y], edgeRight, edgeTop) < calcPathLength
									&& GameData.coordIsInRoom(edgeRight, edgeTop) == origSourceRoom) {
								calcPathLength = GameData.getAbsPathLength(people[number][PEOPLE_TARGET_X], people[number][PEOPLE_TARGET_Y], edgeRight, edgeTop);
								people[number][PEOPLE_TARGET_EDGE_X] = (short) edgeRight;
								people[number][PEOPLE_TARGET_EDGE_Y] = (short) edgeTop;
							}
						}
						// no obstacles found
						else {
							// preciseMapCheck reports the next tile free, so there is no block to
							// measure and the waypoint itself guides the choice.
							people[number][PEOPLE_TARGET_EDGE_X] = -1;
							people[number][PEOPLE_TARGET_EDGE_Y] = -1;
						}
						
						int runDirectionBackup = -1; 
						int newCalcMinPathLength = 999999;
						int calcActualPathLength = 0;
						
						// Picks the allowed direction whose neighbour tile is closest to the edge
						// target or the waypoint; ties keep the lower direction index, and with no
						// allowed direction RUNDIRECTION becomes -1.
						for(int direction = 0 ; direction < 4 ; direction++) {
							if(directionAllowed[direction]) {
								// without an edge go straight for the target
								if(people[number][PEOPLE_TARGET_EDGE_X] == -1 && people[number][PEOPLE_TARGET_EDGE_Y] == -1) {
									if(direction == 0) calcActualPathLength = GameData.getAbsPathLength(people[number][PEOPLE_X_POS],people[number][PEOPLE_Y_POS] - 1,people[number][PEOPLE_TARGET_X],people[number][PEOPLE_TARGET_Y]);
									
									else if(direction == 1) calcActualPathLength = GameData.getAbsPathLength(people[number][PEOPLE_X_POS] + 1,people[number][PEOPLE_Y_POS],people[number][PEOPLE_TARGET_X],people[number][PEOPLE_TARGET_Y]);
									
									else if(direction == 2) calcActualPathLength = GameData.getAbsPathLength(people[number][PEOPLE_X_POS],people[number][PEOPLE_Y_POS] + 1,people[number][PEOPLE_TARGET_X],people[number][PEOPLE_TARGET_Y]);
									
									else if(direction == 3) calcActualPathLength = GameData.getAbsPathLength(people[number][PEOPLE_X_POS] - 1,people[number][PEOPLE_Y_POS],people[number][PEOPLE_TARGET_X],people[number][PEOPLE_TARGET_Y]);
								}
								else {
									if(direction == 0) calcActualPathLength = GameData.getAbsPathLength(people[number][PEOPLE_X_POS],people[number][PEOPLE_Y_POS] - 1,people[number][PEOPLE_TARGET_EDGE_X],people[number][PEOPLE_TARGET_EDGE_Y]);
									
									else if(direction == 1) calcActualPathLength = GameData.getAbsPathLength(people[number][PEOPLE_X_POS] + 1,people[number][PEOPLE_Y_POS],people[number][PEOPLE_TARGET_EDGE_X],people[number][PEOPLE_TARGET_EDGE_Y]);
									
									else if(direction == 2) calcActualPathLength = GameData.getAbsPathLength(people[number][PEOPLE_X_POS],people[number][PEOPLE_Y_POS] + 1,people[number][PEOPLE_TARGET_EDGE_X],people[number][PEOPLE_TARGET_EDGE_Y]);
									
									else if(direction == 3) calcActualPathLength = GameData.getAbsPathLength(people[number][PEOPLE_X_POS] - 1,people[number][PEOPLE_Y_POS],people[number][PEOPLE_TARGET_EDGE_X],people[number][PEOPLE_TARGET_EDGE_Y]);
								}
							
								if(calcActualPathLength < newCalcMinPathLength) {
									runDirectionBackup = direction;
									newCalcMinPathLength = calcActualPathLength;										
								}								
							}
						}
						
						people[number][PEOPLE_RUNDIRECTION] = (short) runDirectionBackup;
						
						// COLLISION_WALL records on which side the obstacle now lies. Example:
						// walking east (speed X above 0) into a block and turning north gives 1,
						// east; when turning east or west, a positive Y speed gives 2, south,
						// otherwise 0, north.
						if((people[number][PEOPLE_RUNDIRECTION] == 0) || (people[number][PEOPLE_RUNDIRECTION] == 2)) {
							if(people[number][PEOPLE_SPEED_X] > 0) people[number][PEOPLE_COLLISION_WALL] = 1;
							else people[number][PEOPLE_COLLISION_WALL] = 3;
						}
						
						if((people[number][PEOPLE_RUNDIRECTION] == 1) || (people[number][PEOPLE_RUNDIRECTION] == 3)) {
							if(people[number][PEOPLE_SPEED_Y] > 0) people[number][PEOPLE_COLLISION_WALL] = 2;
							else people[number][PEOPLE_COLLISION_WALL] = 0;
						}
					} 
					
					else if(people[number][PEOPLE_RUNMODE] == RUNMODE_WALL_TRACKING) {
						// Already tracking and blocked again: run away from the tracked wall and
						// make the old run direction the new wall side. Example: running north (0)
						// with the wall east (1) turns west ((1 + 2) % 4 = 3) with the wall north.
						short oldCollisionWallValue = people[number][PEOPLE_RUNDIRECTION];				
						people[number][PEOPLE_RUNDIRECTION] = (short) ((people[number][PEOPLE_COLLISION_WALL] + 2) % 4);
						people[number][PEOPLE_COLLISION_WALL] = oldCollisionWallValue;
					}
					
					// The speed is recomputed for the new run direction; moveAlterationX and
					// moveAlterationY keep their values from before the turn.
					short runDirection = people[number][PEOPLE_RUNDIRECTION];
					if (runDirection == DIRECTION_NORTH) setEnemyMovementVektor(number, xPos, yPos, xPos, yPos - 1, moveValue, false);
					else if (runDirection == DIRECTION_EAST) setEnemyMovementVektor(number, xPos, yPos, xPos + 1, yPos, moveValue, false);
					else if (runDirection == DIRECTION_SOUTH) setEnemyMovementVektor(number, xPos, yPos, xPos, yPos + 1, moveValue, false);
					else if (runDirection == DIRECTION_WEST) setEnemyMovementVektor(number, xPos, yPos, xPos - 1, yPos, moveValue, false);
					else setEnemyMovementVektor(number, xPos, yPos, xPos, yPos, moveValue, false);
				}
				
				// the next tile is the final target
				final boolean nextToTarget = (people[number][PEOPLE_SPEED_X] > 1 && people[number][PEOPLE_X_POS] == people[number][PEOPLE_FINAL_TARGET_X] - 1 && people[number][PEOPLE_Y_POS] == people[number][PEOPLE_FINAL_TARGET_Y])
						|| (people[number][PEOPLE_SPEED_X] < -1 && people[number][PEOPLE_X_POS] == people[number][PEOPLE_FINAL_TARGET_X] + 1 && people[number][PEOPLE_Y_POS] == people[number][PEOPLE_FINAL_TARGET_Y])
						|| (people[number][PEOPLE_SPEED_Y] > 1 && people[number][PEOPLE_Y_POS] == people[number][PEOPLE_FINAL_TARGET_Y] - 1 && people[number][PEOPLE_X_POS] == people[number][PEOPLE_FINAL_TARGET_X])
						|| (people[number][PEOPLE_SPEED_Y] < -1 && people[number][PEOPLE_Y_POS] == people[number][PEOPLE_FINAL_TARGET_Y] + 1 && people[number][PEOPLE_X_POS] == people[number][PEOPLE_FINAL_TARGET_X]);
				
				// nextToTarget above is true when the character stands on the tile next to its
				// final target and its speed points into it.
				boolean targetChange = false;
				
				if (nextToTarget) {
					// somebody else stands on the final target
					for(int charNum = 0 ; charNum < MAX_PEOPLE ; charNum++) {
						// Row 0 is checked even when its kind is 0, other rows only when occupied;
						// the first character found on the final target stops this one in place,
						// sub and fine offsets included.
						if ((people[charNum][PEOPLE_KIND] != 0 || charNum == 0) && charNum != number) {
							if ((people[charNum][PEOPLE_X_POS] == people[number][PEOPLE_FINAL_TARGET_X]) && (people[charNum][PEOPLE_Y_POS] == people[number][PEOPLE_FINAL_TARGET_Y]))  {
								people[number][PEOPLE_SPEED_X] = 0;
								people[number][PEOPLE_SPEED_Y] = 0;
								people[number][PEOPLE_FINE_X_POS] = 0;
								people[number][PEOPLE_FINE_Y_POS] = 0;
								people[number][PEOPLE_X_SUB_POS] = 0;
								people[number][PEOPLE_Y_SUB_POS] = 0;
								
								// for player only!
								if (number == 0 && Game.playerAction == PEOPLE_STATUS_GO_FOR_STEAL && charNum == Game.playerActionUsePerson) { 
									// When the player in GO_FOR_STEAL reaches the character in
									// Game.playerActionUsePerson, stealFromCustomer runs and the
									// player's walk ends on its current tile.
									AIControl.stealFromCustomer(Game.playerActionUsePerson);
									people[0][PEOPLE_FINAL_TARGET_X] = people[0][PEOPLE_X_POS];
									people[0][PEOPLE_FINAL_TARGET_Y] = people[0][PEOPLE_Y_POS];
									people[0][PEOPLE_TARGET_X] = people[0][PEOPLE_X_POS];
									people[0][PEOPLE_TARGET_Y] = people[0][PEOPLE_Y_POS];								
								}
								
								// a customer on the way to use an object is blocked by the player
								if(!GameData.isTutorialTriggerSet(134217728) && GameData.canActivateTrigger() && charNum == 0) {
									// Shown once: the tutorial trigger flag is set together with
									// info box 113 when the player blocks a customer heading for
									// an object.
									if( (people[number][PEOPLE_KIND] >= PEOPLE_KIND_CUSTOMER) && (people[number][PEOPLE_KIND] < PEOPLE_KIND_EMPLOYEE) 
											&& people[number][PEOPLE_STATUS] == PEOPLE_STATUS_GO_FOR_USE) {
										GameData.setTutorialTrigger(134217728);
										GameData.initGlobalInfoBox(113);
									}
								}
					
								// Setting the loop index to MAX_PEOPLE ends the search after the
								// first blocker.
								charNum = MAX_PEOPLE;
								targetChange = true;						
							}
						}
					}
				}
				
				// an organising employee stops on the selected field
				if (people[number][PEOPLE_KIND] >= PEOPLE_KIND_EMPLOYEE) {
					// An employee in AIControl state 4 standing on the selector field is selected
					// and does not move this call.
					if (AIControl.employees[people[number][PEOPLE_KIND] - PEOPLE_KIND_EMPLOYEE][1] == 4
							&& people[number][PEOPLE_X_POS] == Game.selectorFieldX
							&& people[number][PEOPLE_Y_POS] == Game.selectorFieldY) {
						if (people[number][PEOPLE_STATUS] == PEOPLE_STATUS_MOVING || people[number][PEOPLE_STATUS] == PEOPLE_STATUS_NOTHING
								|| people[number][PEOPLE_STATUS] == PEOPLE_STATUS_GO_FOR_USE || people[number][PEOPLE_STATUS] == PEOPLE_STATUS_WAIT_TO_START_SERVICE
								|| people[number][PEOPLE_STATUS] == PEOPLE_STATUS_WAIT) {
							Game.movingObjectSelected = true;
							Game.movingObjectNeedsService = false;
							Game.selectedMovingObject = number;																
							targetChange = true;
						}
					}
				}
				
				// No blocker and no selection: apply the speed.
				if (!targetChange) {
					if (people[number][PEOPLE_SPEED_X] > 1 || people[number][PEOPLE_SPEED_X] < -1) {
						// Speeds of magnitude 1 or less never accumulate.
						people[number][PEOPLE_FINE_X_POS] += people[number][PEOPLE_SPEED_X];
					}
					if (people[number][PEOPLE_SPEED_Y] > 1 || people[number][PEOPLE_SPEED_Y] < -1) {
						people[number][PEOPLE_FINE_Y_POS] += people[number][PEOPLE_SPEED_Y];
					}
					
					// the movement direction for the draw order
					final int moveSpeed = people[number][PEOPLE_SPEED_X] + people[number][PEOPLE_SPEED_Y]*10000;
					
					// moveSpeed has the sign of the Y speed when Y moves, else that of the X
					// speed; down or right counts as forward, matching changePosition, where a
					// larger key also passes false.
					final boolean moveForward = moveSpeed > 0;
					final boolean moveBackward = moveSpeed < 0;
					
					// moved totals the sub units stepped this call on both axes as a positive
					// number.
					int moved = 0;
					
					// Every 100 fine units become one sub unit and the remainder stays. Past half
					// a tile the sub offset wraps to the negative side and the tile index steps,
					// so the tile changes halfway across. Example: tileSizeX 32 and 2 sub units
					// per call: 16 stays, 18 becomes -14 with x + 1, then -12 up to 0 at the
					// centre.
					if(people[number][PEOPLE_FINE_X_POS]>=100) {
						// sub pos X
						people[number][PEOPLE_X_SUB_POS] += people[number][PEOPLE_FINE_X_POS]/100;
						
						moved = people[number][PEOPLE_FINE_X_POS]/100;
						
						people[number][PEOPLE_FINE_X_POS] = (short)(people[number][PEOPLE_FINE_X_POS]%100);
						
						if(people[number][PEOPLE_X_SUB_POS] > DrawFunctions.tileSizeX/2) {
							people[number][PEOPLE_X_SUB_POS] -= DrawFunctions.tileSizeX;
							people[number][PEOPLE_X_POS]++;
						}
					}
					
					// Java integer division and % keep the sign, so fine -250 gives -2 sub units
					// and leaves -50.
					if(people[number][PEOPLE_FINE_X_POS]<=-100) {
						// sub pos X
						people[number][PEOPLE_X_SUB_POS] += people[number][PEOPLE_FINE_X_POS]/100;
						
						moved -= people[number][PEOPLE_FINE_X_POS]/100;
						
						people[number][PEOPLE_FINE_X_POS] = (short)(people[number][PEOPLE_FINE_X_POS]%100);
						
						if(people[number][PEOPLE_X_SUB_POS] < -DrawFunctions.tileSizeX/2) {
							people[number][PEOPLE_X_SUB_POS] += DrawFunctions.tileSizeX;
							people[number][PEOPLE_X_POS]--;
						}
					}
					
					if(people[number][PEOPLE_FINE_Y_POS]>=100) {
						// sub pos Y
						people[number][PEOPLE_Y_SUB_POS] += people[number][PEOPLE_FINE_Y_POS]/100;
						
						moved += people[number][PEOPLE_FINE_Y_POS]/100;
						
						people[number][PEOPLE_FINE_Y_POS] = (short)(people[number][PEOPLE_FINE_Y_POS]%100);
						
						if(people[number][PEOPLE_Y_SUB_POS] > DrawFunctions.tileSizeX/2) {
							people[number][PEOPLE_Y_SUB_POS] -= DrawFunctions.tileSizeX;
							people[number][PEOPLE_Y_POS]++;
						}
					}
					
					if(people[number][PEOPLE_FINE_Y_POS]<=-100) {
						// sub pos Y
						people[number][PEOPLE_Y_SUB_POS] += people[number][PEOPLE_FINE_Y_POS]/100;
						
						moved -= people[number][PEOPLE_FINE_Y_POS]/100;
						
						people[number][PEOPLE_FINE_Y_POS] = (short)(people[number][PEOPLE_FINE_Y_POS]%100);
						
						if(people[number][PEOPLE_Y_SUB_POS] < -DrawFunctions.tileSizeX/2) {
							people[number][PEOPLE_Y_SUB_POS] += DrawFunctions.tileSizeX;
							people[number][PEOPLE_Y_POS]--;
						}
					}
					
					final short newXPos = people[number][PEOPLE_X_POS];
					final short newYPos = people[number][PEOPLE_Y_POS];
					
					// Draw order is corrected on every call with movement, not only when the tile
					// changes.
					if(moveBackward) {
						DrawOrder.correctDrawOrder(people[number][PEOPLE_KIND],true);
					}
					
					if(moveForward) {
						DrawOrder.correctDrawOrder(people[number][PEOPLE_KIND],false);
					}
					
					// move counter for emoticons
					if(moved > (Config.SCALE_INGAME*standard_scale)/4) people[number][PEOPLE_MOVE_COUNTER]--;
					
					// emoticons are dependent on "move-counter"
					if(people[number][PEOPLE_MOVE_COUNTER] < 1) people[number][PEOPLE_MOVE_COUNTER] = MOVE_COUNTER_INIT;
					
					
					// Checked only at a tile centre: whether the wall being followed has ended,
					// and whether tracking can stop.
					if (people[number][PEOPLE_RUNMODE] == RUNMODE_WALL_TRACKING && people[number][PEOPLE_X_SUB_POS] == 0 && people[number][PEOPLE_Y_SUB_POS] == 0) {
						// turn around the corner of the tracked wall if it ended
						if (((people[number][PEOPLE_RUNDIRECTION]+4)%4 == (people[number][PEOPLE_COLLISION_WALL]+3)%4
								&& !checkOnMapCollision((short)(newXPos - moveAlterationY),(short)(newYPos + moveAlterationX)))
								|| ((people[number][PEOPLE_RUNDIRECTION]+4)%4 == (people[number][PEOPLE_COLLISION_WALL]+5)%4
								&& !checkOnMapCollision((short)(newXPos + moveAlterationY),(short)(newYPos - moveAlterationX)))) {
							// The run direction is a neighbour of the wall side and the tile on
							// the wall side is free, so the character turns toward the old wall
							// and the side it came from becomes the wall. Example: running north
							// (0) with the wall east (1) and the east tile free, it turns east and
							// the wall becomes south (2).
							short tempRunDirection = people[number][PEOPLE_RUNDIRECTION];
							people[number][PEOPLE_RUNDIRECTION] = people[number][PEOPLE_COLLISION_WALL];
							people[number][PEOPLE_COLLISION_WALL] = (short) ((tempRunDirection + 2)%4);
						}
						
						// Tracking ends at the chosen edge corner or at the waypoint; from the
						// next tile centre free walk steers again.
						if(people[number][PEOPLE_TARGET_EDGE_X] == people[number][PEOPLE_X_POS] && people[number][PEOPLE_TARGET_EDGE_Y] == people[number][PEOPLE_Y_POS]) people[number][PEOPLE_RUNMODE] = RUNMODE_FREE_WALK;
						
						if(people[number][PEOPLE_X_POS] == people[number][PEOPLE_TARGET_X] && people[number][PEOPLE_Y_POS] == people[number][PEOPLE_TARGET_Y]) people[number][PEOPLE_RUNMODE] = RUNMODE_FREE_WALK;
					}
				}
			}
		}
	} // end "movePeople()"
	
	public static void updateWallTrackers() {
		// Drops wall tracking for every occupied row, so each character chooses its direction by
		// free walk at its next tile centre.
		for(int number = 0; number < MAX_PEOPLE; number++) {
			if((people[number][PEOPLE_RUNMODE] == RUNMODE_WALL_TRACKING) && people[number][PEOPLE_KIND] > 0 ) people[number][PEOPLE_RUNMODE] = RUNMODE_FREE_WALK;
		}
	}

	/**
	 * selects the character if it waits on the given field
	 * @param number
	 * @param xcoor
	 * @param ycoor
	 */
	public static void checkForPeopleOnField(int number,int xcoor,int ycoor)
	{
		// Selects the character when it stands on the given tile, no object is on that tile and
		// its status is one of the wait, service or USE statuses. Employees are marked as not
		// needing service, every other kind as needing it.
		if (people[number][PEOPLE_X_POS] == xcoor && people[number][PEOPLE_Y_POS] == ycoor && GameData.getMapObject(people[number][PEOPLE_X_POS],people[number][PEOPLE_Y_POS],false) == 0 && ((people[number][PEOPLE_STATUS]==PEOPLE_STATUS_WAIT_FOR_SERVICE || people[number][PEOPLE_STATUS]==PEOPLE_STATUS_WAIT_FOR_SERVICE || people[number][PEOPLE_STATUS]==PEOPLE_STATUS_WAIT_TO_DO_SERVICE || people[number][PEOPLE_STATUS] == PEOPLE_STATUS_USE || people[number][PEOPLE_STATUS]==PEOPLE_STATUS_WAIT_TO_START_SERVICE || people[number][PEOPLE_STATUS] == PEOPLE_STATUS_WAIT) && (people[number][PEOPLE_X_POS] == xcoor && people[number][PEOPLE_Y_POS] == ycoor))) {
			if (people[number][PEOPLE_KIND] >= PEOPLE_KIND_EMPLOYEE)	Game.movingObjectNeedsService = false;
			else  Game.movingObjectNeedsService = true;
			Game.movingObjectSelected = true;
			Game.selectedMovingObject = number;
		}
	}

	
		
}
