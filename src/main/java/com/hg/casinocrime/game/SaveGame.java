/*
 * Saves the game to numbered record stores through Util and restores it from them. It covers
 * highscores, a slot-availability record, and four save slots, each spread over five stores.
 * writeSavegame runs as a small state machine on doSaving, so a save can be put off across calls.
 * When a save succeeds it sets the slot's bit in saveGameStatus, stamps the slot with the local
 * time and rewrites the availability record. loadSavegame reads the same fields in the same order
 * back into the static state of Game, MovingObjects, AIControl, StaticObjects, GameData and
 * ListControl. reconstructMap rebuilds map occupancy from the static object list.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.TimeZone;

public class SaveGame {

	/**
	 * RS_HIGHSCORE, RS_AVAILABLE and RS_SAVEGAME are absolute store numbers, and RS_SAVEGAME is
	 * the first store of slot 0.
	 */
	public static final int RS_GAME_DATA      = 0;
	public static final int RS_HIGHSCORE      = 1;
	public static final int RS_AVAILABLE      = 2;
	public static final int RS_SAVEGAME       = 3;
	public static final int RS_STATIC_OBJECTS = 4;
	/**
	 * RS_PEOPLE, RS_CUSTOMERS, RS_EMPLOYEES and RS_STATIC_OBJECTS are offsets added to a slot's
	 * first store, not absolute numbers. RS_EMPLOYEES equals RS_SAVEGAME and RS_CUSTOMERS equals
	 * RS_AVAILABLE, but they never address the same store: for slot 1, employees go to 8 + 3 = 11.
	 */
	public static final int RS_EMPLOYEES      = 3;
	public static final int RS_CUSTOMERS      = 2;
	public static final int RS_MAX_PACKS      = 5;
	public static final int RS_PEOPLE         = 1;

	/**
	 * Column indices into one row of saveGameTime. SAVEGAME_TIME_MAX_PROPS is the row length that
	 * writeAvailable and loadAvailable walk.
	 */
	public static final int SAVEGAME_TIME_YEAR   = 0;
	public static final int SAVEGAME_TIME_MONTH  = 1;
	public static final int SAVEGAME_TIME_DAY    = 2;
	public static final int SAVEGAME_TIME_HOUR   = 3;
	public static final int SAVEGAME_TIME_MINUTE = 4;
	public static final int SAVEGAME_TIME_MAX_PROPS = 5;

	/**
	 * Slot numbers double as bit positions in saveGameStatus, and as the multiplier that picks a
	 * slot's block of stores.
	 */
	public static final int SAVEGAME_SLOT_FREE_MODE         = 0;
	public static final int SAVEGAME_SLOT_CAMPAIGN          = 1;
	public static final int SAVEGAME_SLOT_CAMPAIGN_AUTO     = 2;
	public static final int SAVEGAME_SLOT_CAMPAIGN_AUTO_DAY = 3;
	public static final int SAVEGAME_SLOT_MAX_SLOTS = 4;

	/**
	 * One bit per slot, for testing saveGameStatus. For example,
	 * SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY is 1 << 3 = 8.
	 */
	public static final int SAVEGAME_AVAILABLE_FREE_MODE = 1 << SAVEGAME_SLOT_FREE_MODE;
	public static final int SAVEGAME_AVAILABLE_CAMPAIGN = 1 << SAVEGAME_SLOT_CAMPAIGN;
	public static final int SAVEGAME_AVAILABLE_CAMPAIGN_AUTO = 1 << SAVEGAME_SLOT_CAMPAIGN_AUTO;
	public static final int SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY = 1 << SAVEGAME_SLOT_CAMPAIGN_AUTO_DAY;

	/**
	 * Values of doSaving. Only INIT starts a new save, and only DO_SAVE makes writeSavegame write.
	 */
	public static final int SAVESTATE_INIT                   = 0;
	public static final int SAVESTATE_WAIT_FOR_PAINT_1ST_FRAME = 1;
	public static final int SAVESTATE_WAIT_FOR_PAINT_2ND_FRAME = 2;
	public static final int SAVESTATE_DO_SAVE                = 3;
	public static final int SAVESTATE_SAVING_DONE            = 4;

	/**
	 * Indexed [slot][time column]. It must already hold SAVEGAME_SLOT_MAX_SLOTS rows of
	 * SAVEGAME_TIME_MAX_PROPS ints before writeAvailable, loadAvailable or a successful
	 * writeSavegame touches it.
	 */
	public static int[][] saveGameTime;
	/**
	 * Bitmask of slots that have a successful save, persisted in the availability record.
	 */
	public static int saveGameStatus;

	public static int areasPlayed;

	/**
	 * Save state, starting at SAVESTATE_INIT. writeSavegame moves it to SAVING_DONE before
	 * writing, and it does not move it back.
	 */
	public static int doSaving = 0;
	public static int outstandingSlot;

	public static boolean showLoadingProcess;
	/**
	 * Copied into saveLoadingProcessDelay when a campaign auto save starts.
	 */
	public static int MAX_SHOW_LOADING_DELAY = 10;
	public static int saveLoadingProcessDelay;
	public static boolean needLoading;
	public static int loadGame;
	public static int saveGameMessage;

	/**
	 * Rebuilds map occupancy from StaticObjects.objectList, whose rows are fields and whose 100
	 * columns are object entries.
	 */
	public static void reconstructMap() {
		// Rooms 0 to 13 that have room style 2 are converted to available before any objects are
		// stamped.
		for (int i = 0; i < 14; i++) {
			if (GameData.hasRoomStyle(i, 2)) {
				GameData.convertRoomToAvailable(i);
			}
		}

		// Every cell is marked placeable first, so that stamping objects starts from an empty
		// grid.
		for (int i = 0; i < GameData.mapWidth; i++) {
			for (int  u = 0; u < GameData.mapHeight; u++) {
				GameData.setMapPlaceable(i, u);
			}
		}
		byte objectID, x, z;
		int partSizeX, partSizeY, swap;
		for (int  u = 0; u < 100; u++) {
			objectID = StaticObjects.objectList[0][u];
			// Only entries whose field 8 is -1 and whose type id is positive are re-placed, so
			// empty entries with id 0 are skipped.
			if ((StaticObjects.objectList[8][u] == -1) && (objectID > 0)) {
				x = StaticObjects.objectList[1][u];
				z = StaticObjects.objectList[2][u];
				// Bit 0 of field 5 holds the orientation. It is stored in
				// Game.placingObjectOrientation before createObjectsOnMap is called, and it also
				// decides the footprint swap below.
				Game.placingObjectOrientation = (StaticObjects.objectList[5][u] & 0x01) / 1;
				GameData.createObjectsOnMap(x,z, objectID, false, false);
				partSizeX = DesignGameData.objectTypeList[objectID][0];
				partSizeY = DesignGameData.objectTypeList[objectID][1];
				// the other orientation swaps the footprint
				if (Game.placingObjectOrientation <= 0) {
					swap = partSizeX;
					partSizeX = partSizeY;
					partSizeY = swap;
				}
				// Each cell of the footprint gets entry index u. The two flags mark the starting
				// corner and the far corner. Example: a type of size 3 by 2 at orientation 0 is
				// swapped to partSizeX 2 and partSizeY 3, so rx runs from 0 to 2 and rz from 0 to
				// 1. Cell (x, z) gets (true, false), cell (x+2, z+1) gets (false, true), and the
				// other four cells get (false, false).
				for (int rx = 0; rx < partSizeY; rx++) {
					for (int rz = 0; rz < partSizeX; rz++) {
						// A one-cell object is both corners at once, so its single cell gets both
						// flags.
						if ((partSizeY == 1) && (partSizeX == 1)) {
							GameData.setMapObjectID(x + rx, z + rz, u, true, true);
						} else {
							if ((rx == 0) && (rz == 0)) {
								GameData.setMapObjectID(x + rx, z + rz, u, true, false);
							} else {
								if ((rx == (partSizeY - 1)) && (rz == (partSizeX - 1))) {
									GameData.setMapObjectID(x + rx, z + rz, u, false, true);
								} else {
									GameData.setMapObjectID(x + rx, z + rz, u, false, false);
								}
							}
						}
					}
				}
			}
		}
		
		// These two passes run once, after all objects have been stamped.
		GameData.removeAllMapPlaceableAndReqiuredMapPlaceable();
		GameData.updateEffectionMap();
	} //reconstructMap

	/**
	 * Record layout: the campaign highscore, then the free-mode scores for areas 0 through
	 * Game.maxArea inclusive. With maxArea 4 that is six ints, or 24 bytes. Any failure is passed
	 * to HG.handleError and the method returns false.
	 */
	public static boolean writeHighscore() {
		boolean result = false;
		try {
			DataOutputStream dos = Util.writeRecordStore(RS_HIGHSCORE);
			dos.writeInt(Game.highscoreCampaign);
			int maxArea = Game.maxArea;
			for (int i = 0; i <= maxArea; i++) {
				dos.writeInt(Game.highscoreFree[i]);
			}
			Util.flushRecordStore();
			result = true;
		} catch (Throwable t) {
			HG.handleError(t, "writeHighscore()");
		}
		return result;
	}
 
	/**
	 * Reads the layout written by writeHighscore. It relies on Game.maxArea being the same as when
	 * the record was written. If the store is missing, it returns false and leaves the scores
	 * unchanged. A read that fails partway can leave some scores updated.
	 */
	public static boolean loadHighscore() {
		boolean result = false;
		if (Util.doesRecordStoreExist(RS_HIGHSCORE)) {
			try {
				DataInputStream dis = Util.readRecordStore(RS_HIGHSCORE);
				Game.highscoreCampaign = dis.readInt();
				int maxArea = Game.maxArea;
				for (int i = 0; i <= maxArea; i++) {
					Game.highscoreFree[i] = dis.readInt();
				}
				result = true;
			} catch (Throwable t) {
				HG.handleError(t, "failed reading highscore");
			}
		}
		return result;
	}
    
	/**
	 * Record layout: the saveGameStatus bitmask, areasPlayed, then 4 × 5 time ints in slot-major
	 * order, 22 ints in all.
	 */
	public static boolean writeAvailable() {
		boolean result = false;
		try {
			DataOutputStream dos = Util.writeRecordStore(RS_AVAILABLE);
			dos.writeInt(saveGameStatus);
			dos.writeInt(areasPlayed);
			for (int u = 0; u < SAVEGAME_SLOT_MAX_SLOTS; u++) {
				for (int i = 0; i < SAVEGAME_TIME_MAX_PROPS; i++) {
					dos.writeInt(saveGameTime[u][i]);
				}
			}
			Util.flushRecordStore();
			result = true;
		} catch (Throwable t) {
			HG.handleError(t, "write saving possible failed()");
		}
		return result;
	}

	/**
	 * Mirrors writeAvailable field for field. If the store is missing it returns false and changes
	 * nothing.
	 */
	public static boolean loadAvailable() {
		boolean result = false;
		if (Util.doesRecordStoreExist(RS_AVAILABLE)) {
			try {
				DataInputStream dis = Util.readRecordStore(RS_AVAILABLE);
				saveGameStatus = dis.readInt();
				areasPlayed = dis.readInt();
				for (int u = 0; u < SAVEGAME_SLOT_MAX_SLOTS; u++) {
					for (int i = 0; i < SAVEGAME_TIME_MAX_PROPS; i++) {
						saveGameTime[u][i] = dis.readInt();
					}
				}
				result = true;
			} catch (Throwable t) {
				HG.handleError(t, "failed reading available");
			}
		}
		return result;
	}

	/**
	 * Returns true only on a call that actually writes all five stores. A call made while doSaving
	 * is neither INIT nor DO_SAVE, including SAVING_DONE, writes nothing and returns false.
	 */
	public static boolean writeSavegame(int slot) {
		boolean success;
		// Each slot owns five consecutive record stores starting at RS_SAVEGAME. Slot 0 uses
		// stores 3 to 7, slot 1 uses 8 to 12, and slot 3 uses 18 to 22. The stride is
		// RS_MAX_PACKS, and stores 0 to 2 stay free for game data, highscore and availability.
		int offset = slot * RS_MAX_PACKS, setRS;
		setRS = offset + RS_SAVEGAME;
		// A new request remembers the slot in outstandingSlot. Every slot except the campaign auto
		// slot goes straight to DO_SAVE and is written on this call.
		if (doSaving == SAVESTATE_INIT) {
			doSaving = SAVESTATE_DO_SAVE;
			outstandingSlot = slot;
			// The campaign auto slot waits in WAIT_FOR_PAINT_2ND_FRAME with the loading display
			// switched on. This call returns false, and the write happens on a later call once
			// doSaving reads DO_SAVE.
			if (slot == SAVEGAME_SLOT_CAMPAIGN_AUTO) {
				doSaving = SAVESTATE_WAIT_FOR_PAINT_2ND_FRAME;
				showLoadingProcess = true;
				saveLoadingProcessDelay = MAX_SHOW_LOADING_DELAY;
				saveGameMessage = 131145;
			}
		}
		if (doSaving == SAVESTATE_DO_SAVE) {
			// The state moves to SAVING_DONE before the write, so it stays there even when the
			// write throws.
			doSaving = SAVESTATE_SAVING_DONE;
			try {
				// The field order in this store is the file format. loadSavegame must read the
				// same types in exactly the same sequence, so any field added here must be added
				// at the same position there.
				DataOutputStream dos = Util.writeRecordStore(setRS);
				dos.writeInt(Game.cameraX);
				dos.writeInt(Game.cameraY);
				dos.writeInt(Game.centerX);
				dos.writeInt(Game.centerY);
				dos.writeInt(Game.selectorX);
				dos.writeInt(Game.selectorY);
				dos.writeInt(Game.gotoCameraX);
				dos.writeInt(Game.gotoCameraY);
				dos.writeInt(Game.interactionObject);
				dos.writeInt(Game.interactionObjectKind);
				dos.writeInt(Game.playerAction);
				dos.writeInt(Game.playerActionUseObject);
				dos.writeInt(Game.playerActionUseObjectKind);
				dos.writeInt(Game.playerActionUseObjectFunc);
				dos.writeInt(Game.playerActionUsePerson);
				dos.writeInt(Game.playerAttribute);
				dos.writeInt(Game.gameTimer);
				dos.writeInt(Game.level);
				dos.writeInt(Game.area);
				dos.writeInt(Game.appearance);
				dos.writeInt(Game.money);
				dos.writeInt(Game.moneyWarning);
				dos.writeInt(Game.outstandingMoney);
				dos.writeInt(Game.currentDay);
				dos.writeInt(Game.totalDays);
				dos.writeInt(Game.lastDay);
				dos.writeInt(Game.currentDayCounter);
				dos.writeInt(Game.customerSpawnTimer);
				dos.writeInt(Game.employeeSpawnTimer);
				dos.writeInt(Game.playerRooms);
				dos.writeInt(Game.playerCurrentCheatUpgradeInResearch);
				dos.writeInt(Game.blackjackWon);
				dos.writeInt(Game.blackjackLost);
				dos.writeInt(Game.rouletteWon);
				dos.writeInt(Game.rouletteLost);
				dos.writeInt(Game.cashFromSlotmachine);
				dos.writeInt(Game.playerBlackjackWon);
				dos.writeInt(Game.playerRouletteWon);
				dos.writeInt(Game.playerBlackjackLost);
				dos.writeInt(Game.playerRouletteLost);
				dos.writeInt(Game.playerBlackjackX1Cash);
				dos.writeInt(Game.playerBlackjackX2Cash);
				dos.writeInt(Game.playerBlackjackX3Cash);
				dos.writeInt(Game.playerRouletteX1Cash);
				dos.writeInt(Game.playerRouletteX2Cash);
				dos.writeInt(Game.playerRouletteX3Cash);
				dos.writeInt(Game.employeeBlackjackX1Cash);
				dos.writeInt(Game.employeeRouletteX1Cash);
				dos.writeInt(Game.totalBlackjackX1Cash);
				dos.writeInt(Game.totalRouletteX1Cash);
				dos.writeInt(Game.cheatUpgradesResearched);
				dos.writeInt(Game.moneyStolen);
				dos.writeInt(Game.missionMoney);
				dos.writeInt(Game.missionLastDay);
				dos.writeInt(Game.missionCurrentDay);
				dos.writeInt(Game.missionReputation);
				dos.writeInt(Game.missionNewRooms);
				dos.writeInt(Game.missionBuyStuffTask);
				dos.writeInt(Game.missionEmployeesHired);
				dos.writeInt(Game.missionCashFromSlotmachine);
				dos.writeInt(Game.missionPlayerBlackjackWon);
				dos.writeInt(Game.missionPlayerRouletteWon);
				dos.writeInt(Game.missionPlayerBlackjackLost);
				dos.writeInt(Game.missionPlayerRouletteLost);
				dos.writeInt(Game.missionPlayerBlackjackX1Cash);
				dos.writeInt(Game.missionPlayerBlackjackX2Cash);
				dos.writeInt(Game.missionPlayerBlackjackX3Cash);
				dos.writeInt(Game.missionPlayerRouletteX1Cash);
				dos.writeInt(Game.missionPlayerRouletteX2Cash);
				dos.writeInt(Game.missionPlayerRouletteX3Cash);
				dos.writeInt(Game.missionEmployeeBlackjackX1Cash);
				dos.writeInt(Game.missionEmployeeRouletteX1Cash);
				dos.writeInt(Game.missionTotalBlackjackX1Cash);
				dos.writeInt(Game.missionTotalRouletteX1Cash);
				dos.writeInt(Game.missionCheatUpgradesResearched);
				dos.writeInt(Game.missionJackpotReputation);
				dos.writeInt(Game.missionMoneyStolen);
				dos.writeInt(Game.reputation);
				dos.writeInt(Game.isAskingForHire);
				dos.writeInt(Game.tutorialTrigger);
				dos.writeInt(Game.backgroundMusicTrack);
				dos.writeInt(Game.jackpotHoldTimer);
				dos.writeInt(Game.jackpotShare);
				dos.writeInt(Game.cashToJackpot);
				dos.writeInt(Game.cashToCash);
				dos.writeInt(MovingObjects.ammountOfPeople);
				dos.writeInt(AIControl.ammountOfCustomers);
				dos.writeInt(AIControl.ammountOfEmployees);
				dos.writeInt(StaticObjects.objectListCounter);
				for (int u = 0; u < 4; u++) {
					dos.writeInt(Game.reputationComponent[u]);
				}
				for (int i = 0; i < 7; i++) {
					dos.writeInt(Game.statsCashMadeByRoulette[i]);
					dos.writeInt(Game.statsCashMadeByBlackjack[i]);
					dos.writeInt(Game.statsCashMadeBySlotmachine[i]);
					dos.writeInt(Game.statsCashMadeBySellingInventory[i]);
					dos.writeInt(Game.statsCashMadeByOthers[i]);
					dos.writeInt(Game.statsCashMadeByStealing[i]);
					dos.writeInt(Game.statsCashSpendForRent[i]);
					dos.writeInt(Game.statsCashSpendForEmployees[i]);
					dos.writeInt(Game.statsCashSpendForBuyingInventory[i]);
					dos.writeInt(Game.statsCashSpendForJackpot[i]);
					dos.writeInt(Game.statsReputationMade[i]);
				}
				for (int i = 0; i < 4; i++) {
					dos.writeInt(Game.warez[i]);
				}
				// Byte fields keep only their low 8 bits and are read back signed, so they
				// round-trip only in the range -128 to 127. The array lengths used here must match
				// when loading.
				dos.writeByte(Game.newEmployeesInLevel);
				for (int i = 0; i < Game.employeeList.length; i++) {
					dos.writeByte(Game.employeeList[i]);
				}
				for (int i = 0; i < DesignGameData.objectTypeList.length; i++) {
					dos.writeByte(StaticObjects.objectCountList[i]);
				}
				for (int i = 0; i < 17; i++) {
					dos.writeByte(StaticObjects.objectFunctionCountList[i]);
					dos.writeByte(StaticObjects.objectGroupCountList[i]);
				}
				for (int i = 0; i < DesignGameData.cheatResearchList.length; i++) {
					dos.writeInt(ListControl.cheatUpgradeAvailable[i]);
				}
				for (int i = 0; i < 14; i++) {
					dos.writeByte(GameData.roomStatus[i]);
				}
				Util.flushRecordStore();

				// People, customers and employees are written row by row as shorts, so each value
				// must fit in 16 bits. The people store holds 35 × 27 shorts, or 1890 bytes.
				DataOutputStream dos2 = Util.writeRecordStore(setRS + RS_PEOPLE);
				for (int u = 0; u < 35; u++) {
					for (int i = 0; i < 27; i++) {
						dos2.writeShort(MovingObjects.people[u][i]);
					}
				}
				Util.flushRecordStore();

				DataOutputStream dos3 = Util.writeRecordStore(setRS + RS_CUSTOMERS);
				for (int u = 0; u < 25; u++) {
					for (int i = 0; i < 27; i++) {
						dos3.writeShort(AIControl.customers[u][i]);
					}
				}
				Util.flushRecordStore();

				DataOutputStream dos4 = Util.writeRecordStore(setRS + RS_EMPLOYEES);
				for (int u = 0; u < 10; u++) {
					for (int i = 0; i < 16; i++) {
						dos4.writeShort(AIControl.employees[u][i]);
					}
				}
				Util.flushRecordStore();

				DataOutputStream dos5 = Util.writeRecordStore(setRS + RS_STATIC_OBJECTS);
				// The object index is the outer loop, so the store holds all 9 fields of object 0,
				// then all 9 of object 1, and so on, which is the transpose of objectList's
				// [field][object] layout.
				for (int i = 0; i < 100; i++) {
					for (int u = 0; u < 9; u++) {
						dos5.writeByte(StaticObjects.objectList[u][i]);
					}
				}
				Util.flushRecordStore();
				success = true;
			} catch (Throwable t) {
				HG.handleError(t, "writeSavegame()");
				success = false;
			}
			if (success) {
				// For slot 1, saveGameStatus |= 2. Bits already set for other slots are kept.
				saveGameStatus |= (1 << slot);
				Calendar cal = Calendar.getInstance(TimeZone.getDefault());
				saveGameTime[slot][SAVEGAME_TIME_YEAR] = cal.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based, so 1 is added to store January as 1.
				saveGameTime[slot][SAVEGAME_TIME_MONTH] = cal.get(Calendar.MONTH) + 1;
				saveGameTime[slot][SAVEGAME_TIME_DAY] = cal.get(Calendar.DAY_OF_MONTH);
				saveGameTime[slot][SAVEGAME_TIME_HOUR] = cal.get(Calendar.HOUR_OF_DAY);
				saveGameTime[slot][SAVEGAME_TIME_MINUTE] = cal.get(Calendar.MINUTE);

				// Its boolean result is ignored, so this method can report success even when the
				// availability record fails to save.
				writeAvailable();
			}
		} else {
			success = false;
		} // doSaving
		return success;
	}  //writeSavegame

	/**
	 * Reads the main store, then each of the four other stores on its own. A missing sub-store is
	 * skipped without changing success. A failing sub-store sets success to false, but the
	 * remaining stores are still read.
	 */
	public static boolean loadSavegame(int slot) {
		boolean success;
		int offset = slot * RS_MAX_PACKS;
		int setRS;
		setRS = offset + RS_SAVEGAME;

		// When the slot's main store is missing, nothing is read and the method returns true,
		// which still sets missionStatsSet.
		if (Util.doesRecordStoreExist(setRS)) {
			try {
				DataInputStream dis = Util.readRecordStore(setRS);
				Game.cameraX = dis.readInt();
				Game.cameraY = dis.readInt();
				Game.centerX = dis.readInt();
				Game.centerY = dis.readInt();
				Game.selectorX = dis.readInt();
				Game.selectorY = dis.readInt();
				Game.gotoCameraX = dis.readInt();
				Game.gotoCameraY = dis.readInt();
				Game.interactionObject = dis.readInt();
				Game.interactionObjectKind = dis.readInt();
				Game.playerAction = dis.readInt();
				Game.playerActionUseObject = dis.readInt();
				Game.playerActionUseObjectKind = dis.readInt();
				Game.playerActionUseObjectFunc = dis.readInt();
				Game.playerActionUsePerson = dis.readInt();
				Game.playerAttribute = dis.readInt();
				Game.gameTimer = dis.readInt();
				Game.level = dis.readInt();
				Game.area = dis.readInt();
				Game.appearance = dis.readInt();
				Game.money = dis.readInt();
				Game.moneyWarning = dis.readInt();
				Game.outstandingMoney = dis.readInt();
				Game.currentDay = dis.readInt();
				Game.totalDays = dis.readInt();
				Game.lastDay = dis.readInt();
				Game.currentDayCounter = dis.readInt();
				Game.customerSpawnTimer = dis.readInt();
				Game.employeeSpawnTimer = dis.readInt();
				Game.playerRooms = dis.readInt();
				Game.playerCurrentCheatUpgradeInResearch = dis.readInt();
				Game.blackjackWon = dis.readInt();
				Game.blackjackLost = dis.readInt();
				Game.rouletteWon = dis.readInt();
				Game.rouletteLost = dis.readInt();
				Game.cashFromSlotmachine = dis.readInt();
				Game.playerBlackjackWon = dis.readInt();
				Game.playerRouletteWon = dis.readInt();
				Game.playerBlackjackLost = dis.readInt();
				Game.playerRouletteLost = dis.readInt();
				Game.playerBlackjackX1Cash = dis.readInt();
				Game.playerBlackjackX2Cash = dis.readInt();
				Game.playerBlackjackX3Cash = dis.readInt();
				Game.playerRouletteX1Cash = dis.readInt();
				Game.playerRouletteX2Cash = dis.readInt();
				Game.playerRouletteX3Cash = dis.readInt();
				Game.employeeBlackjackX1Cash = dis.readInt();
				Game.employeeRouletteX1Cash = dis.readInt();
				Game.totalBlackjackX1Cash = dis.readInt();
				Game.totalRouletteX1Cash = dis.readInt();
				Game.cheatUpgradesResearched = dis.readInt();
				Game.moneyStolen = dis.readInt();
				Game.missionMoney = dis.readInt();
				Game.missionLastDay = dis.readInt();
				Game.missionCurrentDay = dis.readInt();
				Game.missionReputation = dis.readInt();
				Game.missionNewRooms = dis.readInt();
				Game.missionBuyStuffTask = dis.readInt();
				Game.missionEmployeesHired = dis.readInt();
				Game.missionCashFromSlotmachine = dis.readInt();
				Game.missionPlayerBlackjackWon = dis.readInt();
				Game.missionPlayerRouletteWon = dis.readInt();
				Game.missionPlayerBlackjackLost = dis.readInt();
				Game.missionPlayerRouletteLost = dis.readInt();
				Game.missionPlayerBlackjackX1Cash = dis.readInt();
				Game.missionPlayerBlackjackX2Cash = dis.readInt();
				Game.missionPlayerBlackjackX3Cash = dis.readInt();
				Game.missionPlayerRouletteX1Cash = dis.readInt();
				Game.missionPlayerRouletteX2Cash = dis.readInt();
				Game.missionPlayerRouletteX3Cash = dis.readInt();
				Game.missionEmployeeBlackjackX1Cash = dis.readInt();
				Game.missionEmployeeRouletteX1Cash = dis.readInt();
				Game.missionTotalBlackjackX1Cash = dis.readInt();
				Game.missionTotalRouletteX1Cash = dis.readInt();
				Game.missionCheatUpgradesResearched = dis.readInt();
				Game.missionJackpotReputation = dis.readInt();
				Game.missionMoneyStolen = dis.readInt();
				Game.reputation = dis.readInt();
				Game.isAskingForHire = dis.readInt();
				Game.tutorialTrigger = dis.readInt();
				Game.backgroundMusicTrack = dis.readInt();
				Game.jackpotHoldTimer = dis.readInt();
				Game.jackpotShare = dis.readInt();
				Game.cashToJackpot = dis.readInt();
				Game.cashToCash = dis.readInt();
				MovingObjects.ammountOfPeople = dis.readInt();
				AIControl.ammountOfCustomers = dis.readInt();
				AIControl.ammountOfEmployees = dis.readInt();
				StaticObjects.objectListCounter = dis.readInt();

				for (int u = 0; u < 4; u++) {
					Game.reputationComponent[u] = dis.readInt();
				}
				for (int i = 0; i < 7; i++) {
					Game.statsCashMadeByRoulette[i] = dis.readInt();
					Game.statsCashMadeByBlackjack[i] = dis.readInt();
					Game.statsCashMadeBySlotmachine[i] = dis.readInt();
					Game.statsCashMadeBySellingInventory[i] = dis.readInt();
					Game.statsCashMadeByOthers[i] = dis.readInt();
					Game.statsCashMadeByStealing[i] = dis.readInt();
					Game.statsCashSpendForRent[i] = dis.readInt();
					Game.statsCashSpendForEmployees[i] = dis.readInt();
					Game.statsCashSpendForBuyingInventory[i] = dis.readInt();
					Game.statsCashSpendForJackpot[i] = dis.readInt();
					Game.statsReputationMade[i] = dis.readInt();
				}
				for (int i = 0; i < 4; i++) {
					Game.warez[i] = dis.readInt();
				}

				Game.newEmployeesInLevel = dis.readByte();
				for (int i = 0; i < Game.employeeList.length; i++) {
					Game.employeeList[i] = dis.readByte();
				}
				for (int i = 0; i < DesignGameData.objectTypeList.length; i++) {
					StaticObjects.objectCountList[i] = dis.readByte();
				}
				for (int i = 0; i < 17; i++) {
					StaticObjects.objectFunctionCountList[i] = dis.readByte();
					StaticObjects.objectGroupCountList[i] = dis.readByte();
				}
				for (int i = 0; i < DesignGameData.cheatResearchList.length; i++) {
					ListControl.cheatUpgradeAvailable[i] = dis.readInt();
				}
				for (int i = 0; i < 14; i++) {
					GameData.roomStatus[i] = dis.readByte();
				}

				// Reaching this point means every main-store field was read. An exception partway
				// leaves the fields read so far already assigned to the game state.
				success = true;
			} catch (Throwable t) {
				HG.handleError(t, "savegame(" + slot + ")#read from RS");
				success = false;
			}

			// The sub-store numbers are recomputed from offset the same way writeSavegame derives
			// them from setRS.
			setRS = offset + RS_SAVEGAME + RS_PEOPLE;
			if (Util.doesRecordStoreExist(setRS)) {
				try {
					DataInputStream dis2 = Util.readRecordStore(setRS);
					for (int u = 0; u < 35; u++) {
						for (int i = 0; i < 27; i++) {
							MovingObjects.people[u][i] = dis2.readShort();
						}
					}
				} catch (Throwable t) {
					HG.handleError(t, "savegame(" + slot + ")#read from RS");
					success = false;
				}
			}

			setRS = offset + RS_SAVEGAME + RS_CUSTOMERS;
			if (Util.doesRecordStoreExist(setRS)) {
				try {
					DataInputStream dis3 = Util.readRecordStore(setRS);
					for (int u = 0; u < 25; u++) {
						for (int i = 0; i < 27; i++) {
							AIControl.customers[u][i] = dis3.readShort();
						}
					}
				} catch (Throwable t) {
					HG.handleError(t, "savegame(" + slot + ")#read from RS");
					success = false;
				}
			}

			setRS = offset + RS_SAVEGAME + RS_EMPLOYEES;
			if (Util.doesRecordStoreExist(setRS)) {
				try {
					DataInputStream dis4 = Util.readRecordStore(setRS);
					for (int u = 0; u < 10; u++) {
						for (int i = 0; i < 16; i++) {
							AIControl.employees[u][i] = dis4.readShort();
						}
					}
				} catch (Throwable t) {
					HG.handleError(t, "savegame(" + slot + ")#read from RS");
					success = false;
				}
			}

			// read static objects
			setRS = offset + RS_SAVEGAME + RS_STATIC_OBJECTS;
			if (Util.doesRecordStoreExist(setRS)) {
				try {
					DataInputStream dis5 = Util.readRecordStore(setRS);
					for (int i = 0; i < 100; i++) {
						for (int u = 0; u < 9; u++) {
							StaticObjects.objectList[u][i] = dis5.readByte();
						}
					}
				} catch (Throwable t) {
					HG.handleError(t, "savegame(" + slot + ")#read from RS");
					success = false;
				}
			}
		} else {
			success = true;
		}
		// missionStatsSet is set only when no read failed.
		if (success) {
			Game.missionStatsSet = true;
		}
		return success;
	}   // loadSavegame

	/**
	 * Resets the in-memory values only; writeHighscore must be called to persist them. The
	 * campaign score becomes -1 and the free scores for areas 0 through maxArea become 0.
	 */
	public static void resetHighscore() {
		Game.highscoreCampaign = -1;
		int maxArea = Game.maxArea;
		for (int i = 0; i <= maxArea; i++) {
			Game.highscoreFree[i] = 0;
		}
	}   // resetHighscore

}
