/*
 * Keeps every placed map object in one shared table, objectList[property][slot], with 100 slots; a
 * slot counts as free while its kind is 0. initStaticObjects must run first to allocate the table
 * and the per-kind, per-group and per-function counters. createObjectInList fills a free slot,
 * marks the map cells of real objects and adds linked virtual slots for multi-part kinds.
 * removeSelectedObjectFromList clears the slots inside the selected rectangle and releases
 * characters using them. The other methods change slot values, count and list customers on a
 * table, find the nearest usable object for a character and, each game cycle, advance animation
 * frames kept in the flag byte and copy them to the map.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.util.Util;

public class StaticObjects {

	/**
	 * Row indices into objectList; STATIC_OBJECT_MAX_PROPS is the row count, and rows 3 and 4 hold
	 * customer and server use status.
	 */
	public static final int STATIC_OBJECT_KIND = 0;

	public static final int STATIC_OBJECT_X = 1;

	public static final int STATIC_OBJECT_Y = 2;

	public static final int STATIC_OBJECT_FLAG = 5;

	public static final int STATIC_OBJECT_FUNCTION = 6;

	public static final int STATIC_OBJECT_VALUE = 7;
	
	public static final int STATIC_OBJECT_LINKED_VIRTUAL = 8;

	public static final int STATIC_OBJECT_USE_STATUS_CUSTOMER = 3;

	public static final int STATIC_OBJECT_USE_STATUS_SERVER = 4;

	public static final int STATIC_OBJECT_MAX_PROPS = 9;

	/**
	 * When bit 0 of the flag byte is set, updateVariationOnMap swaps width and height. FLAG_STATUS
	 * masks bits 1 to 4, which hold the animation frame times two.
	 */
	public static final int FLAG_INVERTED = 1;

	public static final int FLAG_STATUS = 30;

	public static final int MAX_OBJECTS = 100;

	//Object in use of scoring customer
	public static final int STATIC_OBJECT_STATUS_IN_USE = 2;

	//Object free except that customer needs it
	public static final int STATIC_OBJECT_STATUS_NEEDED = 1;

	//Object totally free
	public static final int STATIC_OBJECT_STATUS_FREE = 0;

	/**
	 * One byte per value, so coordinates, values and linked slot numbers must fit in -128..127.
	 */
	public static byte objectList[][];

	public static int objectListCounter = 0;

	/**
	 * Per kind; the group and function counters are indexed by objectTypeList[kind][17], so that
	 * entry must be 0..16.
	 */
	public static byte objectCountList[];

	public static byte objectFunctionCountList[];

	public static byte objectGroupCountList[];

	/**
	 * Step added to the flag per animation frame; being even, it and the even moduli below leave
	 * bit 0 intact, and flag/frameMultiplier gives the variation number.
	 */
	private static final int frameMultiplier = 2;

	//------------------------------------------------------------------------
	public static void setObjectValue(int pIndex,byte pValue) {

		objectList[STATIC_OBJECT_VALUE][pIndex]=pValue;
	}

	//------------------------------------------------------------------------
	public static byte getObjectValue(int pIndex) {

		return objectList[STATIC_OBJECT_VALUE][pIndex];
	}

	//------------------------------------------------------------------------
	public static int getWarezBuyPriceAtObject(int pIndex) {

		// Only function 6 maps to a ware (index 0), so other objects give -1 instead of column 1
		// of warezPriceList.
		int wareID = getWareForFunction(objectList[StaticObjects.STATIC_OBJECT_FUNCTION][pIndex]);

		return wareID>=0?(int)DesignGameData.warezPriceList[wareID][1]:-1;
	}

	//------------------------------------------------------------------------
	public static int getValueItemFromObject(int pIndex) {

		return objectList[STATIC_OBJECT_VALUE][pIndex];
	}

	//------------------------------------------------------------------------
	public static void removeValueItemFromObject(int pIndex) {

		// A value of 127, the standard value from getStandardValueForObjectKind, is never changed
		// by this method or by addValueItemToObject; an increment from 126 reaches 127 and stops
		// there.
		if (objectList[StaticObjects.STATIC_OBJECT_VALUE][pIndex] != 127) {
			objectList[StaticObjects.STATIC_OBJECT_VALUE][pIndex]--;
			// Flag 8 (plus bit 0) gives non-zero status bits, so a function 11 object then steps
			// 8, 4, 0 on its next two turns before falling back to random frames.
			objectList[StaticObjects.STATIC_OBJECT_FLAG][pIndex] = (byte)(8+(objectList[StaticObjects.STATIC_OBJECT_FLAG][pIndex]&1));
		}
	}

	//------------------------------------------------------------------------
	public static void addValueItemToObject(int pIndex,int pValue) {

		if (objectList[StaticObjects.STATIC_OBJECT_VALUE][pIndex] != 127) {
			objectList[StaticObjects.STATIC_OBJECT_VALUE][pIndex]++;
			// Money is registered only when the count actually changes.
			GameData.setOutstandingMoney(pValue);
			// Flag 10 (plus bit 0) steps straight to 0 on the next function 11 update, since
			// (10+2)%6 = 0.
			objectList[StaticObjects.STATIC_OBJECT_FLAG][pIndex] = (byte)(10+(objectList[StaticObjects.STATIC_OBJECT_FLAG][pIndex]&1));
		}
	}

	//------------------------------------------------------------------------
	public static void initStaticObjects() {

		// New arrays are zero-filled, so every slot starts free and every counter starts at zero.
		objectCountList = new byte[DesignGameData.objectTypeList.length];
		objectFunctionCountList = new byte[17];
		objectGroupCountList = new byte[17];
		objectList = new byte[STATIC_OBJECT_MAX_PROPS][MAX_OBJECTS];
		objectListCounter = 0;
	}
	
	//_________________________________________________________________________________________________________________________________
	public static boolean createObjectInList(int kind,int x,int y,int value,int flag,int linkedStatic)
	{
		//Object not linked with others - place it and link free objects with this
		boolean placable = false;

		// Takes the first slot whose kind is 0; if there is none, nothing changes and false is
		// returned.
		for(int a=0;a<MAX_OBJECTS;a++) 
		{
			if(objectList[StaticObjects.STATIC_OBJECT_KIND][a]==0) {
				objectList[StaticObjects.STATIC_OBJECT_KIND][a]=(byte)kind;
				// The function comes from column 17 of the kind's type row, the same column that
				// indexes the group and function counters.
				objectList[StaticObjects.STATIC_OBJECT_FUNCTION][a]=(byte)DesignGameData.objectTypeList[kind][17];
				objectList[StaticObjects.STATIC_OBJECT_X][a]=(byte)x;
				objectList[STATIC_OBJECT_Y][a]=(byte)y;
				objectList[STATIC_OBJECT_FLAG][a]=(byte)flag;
				objectList[STATIC_OBJECT_VALUE][a]=(byte)value;
				objectList[STATIC_OBJECT_USE_STATUS_CUSTOMER][a]=0;
				objectList[STATIC_OBJECT_USE_STATUS_SERVER][a]=0;
				// A negative linkedStatic marks a real object; otherwise it is the slot of the
				// real object this virtual part belongs to.
				objectList[STATIC_OBJECT_LINKED_VIRTUAL][a]=(byte)linkedStatic;
				
				//If object is real object - set to map objectID and count objects
				if(linkedStatic<0)
				{
					objectCountList[kind]++;
					objectGroupCountList[DesignGameData.objectTypeList[kind][17]]++;
	
					int maxX = DesignGameData.objectTypeList[kind][0];
					int maxY = DesignGameData.objectTypeList[kind][1];
	
					// Any non-zero flag swaps width and height, so a 3x1 kind covers 1x3 cells.
					if(flag>0) {maxX=maxY;maxY = DesignGameData.objectTypeList[kind][0];} //Flip
	
					for(int gx=0;gx<maxX;gx++) {
						for(int gy=0;gy<maxY;gy++) {
							// Every covered cell gets this slot number; the first boolean is true
							// for the first cell, the second for the last, and a 1x1 object gets
							// both.
							if(maxX==1 && maxY==1) {
								GameData.setMapObjectID(x+gx, y+gy, a, true, true);
							} else {
								if(gx==0 && gy==0) {
									GameData.setMapObjectID(x+gx, y+gy, a, true, false);
								} else {
									if(gx==maxX-1 && gy==maxY-1) {
										GameData.setMapObjectID(x+gx, y+gy, a, false, true);
									} else {
										GameData.setMapObjectID(x+gx, y+gy, a, false, false);
									}
								}
							}
						}
					}
				}

				// Counted for real and virtual slots alike, so a kind with column 23 equal to 3
				// adds 3 here but only 1 to the kind and group counts.
				objectFunctionCountList[DesignGameData.objectTypeList[kind][17]]++;

				//Link virtual objects including real object as first
				if(DesignGameData.objectTypeList[kind][23] > 1 && linkedStatic<0)
				{
					// Column 23 is the number of parts, and parts 1 to n-1 become virtual slots j
					// cells away. Slot a already holds the kind, so each recursive call takes a
					// later free slot, and passing a as linkedStatic stops any further recursion.
					for(int vLinked=1;vLinked<DesignGameData.objectTypeList[kind][23];vLinked++)
					{
						int virtualObjectPlacingEncoded = getPlacingRuleForVirtualLinked(kind, x, y, flag, vLinked);
						
						// Decodes the x + y*256 packing; 1031 gives x 7 and y 4.
						int virtualObjectPlacingX = virtualObjectPlacingEncoded%256;
						int virtualObjectPlacingY = virtualObjectPlacingEncoded/256;
						
						createObjectInList(kind, virtualObjectPlacingX, virtualObjectPlacingY, value, flag, a);
					}
				}
				// Ends the search after the first free slot.
				a=MAX_OBJECTS;
				placable = true;
			}
		}
		
		return placable;
	}
	
	//------------------------------------------------------------------------
	public static int getObjectIDAtPosition(int x,int y)
	{
		//Define real object (static object) which is owner of a position which may located in a virtual object which is one of many linked to the real object
		byte[] definedObjPosition = GameData.getObjectStartPosition(x, y);
		
		int resultID = -1;
		
		// Returns the highest occupied slot whose stored position equals the start cell from
		// GameData.getObjectStartPosition, because later matches overwrite resultID; -1 when none
		// match.
		for(int a=0;a<StaticObjects.MAX_OBJECTS;a++)
		{
			if(StaticObjects.objectList[StaticObjects.STATIC_OBJECT_KIND][a]>0)
			{
				if(StaticObjects.objectList[StaticObjects.STATIC_OBJECT_X][a]==definedObjPosition[0] && StaticObjects.objectList[StaticObjects.STATIC_OBJECT_Y][a]==definedObjPosition[1])
					resultID=a;
			}
		}
		
		return resultID;
	}

	//------------------------------------------------------------------------
	public static int getNumberOfCustomersOnTable(int id) 
	{
		// Counts the table slot itself plus every slot whose linked row equals id, each only when
		// its customer status is IN_USE.
		int result = 0;
		
		//Check for customer using the object
		if(objectList[StaticObjects.STATIC_OBJECT_USE_STATUS_CUSTOMER][id]==StaticObjects.STATIC_OBJECT_STATUS_IN_USE)
			result++;
		
		//For all other objects check foreign references
		for(int a=0;a<MAX_OBJECTS;a++)
		{
			//Here it is very important to have a precheck of linked virtual object list!
			//Otherwise the static customer info is not kept in sync
			if(objectList[StaticObjects.STATIC_OBJECT_LINKED_VIRTUAL][a]==id && objectList[StaticObjects.STATIC_OBJECT_USE_STATUS_CUSTOMER][a]==StaticObjects.STATIC_OBJECT_STATUS_IN_USE)
				result++;
		}
		
		return result;
	}
	
	//------------------------------------------------------------------------
	public static int[] getCustomersOnTable(int tableID)
	{
		// Sized by getNumberOfCustomersOnTable and filled in the same order, so both passes must
		// see the same state for the entries to match the array length.
		int customerList[] = new int[getNumberOfCustomersOnTable(tableID)];
		int customersTaken = 0;
		
		//Check for customer using the object
		if(objectList[StaticObjects.STATIC_OBJECT_USE_STATUS_CUSTOMER][tableID]==StaticObjects.STATIC_OBJECT_STATUS_IN_USE) {
			// The table's own customer, if there is one, always comes first.
			customerList[0] = MovingObjects.getActiveCustomerAtObject(tableID); 
			customersTaken++;
		}
		
		//For all other objects check foreign references
		for(int a=0;a<MAX_OBJECTS;a++)
		{
			//Here it is very important to have a precheck of linked virtual object list!
			//Otherwise the static customer info is not kept in sync
			if(objectList[StaticObjects.STATIC_OBJECT_LINKED_VIRTUAL][a]==tableID && objectList[StaticObjects.STATIC_OBJECT_USE_STATUS_CUSTOMER][a]==StaticObjects.STATIC_OBJECT_STATUS_IN_USE) {
				customerList[customersTaken] = MovingObjects.getActiveCustomerAtObject(a);
				customersTaken++;
			}
		}
		
		return customerList;
	}

	//------------------------------------------------------------------------
	public static int findClosestObjectToChar(int currentChar,int pFun) 
	{
		int closestID = -1;
		// Starting at 9999 means an object must be fewer than 9999 steps away to be chosen.
		int closestDistance = 9999;
		int distance = 9999;

		for(int a=0;a<MAX_OBJECTS;a++) 
		{
			if(objectList[STATIC_OBJECT_FUNCTION][a]==pFun && objectList[STATIC_OBJECT_VALUE][a]>0) // Must have something on
			{
				// Manhattan distance from character columns 1 and 2 to the object; a character at
				// (3,4) and an object at (6,2) give 3+2 = 5.
				distance = Math.abs(MovingObjects.people[currentChar][1]-StaticObjects.objectList[StaticObjects.STATIC_OBJECT_X][a])+
				Math.abs(MovingObjects.people[currentChar][2]-StaticObjects.objectList[StaticObjects.STATIC_OBJECT_Y][a]);

				//Check if gameplay rules match
				if(distance<closestDistance && StaticObjects.objectList[STATIC_OBJECT_USE_STATUS_CUSTOMER][a]==STATIC_OBJECT_STATUS_FREE) 
				{
					closestID = a;
					closestDistance = distance;
				}
			}
		}

		return closestID;
	}

	//------------------------------------------------------------------------
	public static void removeSelectedObjectFromList() 
	{
		int startX = GameData.pointingToStartX;
		int startY = GameData.pointingToStartY;

		int endX = GameData.pointingToEndX;
		int endY = GameData.pointingToEndY;

		// Kind and group counts drop once per removal, matching the single increment for the real
		// object; the function count drops once per cleared slot below, matching the per-slot
		// increments in createObjectInList.
		objectCountList[Game.interactionObjectKind]--;
		objectGroupCountList[DesignGameData.objectTypeList[Game.interactionObjectKind][17]]--;

		for(int a=0;a<MAX_OBJECTS;a++) 
		{
			// Matches every occupied slot whose stored position lies inside the inclusive selected
			// rectangle, which takes in the real slot and its virtual parts.
			if(objectList[STATIC_OBJECT_KIND][a]>0 && objectList[StaticObjects.STATIC_OBJECT_X][a]>=startX && objectList[StaticObjects.STATIC_OBJECT_X][a]<=endX) //Right for start position because for virtual objects start is not
			{
				if(objectList[STATIC_OBJECT_Y][a]>=startY && objectList[STATIC_OBJECT_Y][a]<=endY) 
				{
					objectFunctionCountList[DesignGameData.objectTypeList[Game.interactionObjectKind][17]]--;

					//Check for touching characters
					for(int c=0;c<35;c++) 
					{
						if((MovingObjects.people[c][25]==a) && 
								(MovingObjects.people[c][14]==11||
										MovingObjects.people[c][14]==10||
										MovingObjects.people[c][14]==12||
										MovingObjects.people[c][14]==30||
										MovingObjects.people[c][14]==31||
										MovingObjects.people[c][14]==20)) 
						{
							MovingObjects.people[c][14]=0;
							MovingObjects.people[c][25]=-1;
							MovingObjects.people[c][7]=0;
						}
					}

					//Check for PLAYER
					if (Game.playerActionUseObject==a) 
					{
						MovingObjects.people[0][14]=0;
						MovingObjects.people[0][7]=0;
						Game.playerAction=0;
						Game.playerActionUseObject=-1;
						Game.playerActionUseObjectFunc=-1;
						Game.playerActionUseObjectKind=-1;
						Game.playerAttribute=-1;
					}
					// Only kind, value and function are cleared; the zero kind is what frees the
					// slot, and createObjectInList rewrites every row when the slot is reused.
					objectList[STATIC_OBJECT_KIND][a]=0;
					objectList[STATIC_OBJECT_VALUE][a]=0;
					objectList[STATIC_OBJECT_FUNCTION][a]=0;
				}
			}
		}
	}

	//------------------------------------------------------------------------
	public static void updateStaticObject() 
	{
		for(int a=0;a<MAX_OBJECTS;a++) 
		{
			//Process only a few objects per game cycle
			if(Game.currentDayCounter%4==a%4) {
				if(StaticObjects.objectList[STATIC_OBJECT_KIND][a]>0) 
				{
					//Variate status of objects
					if (StaticObjects.objectList[STATIC_OBJECT_FUNCTION][a]==11) 
					{
						// A function 11 object that is free or needed changes frame only while its
						// status bits are set, or on a 1-in-20 random roll; an object in use
						// advances every turn.
						if(objectList[STATIC_OBJECT_USE_STATUS_CUSTOMER][a]<STATIC_OBJECT_STATUS_IN_USE) //Is this object is free?
						{
							// Following generated if attribute in use changes or globally each few time
							if((StaticObjects.objectList[STATIC_OBJECT_FLAG][a]&FLAG_STATUS)>0) 
							{
								// Adding 2 mod 6 cycles frames 0, 2, 4 (or 1, 3, 5 with bit 0
								// set), giving variations 0 to 2.
								StaticObjects.objectList[STATIC_OBJECT_FLAG][a]=(byte)((StaticObjects.objectList[STATIC_OBJECT_FLAG][a]+frameMultiplier)%6);
							} else {
								if((Util.random(20))== 0) // Every few time randomly visualize
									StaticObjects.objectList[STATIC_OBJECT_FLAG][a]=(byte)((StaticObjects.objectList[STATIC_OBJECT_FLAG][a]+frameMultiplier)%6);
							}
							updateVariationOnMap(a,StaticObjects.objectList[STATIC_OBJECT_FLAG][a]/frameMultiplier);
						} else {
							//If not free - animate
							StaticObjects.objectList[STATIC_OBJECT_FLAG][a]=(byte)((StaticObjects.objectList[STATIC_OBJECT_FLAG][a]+frameMultiplier)%6);
							updateVariationOnMap(a,StaticObjects.objectList[STATIC_OBJECT_FLAG][a]/frameMultiplier);
						}
					}

					//Cycle through two variations
					if(objectList[STATIC_OBJECT_FUNCTION][a]==14)
					{
						// Mod 4 gives two variations, 0 and 1.
						objectList[STATIC_OBJECT_FLAG][a]=(byte)((objectList[STATIC_OBJECT_FLAG][a]+frameMultiplier)%4);
						updateVariationOnMap(a,objectList[STATIC_OBJECT_FLAG][a]/frameMultiplier);
					}

					//Cycle through three variations
					if(objectList[STATIC_OBJECT_FUNCTION][a]==2) 
					{
						objectList[STATIC_OBJECT_FLAG][a]=(byte)((objectList[STATIC_OBJECT_FLAG][a]+frameMultiplier)%6);
						updateVariationOnMap(a,objectList[STATIC_OBJECT_FLAG][a]/frameMultiplier);
					}
				}
			}
		}
	}

	//------------------------------------------------------------------------
	public static void updateVariationOnMap(int p_Object,int p_Var) 
	{
		int x0 = StaticObjects.objectList[STATIC_OBJECT_X][p_Object];
		int y0 = StaticObjects.objectList[STATIC_OBJECT_Y][p_Object];

		int indexKind = objectList[STATIC_OBJECT_KIND][p_Object];

		int isFlipped = objectList[STATIC_OBJECT_FLAG][p_Object]&FLAG_INVERTED;

		int maxX = DesignGameData.objectTypeList[indexKind][0];
		int maxY = DesignGameData.objectTypeList[indexKind][1];

		// Here only bit 0 swaps the footprint, and every covered cell receives p_Var.
		if(isFlipped==1) {maxX = DesignGameData.objectTypeList[indexKind][1]; maxY = DesignGameData.objectTypeList[indexKind][0];}

		for(int x=x0;x<x0+maxX;x++) {
			for(int y=y0;y<y0+maxY;y++) {
				GameData.setMapVariation(x, y, p_Var);
			}
		}
	}

	//------------------------------------------------------------------------
	public static int getPlacingRuleForVirtualLinked(int pObjectKind,int pXTarget,int pYTarget,int pFlip,int pJ) 
	{
		int virtObjX = pXTarget;
		int virtObjY = pYTarget;

		// Parts run along the kind's longer side: a wider-than-tall kind extends in x, any other
		// kind in y, and flip 1 turns that to the other axis. Flip values other than 0 and 1 leave
		// the position unchanged.
		if(DesignGameData.objectTypeList[pObjectKind][0]>DesignGameData.objectTypeList[pObjectKind][1])
		{
			//Flip not required - attach right / left
			if(pFlip==0)
				virtObjX+=pJ;

			if(pFlip==1)
				virtObjY+=pJ;
		} else {
			//Flip required - attach up / down
			if(pFlip==0)
				virtObjY+=pJ;

			if(pFlip==1)
				virtObjX+=pJ;
		}

		// Packs both coordinates into one int; x 7 and y 4 give 7+4*256 = 1031. Decoding needs x
		// in 0..255.
		return virtObjX+virtObjY*256;
	}

	//________________________________________________________________________________________________________________________________________________
	static public byte getStandardValueForObjectKind(int objectKind) 
	{
		// Same for every kind; 127 is the value that the add and remove methods leave untouched.
		return 127;
	}
	
	//_________________________________________________________________________________________________
	static public int getWareForFunction(int functionId) 
	{
		switch(functionId)
		{
			// Function 6 is the only one with a ware, index 0; every other function returns -1.
			case 6: return 0;
		}

		return -1;
	}
}
