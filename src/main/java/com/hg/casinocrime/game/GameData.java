/*
 * Holds the static state of one casino level: a tile map in which every field has nine byte
 * layers, the room and connection tables, and helpers that read and write bit fields inside those
 * layers. createMap allocates everything, DesignLevelMaps.create fills rooms through createRoom
 * and createRoomConnection, and shapenMap then reshapes the floor tiles. Placing or moving an
 * object marks placeable fields, snapshots five layers into duplicateSaveMap and later restores
 * them, while createObjectsOnMap and removeObjectFromMap write footprints and blocker weights. The
 * same class builds the text of the global info box and sets and checks mission goals, mostly
 * through fields of Game.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.sound.Sound;
import com.hg.casinocrime.util.Device;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.Language;
import com.hg.casinocrime.util.Util;
import com.hg.framework.manager.DialogManager;
import com.hg.framework.manager.DialogRequestType;
import com.hg.j2me.J2MEActivity;

public class GameData
{
	/**
	 * Passed unchanged to addEmployeeDataPair for the hire and fire info boxes; nothing in this
	 * class assigns it.
	 */
	public static int[] employeeData;
	
	// room objecttypes
	public static final int ROOM_STYLE_PLAYER_ACCESS = 1;
	/**
	 * Bit flags kept in roomStatus; setRoomStyle ORs them in, and hasRoomStyle needs every bit of
	 * the given style to be set.
	 */
	public static final int ROOM_STYLE_PLAYER_POSESS = 2;

	// Map dimensions
	public static final int MAX_MAP_LAYERS = 9;
	/**
	 * MAX_MAP_LAYERS is the size of the third index of map, so layer constants must stay in 0..8;
	 * MAX_ROOMS sizes rooms, roomMarker and roomStatus.
	 */
	public static final int MAX_ROOMS = 14;

	// checkfields
	public static final int IS_BASE_OBJECT_FIELD = 1;
	/**
	 * Bits of the MAP_FLAG_BYTE_2 layer, written only by setMapObjectID.
	 */
	public static final int IS_BOTTOM_OBJECT_FIELD = 2;

	public static final int EXIT_STYLE = 64;
	public static final int SPECIAL_ROOM = 64;
	/**
	 * createCustomRoom writes 90 for path fields, and shapenMap treats any floor value below 90 as
	 * regular room floor; 110 starts the four border tiles 110..113 that shapenMap may turn into
	 * outer corners.
	 */
	public static final int FLOOR_TILE_OUTSIDE = 90;
	public static final int FLOOR_TILE_OUTSIDE_FLARE = 110;
	public static final int EXIT_WALL = 100;
	public static final int OUTSIDE_WALL = 100;

	public static final int DOOR_EXIT_WIDTH = 4;
	public static final int DOOR_STANDARD_WIDTH = 3;
	
	public static final int MAX_CONNECTOR_POINTS = 99;
	public static final int MAX_OUTDOOR_CONNECTIONS = 99;
	public static final int ROOM_NOT_AVAILABLE = 64;
	/**
	 * markPlaceablesForObject rejects any field whose floor value is 60 or more, so the tiles from
	 * createCustomRoom and shapenMap (90 and above) never take objects, while generated room
	 * floors (style 1..5 times 10 plus a random offset) can.
	 */
	public static final int NON_PLACEABLE = 60;

	public static final int WALL_CORNERS = 1;
	public static final int WALL_VARIATIONS = 4;

	/**
	 * Layer indices into map[x][y]. In MAP_FLAG_BYTE_1, bits 0-1 hold the variation, bit 2
	 * walkable, bit 3 unavailable, bits 4-5 orientation and bit 6 placeable; in MAP_FLAG_BYTE_2,
	 * bit 0 base field, bit 1 bottom field and bit 6 placeable-required.
	 */
	public static final int MAP_FLOOR = 0;
	public static final int MAP_WALLS_NORTH = 1;
	public static final int MAP_WALLS_WEST = 2;
	public static final int MAP_FLAG_BYTE_1 = 4;
	public static final int MAP_FLAG_BYTE_2 = 8; // first flag byte extension for objectpositioning
	public static final int MAP_EFFECTION = 6;
	public static final int MAP_OBJECTS = 3;
	public static final int MAP_REFERENCE_TO_OBJECT_ID = 5;
	public static final int MAP_OBJECT_BLOCKER = 7;

	/**
	 * MAP_EFFECTION packs happiness into bits 0-4 (0..31) and cooldown into bits 5-6 (0..3); the
	 * STARTING_BIT values are the multipliers for each field.
	 */
	public static final int HAPPYNESS_STARTING_BIT = 1;
	public static final int HAPPYNESS_MAX_VALUE = 31;
	public static final int COOLDOWN_STARTING_BIT = 32;
	public static final int COOLDOWN_MAX_VALUE = 3;
	
	public static final int OBJECT_NO_ACCESS = -99;
	public static final int OBJECT_FULL_ACCESS = 99;

	/**
	 * setOutstandingMoney caps cash at MAX_MONEY and resets the money delay to 16, paying out the
	 * pending amount only once the delay has fallen below 8.
	 */
	public static final int MAX_MONEY = 99999;
	public static final int OUTSTANDING_MONEY_DELAY = 16;
	public static final int OUTSTANDING_REPUTATION_DELAY = 40;

	private static final int frameMultiplier = 2;
	private static final int standard_scale = 2;
	
	/**
	 * standardImg, standardText and standardImageTextPairs are rebuilt by initSmartboxStyles; the
	 * others are only passed on to Smartbox calls here.
	 */
	public static int[] standardSpacer, largeSpacer, standardImg, iconBarData, jackpotSliderData, comboBarData;
	public static int[][] standardText, standardImageTextPairs;
	
	/**
	 * Shared blocker offset list filled by determineBlockerList and markPlaceablesForObject and
	 * read by createObjectsOnMap and removeObjectFromMap; createMap gives both arrays room for 32
	 * entries.
	 */
	public static int numberOfBlockers;
	public static int[] blockedFieldsX, blockedFieldsY;
	/**
	 * Maps an object field value (the MAP_OBJECTS layer) to its object type; index 0 is never
	 * filled, so 0 stands for an empty field.
	 */
	public static byte[] objectTypeLookUp;
	
	/**
	 * Indexed [x][y][layer] and allocated one field larger in each direction, so reads at x ==
	 * mapWidth or y == mapHeight (such as getMapWallWest(x + objectWidth, y)) stay in bounds.
	 */
	public static byte[][][] map = null; // fields within a map
	/**
	 * Per room slot: [0] room id, [1] and [2] start x and y, [3] and [4] exclusive end x and y,
	 * [5] stage, [6] background reset flag, [7] floor tile type.
	 */
	public static byte[][] rooms = null;
	/**
	 * Per connection: [0] and [1] the two room ids and [2] zero; createMap allows 42 connections.
	 */
	public static byte[][] roomConnections = null;
	/**
	 * Four bytes per connection: two x,y pairs on either side of the shared wall, the first pair
	 * inside roomAlpha's rectangle and the second inside roomBeta's.
	 */
	public static byte[][] roomConnectorPoints = null;
	/**
	 * roomMarker holds visited and excluded flags for findNextRoom; roomStatus holds the style
	 * bits of each room slot.
	 */
	public static byte[] roomMarker = null;
	public static byte[] roomStatus = null;
	/**
	 * Outputs of findNextRoom: hop count of the best path and the first room to step into, or 9999
	 * and -1 when nothing was found.
	 */
	public static int bestRoomPath, bestStartingRoomForPath;
	
	/**
	 * Fields around the map exit, four per exit connection, appended by createDoorTrigger into
	 * arrays of 10.
	 */
	public static int[] doorTriggerX, doorTriggerY;
	public static int doorTriggerCounter;
	public static int mapWidth = 0, mapHeight = 0;
	public static int numberOfRooms = 0, numberOfRoomConnections = 0;
	/**
	 * Set by createRoomConnection when it builds the connection between an accessible and an
	 * inaccessible room.
	 */
	public static int mapExitX, mapExitY;
	public static boolean doorOpen;
	public static int doorOpenFrame;
	
	public static int numberOfPlaceableFields = 0;
	/**
	 * Lookup index that createMap reached when it came to the last object type;
	 * getObjectStartPosition and getObjectEndPosition only follow object values between 1 and this
	 * index.
	 */
	public static int lastPointableObject;
	/**
	 * Corners of the object shape under the cursor, all -1 when getObjectToBePointed finds no
	 * pointable object.
	 */
	public static int pointingToStartX = -1;
	public static int pointingToStartY = -1;
	public static int pointingToEndX = -1;
	public static int pointingToEndY = -1;

	/**
	 * Holds five layers per field: objects, flag byte 1, object reference, effection and blocker;
	 * floor, walls and flag byte 2 are not part of the snapshot.
	 */
	public static byte[][][] duplicateSaveMap = null; // fields within a map

	/**
	 * Row index into standardText and standardImageTextPairs used by fillInfoBox;
	 * initSmartboxStyles only fills the RED, GRAY and CAPTION rows of standardText and three rows
	 * of standardImageTextPairs, so the rest stay zero.
	 */
	public static int smartboxTextStyle = 0;
	public static final int SMARTBOX_MAX_TEXTSTYLES = 8;
	public static final int SMARTBOX_TEXTSTYLE_WHITE_LEFT = 0;
	public static final int SMARTBOX_TEXTSTYLE_RED_LEFT = 1;
	public static final int SMARTBOX_TEXTSTYLE_WHITE_CENTER = 2;
	public static final int SMARTBOX_TEXTSTYLE_RED_CENTER = 3;
	public static final int SMARTBOX_TEXTSTYLE_GRAY_LEFT = 4;
	public static final int SMARTBOX_TEXTSTYLE_GRAY_CENTER = 5;
	public static final int SMARTBOX_TEXTSTYLE_CAPTION_LEFT = 6;
	public static final int SMARTBOX_TEXTSTYLE_CAPTION_CENTER = 7;

	public static short[] testval = new short[] { 0, 0 };
	
	/**
	 * createMap leaves roomStatus alone and createRoom only ORs bits into it, so calling this
	 * first is what starts a map with no room styles.
	 */
	public static void initRoomsStatus() {
		roomStatus = new byte[MAX_ROOMS];
	}
	
	/**
	 * Order matters: arrays are allocated first, the object lookup and cleared object references
	 * come next, then the camera limits, then DesignLevelMaps.create writes rooms into the fresh
	 * arrays, and shapenMap runs last because it rewrites the floor tiles those rooms produced.
	 */
	public static void createMap(int width, int height, int theme, boolean customFloors) {
		int x, y, i, a;

		GameData.mapWidth = width;
		GameData.mapHeight = height;

		map = new byte[mapWidth + 1][mapHeight + 1][MAX_MAP_LAYERS];
		rooms = new byte[MAX_ROOMS][9];
		roomMarker = new byte[MAX_ROOMS];
		roomConnections = new byte[42][5];
		roomConnectorPoints = new byte[42][];
		duplicateSaveMap = new byte[mapWidth][mapHeight][5];
		objectTypeLookUp = new byte[127];
		blockedFieldsX = new int[32];
		blockedFieldsY = new int[32];
		doorTriggerX = new int[10];
		doorTriggerY = new int[10];
		doorTriggerCounter = 0;
		numberOfRoomConnections = 0;
		numberOfRooms = 0;

		// init objects
		y = 1;
		// Each object type with data takes width*height consecutive lookup slots starting at 1,
		// e.g. a 2x1 type 1 followed by a 1x1 type 2 gives slots 1 and 2 for type 1 and slot 3 for
		// type 2; with 127 slots the total field count is limited to 126.
		for (i = 0; i < DesignGameData.objectTypeList.length; i++) {
			// Records the running slot before the last type is added, so every field of the last
			// type lies at or above lastPointableObject.
			if (i == DesignGameData.objectTypeList.length - 1) {
				lastPointableObject = y;
			}
			if (DesignGameData.objectTypeList[i].length > 0) {
				for (a = 0; a < DesignGameData.objectTypeList[i][0] * DesignGameData.objectTypeList[i][1]; a++) {
					objectTypeLookUp[y] = (byte) i;
					y++;
				}

			}
		}

		// A reference of -1 with both base and bottom bits cleared marks every field as free of
		// object references.
		for (x = 0; x < width; x++) {
			for (y = 0; y < height; y++) {
				setMapObjectID(x, y, -1, false, false);
			}
		}

		// set global sizes and calculate maximum camera movement
		int offsetY = 40 * Config.SCALE / 2;
		// The isometric diamond extends mapHeight half tiles left of its origin and mapWidth half
		// tiles right, and its height is (mapWidth + mapHeight) half tile heights; half a canvas
		// is then added on each side so the camera centre can reach every edge.
		Game.camMinX = Game.centerX + DrawFunctions.tileSizeX / 2 - GameData.mapHeight * (DrawFunctions.tileSizeX / 2);
		Game.camMaxX = -(Game.centerX + DrawFunctions.tileSizeX / 2) + GameData.mapWidth * (DrawFunctions.tileSizeX / 2);
		Game.camMinY = Game.centerY + ((DrawFunctions.tileSizeY / 2) - offsetY);
		Game.camMaxY = ((GameData.mapWidth * (DrawFunctions.tileSizeY / 2)) + (GameData.mapHeight * (DrawFunctions.tileSizeY / 2)) - (Game.centerY + (DrawFunctions.tileSizeY)));
		Game.camMinX -= Gfx.canvasWidth / 2;
		Game.camMaxX += Gfx.canvasWidth / 2;
		Game.camMaxX += DrawFunctions.tileSizeX / 2;

		Game.camMinY -= (Gfx.canvasHeight / 2) - offsetY;
		Game.camMaxY += (Gfx.canvasHeight / 2);
		Game.camMaxY += (DrawFunctions.tileSizeY / 2);

		Game.playfieldMinX = -1 * (GameData.mapHeight * (DrawFunctions.tileSizeX / 2)) + (DrawFunctions.tileSizeX / 2);
		Game.playfieldMaxX = (GameData.mapWidth * (DrawFunctions.tileSizeX / 2)) + (DrawFunctions.tileSizeX / 2);
		Game.playfieldMinY = 0;
		Game.playfieldMaxY = ((GameData.mapWidth * (DrawFunctions.tileSizeY / 2)) + (GameData.mapHeight * (DrawFunctions.tileSizeY / 2)));

		// if map smaller than screen, center in corresponding direction
		if (Game.camMinX > Game.camMaxX) {
			// When the minimum exceeds the maximum, the map is narrower (or shorter) than the
			// screen in that direction, so the camera is held centred instead of clamped.
			Game.forceXCameraCenter = true;
		} else {
			Game.forceXCameraCenter = false;
		}
		if (Game.camMinY > Game.camMaxY) {
			Game.forceYCameraCenter = true;
		} else {
			Game.forceYCameraCenter = false;
		}

		DesignLevelMaps.create(theme, customFloors);

		shapenMap();
	}

	/**
	 * Snapshot taken after the placeable marks are set, so a later restore brings those marks back
	 * along with the object, reference, effection and blocker layers.
	 */
	public static void copyMapToDuplicateSaveMap() {
		for (int x = 0; x < mapWidth; x++) {
			for (int y = 0; y < mapHeight; y++) {
				duplicateSaveMap[x][y][0] = map[x][y][MAP_OBJECTS];
				duplicateSaveMap[x][y][1] = map[x][y][MAP_FLAG_BYTE_1];
				duplicateSaveMap[x][y][2] = map[x][y][MAP_REFERENCE_TO_OBJECT_ID];
				duplicateSaveMap[x][y][3] = map[x][y][MAP_EFFECTION];
				duplicateSaveMap[x][y][4] = map[x][y][MAP_OBJECT_BLOCKER];
			}
		}
	}

	/**
	 * Undoes any change to the five saved layers since the last snapshot; floor, walls and flag
	 * byte 2 keep whatever they hold now.
	 */
	public static void copyDuplicateSaveMapToMap() {
		for (int x = 0; x < mapWidth; x++) {
			for (int y = 0; y < mapHeight; y++) {
				map[x][y][MAP_OBJECTS] = duplicateSaveMap[x][y][0];
				map[x][y][MAP_FLAG_BYTE_1] = duplicateSaveMap[x][y][1];
				map[x][y][MAP_REFERENCE_TO_OBJECT_ID] = duplicateSaveMap[x][y][2];
				map[x][y][MAP_EFFECTION] = duplicateSaveMap[x][y][3];
				map[x][y][MAP_OBJECT_BLOCKER] = duplicateSaveMap[x][y][4];
			}
		}
	}

	/**
	 * The restore brings back the placeable marks saved in the snapshot, which is why all
	 * placeable and required marks are cleared right after it.
	 */
	public static void leavePlacingMode() {
		copyDuplicateSaveMapToMap();
		removeAllMapPlaceableAndReqiuredMapPlaceable();
		Game.placingMode = false;
	}

	public static void leaveMovingMode() {
		copyDuplicateSaveMapToMap();
		removeAllMapPlaceableAndReqiuredMapPlaceable();
		Game.movingMode = false;
	}

	public static void leavePurchaseMode() {
		Game.purchaseMode = false;
	}

	public static void leaveOptionMode() {
		Game.optionMode = false;
	}
	
	public static void leaveTattooListMode() {
		Game.researchListMode = false;
	}

	/**
	 * Copies the created appearance from slot 0 of the people table and, in campaign mode, opens
	 * the starting info box (kind 1).
	 */
	public static void leaveCharCreateMode() {
		Game.charCreateMode = false;
		Game.needsCharacterCreation = false;
		Game.appearance = MovingObjects.people[0][22];
		if(Game.gameModeCampaign == true) {
			initGlobalInfoBox(1);
		}
	}
	
	/**
	 * Puts the camera target and selector back to the positions saved as the old values.
	 */
	public static void leaveEmployeeSelectMode() {
		Game.employeeDrawMode = false;
		Game.employeeSelectMode = false;
		Game.movingObjectSelected = false;
		Game.gotoCameraX = Game.oldGotoCameraX;
		Game.gotoCameraY = Game.oldGotoCameraY;
		Game.selectorX = Game.oldSelectorX;
		Game.selectorY = Game.oldSelectorY;
	}

	/**
	 * The orientation is reset before marking because markPlaceablesForObject and
	 * determineBlockerList read Game.placingObjectOrientation; column 17 equal to 13 restricts the
	 * type to wall spots, and the snapshot is taken after marking so restores keep the marks.
	 */
	public static void enterPlacingMode(int objectType) {
		Game.placingObjectOrientation = 0;
		Game.placingObjectMaxOrientation = DesignGameData.objectTypeList[objectType][3];
		Game.placingObjectValue = StaticObjects.getStandardValueForObjectKind(objectType);
		Game.placingOnlyAtWall = false;
		if (DesignGameData.objectTypeList[objectType][17] == 13) {
			Game.placingOnlyAtWall = true;
		}
		GameData.markPlaceablesForObject(objectType, Game.placingOnlyAtWall);
		GameData.copyMapToDuplicateSaveMap();
		Game.placingMode = true;
		Game.placingObject = objectType;
	}

	/**
	 * Reads the orientation and value from the object at pointingToStart before removing it;
	 * removeObjectFromMap frees its fields and gives back its blocker weights, so the object's own
	 * footprint counts as free when placeable fields are marked again.
	 */
	public static void enterMovingMode(int objectType) {
		Game.placingObjectOrientation = getMapObjectOrientation(pointingToStartX, pointingToStartY);
		Game.placingObjectValue = StaticObjects.getObjectValue(StaticObjects.getObjectIDAtPosition(pointingToStartX, pointingToStartY));
		Game.placingOnlyAtWall = false;
		if (DesignGameData.objectTypeList[objectType][17] == 13) {
			Game.placingOnlyAtWall = true;
		}
		Game.moveObjectFormerX = pointingToStartX;
		Game.moveObjectFormerY = pointingToStartY;
		Game.moveObjectFormerOrientation = Game.placingObjectOrientation;
		// The removal uses Game.interactionObjectKind for the footprint, while marking and the
		// later placement use objectType.
		GameData.removeObjectFromMap(pointingToStartX, pointingToStartY, Game.interactionObjectKind, false);
		StaticObjects.removeSelectedObjectFromList();
		Game.placingObjectMaxOrientation = DesignGameData.objectTypeList[objectType][3];
		GameData.markPlaceablesForObject(objectType, Game.placingOnlyAtWall);
		GameData.copyMapToDuplicateSaveMap();
		Game.movingMode = true;
		Game.placingObject = objectType;
	}

	/**
	 * Called after the orientation changes: restoring the snapshot drops temporary edits, the old
	 * marks are cleared, the fields are marked again for the new rotation and the result becomes
	 * the new snapshot.
	 */
	public static void updateOrientation() {
		// restore map without orientable-deletion information
		copyDuplicateSaveMapToMap();
		removeAllMapPlaceableAndReqiuredMapPlaceable();
		markPlaceablesForObject(Game.placingObject, Game.placingOnlyAtWall);
		copyMapToDuplicateSaveMap();
	}

	public static byte getMapFloor(int x, int y) {
		return (map[x][y][MAP_FLOOR]);
	}

	public static byte getMapWallNorth(int x, int y) {
		return (map[x][y][MAP_WALLS_NORTH]);
	}

	public static byte getMapWallWest(int x, int y) {
		return (map[x][y][MAP_WALLS_WEST]);
	}

	/**
	 * getMapObject with overlay on may move Game.selectorFieldX and Game.selectorFieldY onto a
	 * taller object, so the shape is measured from the updated selector.
	 */
	public static void getObjectToBePointed() {
		boolean foundObject = false;
		byte mapObject = getMapObject(Game.selectorFieldX, Game.selectorFieldY, true);
		if (mapObject > 0) {
			// Only types whose column 17 is below 15 can be pointed at; anything else resets the
			// pointing corners to -1.
			if (DesignGameData.objectTypeList[objectTypeLookUp[mapObject]][17] < 15) {
				foundObject = true;
			}
		}
		if (foundObject) {
			determineObjectShape(Game.selectorFieldX, Game.selectorFieldY);
		} else {
			pointingToStartX = -1;
			pointingToStartY = -1;
			pointingToEndX = -1;
			pointingToEndY = -1;
		}
	}

	/**
	 * Returns the object value at x,y, or 0 off the map. With overlay on it may replace x and y,
	 * and it updates the selector field and its room as side effects.
	 */
	public static byte getMapObject(int x, int y, boolean overlayInformation) {
		if (overlayInformation) {
			// search upwards from the cursor for an object high enough to reach it
			for (int i = 0; i < 25; i++) {
				// The screen point moves down by i*2*SCALE/2 pixels, 0 to 48 at SCALE 2, and the
				// first field whose object type height (column 24) reaches back up to the cursor
				// wins, e.g. a height of 10 matches offsets 0..10.
				int tempSelectorX = getCursorPosition(Game.selectorX, Game.selectorY + (i * 2 * Config.SCALE / 2));
				// getCursorPosition packs a field as x + 128*y, so division and remainder by 128
				// separate the two coordinates again.
				int tempSelectorY = tempSelectorX / 128;
				tempSelectorX = tempSelectorX % 128;
				if (tempSelectorY < mapHeight && tempSelectorY >= 0 && tempSelectorX < mapWidth && tempSelectorX >= 0) {
					if (map[tempSelectorX][tempSelectorY][GameData.MAP_OBJECTS] > 0) {
						if (objectTypeLookUp[map[tempSelectorX][tempSelectorY][GameData.MAP_OBJECTS]] > 0) {
							if (DesignGameData.objectTypeList[objectTypeLookUp[map[tempSelectorX][tempSelectorY][GameData.MAP_OBJECTS]]][24] >= (i * 2 * Config.SCALE / 2)) {
								Game.selectorFieldX = tempSelectorX;
								Game.selectorFieldY = tempSelectorY;
								Game.coordIsInRoom = GameData.coordIsInRoom(Game.selectorFieldX, Game.selectorFieldY);
								y = tempSelectorY;
								x = tempSelectorX;
								// Setting i to 99 ends the search after the first match.
								i = 99;
							}
						}
					}
				}
			}
		}
		if (x >= 0 && x < mapWidth && y >= 0 && y < mapHeight) {
			return (map[x][y][MAP_OBJECTS]);
		} else {
			return (0);
		}
	}

	/**
	 * Example: an effection byte of 69 gives 69 & 31 = 5 happiness and (69 & 96) / 32 = 2
	 * cooldown.
	 */
	public static byte getMapEffectionHappyness(int x, int y) {
		return ((byte) (((map[x][y][MAP_EFFECTION] & 31) / HAPPYNESS_STARTING_BIT)));
	}

	public static byte getMapEffectionCooldown(int x, int y) {
		return ((byte) (((map[x][y][MAP_EFFECTION] & 96) / COOLDOWN_STARTING_BIT)));
	}

	/**
	 * Example: a flag byte of 37 gives (37 & 48) / 16 = 2 for the orientation and 37 & 3 = 1 for
	 * the variation.
	 */
	public static byte getMapObjectOrientation(int x, int y) {
		return ((byte) ((map[x][y][MAP_FLAG_BYTE_1] & 48) / 16));
	}

	public static byte getMapVariation(int x, int y) {
		return ((byte) (map[x][y][MAP_FLAG_BYTE_1] & 3));
	}

	public static byte getMapObjectID(int x, int y) {
		return (map[x][y][MAP_REFERENCE_TO_OBJECT_ID]);
	}

	public static boolean isMapObjectBaseField(int x, int y) {
		return ((map[x][y][MAP_FLAG_BYTE_2] & IS_BASE_OBJECT_FIELD) > 0);
	}

	public static boolean isMapObjectBottomField(int x, int y) {
		return ((map[x][y][MAP_FLAG_BYTE_2] & IS_BOTTOM_OBJECT_FIELD) > 0);
	}

	/**
	 * Mask 0x4F keeps bits 0-3 and 6 and clears bits 4-5 and 7 before adding orientation*16;
	 * orientations above 3 would spill into the placeable bit.
	 */
	public static void setMapObjectOrientation(int x, int y, int orientation) {
		map[x][y][MAP_FLAG_BYTE_1] = (byte) ((map[x][y][MAP_FLAG_BYTE_1] & 0x4F) + (orientation * 16));
	}

	/**
	 * Writes the reference and sets or clears the base and bottom bits one by one; the clearing
	 * masks also clear bit 7 of flag byte 2.
	 */
	public static void setMapObjectID(int x, int y, int ID, boolean isBase, boolean isBottom) {
		map[x][y][MAP_REFERENCE_TO_OBJECT_ID] = (byte) ID;
		if (isBase) {
			map[x][y][MAP_FLAG_BYTE_2] |= IS_BASE_OBJECT_FIELD;
		} else {
			map[x][y][MAP_FLAG_BYTE_2] = (byte) (map[x][y][MAP_FLAG_BYTE_2] & 0x7E); // 01111110
		}
		if (isBottom) {
			map[x][y][MAP_FLAG_BYTE_2] |= IS_BOTTOM_OBJECT_FIELD;
		} else {
			map[x][y][MAP_FLAG_BYTE_2] = (byte) (map[x][y][MAP_FLAG_BYTE_2] & 0x7D); // 01111101
		}
	}

	/**
	 * Bit 2 of flag byte 1 is the walkable flag.
	 */
	public static boolean isMapWalkable(int x, int y) {
		return ((map[x][y][MAP_FLAG_BYTE_1] & 4) == 4);
	}

	/**
	 * Bit 6 of flag byte 1 marks a legal anchor field, while bit 6 of flag byte 2 marks fields
	 * that a legal anchor's footprint would cover.
	 */
	public static boolean isMapPlaceable(int x, int y) {
		return ((map[x][y][MAP_FLAG_BYTE_1] & 64) == 64);
	}

	public static boolean isMapPlaceableRequiredField(int x, int y) {
		return ((map[x][y][MAP_FLAG_BYTE_2] & 64) == 64);
	}

	/**
	 * Bit 3 works the other way round: set means unavailable, so a cleared bit means the field
	 * belongs to the player.
	 */
	public static boolean isMapAvailable(int x, int y) {
		return ((map[x][y][MAP_FLAG_BYTE_1] & 8) == 0);
	}

	/**
	 * Keeps the cooldown bits and ORs in the new value; values above 31 would reach the cooldown
	 * bits, so callers clamp to HAPPYNESS_MAX_VALUE.
	 */
	public static void setMapEffectionHappyness(int x, int y, int value) {
		map[x][y][MAP_EFFECTION] = (byte) (map[x][y][MAP_EFFECTION] & 96); // 01100000
		map[x][y][MAP_EFFECTION] |= value * HAPPYNESS_STARTING_BIT;
	}

	/**
	 * Keeps the happiness bits; values must stay in 0..3, which updateEffectionMap enforces with
	 * COOLDOWN_MAX_VALUE.
	 */
	public static void setMapEffectionCooldown(int x, int y, int value) {
		map[x][y][MAP_EFFECTION] = (byte) (map[x][y][MAP_EFFECTION] & 31); // 00011111
		map[x][y][MAP_EFFECTION] |= value * COOLDOWN_STARTING_BIT;
	}

	public static void setMapPlaceable(int x, int y) {
		map[x][y][MAP_FLAG_BYTE_1] |= 1 << 6; // 64
	}

	public static void setMapPlaceableRequiredField(int x, int y) {
		map[x][y][MAP_FLAG_BYTE_2] |= 1 << 6; // 64
	}

	/**
	 * Mask 124 keeps bits 2-6 and clears the variation bits (and bit 7) before ORing in the value,
	 * which must be 0..3.
	 */
	public static void setMapVariation(int x, int y, int value) {
		map[x][y][MAP_FLAG_BYTE_1] = (byte) ((map[x][y][MAP_FLAG_BYTE_1] & 124) | value); // 01111100
	}

	/**
	 * Mask 119 clears the unavailable bit 3, and bit 7 with it.
	 */
	public static void setMapAvailable(int x, int y) {
		map[x][y][MAP_FLAG_BYTE_1] = (byte) (map[x][y][MAP_FLAG_BYTE_1] & 119); // 01110111
	}

	public static void setMapWalkable(int x, int y) {
		map[x][y][MAP_FLAG_BYTE_1] |= 4; // 00000100
	}

	public static void setMapUnwalkable(int x, int y) {
		map[x][y][MAP_FLAG_BYTE_1] = (byte) (map[x][y][MAP_FLAG_BYTE_1] & 123); // 01111011
	}

	public static void setRoomStyle(int room, int style) {
		roomStatus[room] = (byte) (roomStatus[room] | style);
	}

	public static void removeRoomStyle(int room, int style) {
		// For a single style bit, 127 - style is a mask with just that bit cleared, e.g. style 2
		// gives 125; bit 7 is cleared too.
		roomStatus[room] = (byte) ((127 - style) & roomStatus[room]);
	}

	public static boolean hasRoomStyle(int room, int style) {
		// Negative room numbers, such as the -1 from coordIsInRoom outside any room, return false
		// instead of indexing the array.
		if (room >= 0 && (roomStatus[room] & style) == style) {
			return (true);
		}
		return (false);
	}

	/**
	 * room is used as the row index of both rooms and roomStatus; the end coordinates are
	 * exclusive, so exactly the room's width*height fields become available.
	 */
	public static void convertRoomToAvailable(int room) {
		for (int x = rooms[room][1]; x < rooms[room][3]; x++) {
			for (int y = rooms[room][2]; y < rooms[room][4]; y++) {
				setMapAvailable(x, y);
			}
		}
		GameData.setRoomStyle(room, ROOM_STYLE_PLAYER_POSESS);
	}

	/**
	 * Scans every MAX_ROOMS slot, so unused slots count only if their status bytes carry both
	 * bits.
	 */
	public static int getNumberOfPlayerRooms() {
		int count = 0;
		for (int room = 0; room < MAX_ROOMS; room++) {
			if (GameData.hasRoomStyle(room, ROOM_STYLE_PLAYER_POSESS) && GameData.hasRoomStyle(room, ROOM_STYLE_PLAYER_ACCESS)) {
				count++;
			}
		}
		return (count);
	}

	/**
	 * Returns true only when the bit was actually set, which lets callers keep
	 * numberOfPlaceableFields in step; out-of-map coordinates are ignored, and mask 63 also clears
	 * bit 7.
	 */
	public static boolean removeMapPlaceable(int x, int y) {
		// set placebles to zero
		boolean removed = false;
		if (x >= 0 && y >= 0 && x < mapWidth && y < mapHeight && isMapPlaceable(x, y)) {
			map[x][y][MAP_FLAG_BYTE_1] = (byte) (map[x][y][MAP_FLAG_BYTE_1] & 63); // 00111111
			removed = true;
		}
		return (removed);
	}

	public static void removeMapPlaceableRequiredField(int x, int y) {
		if (x >= 0 && y >= 0 && x < mapWidth && y < mapHeight) {
			if (isMapPlaceableRequiredField(x, y)) {
				// Mask 63 clears bit 6 (and bit 7) but keeps the base and bottom bits.
				map[x][y][MAP_FLAG_BYTE_2] = (byte) (map[x][y][MAP_FLAG_BYTE_2] & 63); // 00111111
			}
		}
	}

	public static void removeMapAvailable(int x, int y) {
		map[x][y][MAP_FLAG_BYTE_1] |= 8; // 00001000
	}

	public static void removeAllMapPlaceableAndReqiuredMapPlaceable() {
		for (int x = 0; x < mapWidth; x++) {
			for (int y = 0; y < mapHeight; y++) {
				removeMapPlaceable(x, y);
				removeMapPlaceableRequiredField(x, y);
			}
		}
	}

	/**
	 * Manhattan distance, e.g. from (1,2) to (4,0) it is 3 + 2 = 5.
	 */
	public static int getAbsPathLength(int x, int y, int targetX, int targetY) {
		return (Math.abs(x - targetX) + Math.abs(y - targetY));
	}

	/**
	 * Walks west and then north through neighbouring fields that hold an object value between 1
	 * and lastPointableObject with no wall in between, and returns the top-left field reached.
	 * Only the value range is checked, not which object the field belongs to.
	 */
	public static byte[] getObjectStartPosition(int templateX, int templateY) {
		int newX, newY, size, nextObjectIdentifier;
		byte[] temp = new byte[2];
		
		newX = templateX;
		newY = templateY;
		size = 0;

		// Example: an object on x 3..5 in row 2, starting from (5,2), steps to 4 and 3 and stops
		// at 2 if that field is empty, giving x 3.
		while (newX > 0 && newY >= 0 && newY < mapHeight && size == 0) {
			nextObjectIdentifier = newX - 1;
			// check if field has next object and if there is a wall between
			// them
			if (getMapObject(nextObjectIdentifier, newY, false) > 0 && getMapObject(nextObjectIdentifier, newY, false) < lastPointableObject && getMapWallWest(newX, newY) == 0) {
				newX -= 1;
			} else {
				size = 1;
			}
		}
		size = 0;
		while (newY > 0 && newX >= 0 && newX < mapWidth && size == 0) {
			nextObjectIdentifier = newY - 1;
			// check if field has next object and if there is a wall between
			// them
			if (getMapObject(newX, nextObjectIdentifier, false) > 0 && getMapObject(newX, nextObjectIdentifier, false) < lastPointableObject && getMapWallNorth(newX, newY) == 0) {
				newY -= 1;
			} else {
				size = 1;
			}
		}

		temp[0] = (byte) newX;
		temp[1] = (byte) newY;
		return (temp);
	}

	public static byte[] getObjectEndPosition(int templateX, int templateY) {
		int newX, newY, size, nextObjectIdentifier;
		byte[] temp = new byte[2];

		newX = templateX;
		newY = templateY;
		size = 0;

		// Mirror of getObjectStartPosition, walking east and then south; here the wall tested
		// belongs to the neighbour, because a field's west or north wall separates it from the
		// field before it.
		while (newX < mapWidth - 1 && newY >= 0 && newY < mapHeight && size == 0) {
			nextObjectIdentifier = newX + 1;
			// check if field has next object and if there is a wall between
			// them
			if (getMapObject(nextObjectIdentifier, newY, false) > 0 && getMapObject(nextObjectIdentifier, newY, false) < lastPointableObject && getMapWallWest(nextObjectIdentifier, newY) == 0) {
				newX += 1;
			} else {
				size = 1;
			}
		}
		size = 0;
		while (newY < mapHeight - 1 && newY >= 0 && newX < mapWidth && size == 0) {
			nextObjectIdentifier = newY + 1;
			// check if field has next object and if there is a wall between
			// them
			if (getMapObject(newX, nextObjectIdentifier, false) > 0 && getMapObject(newX, nextObjectIdentifier, false) < lastPointableObject && getMapWallNorth(newX, nextObjectIdentifier) == 0) {
				newY += 1;
			} else {
				size = 1;
			}
		}

		temp[0] = (byte) newX;
		temp[1] = (byte) newY;
		return (temp);
	}

	/**
	 * Combines both walks into the rectangle stored in the pointingTo fields, which
	 * enterMovingMode and the sell action in globalInfoBoxAccepted read as the object's anchor.
	 */
	public static void determineObjectShape(int x, int y) {
		byte[] start;
		byte[] end;

		start = GameData.getObjectStartPosition(x, y);
		end = GameData.getObjectEndPosition(x, y);

		pointingToStartX = start[0];
		pointingToStartY = start[1];
		pointingToEndX = end[0];
		pointingToEndY = end[1];

	}

	/**
	 * Finds the line where the two room rectangles touch, puts a three-field passage in its
	 * middle, blocks the fields on both sides against object placement and stores the two
	 * connector points. An exit (only one room accessible) gets four wall tiles, the exit position
	 * and door triggers instead of the three door wall tiles.
	 */
	public static void createRoomConnection(int roomAlpha, int roomBeta, int style) {
		boolean externRoom;
		int x, y, i, roomA, roomB, middle;
		int firstX, firstY, lastX, lastY, startPoint, endPoint;
		byte[][] roomAvailable;

		roomAvailable = new byte[mapWidth + 1][mapHeight + 1];

		// Folds styles above 3 into 1..3, e.g. 4 becomes 2 and 5 becomes 3; style 0 stays 0 and
		// later yields 6, below the threshold of 10, so no door wall tiles are written for it.
		if (style > 3) {
			style = (style % 3) + 1;
		}

		roomConnections[numberOfRoomConnections][0] = (byte) roomAlpha;
		roomConnections[numberOfRoomConnections][1] = (byte) roomBeta;
		roomConnections[numberOfRoomConnections][2] = (byte) 0;

		roomA = 0;
		// Looks up the slot whose id is roomAlpha; if no slot matches, slot 0 is used.
		for (i = 0; i < numberOfRooms; i++) {
			if (rooms[i][0] == roomAlpha) {
				roomA = i;
			}
		}
		// mark Room A as available in each coordinate
		for (x = rooms[roomA][1]; x <= rooms[roomA][3]; x++) {
			// The end coordinates are exclusive in rooms, so walking up to them inclusive also
			// covers the first row or column just past room A, which is where a neighbouring room
			// starts.
			for (y = rooms[roomA][2]; y <= rooms[roomA][4]; y++) {
				if (x <= mapWidth && y <= mapHeight) {
					roomAvailable[x][y] = 1;
				}
			}
		}

		roomB = 0;
		externRoom = false;
		for (i = 0; i < numberOfRooms; i++) {
			if (rooms[i][0] == roomBeta) {
				roomB = i;
				// a connection between an accessible and a non-accessible room is the exit
				if (GameData.hasRoomStyle(roomA, ROOM_STYLE_PLAYER_ACCESS) && !GameData.hasRoomStyle(i, ROOM_STYLE_PLAYER_ACCESS) || GameData.hasRoomStyle(i, ROOM_STYLE_PLAYER_ACCESS)
						&& !GameData.hasRoomStyle(roomA, ROOM_STYLE_PLAYER_ACCESS)) {
					// externRoom is set when exactly one of the two rooms carries the player
					// access bit.
					externRoom = true;
				}
			}
		}

		firstX = -1;
		firstY = -1;
		lastX = -1;
		lastY = -1;
		startPoint = 0;
		endPoint = 0;
		// check fields from room B for matching room A
		for (x = rooms[roomB][1]; x <= rooms[roomB][3]; x++) {
			// Fields of room B marked for room A form the shared border line; the first one found
			// sets firstX and firstY and the following ones move lastX and lastY.
			for (y = rooms[roomB][2]; y <= rooms[roomB][4]; y++) {
				if (x <= mapWidth && y <= mapHeight) {
					if (roomAvailable[x][y] == 1) {
						if (firstX == -1 && firstY == -1) {
							firstX = x;
							firstY = y;
						} else {
							// decide on which side of the connection room A lies
							if (firstX == x) {
								// If room A starts on the shared column it lies east of the wall,
								// so its point goes to index 0 and room B's (one column west) to
								// index 2; otherwise the pairs swap, which keeps the first pair in
								// roomAlpha.
								if (x == rooms[roomA][1]) {
									startPoint = 0;
									endPoint = 2;
								} else {
									startPoint = 2;
									endPoint = 0;
								}
							}
							if (firstY == y) {
								if (y == rooms[roomA][2]) {
									startPoint = 0;
									endPoint = 2;
								} else {
									startPoint = 2;
									endPoint = 0;
								}
							}
							lastX = x;
							lastY = y;
						}
					}
				}
			}
		}

		// If no second shared field is found, the connector row stays null while the connection
		// count still advances.
		if (firstX != -1 && lastX != -1) {
			if (firstX == lastX) {
				// connection along a west wall
				roomConnectorPoints[numberOfRoomConnections] = new byte[4];
				// Door wall tiles are numbered style*10 + 6..8, e.g. style 2 gives 26, 27 and 28.
				style = (10 * style) + 6;
				// Example: a shared column spanning y 2..8 gives middle (8 + 2 - 1) / 2 = 4, so
				// the passage uses y 3..5.
				middle = (lastY + firstY - 1) / 2;
				// 0xFF stores -1, and markPlaceablesForObject rejects any footprint field with a
				// negative blocker, so nothing can be placed in the passage on either side.
				map[firstX][middle - 1][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
				map[firstX][middle][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
				map[firstX][middle + 1][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
				roomConnectorPoints[numberOfRoomConnections][startPoint] = (byte) firstX;
				roomConnectorPoints[numberOfRoomConnections][startPoint + 1] = (byte) middle;
				roomConnectorPoints[numberOfRoomConnections][endPoint] = (byte) (firstX - 1);
				roomConnectorPoints[numberOfRoomConnections][endPoint + 1] = (byte) middle;
				if (firstX > 0) {
					map[firstX - 1][middle - 1][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
					map[firstX - 1][middle][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
					map[firstX - 1][middle + 1][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
				}

				if (style >= 10) {
					if (externRoom != true) {
						map[firstX][middle + 1][GameData.MAP_WALLS_WEST] = (byte) style;
						map[firstX][middle][GameData.MAP_WALLS_WEST] = (byte) (style + 1);
						map[firstX][middle - 1][GameData.MAP_WALLS_WEST] = (byte) (style + 2);
					} else {
						// The exit uses four wall tiles 106..109 from middle-1 to middle+2 and
						// blocks the extra field at middle+2.
						map[firstX][middle + 2][MAP_WALLS_WEST] = (byte) 106;
						map[firstX][middle + 1][MAP_WALLS_WEST] = (byte) 107;
						map[firstX][middle][MAP_WALLS_WEST] = (byte) 108;
						map[firstX][middle - 1][MAP_WALLS_WEST] = (byte) 109;
						map[firstX][middle + 2][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
						mapExitX = firstX;
						mapExitY = middle + 1;
						// Four triggers surround the exit, two on each side of the wall, using up
						// four of the ten trigger slots.
						createDoorTrigger(mapExitX, mapExitY - 1);
						createDoorTrigger(mapExitX, mapExitY);
						createDoorTrigger(mapExitX - 1, mapExitY - 1);
						createDoorTrigger(mapExitX - 1, mapExitY);
						// The connector points move to middle+1 so paths lead to the exit position
						// rather than the plain passage middle.
						roomConnectorPoints[numberOfRoomConnections][startPoint + 1] = (byte) (middle + 1);
						roomConnectorPoints[numberOfRoomConnections][endPoint + 1] = (byte) (middle + 1);
					}
				}
			} else {
				// connection along a north wall
				roomConnectorPoints[numberOfRoomConnections] = new byte[4];
				style = (10 * style) + 6;
				// Same construction along a horizontal shared row, with the passage centred on x
				// and the far side at firstY - 1.
				middle = (lastX + firstX - 1) / 2;
				map[middle - 1][firstY][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
				map[middle][firstY][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
				map[middle + 1][firstY][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
				roomConnectorPoints[numberOfRoomConnections][startPoint] = (byte) middle;
				roomConnectorPoints[numberOfRoomConnections][startPoint + 1] = (byte) firstY;
				roomConnectorPoints[numberOfRoomConnections][endPoint] = (byte) middle;
				roomConnectorPoints[numberOfRoomConnections][endPoint + 1] = (byte) (firstY - 1);
				if (firstY > 0) {
					map[middle - 1][firstY - 1][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
					map[middle][firstY - 1][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
					map[middle + 1][firstY - 1][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
				}
				if (style >= 10) {
					if (externRoom != true) {
						map[middle + 1][firstY][MAP_WALLS_NORTH] = (byte) (style);
						map[middle][firstY][MAP_WALLS_NORTH] = (byte) (style + 1);
						map[middle - 1][firstY][MAP_WALLS_NORTH] = (byte) (style + 2);
					} else {
						// The exit tiles are written in the reverse order of the west-wall case,
						// 109 at middle-1 up to 106 at middle+2.
						map[middle - 1][firstY][MAP_WALLS_NORTH] = (byte) 109;
						map[middle][firstY][MAP_WALLS_NORTH] = (byte) 108;
						map[middle + 1][firstY][MAP_WALLS_NORTH] = (byte) 107;
						map[middle + 2][firstY][MAP_WALLS_NORTH] = (byte) 106;
						map[middle + 2][firstY][GameData.MAP_OBJECT_BLOCKER] = (byte) 0xFF; // 11111111
						mapExitX = middle + 1;
						mapExitY = firstY;
						createDoorTrigger(mapExitX - 1, mapExitY);
						createDoorTrigger(mapExitX, mapExitY);
						createDoorTrigger(mapExitX - 1, mapExitY - 1);
						createDoorTrigger(mapExitX, mapExitY - 1);
						roomConnectorPoints[numberOfRoomConnections][startPoint] = (byte) (middle + 1);
						roomConnectorPoints[numberOfRoomConnections][endPoint] = (byte) (middle + 1);
					}
				}
			}
		}
		numberOfRoomConnections++;
	}

	// returns the index of the last connection between both rooms; a reversed
	// connection is marked with +128 and the number of connector points
	public static short getConnector(int x, int y) {
		short id = -1;

		for (int i = 0; i < numberOfRoomConnections; i++) {
			if (roomConnections[i][0] == x && roomConnections[i][1] == y) {
				id = (short) (0 + i);
			}
			if (roomConnections[i][1] == x && roomConnections[i][0] == y) {
				// Example: a connection at index 5 stored as (y,x) with its four connector bytes
				// gives 128 + 5 + (2 - 1) * 256 = 389, so the low seven bits hold the index while
				// index stays below 128.
				id = (short) (128 + i + (((roomConnectorPoints[i].length / 2) - 1) * 256));
			}
		}
		return (id);
	}

	/**
	 * The counter is not checked against the 10 slots created by createMap.
	 */
	public static void createDoorTrigger(int x, int y) {
		doorTriggerX[doorTriggerCounter] = x;
		doorTriggerY[doorTriggerCounter] = y;
		doorTriggerCounter++;
	}

	/**
	 * Rooms left out by the two flags are pre-marked so the search skips them; then a depth-first
	 * search starts from every direct neighbour of roomStart, and the best neighbour is recorded
	 * along with its hop count.
	 */
	public static void findNextRoom(int roomStart, int roomTarget, boolean includeUnpossessedRooms, boolean includeInaccessibleRooms) {
		int i;

		bestRoomPath = 9999;
		bestStartingRoomForPath = -1;
		for (i = 0; i < numberOfRooms; i++) {
			if (!GameData.hasRoomStyle(i, ROOM_STYLE_PLAYER_ACCESS) && !includeInaccessibleRooms || !GameData.hasRoomStyle(i, ROOM_STYLE_PLAYER_POSESS) && !includeUnpossessedRooms) {
				roomMarker[i] = 1;
			} else {
				roomMarker[i] = 0;
			}
		}
		for (i = 0; i < numberOfRoomConnections; i++) {
			if (roomConnections[i][0] == roomStart || roomConnections[i][1] == roomStart) {
				if (roomConnections[i][0] == roomStart) {
					if (roomMarker[roomConnections[i][1]] == 0) {
						// startpoint valid
						findNextRoomRec(0, (int) roomConnections[i][1], (int) roomConnections[i][0], (int) roomConnections[i][1], roomTarget, roomMarker);
					}
				}
				if (roomConnections[i][1] == roomStart) {
					if (roomMarker[roomConnections[i][0]] == 0) {
						// startpoint valid
						findNextRoomRec(0, (int) roomConnections[i][0], (int) roomConnections[i][1], (int) roomConnections[i][0], roomTarget, roomMarker);
					}
				}
			}
		}
	}

	/**
	 * Exhaustive backtracking search: the parent is marked on entry and unmarked on exit, so every
	 * simple path is tried and the shortest one wins. Example: start A, neighbour B and B linked
	 * to target C gives counter 1 and starting room B.
	 */
	public static void findNextRoomRec(int counter, int startRoom, int parent, int currentRoom, int targetRoom, byte[] markers) {
		int i;

		markers[parent] = 1;
		if (currentRoom == targetRoom) {
			if (counter < bestRoomPath) {
				bestRoomPath = counter;
				bestStartingRoomForPath = startRoom;
			}
		} else {
			// recursion
			for (i = 0; i < numberOfRoomConnections; i++) {
				if (roomConnections[i][0] == currentRoom || roomConnections[i][1] == currentRoom) {
					if (roomConnections[i][0] == currentRoom) {
						if (markers[roomConnections[i][1]] == 0) {
							findNextRoomRec(counter + 1, startRoom, currentRoom, (int) roomConnections[i][1], targetRoom, markers);
						}
					}
					if (roomConnections[i][1] == currentRoom) {
						if (markers[roomConnections[i][0]] == 0) {
							findNextRoomRec(counter + 1, startRoom, currentRoom, (int) roomConnections[i][0], targetRoom, markers);
						}
					}
				}
			}
		}
		markers[parent] = 0;
	}

	/**
	 * Returns the id stored in the first room whose rectangle holds the field (end coordinates
	 * exclusive), or -1 outside every room.
	 */
	public static byte coordIsInRoom(int x, int y) {
		int i;
		byte roomNumber;

		roomNumber = -1;

		for (i = 0; i < numberOfRooms; i++) {
			if (x >= rooms[i][1] && y >= rooms[i][2] && x < rooms[i][3] && y < rooms[i][4]) {
				roomNumber = rooms[i][0];
				i = numberOfRooms;
			}
		}
		return (roomNumber);
	}

	/**
	 * Appends a room slot, sets its style bits, writes the floor tiles and availability, and draws
	 * the north and west wall tiles. Wall graphics of 100 take the last entry of the area's wall
	 * set, and other values map to 1..6 through ((set value - 1) % 6) + 1.
	 */
	public static void createRoom(int roomID, int startX, int startY, int width, int height, int floorStyle, int wallGraphics, boolean hasWallNorth, boolean hasWallWest, boolean prepossessedRoom,
			boolean allowAccess, int stage) {
		rooms[numberOfRooms][0] = (byte) roomID;
		rooms[numberOfRooms][1] = (byte) startX;
		rooms[numberOfRooms][2] = (byte) startY;
		rooms[numberOfRooms][3] = (byte) (startX + width);
		rooms[numberOfRooms][4] = (byte) (startY + height);
		rooms[numberOfRooms][5] = (byte) stage;
		if (allowAccess) {
			setRoomStyle(numberOfRooms, ROOM_STYLE_PLAYER_ACCESS);
		}
		if (prepossessedRoom) {
			setRoomStyle(numberOfRooms, ROOM_STYLE_PLAYER_POSESS);
		}
		numberOfRooms++;

		int wall = 0;

		if (wallGraphics != 100) {
			wall = ((DesignGameData.graphicSets[Game.area][1][wallGraphics - 1] - 1) % 6) + 1;
		} else {
			wall = DesignGameData.graphicSets[Game.area][1][DesignGameData.graphicSets[Game.area][1].length - 1];
		}

		byte tileType = 0;

		boolean customRoom = false;
		// set the floor tile type of the room
		if (floorStyle < 64) {
			// Regular floors store a type of 1..5 in column 7 and use type*10 plus Util.random(3)
			// per field, e.g. type 3 gives tiles in the 30s; custom floors (64 and up) are
			// generated by createCustomRoom.
			rooms[numberOfRooms - 1][7] = (byte) (((DesignGameData.graphicSets[Game.area][0][floorStyle - 1] - 1) % 5) + 1);
		} else {
			rooms[numberOfRooms - 1][7] = 0;
			customRoom = true;
		}

		int wallTile;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (!customRoom) {
					tileType = (byte) ((byte) (rooms[numberOfRooms - 1][7] * 10) + Util.random(3));
					rooms[numberOfRooms - 1][6] = 1;
				} else {
					tileType = createCustomRoom(floorStyle - 64, x, y, width, height);
					// Column 6 tells whether the background layer may be reset; custom rooms set
					// it to 0.
					rooms[numberOfRooms - 1][6] = 0; // Disable reseting the background layer
				}
				map[x + startX][y + startY][MAP_FLOOR] = tileType;
				if (prepossessedRoom) {
					GameData.setMapAvailable(x + startX, y + startY);
				} else {
					GameData.removeMapAvailable(x + startX, y + startY);
				}
				// The first wall piece gets tile 5, middle pieces a random 1..4, and the last
				// piece 5 - (1 - 1 + 1 + 4) = 0, e.g. wall set 2 with width 4 gives 25, two random
				// 2x tiles and 20.
				if (y == 0 && hasWallNorth == true) {
					if (x < 1) {
						wallTile = 5 - x;
					} else {
						if (x < width - 1) {
							wallTile = Util.random(4) + 1;
						} else {
							wallTile = 5 - (1 - (width - x) + 1 + 4);
						}
					}
					map[startX + x][startY + y][MAP_WALLS_NORTH] = (byte) (wall * 10 + wallTile);
				}
				if (x == 0 && hasWallWest == true) {
					if (y < 1) {
						wallTile = 5 - y;
					} else {
						if (y < height - 1) {
							wallTile = Util.random(4) + 1;
						} else {
							wallTile = 5 - (1 - (height - y) + 1 + 4);
						}
					}
					map[startX + x][startY + y][MAP_WALLS_WEST] = (byte) (wall * 10 + wallTile);
				}
			}
		}
	}

	/**
	 * Builds one floor tile code for a field of a custom room layout. The default is 92 plus
	 * Util.random(3), strips use 91 plus Util.random(1), paths use 90, and every second field of a
	 * path's centre line gets 108 (vertical path) or 107 (horizontal path). Later assignments
	 * override earlier ones, so paths win over strips.
	 */
	public static byte createCustomRoom(int customRoomID, int x, int y, int width, int height) {
		byte temp = (byte) (Util.random(3) + 92);
		// Layout 1 is a vertical path over the middle half of the columns with strips on columns
		// 0, 1 and the last three; layout 17 is the horizontal version and layout 33 combines
		// both.
		if (customRoomID == 1) {
			if (x == width - 3 || x == width - 2 || x == width - 1 || x == 1 || x == 0) {
				temp = (byte) (Util.random(1) + 91);
			}
			if (x >= width / 4 && x < (width * 3) / 4) {
				temp = (byte) FLOOR_TILE_OUTSIDE;
				if (x == (width / 2) - 1) {
					if (y % 2 == 0) {
						temp = (byte) 108;
					}
				}
			}
		}
		if (customRoomID == 2) {
			if (y == 1 || y == 2) {
				temp = (byte) (Util.random(1) + 91);
			}
		}
		if (customRoomID == 5) {
			if (y == 3 || y == 4) {
				temp = (byte) (Util.random(1) + 91);
			}
		}
		if (customRoomID == 3) {
			temp = (byte) (Util.random(3) + 92);
		}
		if (customRoomID == 4) {
			if ((y == 1 || y == 2) && x > 2 || x == 1 || x == 2) {
				temp = (byte) (Util.random(1) + 91);
			}
		}
		if (customRoomID == 6) {
			if ((x == 1 || x == 2) && y > 2 || y == 1 || y == 2) {
				temp = (byte) (Util.random(1) + 91);
			}
		}
		if (customRoomID == 17) {
			if (y == height - 3 || y == height - 2 || y == height - 1 || y == 1 || y == 0) {
				temp = (byte) (Util.random(1) + 91);
			}
			if (y >= height / 4 && y < (height * 3) / 4) {
				temp = (byte) FLOOR_TILE_OUTSIDE;
				if (y == (height / 2) - 1) {
					if (x % 2 == 0) {
						temp = (byte) 107;
					}
				}
			}
		}
		if (customRoomID == 18) {
			if (x == width - 2 || x == width - 3) {
				temp = (byte) (Util.random(1) + 91);
			}

		}
		if (customRoomID == 33) {
			if (x == width - 3 || x == width - 2 || x == width - 1 || x == 1 || x == 0) {
				temp = (byte) (Util.random(1) + 91);
			}
			if (y == height - 3 || y == height - 2 || y == height - 1 || y == 1 || y == 0) {
				temp = (byte) (Util.random(1) + 91);
			}
			if (x >= width / 4 && x < (width * 3) / 4) {
				temp = (byte) FLOOR_TILE_OUTSIDE;
				if (x == (width / 2) - 1) {
					if (y % 2 == 0) {
						temp = (byte) 108;
					}
				}
			}
			if (y >= height / 4 && y < (height * 3) / 4) {
				temp = (byte) FLOOR_TILE_OUTSIDE;
				if (y == (height / 2) - 1) {
					if (x % 2 == 0) {
						temp = (byte) 107;
					}
				}
			}
		}
		// Layouts 40..43 shorten the cross to paths from one corner, e.g. 40 with a 12x12 room
		// runs the vertical path over x 3..8 from y 0 to 8 and puts 108 on x 5 at y 0, 2 and 4.
		if (customRoomID >= 40) {
			int width1, width2;
			int height1, height2;

			width1 = width / 4;
			width2 = (width * 3) / 4;
			height1 = height / 4;
			height2 = (height * 3) / 4;

			// vertical path and the part of it that gets door tiles
			int startHeight = height1, endHeight = height2, startDoorHeight = 0, endDoorHeight = height;
			// horizontal path and the part of it that gets door tiles
			int startWidth = width1, endWidth = width2, startDoorWidth = 0, endDoorWidth = width;
			// topleft
			if (customRoomID == 40) {
				endDoorWidth = width / 2 - 1;
				endDoorHeight = height / 2 - 1;
				startHeight = 0;
				startWidth = 0;
			}
			// topright
			if (customRoomID == 41) {
				startDoorWidth = width / 2 - 1;
				endDoorHeight = height / 2 - 1;
				endWidth = width;
				startHeight = 0;
			}
			// bottomleft
			if (customRoomID == 42) {
				endDoorWidth = width / 2 - 1;
				startDoorHeight = height / 2 - 1;
				startWidth = 0;
				endHeight = height;
			}
			// bottomright
			if (customRoomID == 43) {
				startDoorWidth = width / 2 - 1;
				startDoorHeight = height / 2 - 1;
				endWidth = width;
				endHeight = height;
			}
			if (x == width - 3 || x == width - 2 || x == width - 1 || x == 1 || x == 0) {
				temp = (byte) (Util.random(1) + 91);
			}
			if (y == height - 3 || y == height - 2 || y == height - 1 || y == 1 || y == 0) {
				temp = (byte) (Util.random(1) + 91);
			}
			if (x >= width1 && x < width2 && y >= startHeight && y < endHeight) {
				temp = (byte) FLOOR_TILE_OUTSIDE;
				if (x == (width / 2) - 1) {
					if (y % 2 == 0) {
						if (y >= startDoorHeight && y <= endDoorHeight) {
							temp = (byte) 108;
						}
					}
				}
			}
			if (y >= height1 && y < height2 && x >= startWidth && x < endWidth) {
				temp = (byte) FLOOR_TILE_OUTSIDE;
				if (y == (height / 2) - 1) {
					if (x % 2 == 0) {
						if (x >= startDoorWidth && x <= endDoorWidth) {
							temp = (byte) 107;
						}
					}
				}
			}
		}
		return (temp);
	}

	// shapen tiles with size smaller than floor tiles (walls, outside carpet
	// insides)
	public static void shapenMap() {
		int x, y;
		boolean insideCorner;

		// First pass: a 91 field with 91 on two orthogonal sides and 90 on the diagonal between
		// them becomes a small corner tile 103..106. The map changes in place, so a neighbour
		// rewritten earlier in the pass no longer counts as 91.
		for (x = 0; x < mapWidth; x++) {
			for (y = 0; y < mapHeight; y++) {
				if (map[x][y][GameData.MAP_FLOOR] == 91) {
					if (y < mapHeight - 1 && x < mapWidth - 1) {
						if (map[x][y + 1][GameData.MAP_FLOOR] == 91 && map[x + 1][y][GameData.MAP_FLOOR] == 91 && map[x + 1][y + 1][GameData.MAP_FLOOR] == 90) {
							map[x][y][MAP_FLOOR] = (byte) 104;
						}
					}
					if (y > 0 && x > 0) {
						if (map[x][y - 1][GameData.MAP_FLOOR] == 91 && map[x - 1][y][GameData.MAP_FLOOR] == 91 && map[x - 1][y - 1][GameData.MAP_FLOOR] == 90) {
							map[x][y][MAP_FLOOR] = (byte) 106;
						}
					}
					if (y < mapHeight - 1 && x > 0) {
						if (map[x][y + 1][GameData.MAP_FLOOR] == 91 && map[x - 1][y][GameData.MAP_FLOOR] == 91 && map[x - 1][y + 1][GameData.MAP_FLOOR] == 90) {
							map[x][y][MAP_FLOOR] = (byte) 105;
						}
					}
					if (y > 0 && x < mapWidth - 1) {
						if (map[x][y - 1][GameData.MAP_FLOOR] == 91 && map[x + 1][y][GameData.MAP_FLOOR] == 91 && map[x + 1][y - 1][GameData.MAP_FLOOR] == 90) {
							map[x][y][MAP_FLOOR] = (byte) 103;
						}
					}
				}
			}
		}

		// insideCorners
		for (x = 0; x < mapWidth; x++) {
			// Second pass on the remaining 91 fields: two orthogonal outside neighbours give an
			// inside corner 99..102, otherwise a single outside neighbour gives an edge 95..98,
			// and when several checks match the last one wins.
			for (y = 0; y < mapHeight; y++) {
				if (map[x][y][GameData.MAP_FLOOR] == 91) {
					insideCorner = false;
					if (x > 0 && y < mapHeight - 1) {
						if (map[x - 1][y][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE && map[x][y + 1][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE) {
							map[x][y][MAP_FLOOR] = (byte) 99;
							insideCorner = true;
						}
					}
					if (x < mapWidth - 1 && y < mapHeight - 1) {
						if (map[x + 1][y][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE && map[x][y + 1][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE) {
							map[x][y][MAP_FLOOR] = (byte) 102;
							insideCorner = true;
						}
					}
					if (x < mapWidth - 1 && y > 0) {
						if (map[x + 1][y][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE && map[x][y - 1][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE) {
							map[x][y][MAP_FLOOR] = (byte) 101;
							insideCorner = true;
						}
					}
					if (x > 0 && y > 0) {
						if (map[x - 1][y][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE && map[x][y - 1][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE) {
							map[x][y][MAP_FLOOR] = (byte) 100;
							insideCorner = true;
						}
					}
					// edges
					if (!insideCorner) {
						if (y < mapHeight - 1) {
							if (map[x][y + 1][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE) {
								map[x][y][MAP_FLOOR] = (byte) 98;
							}
						}
						if (y > 0) {
							if (map[x][y - 1][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE) {
								map[x][y][MAP_FLOOR] = (byte) 96;
							}
						}
						if (x < mapWidth - 1) {
							if (map[x + 1][y][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE) {
								map[x][y][MAP_FLOOR] = (byte) 97;
							}
						}
						if (x > 0) {
							if (map[x - 1][y][GameData.MAP_FLOOR] == FLOOR_TILE_OUTSIDE) {
								map[x][y][MAP_FLOOR] = (byte) 95;
							}
						}
					}
				}
			}
		}

		// borders to the regular floor
		for (x = 0; x < mapWidth; x++) {
			// Third pass: 91 fields next to regular floor (below 90) become side borders 110..113,
			// then diagonal contacts give 114..117; a border tile touching regular floor on two
			// orthogonal sides becomes an outer corner 118..121 in the same iteration.
			for (y = 0; y < mapHeight; y++) {
				if (map[x][y][GameData.MAP_FLOOR] == 91) {
					if (y > 0) {
						if (map[x][y - 1][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
							map[x][y][MAP_FLOOR] = (byte) 113;
						}
					}
					if (y < mapHeight - 1) {
						if (map[x][y + 1][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
							map[x][y][MAP_FLOOR] = (byte) 111;
						}
					}
					if (x > 0) {
						if (map[x - 1][y][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
							map[x][y][MAP_FLOOR] = (byte) 112;
						}
					}
					if (x < mapWidth - 1) {
						if (map[x + 1][y][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
							map[x][y][MAP_FLOOR] = (byte) 110;
						}
					}
				}
				if (map[x][y][GameData.MAP_FLOOR] == 91) {
					if (y > 0 && x > 0) {
						if (map[x - 1][y - 1][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
							map[x][y][GameData.MAP_FLOOR] = (byte) 117;
						}
					}
					if (y < mapHeight - 1 && x > 0) {
						if (map[x - 1][y + 1][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
							map[x][y][GameData.MAP_FLOOR] = (byte) 116;
						}
					}
					if (y > 0 && x < mapWidth - 1) {
						if (map[x + 1][y - 1][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
							map[x][y][GameData.MAP_FLOOR] = (byte) 114;
						}
					}
					if (y < mapHeight - 1 && x < mapWidth - 1) {
						if (map[x + 1][y + 1][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
							map[x][y][GameData.MAP_FLOOR] = (byte) 115;
						}
					}
				}
				if (map[x][y][GameData.MAP_FLOOR] >= FLOOR_TILE_OUTSIDE_FLARE && map[x][y][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE_FLARE + 4) {
					if (y > 0) {
						if (x > 0 && map[x - 1][y][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE && map[x][y - 1][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
							map[x][y][GameData.MAP_FLOOR] = (byte) 119;
						}
					}
					if (y < mapHeight - 1) {
						if (x > 0 && map[x - 1][y][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE && map[x][y + 1][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
							map[x][y][GameData.MAP_FLOOR] = (byte) 118;
						}
					}
					if (y > 0) {
						if (x < mapWidth - 1) {
							if (map[x + 1][y][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE && map[x][y - 1][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
								map[x][y][GameData.MAP_FLOOR] = (byte) 120;
							}
						}
					}
					if (y < mapHeight - 1) {
						if (x < mapWidth - 1) {
							if (map[x + 1][y][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE && map[x][y + 1][GameData.MAP_FLOOR] < FLOOR_TILE_OUTSIDE) {
								map[x][y][GameData.MAP_FLOOR] = (byte) 121;
							}
						}
					}
				}
			}
		}
	}

	// fills the blocker list with the custom blockers of an object and returns
	// their number
	public static int determineBlockerList(int objectKind) {
		// Returns the number of custom blocker offsets written to the front of the blocker list.
		// Columns 19 and 20 give the first offset, column 23 the count, and the run goes along x
		// when the type is wider than it is tall; for odd orientations every offset has its x and
		// y swapped. Example: start (0,1) with count 3 on a 3x1 type gives (0,1), (1,1), (2,1), or
		// (1,0), (1,1), (1,2) when rotated.
		int x, y, id;
		// customblocker
		if (DesignGameData.objectTypeList[objectKind][19] != 0 || DesignGameData.objectTypeList[objectKind][20] != 0) {
			// An offset of (0,0) in columns 19 and 20, or in columns 21 and 22, means the type has
			// no such blocker.
			x = DesignGameData.objectTypeList[objectKind][19];
			y = DesignGameData.objectTypeList[objectKind][20];
			id = 0;

			for (int i = 0; i < DesignGameData.objectTypeList[objectKind][23]; i++) {
				blockedFieldsX[id] = x;
				blockedFieldsY[id] = y;
				if (DesignGameData.objectTypeList[objectKind][0] > DesignGameData.objectTypeList[objectKind][1]) {
					x++;
				} else {
					y++;
				}
				id++;
			}
		} else {
			id = 0;
		}
		
		// single extra blocker
		if (DesignGameData.objectTypeList[objectKind][21] != 0 || DesignGameData.objectTypeList[objectKind][22] != 0) {
			blockedFieldsX[id] = DesignGameData.objectTypeList[objectKind][21];
			blockedFieldsY[id] = DesignGameData.objectTypeList[objectKind][22];
			id++;
		}
		
		// Reads Game.placingObjectOrientation, so callers set the orientation before calling.
		if(Game.placingObjectOrientation % 2 == 1) {
			for(int i = 0; i < id; i++) {
				int num = blockedFieldsX[i];
				blockedFieldsX[i] = blockedFieldsY[i];
				blockedFieldsY[i] = num;
			}
		}

		return (id);
	}

	/**
	 * Sets the placeable bit on every anchor field where the object fits and the required bit on
	 * the fields its footprint would cover, counting the anchors in numberOfPlaceableFields. The
	 * blocker list holds custom blockers first, then the footprint, then a one-field ring around
	 * it.
	 */
	public static void markPlaceablesForObject(int objectKind, boolean onlyOnWalls) {
		int x, y, i, fieldX, fieldY;
		boolean placeable;
		int objectWidth, objectHeight, coordRoomNumber;

		numberOfPlaceableFields = 0;
		GameData.numberOfBlockers = 0;

		int startID = determineBlockerList(objectKind);

		if (Game.placingObjectOrientation % 2 == 0) {
			objectWidth = DesignGameData.objectTypeList[objectKind][0];
			objectHeight = DesignGameData.objectTypeList[objectKind][1];
		} else {
			objectWidth = DesignGameData.objectTypeList[objectKind][1];
			objectHeight = DesignGameData.objectTypeList[objectKind][0];
		}

		GameData.numberOfBlockers = startID;
		Game.selectionWidth = objectWidth;
		Game.selectionHeight = objectHeight;

		// The footprint offsets follow the custom blockers, so entries below otherStartLoop get
		// the full checks and later entries only the ring check.
		for (y = 0; y < objectHeight; y++) {
			for (x = 0; x < objectWidth; x++) {
				blockedFieldsX[(numberOfBlockers)] = x;
				blockedFieldsY[(numberOfBlockers)] = y;
				GameData.numberOfBlockers++;
			}
		}

		int otherStartLoop = GameData.numberOfBlockers;

		// The ring adds 2*(width + height) + 4 offsets, e.g. 16 for a 3x3 object, which with the 9
		// footprint fields leaves 7 of the 32 slots for custom blockers.
		for (y = -1; y < objectHeight + 1; y++) {
			for (x = -1; x < objectWidth + 1; x++) {
				if (y == -1 || y == objectHeight || x == -1 || x == objectWidth) {
					blockedFieldsX[(numberOfBlockers)] = x;
					blockedFieldsY[(numberOfBlockers)] = y;
					GameData.numberOfBlockers++;
				}
			}
		}

		// mark fields with free space
		for (x = 0; x <= mapWidth - objectWidth; x++) {
			// Anchors only run where the whole footprint fits inside the map.
			for (y = 0; y <= mapHeight - objectHeight; y++) {
				coordRoomNumber = coordIsInRoom(x, y);
				placeable = true;
				// check whether one of the coordinates is blocked

				for (i = 0; i < GameData.numberOfBlockers; i++) {
					fieldX = x + blockedFieldsX[i];
					fieldY = y + blockedFieldsY[i];
					if (fieldX >= 0 && fieldY >= 0 && fieldX < mapWidth && fieldY < mapHeight) {
						if (i < otherStartLoop) {
							// A footprint or custom field must be available, empty and free of
							// negative blocker weight, which covers both object surroundings and
							// connection passages.
							if (!GameData.isMapAvailable(fieldX, fieldY) || map[fieldX][fieldY][GameData.MAP_OBJECTS] > 0 || map[fieldX][fieldY][GameData.MAP_OBJECT_BLOCKER] < 0) {
								placeable = false;
							}
							// Walls on the anchor's own top row or left column are allowed; a
							// north wall below the top row or a west wall right of the left column
							// would split the object.
							if ((map[fieldX][fieldY][GameData.MAP_WALLS_NORTH] > 0)
									&& (fieldY > y)) {
								placeable = false;
							}
							if ((map[fieldX][fieldY][GameData.MAP_WALLS_WEST] > 0)
									&& (fieldX > x)) {
								placeable = false;
							}
							// Custom blocker fields must lie in the same room as the anchor.
							if ((i < startID) && (coordRoomNumber != coordIsInRoom(fieldX, fieldY))) {
								placeable = false;
							}
							if (map[fieldX][fieldY][GameData.MAP_FLOOR] >= GameData.NON_PLACEABLE) {
								placeable = false;
							}
						} else { // do not spawn anything next to doors in the same room
							// Ring fields only reject when their blocker reaches -10 or lower,
							// which the weight-10 custom blocker fields of another object produce
							// in createObjectsOnMap, and only within the anchor's room.
							if (map[fieldX][fieldY][GameData.MAP_OBJECT_BLOCKER] <= -10 && coordRoomNumber == coordIsInRoom(fieldX, fieldY)) {
								placeable = false;
							}
						}
					} else {
						// Custom and footprint offsets outside the map reject the anchor; ring
						// offsets outside are ignored.
						if (i < otherStartLoop) {
							placeable = false;
						}
					}
				}

				// if objecttype can only be placed at a wall
				if (onlyOnWalls) {
					// Orientation 0 needs a west wall on every footprint row of the left column,
					// and orientation 1 a north wall on every column of the top row.
					if (placeable) {
						if (Game.placingObjectOrientation == 0) { // wallwest
							for (i = 0; i < objectHeight; i++) {
								if (getMapWallWest(x, y + i) == 0) {
									placeable = false;
								}
							}
						}
						if (Game.placingObjectOrientation == 1) { // wallnorth
							for (i = 0; i < objectWidth; i++) {
								if (getMapWallNorth(x + i, y) == 0) {
									placeable = false;
								}
							}
						}
					}
				}

				// reject spots enclosed by two parallel walls only
				if (placeable) {
					// A spot with west walls on both sides but no north walls (or the reverse)
					// lies in a corridor between two parallel walls and is rejected; x +
					// objectWidth may equal mapWidth, which the larger map array allows.
					boolean wallOpenNorth = false;
					boolean wallOpenWest = false;
					boolean wallOpenNorth2 = false;
					boolean wallOpenWest2 = false;
					if (getMapWallWest(x, y) > 0)
						wallOpenWest = true;
					if (getMapWallWest(x + objectWidth, y) > 0)
						wallOpenWest2 = true;
					if (getMapWallNorth(x, y) > 0)
						wallOpenNorth = true;
					if (getMapWallNorth(x, y + objectHeight) > 0)
						wallOpenNorth2 = true;
					if (wallOpenWest == true && wallOpenWest2 == true && wallOpenNorth == false && wallOpenNorth2 == false)
						placeable = false;
					if (wallOpenNorth == true && wallOpenNorth2 == true && wallOpenWest == false && wallOpenWest2 == false)
						placeable = false;
				}

				// Only the anchor gets the placeable bit; the footprint fields get the required
				// bit used for display.
				if (placeable) {
					setMapPlaceable(x, y);
					for (int x2 = 0; x2 < objectWidth; x2++) {
						for (int y2 = 0; y2 < objectHeight; y2++) {
							if (x + x2 >= 0 && y + y2 >= 0 && x + x2 < mapWidth && y + y2 < mapHeight) {
								setMapPlaceableRequiredField(x + x2, y + y2);
							}
						}
					}
					numberOfPlaceableFields++;
				}

			}
		}

		// non-walkable objects may not be placed where people are heading to
		if (DesignGameData.objectTypeList[objectKind][2] != 0) {
			// For objects whose column 2 is non-zero, every anchor whose footprint would cover the
			// field of one of the 35 people slots in use is unmarked, and the count drops only
			// when a mark was actually removed.
			for (i = 0; i < 35; i++) {
				for (x = 0; x < objectWidth; x++) {
					for (y = 0; y < objectHeight; y++) {
						if (MovingObjects.people[i][0] != 0) {
							if (removeMapPlaceable(MovingObjects.people[i][1] - x, MovingObjects.people[i][2] - y)) {
								numberOfPlaceableFields--;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes the object at anchor w,v and weights the ring around it. It refuses (returns false)
	 * when the footprint leaves the map or the anchor lacks the placeable bit, unless
	 * ignoreMapBoundaries is set, in which case the bit is not needed and no ring weights are
	 * written.
	 */
	public static boolean createObjectsOnMap(int w, int v, int objectKind, boolean ignoreMapBoundaries, boolean displayBlockers) {
		int x, y, temp, id, weight;
		int objectWidth, objectHeight, startID;
		boolean blocksWalking;

		startID = determineBlockerList(objectKind);

		if (displayBlockers) {
			DrawFunctions.showNumberOfBlockedFields = startID;
		} else {
			DrawFunctions.showNumberOfBlockedFields = 0;
		}

		if (Game.placingObjectOrientation % 2 == 0) {
			objectWidth = DesignGameData.objectTypeList[objectKind][0];
			objectHeight = DesignGameData.objectTypeList[objectKind][1];
		} else {
			objectWidth = DesignGameData.objectTypeList[objectKind][1];
			objectHeight = DesignGameData.objectTypeList[objectKind][0];
		}

		// Footprint fields get consecutive values from the type's start index in row-major order,
		// e.g. start 7 on a 2x2 object gives 7, 8 on the top row and 9, 10 below, matching the
		// slots createMap put in objectTypeLookUp.
		id = ListControl.startIndexList[objectKind];
		blocksWalking = false;
		// Only a column 2 value of 1 makes the footprint unwalkable.
		if (DesignGameData.objectTypeList[objectKind][2] == 1) {
			blocksWalking = true;
		}

		temp = (byte) id;
		
		// if not placeable or out-of-bounds: return false
		if (w >= 0 && v >= 0 && v <= mapHeight - objectHeight && w <= mapWidth - objectWidth && (isMapPlaceable(w, v) || ignoreMapBoundaries)) {
			for (y = v - 1; y < v + objectHeight + 1; y++) {
				for (x = w - 1; x < w + objectWidth + 1; x++) {
					if (x >= w && x < w + objectWidth && y >= v && y < v + objectHeight) {
						map[x][y][GameData.MAP_OBJECTS] = (byte) temp;
						setMapObjectID(x, y, -1, false, false);
						if (blocksWalking == true) {
							setMapUnwalkable(x, y);
						} else {
							setMapWalkable(x, y);
						}

						// set rotation
						setMapObjectOrientation(x, y, Game.placingObjectOrientation);
						temp++;
					} else if (!ignoreMapBoundaries && x >= 0 && y >= 0 && x < mapWidth && y < mapHeight) {
						weight = 1;
						// custom blocker fields weigh 10
						for (int i = 0; i < startID; i++) {
							// Ring fields that are also custom blocker fields get weight 10
							// instead of 1.
							if (x == (blockedFieldsX[i] + w) && y == (blockedFieldsY[i] + v)) {
								weight = 10;
							}
						}

						// left
						if ((x < w && y >= v && y < v + objectHeight) && map[x + 1][y][GameData.MAP_WALLS_WEST] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] <= 0) {
							// Each ring position is only weighted when no wall separates it from
							// the footprint and its blocker is not already positive; the weights
							// add up across neighbouring objects.
							map[x][y][GameData.MAP_OBJECT_BLOCKER] -= weight;
						}
						// top left
						if ((x < w && y < v) && map[x + 1][y][GameData.MAP_WALLS_WEST] == 0
								&& map[x][y + 1][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] <= 0) {
							map[x][y][GameData.MAP_OBJECT_BLOCKER] -= weight;
						}
						// bottom left
						if ((x < w && y >= v + objectHeight) && map[x + 1][y][GameData.MAP_WALLS_WEST] == 0
								&& map[x][y][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] <= 0) {
							map[x][y][GameData.MAP_OBJECT_BLOCKER] -= weight;
						}
						// top
						if ((y < v && x >= w && x < w + objectWidth) && map[x][y + 1][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] <= 0) {
							map[x][y][GameData.MAP_OBJECT_BLOCKER] -= weight;
						}
						// bottom
						if ((y >= v + objectHeight && x >= w && x < w + objectWidth) && map[x][y][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] <= 0) {
							map[x][y][GameData.MAP_OBJECT_BLOCKER] -= weight;
						}
						// right
						if ((x >= w + objectWidth && y >= v && y < v + objectHeight) && map[x][y][GameData.MAP_WALLS_WEST] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] <= 0) {
							map[x][y][GameData.MAP_OBJECT_BLOCKER] -= weight;
						}
						// top right
						if ((x >= w + objectWidth && y < v) && map[x][y][GameData.MAP_WALLS_WEST] == 0 && map[x][y + 1][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] <= 0) {
							map[x][y][GameData.MAP_OBJECT_BLOCKER] -= weight;
						}
						// bottom right
						if ((x >= w + objectWidth && y >= v + objectHeight) && map[x][y][GameData.MAP_WALLS_WEST] == 0 && map[x][y][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] <= 0) {
							map[x][y][GameData.MAP_OBJECT_BLOCKER] -= weight;
						}
					}
				}
			}
			return (true);
		} else {
			return (false);
		}
	}

	// clears the object fields and gives back the blocker weights around them
	public static void removeObjectFromMap(int w, int v, int objectKind, boolean ignoreMapBoundaries) {
		// Inverse of createObjectsOnMap: it reads the orientation stored at w,v into
		// Game.placingObjectOrientation, so the dimensions and custom blockers match the placed
		// object, clears the footprint, and adds back the same ring weights under the same wall
		// conditions.
		int x, y, weight;
		
		//get orientation
		Game.placingObjectOrientation = getMapObjectOrientation(w, v);
		
		int objectWidth, objectHeight;
		if (Game.placingObjectOrientation % 2 == 0) {
			objectWidth = DesignGameData.objectTypeList[objectKind][0];
			objectHeight = DesignGameData.objectTypeList[objectKind][1];
		} else {
			objectWidth = DesignGameData.objectTypeList[objectKind][1];
			objectHeight = DesignGameData.objectTypeList[objectKind][0];
		}
		
		int startID = determineBlockerList(objectKind);

		for (y = v - 1; y < v + objectHeight + 1; y++) {
			for (x = w - 1; x < w + objectWidth + 1; x++) {
				// Footprint fields are cleared without bounds checks, so w,v must be a placed
				// object's anchor with its footprint inside the map.
				if (x >= w && x < w + objectWidth && y >= v && y < v + objectHeight) {
					map[x][y][GameData.MAP_OBJECTS] = 0;
					setMapVariation(x, y, 0);
					setMapWalkable(x, y);
					setMapObjectOrientation(x, y, 0);
					setMapObjectID(x, y, -1, false, false);
				} else {
					if (!ignoreMapBoundaries) {
						if (x >= 0 && y >= 0 && x < mapWidth && y < mapHeight) {
							weight = 1;
							for (int i = 0; i < startID; i++) {
								if (x == (blockedFieldsX[i] + w) && y == (blockedFieldsY[i] + v)) {
									weight = 10;
								}
							}
							// left
							if ((x < w && y >= v && y < v + objectHeight) && map[x + 1][y][GameData.MAP_WALLS_WEST] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] < 0) {
								// Weights are only given back while the blocker is negative, so
								// the value returns toward 0 without overshooting.
								map[x][y][GameData.MAP_OBJECT_BLOCKER] += weight;
							}
							// top left
							if ((x < w && y < v) && map[x + 1][y][GameData.MAP_WALLS_WEST] == 0
									&& map[x][y + 1][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] < 0) {
								map[x][y][GameData.MAP_OBJECT_BLOCKER] += weight;
							}
							// bottom left
							if ((x < w && y >= v + objectHeight) && map[x + 1][y][GameData.MAP_WALLS_WEST] == 0
									&& map[x][y][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] < 0) {
								map[x][y][GameData.MAP_OBJECT_BLOCKER] += weight;
							}
							// top
							if ((y < v && x >= w && x < w + objectWidth) && map[x][y + 1][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] < 0) {
								map[x][y][GameData.MAP_OBJECT_BLOCKER] += weight;
							}
							// bottom
							if ((y >= v + objectHeight && x >= w && x < w + objectWidth) && map[x][y][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] < 0) {
								map[x][y][GameData.MAP_OBJECT_BLOCKER] += weight;
							}
							// right
							if ((x >= w + objectWidth && y >= v && y < v + objectHeight) && map[x][y][GameData.MAP_WALLS_WEST] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] < 0) {
								map[x][y][GameData.MAP_OBJECT_BLOCKER] += weight;
							}
							// top right
							if ((x >= w + objectWidth && y < v) && map[x][y][GameData.MAP_WALLS_WEST] == 0 && map[x][y + 1][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] < 0) {
								map[x][y][GameData.MAP_OBJECT_BLOCKER] += weight;
							}
							// bottom right
							if ((x >= w + objectWidth && y >= v + objectHeight) && map[x][y][GameData.MAP_WALLS_WEST] == 0 && map[x][y][GameData.MAP_WALLS_NORTH] == 0 && map[x][y][GameData.MAP_OBJECT_BLOCKER] < 0) {
								map[x][y][GameData.MAP_OBJECT_BLOCKER] += weight;
							}

						}
					}
				}
			}
		}
	}

	/**
	 * Clears all happiness and cooldown values and rebuilds them from every object anchor,
	 * spreading each effect over growing rectangular rings and capping each field at its bit field
	 * maximum.
	 */
	public static void updateEffectionMap() {
		int x, y, u, v, i, newValue;
		byte mapObject, currentVariation;
		int happynessValue, happynessLossPerField, happynessDepth;
		int cooldownValue, cooldownLossPerField, cooldownDepth;
		int startX, startY, endX, endY;
		boolean firstRing;

		for (x = 0; x < mapWidth; x++) {
			for (y = 0; y < mapHeight; y++) {
				setMapEffectionHappyness(x, y, 0);
				setMapEffectionCooldown(x, y, 0);
			}
		}

		for (x = 0; x < mapWidth; x++) {
			for (y = 0; y < mapHeight; y++) {
				mapObject = getMapObject(x, y, false);
				if (mapObject > 0) {
					// A field is an anchor when its value equals the start index of a type, so
					// each object is counted once, from its first field.
					for (i = 1; i < ListControl.startIndexList.length; i++) {
						// find the object type whose first field is the current map object
						if (mapObject == ListControl.startIndexList[i]) {
							currentVariation = getMapVariation(x, y);

							// Only category 2 types (column 17) spread cooldown: five rings
							// starting at 30, adding 3, 3, 2, 2 and 1 after the division by 10 and
							// the cap.
							if (DesignGameData.objectTypeList[i][17] == 2) {
								cooldownDepth = 5;
								cooldownValue = 30;
								cooldownLossPerField = 5;
							} else {
								cooldownDepth = 0;
								cooldownValue = 0;
								cooldownLossPerField = 0;
							}
							// Higher variations weaken happiness, e.g. column 10 of 6 with
							// variation 2 gives 6000 / 110 = 54, so 5 is added per ring; loss per
							// ring is column 11 percent of that and the range is column 12 plus
							// one rings.
							happynessValue = DesignGameData.objectTypeList[i][10] * 10 * 100 / (currentVariation * 5 + 100);
							happynessLossPerField = DesignGameData.objectTypeList[i][11] * happynessValue / 100;
							happynessDepth = DesignGameData.objectTypeList[i][12] + 1;

							// The end lies one past the unrotated footprint, so the first ring is
							// the border of a (width+1) x (height+1) rectangle, e.g. four fields
							// for a 1x1 object.
							endX = DesignGameData.objectTypeList[i][0] + x;
							endY = DesignGameData.objectTypeList[i][1] + y;
							firstRing = true;
							startX = x;
							startY = y;

							// spread the effect ring by ring around the object
							while (cooldownDepth > 0 || happynessDepth > 0) {
								for (u = startX; u <= endX; u++) {
									for (v = startY; v <= endY; v++) {
										if (u >= 0 && v >= 0 && u < mapWidth && v < mapHeight
												&& (u == startX || u == endX || v == startY || v == endY)) {
											if (happynessDepth > 0 && happynessValue > 0) {
												newValue = getMapEffectionHappyness(u, v) + happynessValue / 10;
												if (newValue > HAPPYNESS_MAX_VALUE) {
													newValue = HAPPYNESS_MAX_VALUE;
												}
												setMapEffectionHappyness(u, v, newValue);
											}
											if (cooldownDepth > 0 && cooldownValue > 0) {
												newValue = getMapEffectionCooldown(u, v) + cooldownValue / 10;
												if (newValue > COOLDOWN_MAX_VALUE) {
													newValue = COOLDOWN_MAX_VALUE;
												}
												setMapEffectionCooldown(u, v, newValue);
											}
										}
									}
								}
								cooldownDepth--;
								happynessDepth--;
								startX--;
								startY--;
								endX++;
								endY++;
								// the effect only starts to fade after the first ring
								if (firstRing) {
									// Skipping the decrement once means the first two rings get
									// the full value.
									firstRing = false;
									continue;
								}
								happynessValue -= happynessLossPerField;
								cooldownValue -= cooldownLossPerField;
							}
						}
					}
				}
			}
		}
	}

	// packs the screen position of a map field into one int (x + 8192 * y,
	// both offset by 4096)
	public static int getCameraPosition(int mapPosX, int mapPosY) {
		// Example: with 64x32 tiles, field (2,1) gives 64 - 32 + 32 + 4096 = 4160 for x and 16 +
		// 32 + 16 + 4096 = 4160 for y; the offset keeps both parts positive below 8192 so they can
		// be split with % and / 8192.
		int posX, posY;

		posX = (DrawFunctions.tileSizeX * mapPosX / 2) - (DrawFunctions.tileSizeX * mapPosY / 2) + (DrawFunctions.tileSizeX / 2) + 4096;
		posY = ((mapPosY * DrawFunctions.tileSizeY / 2) + (mapPosX * DrawFunctions.tileSizeY / 2) + DrawFunctions.tileSizeY / 2 + 4096);

		return (posX + (8192 * posY)); // 0x2000
	}

	// returns the map field under a screen position as x + 128 * y
	public static int getCursorPosition(int mapPosX, int mapPosY) {
		// Inverts the isometric projection around the canvas centre and the camera position.
		int tx, ty, outX, outY;

		tx = Gfx.canvasWidth / 2;
		ty = Gfx.canvasHeight / 2;
		outX = mapPosX + (Game.cameraX - DrawFunctions.tileSizeX / 2);
		outY = mapPosY + Game.cameraY - ty;

		// Example with a 64 pixel tile: fine 16 and outY 48 give x = 64 / 32 = 2 and coarse (16 -
		// 48) / 32 = -1, so y = 1 and the result is 2 + 128 = 130; integer division rounds toward
		// zero.
		int fine = (outX - tx) / 2;
		int coarse = ((fine) - outY) / (DrawFunctions.tileSizeX / 2);

		return ((fine + outY) / (DrawFunctions.tileSizeX / 2) * 1 + (coarse * -1) * 128);
	}

	/**
	 * Clamps the changed component to 0..its maximum and then rebuilds the total as the sum of
	 * components 0..3.
	 */
	public static void modifyReputation(int amount, int special) {
		Game.reputationComponent[special] += amount;

		if (Game.reputationComponent[special] > Game.reputationComponentMax[special]) {
			Game.reputationComponent[special] = Game.reputationComponentMax[special];
		}
		if (Game.reputationComponent[special] < 0) {
			Game.reputationComponent[special] = 0;
		}
		Game.reputation = 0;
		for (int i = 0; i < 4; i++) {
			Game.reputation += Game.reputationComponent[i];
		}
	}

	/**
	 * Base reputation from column 8 drops by column 9 percent for every copy counted; with
	 * fromLists false one copy is discounted. Example: 20 base, 25 percent, count 2 gives 20 * 50
	 * / 100 = 10, and count 5 gives -5, which yields 0.
	 */
	public static int getReputationForItem(int objectKind, boolean fromLists) {
		int itemReputation = 0;
		if (DesignGameData.objectTypeList[objectKind][8] > 0) {
			int count = StaticObjects.objectCountList[objectKind];
			if (!fromLists) {
				count = count - 1;
			}
			int reputation = (DesignGameData.objectTypeList[objectKind][8] * (100 - (count * DesignGameData.objectTypeList[objectKind][9]))) / 100;
			if (reputation >= 0) {
				itemReputation = reputation;
			}
		}
		return (itemReputation);
	}

	public static void setOutstandingMoney(int outstanding) {
		// put outstanding money on players cash so it cannot go lost
		if (Game.outstandingMoneyDelay < OUTSTANDING_MONEY_DELAY / 2) {
			// Once the delay has fallen below half, the previous pending amount moves into cash
			// and the new amount starts a fresh pending sum; otherwise it is added to the pending
			// sum. The cap applies to cash only.
			Game.money += Game.outstandingMoney;
			Game.outstandingMoney = outstanding;
			if (!Game.minigameBlackjackMode && !Game.minigameRouletteMode) {
				Sound.queueSound(11);
			}
		} else {
			Game.outstandingMoney += outstanding;
		}
		if (Game.money > MAX_MONEY) {
			Game.money = MAX_MONEY;
		}
		Game.outstandingMoneyDelay = OUTSTANDING_MONEY_DELAY;
	}

	public static void initWarez() {
		Game.warez = new int[4];
	}

	public static void setSmartboxTextStyle(int style) {
		GameData.smartboxTextStyle = style;
	}

	/**
	 * Fills Game.globalInfoBox for one info kind and starts the box animation. Each kind's first
	 * fillInfoBox call passes true to reset the box and the later calls append, then the height
	 * and speech duration follow the final content. Several kinds also play sounds, vibrate or
	 * request the default dialog.
	 */
	public static void initGlobalInfoBox(int infoModeKind) {
		Game.globalInfoMode = true;
		Game.globalInfoModeKind = infoModeKind;
		// The box may use the canvas height minus a top margin of 32 and a bottom margin of 22,
		// both scaled.
		int offsetTop = 32 * Config.SCALE / 2;
		int offsetBottom = 22 * Config.SCALE / 2;
		Game.globalInfoBoxMaxHeight = Gfx.canvasHeight - offsetTop - offsetBottom;

		Game.headlineBoxStandardHeight = Gfx.getFontHeight(1);

		setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_GRAY_LEFT);
		// is opened, use animation
		if (Game.globalInfoBoxDirection != 0) {
			// A box that is already moving is restarted with direction -1 and animation value 100.
			Game.globalInfoBoxDirection = -1;
			Game.globalInfoBoxAnim = 100;
		}
		if (infoModeKind == 1) {// startinfo guided level campaign
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(Pointer.pointerTextReplace(DesignGameData.levelData[Game.area][Game.level][24])), -1, 0, true, false);
		}

		// Level Triggered
		if (infoModeKind == 3) {
			// The level-triggered kind also stops all sounds, switches background loop group 3 and
			// requests the default dialog.
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(DesignGameData.areaData[Game.area][12]), -1, 0, true, false);
			Sound.stopAll();
			Sound.setBackgroundLoopGroup(3);
			DialogManager.requestDialog("DefaultDialog", DialogRequestType.DIALOG_REQUEST_TYPE_DEFAULT.ordinal());
		}

		// Mission Goals
		if (infoModeKind == 2) {
			Game.missionStatsSet = true;
			GameData.fillBoxWithMissionStats(Game.globalInfoBox, true, false, true);
		}

		if (infoModeKind == 25) {// mission complete
			if (Game.missionStatsSet == true && Game.gameModeCampaign == true) {
				GameData.fillBoxWithMissionStats(Game.globalInfoBox, true, true, false);
			}
			if (Game.gameModeFree) {
				GameData.fillInfoBox(Game.globalInfoBox, Language.get(65692), -1, 0, true, false);
			}
		}

		// new room to buy
		if (infoModeKind == 4) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(1), -1, 0, true, false);
			GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(65728) + ": $" + Game.priceForSelection, -1, 0, false, false);
			if (Game.money + Game.outstandingMoney >= Game.priceForSelection) {
				GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(2), -1, 0, false, false);
			} else {
				setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_RED_LEFT);
				GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(157), -1, 0, false, false);
			}
		}

		// sell item
		if (infoModeKind == 5) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(65735), -1, 0, true, false);
			GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(65728) + ": $" + Game.priceForSelection, -1, 0, false, false);
			GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(65736), -1, 0, false, false);
		}

		// hire employee
		if (infoModeKind == 6) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(77), -1, 0, true, false);
			// Hire and fire boxes read the first entry of the employee selection list and the
			// prepared cost fields of Game.
			Game.globalInfoBox.addEmployeeDataPair((short) 0, GameData.employeeData);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(10) + ": " + Language.get(DesignGameData.employeeKinds[ListControl.employeeSelectListPersons[0]][7]), -1, 0, false, false);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(130) + ": $" + Game.dailyCostsForSelection, -1, 0, false, false);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(131) + ": $" + Game.priceForSelection, -1, 0, false, false);
		}

		// fire employee
		if (infoModeKind == 7) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(32), -1, 0, true, false);
			Game.globalInfoBox.addEmployeeDataPair((short) 0, GameData.employeeData);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(10) + ": " + Language.get(DesignGameData.employeeKinds[ListControl.employeeSelectListPersons[0]][7]), -1, 0, false, false);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(130) + ": $" + Game.dailyCostsForSelection, -1, 0, false, false);
			GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(33), -1, 0, false, false);
		}

		if (infoModeKind == 9) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(160), -1, 0, true, false);
		}

		if (infoModeKind == 10) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(9), -1, 0, true, false);
		}

		// Special Employee Dialog
		if (infoModeKind == 19) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(AIControl.employees[ListControl.getEmployeeIDfromListelement(0)][15]), -1, 0, true, false);
		}

		// Jackpot Info
		if (infoModeKind == 28) {
			// The jackpot text depends on whether the setting is below, at or above 5.
			if (ListControl.currentJackpotSetting < 5) {
				GameData.fillInfoBox(Game.globalInfoBox, Language.get(65623), -1, 0, true, false);
			}
			if (ListControl.currentJackpotSetting == 5) {
				GameData.fillInfoBox(Game.globalInfoBox, Language.get(65624), -1, 0, true, false);
			}
			if (ListControl.currentJackpotSetting > 5) {
				GameData.fillInfoBox(Game.globalInfoBox, Language.get(65622), -1, 0, true, false);
			}
		}

		// daily Stats
		if (infoModeKind == 11) {
			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_CAPTION_LEFT);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(65555), -1, 0, true, false);
			Game.globalInfoBox.addSpacer((byte) (4 * Config.SCALE / 2), GameData.standardSpacer);

			if (Game.moneyWarning > 0) {
				setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_RED_LEFT);
				GameData.fillInfoBox(Game.globalInfoBox, Language.get(65556), 324, 4, false, true);
				Game.globalInfoBox.addSpacer((byte) (4 * Config.SCALE / 2), GameData.standardSpacer);
			}
			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_GRAY_LEFT);

			String temptext = "";
			boolean needSplitText = false;
			int reputationDelta, moneyDelta;

			// Stats live in a seven-day ring indexed by day % 7; (currentDay + 7 - 1) % 7 is
			// yesterday's slot, with the +7 keeping it non-negative, e.g. day 8 reads slot 0,
			// which day 7 wrote.
			reputationDelta = Game.statsReputationMade[((Game.currentDay + 7) - 1) % 7] - Game.statsReputationMade[((Game.currentDay + 7) - 2) % 7];
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(65730) + ": " + Game.reputation, 324, 0, false, true);
			if (Game.gameModeFree) {
				// In free mode a new high score is shown with its gain and stored at once.
				if (Game.highscoreFree[Game.area] < Game.reputation) {
					GameData.fillInfoBox(Game.globalInfoBox, Language.get(65694) + " (+" + (Game.reputation - Game.highscoreFree[Game.area]) + ")", -1, 0, false, false);
					Game.highscoreFree[Game.area] = Game.reputation;

				} else {
					GameData.fillInfoBox(Game.globalInfoBox, Language.get(65546) + ": " + Game.highscoreFree[Game.area], -1, 0, false, false);
				}
			}

			// POSITIVE
			needSplitText = false;
			temptext = "";
			// Income categories above zero are joined into one newline-separated text, so the
			// image-text entry is only added when at least one exists.
			if (Game.statsCashMadeByBlackjack[((Game.currentDay + 7) - 1) % 7] > 0) {
				temptext = Language.get(158) + ": $" + Game.statsCashMadeByBlackjack[((Game.currentDay + 7) - 1) % 7];
				needSplitText = true;
			}
			if (Game.statsCashMadeByRoulette[((Game.currentDay + 7) - 1) % 7] > 0) {
				if (needSplitText) {
					temptext += "\n";
				}
				temptext += Language.get(65737) + ": $" + Game.statsCashMadeByRoulette[((Game.currentDay + 7) - 1) % 7];
				needSplitText = true;
			}
			if (Game.statsCashMadeBySlotmachine[((Game.currentDay + 7) - 1) % 7] > 0) {
				if (needSplitText) {
					temptext += "\n";
				}
				temptext += Language.get(65740) + ": $" + Game.statsCashMadeBySlotmachine[((Game.currentDay + 7) - 1) % 7];
				needSplitText = true;
			}
			if (Game.statsCashMadeByStealing[((Game.currentDay + 7) - 1) % 7] > 0) {
				if (needSplitText) {
					temptext += "\n";
				}
				temptext += Language.get(65741) + ": $" + Game.statsCashMadeByStealing[((Game.currentDay + 7) - 1) % 7];
				needSplitText = true;
			}
			if (Game.statsCashMadeByOthers[((Game.currentDay + 7) - 1) % 7] > 0) {
				if (needSplitText) {
					temptext += "\n";
				}
				temptext += Language.get(65738) + ": $" + Game.statsCashMadeByOthers[((Game.currentDay + 7) - 1) % 7];
				needSplitText = true;
			}
			if (Game.statsCashMadeBySellingInventory[((Game.currentDay + 7) - 1) % 7] > 0) {
				if (needSplitText) {
					temptext += "\n";
				}
				temptext += Language.get(65733) + ": $" + Game.statsCashMadeBySellingInventory[((Game.currentDay + 7) - 1) % 7];
				needSplitText = true;
			}
			if (needSplitText) {
				Game.globalInfoBox.addSpacer((byte) (4 * Config.SCALE / 2), GameData.standardSpacer);
				GameData.fillInfoBox(Game.globalInfoBox, temptext, 324, 1, false, true);
			}

			// NEGATIVE
			needSplitText = false;
			temptext = "";
			if (Game.statsCashMadeByBlackjack[((Game.currentDay + 7) - 1) % 7] < 0) {
				temptext += Language.get(158) + ": $\\-" + Math.abs(Game.statsCashMadeByBlackjack[((Game.currentDay + 7) - 1) % 7]);
				needSplitText = true;
			}
			if (Game.statsCashMadeByRoulette[((Game.currentDay + 7) - 1) % 7] < 0) {
				if (needSplitText) {
					temptext += "\n";
				}
				temptext += Language.get(65737) + ": $\\-" + Math.abs(Game.statsCashMadeByRoulette[((Game.currentDay + 7) - 1) % 7]);
				needSplitText = true;
			}
			if (Game.statsCashSpendForRent[((Game.currentDay + 7) - 1) % 7] > 0) {
				if (needSplitText) {
					temptext += "\n";
				}
				temptext += Language.get(65729) + ": $\\-" + Game.statsCashSpendForRent[((Game.currentDay + 7) - 1) % 7];
				needSplitText = true;
			}
			if (Game.statsCashSpendForEmployees[((Game.currentDay + 7) - 1) % 7] > 0) {
				if (needSplitText) {
					temptext += "\n";
				}
				temptext += Language.get(5) + ": $\\-" + Game.statsCashSpendForEmployees[((Game.currentDay + 7) - 1) % 7];
				needSplitText = true;
			}
			if (Game.statsCashSpendForBuyingInventory[((Game.currentDay + 7) - 1) % 7] > 0) {
				if (needSplitText) {
					temptext += "\n";
				}
				temptext += Language.get(65733) + ": $\\-" + Game.statsCashSpendForBuyingInventory[((Game.currentDay + 7) - 1) % 7];
				needSplitText = true;
			}
			if (Game.statsCashSpendForJackpot[((Game.currentDay + 7) - 1) % 7] > 0) {
				if (needSplitText) {
					temptext += "\n";
				}
				temptext += Language.get(65731) + ": $\\-" + Game.statsCashSpendForJackpot[((Game.currentDay + 7) - 1) % 7];
				needSplitText = true;
			}
			if (needSplitText) {
				Game.globalInfoBox.addSpacer((byte) (4 * Config.SCALE / 2), GameData.standardSpacer);
				GameData.fillInfoBox(Game.globalInfoBox, temptext, 324, 2, false, true);
			}
			// POSITIVE AND NEGATIVE CHANGE
			moneyDelta = Game.statsCashMadeByRoulette[((Game.currentDay + 7) - 1) % 7] + Game.statsCashMadeByBlackjack[((Game.currentDay + 7) - 1) % 7]
							+ Game.statsCashMadeBySlotmachine[((Game.currentDay + 7) - 1) % 7] + Game.statsCashMadeBySellingInventory[((Game.currentDay + 7) - 1) % 7]
							+ Game.statsCashMadeByOthers[((Game.currentDay + 7) - 1) % 7] - Game.statsCashSpendForRent[((Game.currentDay + 7) - 1) % 7]
							- Game.statsCashSpendForEmployees[((Game.currentDay + 7) - 1) % 7] - Game.statsCashSpendForBuyingInventory[((Game.currentDay + 7) - 1) % 7] - Game.statsCashSpendForJackpot[((Game.currentDay + 7) - 1) % 7];

			// The net figure is the listed incomes minus rent, wages, purchases and jackpot
			// spending.
			Game.globalInfoBox.addSpacer((byte) (4 * Config.SCALE / 2), GameData.standardSpacer);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(65743) + ": $" + moneyDelta, 324, 3, false, true);


			if (Game.gameModeCampaign == true) {
				GameData.fillBoxWithMissionStats(Game.globalInfoBox, false, true, false);
			}

			// Every fifth day also requests the default dialog.
			if (Game.currentDay % 5 == 0) {
				DialogManager.requestDialog("DefaultDialog", DialogRequestType.DIALOG_REQUEST_TYPE_DEFAULT.ordinal());
			}

		}

		// level information
		if (infoModeKind == 12 || infoModeKind == 31) {
			// Kinds 12 and 31 share this body and differ in the caption, plus the rent line and
			// mission stats that only kind 12 shows.
			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_CAPTION_LEFT);
			if (infoModeKind == 12) {
				GameData.fillInfoBox(Game.globalInfoBox, Language.get(65700), -1, 0, true, false);
			} else {
				GameData.fillInfoBox(Game.globalInfoBox, Language.get(131072), -1, 0, true, false);
			}

			Game.globalInfoBox.addSpacer((byte) (4 * Config.SCALE / 2), GameData.standardSpacer);

			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_GRAY_LEFT);

			// REPUTATION
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(65744) + ": " + Game.reputation + "/" + Game.reputationMax, -1, 0, false, false);
			// The bar takes a percentage, so reputationMax must not be zero.
			Game.globalInfoBox.addIconBarPair((short) 324, (short) 0, 322, 0xFF8080, Game.reputation * 100/Game.reputationMax, GameData.iconBarData);

			// all components
			GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(65733) + ": " + Game.reputationComponent[0] + "/" + DesignGameData.areaData[Game.area][8], -1, 0, false, false);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(65732) + ": " + Game.reputationComponent[2] + "/" + DesignGameData.areaData[Game.area][9], -1, 0, false, false);
			if (DesignGameData.areaData[Game.area][11] > 0) {
				GameData.fillInfoBox(Game.globalInfoBox, Language.get(65731) + ": " + Game.reputationComponent[3] + "/" + DesignGameData.areaData[Game.area][11], -1, 0, false, false);
			}
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(65739) + ": " + Game.reputationComponent[1] + "/" + DesignGameData.areaData[Game.area][10], -1, 0, false, false);

			if (Game.blackjackWon + Game.blackjackLost + Game.rouletteWon + Game.rouletteLost > 0) {
				GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(65742) + ": ", -1, 0, false, false);
				// won/lost roulette
				if ((Game.rouletteWon + Game.rouletteLost) > 0) {
					// Win rates are integer percentages, e.g. 3 won and 1 lost gives 75; the
					// checks above keep the divisor above zero.
					int winRate = (Game.rouletteWon * 100) / (Game.rouletteLost + Game.rouletteWon);
					Game.globalInfoBox.addIconBarPair((short) 66, (short) 2, 322, 0xFF8080, winRate, GameData.iconBarData);
				}
				// won/lost blackjack
				if ((Game.blackjackWon + Game.blackjackLost) > 0) {
					int winRate = (Game.blackjackWon * 100) / (Game.blackjackLost + Game.blackjackWon);
					Game.globalInfoBox.addIconBarPair((short) 66, (short) 3, 322, 0xFF8080, winRate, GameData.iconBarData);
				}
			}

			if (infoModeKind == 12) {
				if (DesignGameData.areaData[Game.area][4] > 0) {
					Game.globalInfoBox.addSpacer((byte) (8 * Config.SCALE / 2), GameData.largeSpacer);

					GameData.fillInfoBox(Game.globalInfoBox, Language.get(65729) + ": $" + DesignGameData.areaData[Game.area][4], -1, 0, false, false);
				}

				if (Game.gameModeCampaign == true) {
					GameData.fillBoxWithMissionStats(Game.globalInfoBox, false, true, false);
				}

			}

		}

		if (infoModeKind == 13) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(65688), -1, 0, true, false);
		}

		if (infoModeKind == 14) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(65688), -1, 0, true, false);
		}

		if (infoModeKind == 15) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(131159), -1, 0, true, false);

			if (Game.currentDay >= Game.missionLastDay) {
				GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(131160), -1, 0, false, false);
			} else {
				GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(65691), -1, 0, false, false);
			}
			if (Game.level > 0) {
				GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(131175), -1, 0, false, false);
			} else {
				GameData.fillInfoBox(Game.globalInfoBox, "\n" + Language.get(131174), -1, 0, false, false);
			}
		}
		if (infoModeKind == 17) {
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(65647), -1, 0, true, false);
		}
		// cheat upgrade researched
		if (infoModeKind == 18) {
			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_GRAY_CENTER);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(143) + "\n\n", DesignGameData.cheatResearchList[Game.lastCheatUpgradeResearched][2], DesignGameData.cheatResearchList[Game.lastCheatUpgradeResearched][3], true, false);
			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_CAPTION_CENTER);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(DesignGameData.cheatResearchList[Game.lastCheatUpgradeResearched][1]), -1, 0, false, false);
			if (DesignGameData.cheatResearchList[Game.lastCheatUpgradeResearched][9] >= 0) {
				setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_GRAY_CENTER);
				Game.globalInfoBox.addSpacer((byte) (8 * Config.SCALE / 2), GameData.largeSpacer);

				GameData.fillInfoBox(Game.globalInfoBox, Language.get(DesignGameData.cheatResearchList[Game.lastCheatUpgradeResearched][9]), -1, 0, false, false);
			}
		}
		if (infoModeKind == 26) {
			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_GRAY_CENTER);
			if (ListControl.stillSomethingToResearch) {
				GameData.fillInfoBox(Game.globalInfoBox, Language.get(133), -1, 0, true, false);
			} else {
				GameData.fillInfoBox(Game.globalInfoBox, Language.get(132), -1, 0, true, false);

			}
			Sound.queueSound(7);
			Device.vibrate(200);
		}

		if (infoModeKind == 27) {
			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_GRAY_CENTER);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(159), -1, 0, true, false);
			Sound.queueSound(7);
			Device.vibrate(200);
		}

		if (infoModeKind == 21) {
			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_GRAY_CENTER);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(6), -1, 0, true, false);
		}
		if (infoModeKind == 22) {
			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_GRAY_CENTER);
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(Util.random(5) + 65721), -1, 0, true, false);
		}

		if (infoModeKind >= 101) {
			// Kinds from 101 on map straight to text keys, e.g. kind 109 uses key 131182 + 8 =
			// 131190, passed through Pointer.pointerTextReplace.
			GameData.fillInfoBox(Game.globalInfoBox, Language.get(Pointer.pointerTextReplace(infoModeKind - 101 + 131182)), -1, 0, true, false);
		}

		// OK button only without PSX controls
		if (!J2MEActivity.getInstance().hasPSXControls()) {
			Game.globalInfoBox.addSpacer((byte) (4 * Config.SCALE / 2), GameData.standardSpacer);
			Game.globalInfoBox.addImage(2, 1, GameData.standardImg);
			Game.globalInfoBox.addSpacer((byte) (4 * Config.SCALE / 2), GameData.standardSpacer);
		}

		updateBoxHeight(Game.globalInfoBox);
		// The speech duration follows the content height, scaled by 4 / Config.SCALE.
		DrawFunctions.buddySpeechDuration = Game.globalInfoBox.getContentHeight() * 2 * 2 / Config.SCALE;
	}

	/**
	 * Adds a header and then one line per mission goal that levelData enables (value 0 or above),
	 * showing "current/target" when withCurrent is set and only the target otherwise.
	 */
	public static void fillBoxWithMissionStats(Smartbox smartbox, boolean skipTopSpacer, boolean withCurrent, boolean withConfirmHint) {

		// The optional top spacer always goes into Game.globalInfoBox, whichever box is being
		// filled.
		if (skipTopSpacer == false) {
			Game.globalInfoBox.addSpacer((byte) (8 * Config.SCALE / 2), GameData.largeSpacer);
		}
		// The header resets the box when skipTopSpacer is true, because that flag is passed as
		// fillInfoBox's reset flag.
		String tempText = Language.get(131161) + ":\n\n";
		GameData.fillInfoBox(smartbox, tempText, 324, 5, skipTopSpacer, true);

		setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_CAPTION_LEFT);

		// Out-of-range areas or levels stop after the header instead of reading levelData.
		if (Game.area > 5 || Game.level < 0 || Game.level >= DesignGameData.areaData[Game.area][2]) {
			return;
		}

		// Money
		if (DesignGameData.levelData[Game.area][Game.level][0] >= 0) {
			if (withCurrent) {
				tempText = Language.get(65545) + ": $" + Game.money + "/" + DesignGameData.levelData[Game.area][Game.level][0];
			} else {
				tempText = Language.get(65545) + ": $" + DesignGameData.levelData[Game.area][Game.level][0];
			}
			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Reputation
		if (DesignGameData.levelData[Game.area][Game.level][1] >= 0) {
			if (withCurrent) {
				tempText = Language.get(65730) + ": " + Game.reputation + "/" + DesignGameData.levelData[Game.area][Game.level][1];
			} else {
				tempText = Language.get(65730) + ": " + DesignGameData.levelData[Game.area][Game.level][1];
			}
			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		if (DesignGameData.levelData[Game.area][Game.level][21] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131181) + ": " + Game.playerRooms + "/" + DesignGameData.levelData[Game.area][Game.level][21];
			} else {
				tempText = Language.get(131181) + ": " + DesignGameData.levelData[Game.area][Game.level][21];
			}
			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Jackpot
		if (DesignGameData.levelData[Game.area][Game.level][20] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131162) + ": " + Game.reputationComponent[3] + "/" + DesignGameData.levelData[Game.area][Game.level][20];
			} else {
				tempText = Language.get(131162) + ": " + DesignGameData.levelData[Game.area][Game.level][20];
			}
			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		if (DesignGameData.levelData[Game.area][Game.level][19] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131157) + ": " + AIControl.getNumberOfEmployees(4) + "/" + DesignGameData.levelData[Game.area][Game.level][19];
			} else {
				tempText = Language.get(131157) + ": " + DesignGameData.levelData[Game.area][Game.level][19];
			}
			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Money from slotmachine
		if (DesignGameData.levelData[Game.area][Game.level][2] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131153) + ": $" + Game.cashFromSlotmachine + "/" + DesignGameData.levelData[Game.area][Game.level][2];
			} else {
				tempText = Language.get(131153) + ": $" + DesignGameData.levelData[Game.area][Game.level][2];
			}
			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Blackjack games won by player
		if (DesignGameData.levelData[Game.area][Game.level][3] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131165) + ": " + Game.playerBlackjackWon + "/" + DesignGameData.levelData[Game.area][Game.level][3];
			} else {
				tempText = Language.get(131165) + ": " + DesignGameData.levelData[Game.area][Game.level][3];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Roulette games won by player
		if (DesignGameData.levelData[Game.area][Game.level][4] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131170) + ": " + Game.playerRouletteWon + "/" + DesignGameData.levelData[Game.area][Game.level][4];
			} else {
				tempText = Language.get(131170) + ": " + DesignGameData.levelData[Game.area][Game.level][4];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Blackjack games lost by player
		if (DesignGameData.levelData[Game.area][Game.level][15] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131164) + ": " + Game.playerBlackjackLost + "/" + DesignGameData.levelData[Game.area][Game.level][15];
			} else {
				tempText = Language.get(131164) + ": " + DesignGameData.levelData[Game.area][Game.level][15];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Roulette games lost by player
		if (DesignGameData.levelData[Game.area][Game.level][16] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131169) + ": " + Game.playerRouletteLost + "/" + DesignGameData.levelData[Game.area][Game.level][16];
			} else {
				tempText = Language.get(131169) + ": " + DesignGameData.levelData[Game.area][Game.level][16];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Player Blackjack x1
		if (DesignGameData.levelData[Game.area][Game.level][5] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131166) + ": $" + Game.playerBlackjackX1Cash + "/" + DesignGameData.levelData[Game.area][Game.level][5];
			} else {
				tempText = Language.get(131166) + ": $" + DesignGameData.levelData[Game.area][Game.level][5];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Player Blackjack x2
		if (DesignGameData.levelData[Game.area][Game.level][6] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131167) + ": $" + Game.playerBlackjackX2Cash + "/" + DesignGameData.levelData[Game.area][Game.level][6];
			} else {
				tempText = Language.get(131167) + ": $" + DesignGameData.levelData[Game.area][Game.level][6];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Player Blackjack x3
		if (DesignGameData.levelData[Game.area][Game.level][7] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131168) + ": $" + Game.playerBlackjackX3Cash + "/" + DesignGameData.levelData[Game.area][Game.level][7];
			} else {
				tempText = Language.get(131168) + ": $" + DesignGameData.levelData[Game.area][Game.level][7];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Player Roulette x1
		if (DesignGameData.levelData[Game.area][Game.level][8] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131171) + ": $" + Game.playerRouletteX1Cash + "/" + DesignGameData.levelData[Game.area][Game.level][8];
			} else {
				tempText = Language.get(131171) + ": $" + DesignGameData.levelData[Game.area][Game.level][8];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Player Roulette x2
		if (DesignGameData.levelData[Game.area][Game.level][9] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131172) + ": $" + Game.playerRouletteX2Cash + "/" + DesignGameData.levelData[Game.area][Game.level][9];
			} else {
				tempText = Language.get(131172) + ": $" + DesignGameData.levelData[Game.area][Game.level][9];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Player Roulette x3
		if (DesignGameData.levelData[Game.area][Game.level][10] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131173) + ": $" + Game.playerRouletteX3Cash + "/" + DesignGameData.levelData[Game.area][Game.level][10];
			} else {
				tempText = Language.get(131173) + ": $" + DesignGameData.levelData[Game.area][Game.level][10];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Employee Blackjack x1
		if (DesignGameData.levelData[Game.area][Game.level][11] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131155) + ": $" + Game.employeeBlackjackX1Cash + "/" + DesignGameData.levelData[Game.area][Game.level][11];
			} else {
				tempText = Language.get(131155) + ": $" + DesignGameData.levelData[Game.area][Game.level][11];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Employee Roulette x1
		if (DesignGameData.levelData[Game.area][Game.level][12] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131156) + ": $" + Game.employeeRouletteX1Cash + "/" + DesignGameData.levelData[Game.area][Game.level][12];
			} else {
				tempText = Language.get(131156) + ": $" + DesignGameData.levelData[Game.area][Game.level][12];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Total Blackjack x1
		if (DesignGameData.levelData[Game.area][Game.level][13] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131177) + ": $" + Game.totalBlackjackX1Cash + "/" + DesignGameData.levelData[Game.area][Game.level][13];
			} else {
				tempText = Language.get(131177) + ": $" + DesignGameData.levelData[Game.area][Game.level][13];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Total Roulette x1
		if (DesignGameData.levelData[Game.area][Game.level][14] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131178) + ": $" + Game.totalRouletteX1Cash + "/" + DesignGameData.levelData[Game.area][Game.level][14];
			} else {
				tempText = Language.get(131178) + ": $" + DesignGameData.levelData[Game.area][Game.level][14];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Cheats Researched
		if (DesignGameData.levelData[Game.area][Game.level][22] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131154) + ": " + Game.cheatUpgradesResearched + "/" + DesignGameData.levelData[Game.area][Game.level][22];
			} else {
				tempText = Language.get(131154) + ": " + DesignGameData.levelData[Game.area][Game.level][22];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Money stolen
		if (DesignGameData.levelData[Game.area][Game.level][17] >= 0) {
			if (withCurrent) {
				tempText = Language.get(131176) + ": $" + Game.moneyStolen + "/" + DesignGameData.levelData[Game.area][Game.level][17];
			} else {
				tempText = Language.get(131176) + ": $" + DesignGameData.levelData[Game.area][Game.level][17];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// Buy tasks
		if (DesignGameData.levelData[Game.area][Game.level][18] >= 0) {
			// Buy tasks are stored as triples: id, required amount, and kind 0 for a single object
			// type or 1 for an object group.
			int numberOfStuffTasks = DesignGameData.buyTasksList[Game.missionBuyStuffTask].length / 3;
			GameData.fillInfoBox(smartbox, Language.get(131163) + ": ", -1, 0, false, false);
			byte actualAmount = 0;

			for (int i = 0; i < numberOfStuffTasks; i++) {
				if (DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3 + 2] == 0) {
					tempText = Language.get(DesignGameData.objectTypeList[DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3]][15]) + ": ";
					actualAmount = StaticObjects.objectCountList[DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3]];
				}
				if (DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3 + 2] == 1) {
					// Group names come from text key id + 131178, and group counts from
					// objectGroupCountList.
					tempText = Language.get(DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3] + 131178) + ": ";
					actualAmount = StaticObjects.objectGroupCountList[DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3]];
				}
				if (withCurrent) {
					tempText += (int) actualAmount + "/" + (int) DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3 + 1];
				} else {
					tempText += (int) DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3 + 1];
				}

				GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
			}
		}

		// TIME LEFT
		if (smartbox != Game.pauseBox) {
			// The pause box keeps the caption style for the remaining lines.
			setSmartboxTextStyle(SMARTBOX_TEXTSTYLE_GRAY_LEFT);
		}

		if (DesignGameData.levelData[Game.area][Game.level][23] >= 0) {
			if (withCurrent) {
				tempText = "\n" + Language.get(131180) + ": " + (Game.missionLastDay - Game.currentDay) + "/" + DesignGameData.levelData[Game.area][Game.level][23];
			} else {
				tempText = "\n" + Language.get(131180) + ": " + DesignGameData.levelData[Game.area][Game.level][23];
			}

			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

		// confirmation hint
		if (withConfirmHint) {
			smartbox.addSpacer((byte) (4 * Config.SCALE / 2), GameData.standardSpacer);

			tempText = Language.get(196609);
			GameData.fillInfoBox(smartbox, tempText, -1, 0, false, false);
		}

	}

	/**
	 * Rebuilds the style tables from scratch, so changes to Game.globalInfoBoxStandardHeight and
	 * Config.SCALE take effect on the next call. Left styles use 20 and centre styles 17 in slot
	 * 0, and the WHITE rows of standardText are never filled.
	 */
	public static void initSmartboxStyles() {
		standardText = new int[SMARTBOX_MAX_TEXTSTYLES][7];
		standardImg = new int[6];
		standardImageTextPairs = new int[SMARTBOX_MAX_TEXTSTYLES][9];

		standardText[SMARTBOX_TEXTSTYLE_RED_LEFT][0] = 20;
		standardText[SMARTBOX_TEXTSTYLE_RED_LEFT][1] = 16 * Config.SCALE / 2;
		standardText[SMARTBOX_TEXTSTYLE_RED_LEFT][2] = Game.globalInfoBoxStandardHeight;
		standardText[SMARTBOX_TEXTSTYLE_RED_LEFT][3] = 2;
		standardText[SMARTBOX_TEXTSTYLE_RED_LEFT][4] = 0;
		standardText[SMARTBOX_TEXTSTYLE_RED_LEFT][5] = 0xFF0000; // standardColorRGB
		standardText[SMARTBOX_TEXTSTYLE_RED_LEFT][6] = 0x800000; // standardPlaceholderColorRGB

		standardText[SMARTBOX_TEXTSTYLE_RED_CENTER][0] = 17;
		standardText[SMARTBOX_TEXTSTYLE_RED_CENTER][1] = 16 * Config.SCALE / 2;
		standardText[SMARTBOX_TEXTSTYLE_RED_CENTER][2] = Game.globalInfoBoxStandardHeight;
		standardText[SMARTBOX_TEXTSTYLE_RED_CENTER][3] = 2;
		standardText[SMARTBOX_TEXTSTYLE_RED_CENTER][4] = 0;
		standardText[SMARTBOX_TEXTSTYLE_RED_CENTER][5] = 0xFF0000; // standardColorRGB
		standardText[SMARTBOX_TEXTSTYLE_RED_CENTER][6] = 0x800000; // standardPlaceholderColorRGB

		standardText[SMARTBOX_TEXTSTYLE_GRAY_LEFT][0] = 20;
		standardText[SMARTBOX_TEXTSTYLE_GRAY_LEFT][1] = 16 * Config.SCALE / 2;
		standardText[SMARTBOX_TEXTSTYLE_GRAY_LEFT][2] = Game.globalInfoBoxStandardHeight;
		standardText[SMARTBOX_TEXTSTYLE_GRAY_LEFT][3] = 1;
		standardText[SMARTBOX_TEXTSTYLE_GRAY_LEFT][4] = 0;
		standardText[SMARTBOX_TEXTSTYLE_GRAY_LEFT][5] = 11365164; // standardColorRGB
		standardText[SMARTBOX_TEXTSTYLE_GRAY_LEFT][6] = 0x8080FF; // standardPlaceholderColorRGB

		standardText[SMARTBOX_TEXTSTYLE_GRAY_CENTER][0] = 17;
		standardText[SMARTBOX_TEXTSTYLE_GRAY_CENTER][1] = 16 * Config.SCALE / 2;
		standardText[SMARTBOX_TEXTSTYLE_GRAY_CENTER][2] = Game.globalInfoBoxStandardHeight;
		standardText[SMARTBOX_TEXTSTYLE_GRAY_CENTER][3] = 1;
		standardText[SMARTBOX_TEXTSTYLE_GRAY_CENTER][4] = 0;
		standardText[SMARTBOX_TEXTSTYLE_GRAY_CENTER][5] = 11365164; // standardColorRGB
		standardText[SMARTBOX_TEXTSTYLE_GRAY_CENTER][6] = 0x8080FF; // standardPlaceholderColorRGB

		standardText[SMARTBOX_TEXTSTYLE_CAPTION_LEFT][0] = 20;
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_LEFT][1] = 16 * Config.SCALE / 2;
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_LEFT][2] = Game.globalInfoBoxStandardHeight;
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_LEFT][3] = 2;
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_LEFT][4] = 0;
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_LEFT][5] = 11365164; // standardColorRGB
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_LEFT][6] = 0; // standardPlaceholderColorRGB

		standardText[SMARTBOX_TEXTSTYLE_CAPTION_CENTER][0] = 17;
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_CENTER][1] = 16 * Config.SCALE / 2;
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_CENTER][2] = Game.globalInfoBoxStandardHeight;
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_CENTER][3] = 2;
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_CENTER][4] = 0;
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_CENTER][5] = 11365164; // standardColorRGB
		standardText[SMARTBOX_TEXTSTYLE_CAPTION_CENTER][6] = 0; // standardPlaceholderColorRGB

		// Only slots 0, 3 and 5 of standardImg are set; the rest stay 0.
		standardImg[0] = 17;
		standardImg[5] = 0;
		standardImg[3] = 0;

		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_LEFT][0] = 20;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_LEFT][1] = 16 * Config.SCALE / 2;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_LEFT][8] = 1 * Config.SCALE / 2;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_LEFT][2] = Game.globalInfoBoxStandardHeight;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_LEFT][3] = 1;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_LEFT][4] = 0;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_LEFT][5] = 11365164; // standardColorRGB
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_LEFT][6] = 0x8080FF; // standardPlaceholderColorRGB

		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_CENTER][0] = 17;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_CENTER][1] = 16 * Config.SCALE / 2;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_CENTER][8] = 1 * Config.SCALE / 2;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_CENTER][2] = Game.globalInfoBoxStandardHeight;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_CENTER][3] = 1;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_CENTER][4] = 0;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_CENTER][5] = 11365164; // standardColorRGB
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_GRAY_CENTER][6] = 0x8080FF; // standardPlaceholderColorRGB

		standardImageTextPairs[SMARTBOX_TEXTSTYLE_RED_LEFT][0] = 20;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_RED_LEFT][1] = 16 * Config.SCALE / 2;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_RED_LEFT][8] = 1 * Config.SCALE / 2;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_RED_LEFT][2] = Game.globalInfoBoxStandardHeight;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_RED_LEFT][3] = 2;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_RED_LEFT][4] = 0;
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_RED_LEFT][5] = 0xFF0000; // standardColorRGB
		standardImageTextPairs[SMARTBOX_TEXTSTYLE_RED_LEFT][6] = 0x800000; // standardPlaceholderColorRGB
	}

	/**
	 * Appends text, an image or a combined image-text entry in the current style, then adjusts the
	 * height (except for the pause box) and scrolls to the top. Styles are rebuilt first on every
	 * call.
	 */
	public static void fillInfoBox(Smartbox infoBoxRef, String text, int imgRef, int imgRefFrame, boolean onlyUseLastLine, boolean newImageTextSet) {

		initSmartboxStyles();

		// The true case resets the box contents; the pause box is reset to nearly the full canvas
		// height, with room left for a margin and two lines of font 1.
		if (onlyUseLastLine) {
			if (infoBoxRef != Game.pauseBox) {
				infoBoxRef.reinitialize(infoBoxRef.getWidth(), Game.globalInfoBoxStandardHeight, infoBoxRef.getFlags());
			} else {
				infoBoxRef.reinitialize(infoBoxRef.getWidth(), Gfx.canvasHeight - 10 * Config.SCALE / 2 - (Gfx.getFontHeight(1) * 2), infoBoxRef.getFlags());
			}

		}

		if (!newImageTextSet) {
			// set text to box
			if (text.length() > 0) {
				// Empty text adds nothing, and a negative image reference adds no image.
				infoBoxRef.addText(text, standardText[smartboxTextStyle]);
			}

			if (imgRef >= 0) {
				// add image
				infoBoxRef.addImage(imgRef, imgRefFrame, standardImg);
			}
		}

		if (newImageTextSet) {
			// The image-text entry reads standardImageTextPairs for the current style, which is
			// only filled for GRAY_LEFT, GRAY_CENTER and RED_LEFT.
			infoBoxRef.addImageTextSet(text, (short) imgRef, (short) imgRefFrame, standardImageTextPairs[smartboxTextStyle]);
		}

		if (infoBoxRef != Game.pauseBox) {
			updateBoxHeight(infoBoxRef);
		}

		infoBoxRef.setScrollPosition(0, 0);

	}

	/**
	 * Example: standard height 60, maximum 200 and content 250 give extra 140 and height 200;
	 * content 40 leaves height 60.
	 */
	public static void updateBoxHeight(Smartbox infoBoxRef) {
		int contentHeight = infoBoxRef.getContentHeight();
		int maxHeight = Game.globalInfoBoxMaxHeight;
		Game.globalInfoBoxExtraHeight = 0;

		if (contentHeight > Game.globalInfoBoxStandardHeight) {
			// Enlarge box
			Game.globalInfoBoxExtraHeight = contentHeight - Game.globalInfoBoxStandardHeight;
			// limit extra height
			if (Game.globalInfoBoxExtraHeight > (maxHeight - Game.globalInfoBoxStandardHeight)) {
				Game.globalInfoBoxExtraHeight = maxHeight - Game.globalInfoBoxStandardHeight;
			}
		}
		infoBoxRef.setHeight(Game.globalInfoBoxExtraHeight + Game.globalInfoBoxStandardHeight);
	}

	/**
	 * Copies the level's targets into Game and resets the matching counters. A negative entry
	 * disables a goal by giving it a target of 0 or -99999, which checkOnMissionGoalSucceed then
	 * passes as long as the counter is not below it.
	 */
	public static void setMissionGoals() {

		// DEFINE MISSION GOALS TO REACH (unused goals get values that are always reached)
		if (DesignGameData.levelData[Game.area][Game.level][0] >= 0) {
			Game.missionMoney = DesignGameData.levelData[Game.area][Game.level][0] * 1;
		} else {
			Game.missionMoney = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][21] >= 0) {
			Game.missionNewRooms = DesignGameData.levelData[Game.area][Game.level][21] * 1;
		} else {
			Game.missionNewRooms = 0;
		}

		if (DesignGameData.levelData[Game.area][Game.level][22] >= 0) {
			Game.missionCheatUpgradesResearched = DesignGameData.levelData[Game.area][Game.level][22] * 1;
		} else {
			Game.missionCheatUpgradesResearched = 0;
		}

		if (DesignGameData.levelData[Game.area][Game.level][17] >= 0) {
			Game.missionMoneyStolen = DesignGameData.levelData[Game.area][Game.level][17] * 1;
		} else {
			Game.missionMoneyStolen = 0;
		}

		if (DesignGameData.levelData[Game.area][Game.level][2] >= 0) {
			Game.missionCashFromSlotmachine = DesignGameData.levelData[Game.area][Game.level][2] * 1;
			// Counters of enabled goals start from zero so only progress made during this mission
			// counts.
			Game.cashFromSlotmachine = 0;
		} else {
			Game.missionCashFromSlotmachine = 0;
		}

		if (DesignGameData.levelData[Game.area][Game.level][3] >= 0) {
			Game.missionPlayerBlackjackWon = DesignGameData.levelData[Game.area][Game.level][3] * 1;
			Game.playerBlackjackWon = 0;
		} else {
			Game.missionPlayerBlackjackWon = 0;
		}

		if (DesignGameData.levelData[Game.area][Game.level][4] >= 0) {
			Game.missionPlayerRouletteWon = DesignGameData.levelData[Game.area][Game.level][4] * 1;
			Game.playerRouletteWon = 0;
		} else {
			Game.missionPlayerRouletteWon = 0;
		}

		if (DesignGameData.levelData[Game.area][Game.level][15] >= 0) {
			Game.missionPlayerBlackjackLost = DesignGameData.levelData[Game.area][Game.level][15] * 1;
			Game.playerBlackjackLost = 0;
		} else {
			Game.missionPlayerBlackjackLost = 0;
		}

		if (DesignGameData.levelData[Game.area][Game.level][16] >= 0) {
			Game.missionPlayerRouletteLost = DesignGameData.levelData[Game.area][Game.level][16] * 1;
			Game.playerRouletteLost = 0;
		} else {
			Game.missionPlayerRouletteLost = 0;
		}

		if (DesignGameData.levelData[Game.area][Game.level][5] >= 0) {
			Game.missionPlayerBlackjackX1Cash = DesignGameData.levelData[Game.area][Game.level][5] * 1;
			Game.playerBlackjackX1Cash = 0;
		} else {
			Game.missionPlayerBlackjackX1Cash = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][6] >= 0) {
			Game.missionPlayerBlackjackX2Cash = DesignGameData.levelData[Game.area][Game.level][6] * 1;
			Game.playerBlackjackX2Cash = 0;
		} else {
			Game.missionPlayerBlackjackX2Cash = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][7] >= 0) {
			Game.missionPlayerBlackjackX3Cash = DesignGameData.levelData[Game.area][Game.level][7] * 1;
			Game.playerBlackjackX3Cash = 0;
		} else {
			Game.missionPlayerBlackjackX3Cash = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][8] >= 0) {
			Game.missionPlayerRouletteX1Cash = DesignGameData.levelData[Game.area][Game.level][8] * 1;
			Game.playerRouletteX1Cash = 0;
		} else {
			Game.missionPlayerRouletteX1Cash = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][9] >= 0) {
			Game.missionPlayerRouletteX2Cash = DesignGameData.levelData[Game.area][Game.level][9] * 1;
			Game.playerRouletteX2Cash = 0;
		} else {
			Game.missionPlayerRouletteX2Cash = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][10] >= 0) {
			Game.missionPlayerRouletteX3Cash = DesignGameData.levelData[Game.area][Game.level][10] * 1;
			Game.playerRouletteX3Cash = 0;
		} else {
			Game.missionPlayerRouletteX3Cash = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][11] >= 0) {
			Game.missionEmployeeBlackjackX1Cash = DesignGameData.levelData[Game.area][Game.level][11] * 1;
			Game.employeeBlackjackX1Cash = 0;
		} else {
			Game.missionEmployeeBlackjackX1Cash = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][12] >= 0) {
			Game.missionEmployeeRouletteX1Cash = DesignGameData.levelData[Game.area][Game.level][12] * 1;
			Game.employeeRouletteX1Cash = 0;
		} else {
			Game.missionEmployeeRouletteX1Cash = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][13] >= 0) {
			Game.missionTotalBlackjackX1Cash = DesignGameData.levelData[Game.area][Game.level][13] * 1;
			Game.totalBlackjackX1Cash = 0;
		} else {
			Game.missionTotalBlackjackX1Cash = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][14] >= 0) {
			Game.missionTotalRouletteX1Cash = DesignGameData.levelData[Game.area][Game.level][14] * 1;
			Game.totalRouletteX1Cash = 0;
		} else {
			Game.missionTotalRouletteX1Cash = -99999;
		}

		if (DesignGameData.levelData[Game.area][Game.level][1] >= 0) {
			Game.missionReputation = DesignGameData.levelData[Game.area][Game.level][1] * 1;
		} else {
			Game.missionReputation = 0;
		}

		if (DesignGameData.levelData[Game.area][Game.level][18] >= 0) {
			Game.missionBuyStuffTask = DesignGameData.levelData[Game.area][Game.level][18] * 1;
		} else {
			Game.missionBuyStuffTask = -1;
		}

		if (DesignGameData.levelData[Game.area][Game.level][19] >= 0) {
			Game.missionEmployeesHired = DesignGameData.levelData[Game.area][Game.level][19] * 1;
		} else {
			Game.missionEmployeesHired = 0;
		}

		if (DesignGameData.levelData[Game.area][Game.level][20] >= 0) {
			Game.missionJackpotReputation = DesignGameData.levelData[Game.area][Game.level][20] * 1;
		} else {
			Game.missionJackpotReputation = 0;
		}

		Game.missionCurrentDay = Game.currentDay;

		if (DesignGameData.levelData[Game.area][Game.level][23] >= 0) {
			// A disabled time limit pushes the last day 99999 days ahead.
			Game.missionLastDay = Game.missionCurrentDay + DesignGameData.levelData[Game.area][Game.level][23] * 1;
		} else {
			Game.missionLastDay = Game.missionCurrentDay + 99999;
		}
	}

	/**
	 * Campaign mode takes the cheat upgrade cap and known employees from the current level, while
	 * free mode takes them from the area's last level.
	 */
	public static void setMissionValues() {
		if (Game.gameModeCampaign == true) {
			ListControl.maxCheatUpgradesAvailableInLevel = DesignGameData.levelData[Game.area][Game.level][26];
			// Turn available Employees to Known ones to being able to hire them & hint.
			AIControl.setUnknownEmployeesToKnown(Game.area, Game.level);
		}
		if (Game.gameModeFree == true) {
			Game.freeGameMaxLevel = DesignGameData.areaData[Game.area][2] - 1;
			ListControl.maxCheatUpgradesAvailableInLevel = DesignGameData.levelData[Game.area][Game.freeGameMaxLevel][26];
			// Turn available Employees to Known ones to being able to hire them & hint.
			AIControl.setUnknownEmployeesToKnown(Game.area, Game.freeGameMaxLevel);
		}

		Game.jackpotHoldDuration = DesignGameData.levelData[Game.area][Game.level][25];
		// The hold timer starts at twice the level's hold duration.
		Game.jackpotHoldTimer = Game.jackpotHoldDuration * 2;

		// Resets the customers patience
		Game.customerGeneralPatience = (DesignGameData.areaData[Game.area][5] * 2) / 2;

		Game.triggerDailyStats = false;
	}

	/**
	 * Every goal must hold at once; the buy task is checked item by item. winMissionCheat forces
	 * success once and is cleared on use.
	 */
	public static boolean checkOnMissionGoalSucceed() {
		boolean levelCompleted;

		levelCompleted = true;
		if (Game.money < Game.missionMoney) {
			levelCompleted = false;
		}
		if (Game.reputation < Game.missionReputation) {
			levelCompleted = false;
		}
		if (Game.playerRooms < Game.missionNewRooms) {
			levelCompleted = false;
		}

		// minigames total harvest
		if (Game.cashFromSlotmachine < Game.missionCashFromSlotmachine) {
			levelCompleted = false;
		}
		if (Game.playerBlackjackWon < Game.missionPlayerBlackjackWon) {
			levelCompleted = false;
		}

		if (Game.playerRouletteWon < Game.missionPlayerRouletteWon) {
			levelCompleted = false;
		}

		if (Game.playerBlackjackLost < Game.missionPlayerBlackjackLost) {
			levelCompleted = false;
		}

		if (Game.playerRouletteLost < Game.missionPlayerRouletteLost) {
			levelCompleted = false;
		}

		if (Game.playerBlackjackX1Cash < Game.missionPlayerBlackjackX1Cash) {
			levelCompleted = false;
		}

		if (Game.playerBlackjackX2Cash < Game.missionPlayerBlackjackX2Cash) {
			levelCompleted = false;
		}

		if (Game.playerBlackjackX3Cash < Game.missionPlayerBlackjackX3Cash) {
			levelCompleted = false;
		}

		if (Game.playerRouletteX1Cash < Game.missionPlayerRouletteX1Cash) {
			levelCompleted = false;
		}

		if (Game.playerRouletteX2Cash < Game.missionPlayerRouletteX2Cash) {
			levelCompleted = false;
		}

		if (Game.playerRouletteX3Cash < Game.missionPlayerRouletteX3Cash) {
			levelCompleted = false;
		}

		if (Game.employeeBlackjackX1Cash < Game.missionEmployeeBlackjackX1Cash) {
			levelCompleted = false;
		}

		if (Game.employeeRouletteX1Cash < Game.missionEmployeeRouletteX1Cash) {
			levelCompleted = false;
		}

		if (Game.totalBlackjackX1Cash < Game.missionTotalBlackjackX1Cash) {
			levelCompleted = false;
		}

		if (Game.totalRouletteX1Cash < Game.missionTotalRouletteX1Cash) {
			levelCompleted = false;
		}

		if (Game.cheatUpgradesResearched < Game.missionCheatUpgradesResearched) {
			levelCompleted = false;
		}

		if (Game.moneyStolen < Game.missionMoneyStolen) {
			levelCompleted = false;
		}

		if (Game.reputationComponent[3] < Game.missionJackpotReputation) {
			levelCompleted = false;
		}

		if (AIControl.getNumberOfEmployees(4) < Game.missionEmployeesHired) {
			levelCompleted = false;
		}

		if (Game.missionBuyStuffTask >= 0) {
			int numberOfStuffTasks = DesignGameData.buyTasksList[Game.missionBuyStuffTask].length / 3;
			for (int i = 0; i < numberOfStuffTasks; i++) {
				if (DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3 + 2] == 0) {
					if (StaticObjects.objectCountList[DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3]] < DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3 + 1]) {
						levelCompleted = false;
					}
				}
				if (DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3 + 2] == 1) {
					if (StaticObjects.objectGroupCountList[DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3]] < DesignGameData.buyTasksList[Game.missionBuyStuffTask][i * 3 + 1]) {
						levelCompleted = false;
					}
				}
			}
		}

		if (Game.winMissionCheat) {
			Game.winMissionCheat = false;
			levelCompleted = true;
		}

		return (levelCompleted);
	}

	/**
	 * True while any modal mode (options, purchase, research list, info box, character creation,
	 * moving, placing, jackpot setting or employee selection) is active.
	 */
	public static boolean timeFreezeModes() {
		if (Game.optionMode || Game.purchaseMode || Game.researchListMode || Game.globalInfoMode || Game.charCreateMode || Game.movingMode || Game.placingMode || Game.jackpotSetMode || Game.employeeSelectMode) {
			return true;
		}
		return false;
	}

	/**
	 * Triggers are held back during blackjack, roulette and while an info box is open.
	 */
	public static boolean canActivateTrigger() {
		if(Game.minigameBlackjackMode || Game.minigameRouletteMode || Game.globalInfoMode) {
			return false;
		}
		return true;
	}

	// tutorials
	public static boolean isTutorialTriggerSet(int triggerBit) {
		// tutorialTrigger is a bit set, and each trigger is one bit, e.g. 256 for the
		// low-reputation hint in performObjectPlacement.
		return ((Game.tutorialTrigger & triggerBit) > 0);
	}

	public static void setTutorialTrigger(int triggerBit) {
		Game.tutorialTrigger = Game.tutorialTrigger | triggerBit;
	}

	public static void resetTutorialTrigger() {
		Game.tutorialTrigger = 0;
	}

	// places object on a map, adds it to the object list and updates
	// reputation
	public static void createDefaultObjectOnMap(int x, int y, int objectKind, boolean rotate) {
		int reputationForItem;
		byte standardValue;
		// The reputation is taken before the object joins the list, so the existing count applies.
		reputationForItem = GameData.getReputationForItem(objectKind, true);
		standardValue = StaticObjects.getStandardValueForObjectKind(objectKind);
		if (rotate) {
			Game.placingObjectOrientation = 1;
		} else {
			Game.placingObjectOrientation = 0;
		}
		
		// Types with column 17 of 14 or more are placed with ignoreMapBoundaries, which skips the
		// placeable check and the ring blockers; the others need the placeable bit that
		// markPlaceablesForObject sets just before.
		if (DesignGameData.objectTypeList[objectKind][17] < 14) {
			GameData.markPlaceablesForObject(objectKind, false);
			GameData.createObjectsOnMap(x, y, objectKind, false, false);
		} else {
			GameData.markPlaceablesForObject(objectKind, false);
			GameData.createObjectsOnMap(x, y, objectKind, true, false);
		}

		// then add the data to the every-object-listing
		StaticObjects.createObjectInList(objectKind, x, y, standardValue, Game.placingObjectOrientation, -1);

		// and modify reputation
		modifyReputation(reputationForItem, 0);

		// The placeable marks were only needed for this one placement and are cleared again.
		GameData.removeAllMapPlaceableAndReqiuredMapPlaceable();
	}

	/**
	 * Runs the action confirmed in the open info box and usually sets direction 1 to animate it
	 * away; kind 1 goes on to the mission goals box and kind 3 to the level information box.
	 */
	public static void globalInfoBoxAccepted() {
		if (Game.globalInfoModeKind == 1) {
			initGlobalInfoBox(2);
		} else if (Game.globalInfoModeKind == 2) {
			Game.globalInfoBoxDirection = 1;
		} else if (Game.globalInfoModeKind == 4) {
			// Buying a room counts pending money toward the price, then charges cash, makes the
			// target room available and redraws the background buffer.
			if (Game.money + Game.outstandingMoney >= Game.priceForSelection) {
				Game.playerRooms++;
				Game.money -= Game.priceForSelection;
				Game.statsCashSpendForBuyingInventory[Game.currentDay % 7] += Game.priceForSelection;
				GameData.convertRoomToAvailable(Game.targetRoom);
				DrawFunctions.createBackgroundBuffer(DrawFunctions.backgroundG);
			}
			Game.globalInfoBoxDirection = 1;
		} else if (Game.globalInfoModeKind == 6) {
			// hire employee
		} else if (Game.globalInfoModeKind == 7) {
			AIControl.acceptFireEmployee(Game.selectedMovingObject);
			Game.employeeDrawMode = false;
			Game.movingObjectSelected = false;
			Game.globalInfoBoxDirection = 1;
		} else if (Game.globalInfoModeKind == 5) {
			// Selling frees the pointed object, drops it from the object list, takes back its
			// reputation, refreshes the wall trackers and the effect map, and books the price as
			// income for today.
			GameData.removeObjectFromMap(GameData.pointingToStartX, GameData.pointingToStartY, Game.interactionObjectKind, false);
			// remove object from Objectlist
			StaticObjects.removeSelectedObjectFromList();
			// put back reputation
			GameData.modifyReputation(-GameData.getReputationForItem(Game.interactionObjectKind, false), 0);
			MovingObjects.updateWallTrackers();
			GameData.updateEffectionMap();
			Game.money += Game.priceForSelection;

			Game.statsCashMadeBySellingInventory[Game.currentDay % 7] += Game.priceForSelection;

			Game.globalInfoBoxDirection = 1;
		} else if (Game.globalInfoModeKind == 13) {
			// remove all customers of the minigame
			for (int i = 0; i < Minigames.minigameCustomersAmmount; i++) {
				AIControl.finishFailedBlackjack(Minigames.minigameCustomers[i], Minigames.minigameUsedObject, -101, 0, Minigames.minigameCustomersAmmount);
			}
			Game.minigameBlackjackMode = false;
			Game.globalInfoBoxDirection = 1;
		} else if (Game.globalInfoModeKind == 14) {
			// remove all customers of the minigame
			for (int i = 0; i < Minigames.minigameCustomersAmmount; i++) {
				AIControl.finishFailedRoulette(Minigames.minigameCustomers[i], Minigames.minigameUsedObject, -101, 0, Minigames.minigameCustomersAmmount);
			}
			Game.minigameRouletteMode = false;
			Game.globalInfoBoxDirection = 1;

		} else if (Game.globalInfoModeKind == 15) {

			// The mission-end kind closes the box at once, without animation, and hands control to
			// HG: command 8,2 after later levels and 2 with the area after level 0.
			Game.globalInfoBoxDirection = 0;
			Game.globalInfoBoxAnim = 0;
			Game.globalInfoMode = false;
			if (Game.level > 0) {
				HG.handleCommand(8, 2);
			} else {
				HG.handleCommand(2, Game.area);
			}
		} else if (Game.globalInfoModeKind == 3) {
			initGlobalInfoBox(31);
		} else if (Game.globalInfoModeKind == 18) {
			Game.globalInfoBoxDirection = 1;
		} else {
			Game.globalInfoBoxDirection = 1;
		}

	}

	// executes placing something after check
	public static void performObjectPlacement() {
		// On success the mode is left first, which restores the snapshot and clears the marks; the
		// marks are then rebuilt because createObjectsOnMap needs the placeable bit at the anchor.
		// A failed attempt only vibrates and plays sound 7.
		if (Game.placingMode) {
			Game.justKeypressed = 8;
			if (Game.placingPossible) {
				GameData.leavePlacingMode();
				GameData.markPlaceablesForObject(Game.placingObject, Game.placingOnlyAtWall);
				GameData.createObjectsOnMap(Game.selectorFieldX, Game.selectorFieldY, Game.placingObject, false, false);
				StaticObjects.createObjectInList(Game.placingObject, Game.selectorFieldX, Game.selectorFieldY, Game.placingObjectValue, Game.placingObjectOrientation, -1);
				Game.money = Game.money - ListControl.purchaseItemPrice;
				Game.statsCashSpendForBuyingInventory[Game.currentDay % 7] += ListControl.purchaseItemPrice;
				GameData.modifyReputation(ListControl.purchaseItemReputation, 0);
				// an item has too bad reputation
				if (!GameData.isTutorialTriggerSet(256)) {
					// The low-reputation hint (kind 109) appears once, for the first purchase of a
					// type with base reputation whose purchase reputation has dropped to 0 or
					// below.
					if (ListControl.purchaseItemReputation <= 0 && DesignGameData.objectTypeList[Game.placingObject][8] > 0) {
						GameData.initGlobalInfoBox(109);
						GameData.setTutorialTrigger(256);
					}
				}
				// Marks are cleared after placement, and the effect map is rebuilt because the new
				// object may spread happiness or cooldown.
				GameData.removeAllMapPlaceableAndReqiuredMapPlaceable();
				GameData.updateEffectionMap();
				Sound.queueSound(8);
			} else {
				Device.vibrate(200);
				Sound.queueSound(7);
			}
		} else if (Game.movingMode) {
			Game.justKeypressed = 8;
			if (Game.placingPossible) {
				GameData.leaveMovingMode();
				GameData.markPlaceablesForObject(Game.placingObject, Game.placingOnlyAtWall);
				GameData.createObjectsOnMap(Game.selectorFieldX, Game.selectorFieldY, Game.placingObject, false, false);
				StaticObjects.createObjectInList(Game.placingObject, Game.selectorFieldX, Game.selectorFieldY, Game.placingObjectValue, Game.placingObjectOrientation, -1);

				Sound.queueSound(8);

				GameData.removeAllMapPlaceableAndReqiuredMapPlaceable();
				GameData.updateEffectionMap();
			} else {
				Device.vibrate(200);
				Sound.queueSound(7);
			}
		}

	}

	/**
	 * Maps value linearly onto scaledMin..scaledMax, returning scaledMin at or below valueMin and
	 * scaledMax at or above sourceMax.
	 */
	public static int getCappedScaledValue(int value, int valueMin, int scaledMin, int sourceMax, int scaledMax) {
		int newValue = scaledMin;
		if (value > valueMin) {
			if (value >= sourceMax) {
				newValue = scaledMax;
			} else {
				// The +1 widens the range, e.g. value 5 on 0..10 mapped to 0..100 gives 5 * 101 /
				// 10 = 50, and 9 gives 90.
				newValue = scaledMin + (value - valueMin) * (scaledMax - scaledMin + 1) / (sourceMax - valueMin);
			}

		}

		return newValue;
	}

}
