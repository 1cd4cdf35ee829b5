/*
 * Runs the in-game part of a casino management game through one set of static fields and handlers
 * that the whole program shares. onLoad requests assets and sizes the background buffer, and
 * onEnter either builds a fresh area or restores a save. onRun then advances, once per frame, the
 * camera, cursor, day clock, people, spawning and mission checks, and pays out outstanding money
 * and reputation step by step. drawGameScreen paints the map, the HUD and one overlay for each
 * active mode flag. The key, pointer and joystick handlers test the same mode flags in a fixed
 * priority order, so the first matching mode takes the input.
 */
package com.hg.casinocrime.game;

import android.view.View;
import android.widget.RelativeLayout;

import com.hg.casinocrime.BaseMenuActivity;
import com.hg.casinocrime.HG;
import com.hg.casinocrime.Main;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.R;
import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.sound.Sound;
import com.hg.casinocrime.util.Device;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.InAppBilling;
import com.hg.casinocrime.util.Language;
import com.hg.casinocrime.util.Util;
import com.hg.framework.manager.AdManager;
import com.hg.j2me.J2MEActivity;
import com.hg.j2me.lcdui.Graphics;
import com.hg.j2me.lcdui.Image;

/**
 * Every member is static, so there is only ever one live game, and any other game class can read
 * or change each mode flag and counter. onLoad and onEnter must allocate the arrays before onRun
 * and the draw code rely on them.
 */
public final class Game
{
	/**
	 * Reputation part from stuff in the game
	 */
	public static final int	REPUTATION_BY_STUFF		= 0;
	/**
	 * These are indices into reputationComponent and reputationComponentMax. onEnter loads the
	 * maxima for indices 0 to 3 from areaData columns 8, 10, 9 and 11, and onRun books drained
	 * outstanding reputation to the jackpot index.
	 */
	public static final int	REPUTATION_BY_SERVICES	= 1;
	public static final int	REPUTATION_BY_CUSTOMER	= 2;
	public static final int	REPUTATION_BY_JACKPOT	= 3;
	/**
	 * Matches the length of reputationComponent and reputationComponentMax as allocated in onLoad,
	 * although that allocation and the reset loop in onEnter use the literal 4.
	 */
	public static final int	REPUTATION_MAX_PROPS	= 4;
	/**
	 * Kinds of the modal info box, passed to GameData.initGlobalInfoBox and compared with
	 * globalInfoModeKind. They are matched only by equality, so each value must stay distinct.
	 * Tutorial kinds start above 100, and onRun and the placing cancel also pass raw values in
	 * that range.
	 */
	public static final int	GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT		= 1;
	public static final int	GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_STATS	= 2;
	public static final int	GLOBAL_INFO_MODE_SHOW_LEVEL_DONE			= 3;
	public static final int	GLOBAL_INFO_MODE_BUY_ROOM					= 4;
	public static final int	GLOBAL_INFO_MODE_SELL_ITEM					= 5;
	public static final int	GLOBAL_INFO_MODE_ASK_FOR_HIRE				= 6;
	public static final int	GLOBAL_INFO_MODE_ASK_FOR_FIRE				= 7;
	public static final int	GLOBAL_INFO_MODE_TOO_MUCH_EMPLOYEES			= 9;
	public static final int	GLOBAL_INFO_MODE_EMPLOYEE_HIRED				= 10;
	public static final int	GLOBAL_INFO_MODE_DAILY_STATS				= 11;
	public static final int	GLOBAL_INFO_MODE_GENERAL_STATS				= 12;
	/**
	 * Ask player if he does really want to abort this minigame
	 */
	public static final int	GLOBAL_INFO_MODE_ABBORT_MINIGAME_BLACKJACK	= 13;
	public static final int	GLOBAL_INFO_MODE_ABBORT_MINIGAME_ROULETTE	= 14;
	public static final int	GLOBAL_INFO_MODE_MISSION_FAILED				= 15;
	public static final int	GLOBAL_INFO_MODE_MONEY_WARNING				= 16;
	public static final int	GLOBAL_INFO_MODE_CHAR_CREATION				= 17;
	public static final int	GLOBAL_INFO_MODE_CHEAT_RESEARCHED			= 18;
	public static final int	GLOBAL_INFO_MODE_FAIL_TO_FIRE				= 19;
	public static final int	GLOBAL_INFO_MODE_NOT_GOING_OUTSIDE			= 22;
	/**
	 * When the closing animation of this box finishes, onRun marks the area as played and then
	 * either ends the campaign at maxArea or moves on to the next area.
	 */
	public static final int	GLOBAL_INFO_MODE_FINAL_STATS				= 31;
	public static final int	GLOBAL_INFO_MODE_MISSION_STATS_BY_STAR		= 25;
	public static final int	GLOBAL_INFO_MODE_EMPLOYEE_NOT_CALLABLE		= 21;
	public static final int	GLOBAL_INFO_MODE_PICK_STH_TO_RESEARCH		= 26;
	public static final int	GLOBAL_INFO_MODE_PICK_STH_UNLOCKED			= 27;
	public static final int	GLOBAL_INFO_MODE_JACKPOT_SET				= 28;
	// tutorials
	public static final int	GLOBAL_INFO_MODE_SHOW_TUTORIAL_01			= 100 + 1;
	/** the mode of the research list: show cheats a player can research */
	public static final int	RESEARCH_LIST_MODE_CHEAT_PLAYER				= 0;
	/** the mode of the research list: show cheats an employee can unlock */
	public static final int	RESEARCH_LIST_MODE_CHEAT_EMPLOYEE			= 1;
	/**
	 * Call an employee to hire
	 */
	public static final int	EMPLOYEE_SELECT_MODE_CALL_TO_HIRE			= 1;
	/**
	 * Call an employee to work on an object
	 */
	public static final int	EMPLOYEE_SELECT_MODE_SEND_TO_WORK			= 0;
	/**
	 * onCommand(2, param) decodes one packed start value. param % 100 is the area, param % 1000 of
	 * at least 100 selects campaign mode, 1000 or more clears tutorialTrigger, and 2000 or more
	 * sets every trigger bit. For example, 1103 starts area 3 as a campaign with tips on, and 2100
	 * starts area 0 as a campaign with tips off.
	 */
	public static final int	START_GAME_PARAM_CAMPAIGN					= 100;
	public static final int	START_GAME_TUTORIAL_TIPS					= 1000;
	/**
	 * Used to activate the tutorial explanation tips
	 */
	public static final int	START_GAME_ACTIVATE_TUTORIAL_TIPS			= START_GAME_TUTORIAL_TIPS;
	/**
	 * Used to deactivate the tutorial explanation tips
	 */
	public static final int	START_GAME_DISABLE_TUTORIAL_TIPS			= 2 * START_GAME_TUTORIAL_TIPS;
	// tutorial triggers
	public static final int	TUTORIAL_TRIGGER_FIRST_JACKPOT				= 0x00000001; // the player won the jackpot
	/**
	 * Each trigger is a single bit of tutorialTrigger. The values must stay distinct powers of two
	 * below 0x10000000 so that TUTORIAL_TRIGGER_ALL_TRIGGERS covers them; the list is not in bit
	 * order.
	 */
	public static final int	TUTORIAL_TRIGGER_MONEY_BELOW_50				= 0x00000002; // the player has less money than 50 at hand
	public static final int	TUTORIAL_TRIGGER_MONEY_WON_WARNING			= 0x00000010;
	public static final int	TUTORIAL_TRIGGER_SERVE_CUSTOMER_AT_ROULETTE	= 0x00000004;
	public static final int	TUTORIAL_TRIGGER_SERVE_CUSTOMER_AT_BLACKJACK= 0x00000008;
	public static final int	TUTORIAL_TRIGGER_OUT_OF_SPACE				= 0x00000020; // player can't place a new object because there are no spots left
	public static final int	TUTORIAL_TRIGGER_NO_STOOL_AND_UNHAPPY		= 0x00000040;
	public static final int	TUTORIAL_TRIGGER_BLOCKING_FIELD				= 0x08000000;
	public static final int	TUTORIAL_TRIGGER_OPEN_SHOP_MENU				= 0x00000080; // player enters shop menu
	public static final int	TUTORIAL_TRIGGER_OBJECTS_WITHOUT_REPUTATION	= 0x00000100;
	public static final int	TUTORIAL_TRIGGER_MINIGAME_BUSTED			= 0x00000400;
	public static final int	TUTORIAL_TRIGGER_MONEY_LOST_WARNING			= 0x00001000;
	public static final int	TUTORIAL_TRIGGER_CHEAT_COUNTER_WARNING		= 0x00000800;
	public static final int	TUTORIAL_TRIGGER_TIME_LIMIT_ACTIVATED		= 0x00002000;
	public static final int	TUTORIAL_TRIGGER_CHANGE_BALL_BUT_NOT_NEEDED	= 0x00004000;
	public static final int	TUTORIAL_TRIGGER_CHANGE_BALL_AND_NEEDED		= 0x00008000;
	public static final int	TUTORIAL_TRIGGER_GOOD_OPORTUNITY_TO_CHEAT	= 0x00020000;
	public static final int	TUTORIAL_TRIGGER_TAKE_CARD					= 0x00010000;
	public static final int	TUTORIAL_TRIGGER_STEALING					= 0x00000200;
	public static final int	TUTORIAL_TRIGGER_CAUGHT_AT_STEALING			= 0x04000000; // player was caught stealing
	public static final int	TUTORIAL_TRIGGER_FIRST_ROULETTE				= 0x00080000; // player enters roulette minigame
	public static final int	TUTORIAL_TRIGGER_FIRST_BLACKJACK			= 0x00040000; // player enters blackjack minigame
	public static final int	TUTORIAL_TRIGGER_BLACKJACK_DEALER_BJ		= 0x00100000; // dealer won with blackjack
	public static final int	TUTORIAL_TRIGGER_BLACKJACK_DEALER_BUST		= 0x00200000; // dealer busted
	public static final int	TUTORIAL_TRIGGER_BLACKJACK_CUSTOMER_BJ		= 0x00400000; // customer won with blackjack
	public static final int	TUTORIAL_TRIGGER_BLACKJACK_CUSTOMER_BUST	= 0x00800000; // customer busted
	public static final int	TUTORIAL_TRIGGER_JACKPOT_REPUTATION			= 0x01000000; // Only reputation from jackpot
	public static final int	TUTORIAL_TRIGGER_JACKPOT_CASH				= 0x02000000; // Only cash from jackpot
	/**
	 * All 28 low bits are set, which covers every trigger above (the highest is 0x08000000).
	 * onCommand stores this value when a start parameter of 2000 or more turns tips off.
	 */
	public static final int	TUTORIAL_TRIGGER_ALL_TRIGGERS				= 0x0fffffff; // all triggers set, nothing more will trigger
	/**
	 * Length of every per-day stats array. The arrays are ring buffers indexed by currentDay % 7,
	 * so day 9 writes slot 2. The day end in onRun zeroes slot 3 before the day advances, which
	 * keeps the last seven days readable.
	 */
	public static final int	MAX_DAYS_FOR_STATS							= 7;

	/**
	 * Divisor that turns Config.SCALE-based sizes into pixels, as in (8 * Config.SCALE) /
	 * standard_scale; it also halves the canvas size to find the screen centre.
	 */
	private static final int					standard_scale				= 2;
	/**
	 * Divides globalInfoBoxAnim to get each frame's animation step, and multiplies every newly set
	 * customer spawn delay.
	 */
	private static final int					frameMultiplier				= 2;
	private static final int					frameMultiplierRelations	= 2;
	private static final int					minigameFrameMultiplier		= 4;

	/**
	 * Cursor position in screen pixels. While scrolling is enabled, onRun clamps it to
	 * 0..canvasWidth and 0..canvasHeight inclusive and passes it to GameData.getCursorPosition
	 * each frame.
	 */
	public static int							selectorX					= Gfx.canvasWidth / standard_scale;
	/**
	 * Map field under the cursor, unpacked from coords; -1 means no field has been computed yet.
	 */
	public static int							selectorFieldX				= -1;
	public static int							selectorFieldY				= -1;
	public static int							selectorY					= Gfx.canvasHeight / standard_scale;
	/**
	 * cameraX and cameraY are the shown camera offset. gotoCameraX and gotoCameraY are the target,
	 * which onRun approaches by a quarter of the remaining distance each frame.
	 */
	public static int							cameraX;
	public static int							cameraY;
	public static int							gotoCameraX;
	public static int							gotoCameraY;
	public static int							oldGotoCameraX;
	public static int							oldGotoCameraY;
	public static int							oldSelectorX;
	public static int							oldSelectorY;
	/**
	 * Index of the static object in use, a column of StaticObjects.objectList; its kind and
	 * function column are cached in interactionObjectKind and interactionObjectFunc.
	 */
	public static int							interactionObject;
	public static int							interactionObjectKind;
	public static int							interactionObjectFunc;
	/**
	 * Camera bounds. onRun clamps cameraX and cameraY to them while easing, except on an axis
	 * whose forceXCameraCenter or forceYCameraCenter flag pins the camera to the midpoint.
	 */
	public static int							camMinX;
	public static int							camMinY;
	public static int							camMaxX;
	public static int							camMaxY;
	/**
	 * Row in MovingObjects.people of the last picked person, or -1 for none. Key 6 keeps the
	 * selection only if that person still stands on the cursor field.
	 */
	public static int							selectedMovingObject		= -1;
	public static byte[]						employeeList;
	public static boolean						continueAfterTutorial		= false;
	/**
	 * Reputation earned per source, indexed by the REPUTATION_BY_ constants; onLoad allocates four
	 * entries and onEnter zeroes them for each fresh area.
	 */
	public static int[]							reputationComponent;
	public static int[]							reputationComponentMax;
	public static boolean						forceXCameraCenter;
	public static boolean						forceYCameraCenter;
	public static int							playfieldMinX;
	public static int							playfieldMinY;
	public static int							playfieldMaxX;
	public static int							playfieldMaxY;
	public static int							playerTechResearchSkill		= 100;
	public static boolean						showHudInMinigame			= true;
	/**
	 * Frame counter that wraps from 1000000 back to 0.
	 */
	public static int							globalCounter				= 0;
	/**
	 * Counts down once per unfrozen frame and wraps to 10000 when it goes below zero. Its parity
	 * lets the day clock advance only on every second frame while a minigame is open.
	 */
	public static int							gameTimer					= 2000000;
	/**
	 * Mode of the running game. onCommand(2) turns campaign on for start values whose last three
	 * digits are 100 or more, and each mode uses its own spawn table rows, save slot and day
	 * limit.
	 */
	public static boolean						gameModeCampaign			= false;
	public static boolean						gameModeFree				= false;
	/**
	 * Mission index within the area, used as the second index of the per-area design tables; in
	 * campaign mode onRun advances it when a mission goal succeeds.
	 */
	public static int							level						= 0;
	/**
	 * Index into DesignGameData.areaData and the per-area spawn tables; onLoad sizes the
	 * background for indices 0 to 5.
	 */
	public static int							area						= 0;
	public static int							money						= 500;
	/**
	 * Count of consecutive day ends at which money was below zero; once it reaches 2, the next
	 * daily report becomes a mission failure.
	 */
	public static int							moneyWarning				= 0;
	public static int							appearance					= 0;
	/**
	 * value that were not be added to the current players cash ammount instantly, but should be added out over time -> increases/decreases cash over time
	 */
	public static int							outstandingMoney			= 0;
	/**
	 * Frames to wait before outstandingMoney starts draining into money.
	 */
	public static int							outstandingMoneyDelay		= 0;
	/**
	 * Reputation still to be added through GameData.modifyReputation; onRun drains it in the same
	 * third-plus-one steps as outstandingMoney.
	 */
	public static int							outstandingReputation		= 0;
	/**
	 * While above 20 it only counts down. At 20 or less, each frame transfers one step of
	 * outstandingReputation and lowers this value by one, so it delays the start of the transfer.
	 */
	public static int							outstandingReputationDelay	= 0;
	/**
	 * Day number within the current area, starting at 1 in a fresh game; after each day end it is
	 * compared with missionLastDay.
	 */
	public static int							currentDay					= 0;
	/**
	 * Days played over the whole campaign. It is reset only when a fresh game starts in area 0,
	 * and a lower value makes a better campaign highscore.
	 */
	public static int							totalDays					= 0;
	public static int							lastDay						= 30;
	/**
	 * Number of day-clock ticks in one day. 2400 is a multiple of 600, so the periodic tip check
	 * and the day end fall on the same tick.
	 */
	public static int							durationPerDay				= 2400;
	/**
	 * Ticks of the current day. It also drives the tips tested every 600 ticks and the shop
	 * soft-key blinking in drawGameScreen.
	 */
	public static int							currentDayCounter			= 0;
	/** the time till the next possible customer spawn will happen */
	public static int							customerSpawnTimer			= 0;
	/** the time till the next possible employee spawn will happen */
	public static int							employeeSpawnTimer			= 0;
	public static int							customerGeneralPatience;
	/**
	 * Rooms the player owns; GameData.getNumberOfPlayerRooms recounts them after a fresh map is
	 * built.
	 */
	public static int							playerRooms					= 0;
	public static int							cashFromSlotmachine			= 0;
	public static int							playerBlackjackWon			= 0;
	public static int							playerRouletteWon			= 0;
	public static int							playerBlackjackLost			= 0;
	public static int							playerRouletteLost			= 0;
	public static int							playerBlackjackX1Cash		= 0;
	public static int							playerBlackjackX2Cash		= 0;
	public static int							playerBlackjackX3Cash		= 0;
	public static int							playerRouletteX1Cash		= 0;
	public static int							playerRouletteX2Cash		= 0;
	public static int							playerRouletteX3Cash		= 0;
	public static int							employeeBlackjackX1Cash		= 0;
	public static int							employeeRouletteX1Cash		= 0;
	public static int							totalBlackjackX1Cash		= 0;
	public static int							totalRouletteX1Cash			= 0;
	public static int							cheatUpgradesResearched		= 0;
	public static int							lastCheatUpgradeResearched;
	public static int							moneyStolen					= 0;
	public static int							freeGameMaxLevel			= 0;
	public static int							blackjackWon				= 0;
	public static int							blackjackLost				= 0;
	public static int							rouletteWon					= 0;
	public static int							rouletteLost				= 0;
	/**
	 * Per-mission values filled by GameData.setMissionValues and setMissionGoals. In this class
	 * missionLastDay is the day limit (99999 in free mode), and non-zero missionJackpotReputation,
	 * missionCashFromSlotmachine and missionMoneyStolen enable the jackpot and stealing tips.
	 */
	public static int							missionMoney				= 0;
	public static int							missionLastDay				= 0;
	public static int							missionCurrentDay			= 0;
	public static int							missionReputation			= 0;
	public static int							missionNewRooms				= 0;
	/**
	 * A negative value stops the shop soft key from blinking in drawGameScreen.
	 */
	public static int							missionBuyStuffTask			= 0;
	public static int							missionEmployeesHired		= 0;
	public static int							missionCashFromSlotmachine	= 0;
	public static int							missionPlayerBlackjackWon	= 0;
	public static int							missionPlayerRouletteWon	= 0;
	public static int							missionPlayerBlackjackLost	= 0;
	public static int							missionPlayerRouletteLost	= 0;
	public static int							missionPlayerBlackjackX1Cash
																	= 0;
	public static int							missionPlayerBlackjackX2Cash
																	= 0;
	public static int							missionPlayerBlackjackX3Cash
																	= 0;
	public static int							missionPlayerRouletteX1Cash
																	= 0;
	public static int							missionPlayerRouletteX2Cash
																	= 0;
	public static int							missionPlayerRouletteX3Cash
																	= 0;
	public static int							missionEmployeeBlackjackX1Cash
																	= 0;
	public static int							missionEmployeeRouletteX1Cash
																	= 0;
	public static int							missionTotalBlackjackX1Cash
																	= 0;
	public static int							missionTotalRouletteX1Cash
																	= 0;
	public static int							missionJackpotReputation	= 0;
	public static int							missionCheatUpgradesResearched
																	= 0;
	public static int							missionMoneyStolen			= 0;
	/**
	 * Price shown in the room purchase box, set from GameData.rooms[targetRoom][5] * 100, so a
	 * stored 12 costs 1200.
	 */
	public static int							priceForSelection			= 0;
	public static int							dailyCostsForSelection		= 0;
	/**
	 * Packed map field from GameData.getCursorPosition, x + 128 * y. For example, 1029 unpacks to
	 * field (5, 8); the unpacking only holds for x in 0..127.
	 */
	public static int							coords;
	/**
	 * Room index of the cursor field from GameData.coordIsInRoom; a negative value means the field
	 * is outside every room.
	 */
	public static int							coordIsInRoom;
	public static int							targetRoom					= 0;
	public static int							placingObject;
	public static int							placingObjectValue;
	/**
	 * Current rotation of the object being placed. Key 7 steps it modulo
	 * placingObjectMaxOrientation, so with 4 orientations, 3 wraps to 0.
	 */
	public static int							placingObjectOrientation;
	public static int							placingObjectMaxOrientation;
	/**
	 * reputationMax is the sum of the four entries of reputationComponentMax, computed once at the
	 * end of onEnter.
	 */
	public static int							reputation					= 0;
	public static int							reputationMax				= 0;
	/**
	 * Index of the last area. highscoreFree gets maxArea + 1 entries, and the unlock command sets
	 * the low maxArea + 1 bits of SaveGame.areasPlayed, which gives 63 for 6 areas.
	 */
	public static int							maxArea						= 5;
	public static int[]							highscoreFree;
	/**
	 * Fewest total days for a finished campaign; -1 means none yet, and onRun replaces it only
	 * with a smaller totalDays.
	 */
	public static int							highscoreCampaign;
	/**
	 * Share value reset to 50 in a fresh game. onRun shows the jackpot tips when it is below 60 or
	 * above 40 and the matching mission value is set.
	 */
	public static int							jackpotShare				= 50;
	public static int							cashToJackpot				= 0;
	public static int							cashToCash					= 0;
	/**
	 * Counts down on each day tick while the jackpot reputation component is above zero.
	 */
	public static int							jackpotHoldTimer;
	public static int							jackpotHoldDuration;
	/**
	 * Mode flags. Each input handler tests them in its own fixed order and stops at the first
	 * match, and some can be set together, such as globalInfoMode over a minigame.
	 */
	public static boolean						placingMode					= false;
	public static boolean						movingMode					= false;
	public static boolean						purchaseMode				= false;
	public static boolean						optionMode					= false;
	public static boolean						minigameBlackjackMode		= false;
	public static boolean						minigameRouletteMode		= false;
	public static boolean						researchListMode			= false;
	public static boolean						employeeSelectMode			= false;
	public static boolean						employeeDrawMode			= false;
	public static boolean						jackpotSetMode				= false;
	public static boolean						charCreateMode				= false;
	/**
	 * drawGameScreen clears this after every draw, so it only holds until the next frame is drawn.
	 */
	public static boolean						totalWallHideMode			= false;
	/**
	 * Set at each day end. The mission check in onRun consumes it in the same or a later frame and
	 * shows either the daily stats or a mission failure.
	 */
	public static boolean						triggerDailyStats			= false;
	public static boolean						needsCharacterCreation		= false;
	/**
	 * Hides the cursor during drags and holds; drawGameScreen clears it once the camera has
	 * reached its target.
	 */
	public static boolean						hideCursor					= false;
	/**
	 * True while the cursor follows the pointer. onRun then skips edge scrolling and the selector
	 * clamps. Any directional key puts the selector back at the screen centre and clears this
	 * flag.
	 */
	public static boolean						disableScrolling			= false;
	public static boolean						pointerMode					= false;
	/**
	 * While set, onRun only animates the info box, the companion and the minigame selection timer.
	 * It skips the simulation branch, so days, people, spawns and mission checks stand still.
	 */
	public static boolean						globalInfoMode				= false;
	public static int							globalInfoModeLSKAction		= -1;
	public static int							globalInfoModeRSKAction		= -1;
	public static int							globalInfoModeKind			= -1;
	/**
	 * Position of the info box from 0 (fully shown) to 100 (gone). globalInfoBoxDirection -1 moves
	 * it toward 0 and then settles at 0; direction 1 moves it toward 100 and then ends
	 * globalInfoMode.
	 */
	public static int							globalInfoBoxAnim;
	public static int							globalInfoBoxDirection;
	public static int							globalInfoBoxX;
	public static int							globalInfoBoxWidth;
	public static int							globalInfoBoxY;
	public static int							globalInfoBoxHeight;
	public static int							globalInfoBoxMaxHeight		= 0;
	public static int							globalInfoBoxStandardHeight;
	public static int							globalInfoBoxExtraHeight;
	public static Smartbox						globalInfoBox;
	public static Smartbox						headlineBox;
	public static int							headlineBoxX;
	public static int							headlineBoxY;
	public static int							headlineBoxWidth;
	public static int							headlineBoxHeight;
	public static int							headlineBoxStandardHeight;
	public static int							headlineBoxExtraHeight;
	/**
	 * Text box of the option, purchase and jackpot screens; in option mode, onRun sets its height
	 * from the animated option info box height every frame.
	 */
	public static Smartbox						infoBox;
	public static int							infoBoxStandardHeight;
	public static int							infoBoxExtraHeight;
	/**
	 * Created in onLoad near the lower right corner of the canvas.
	 */
	public static Smartbox						pauseBox;
	public static int							selectionWidth;
	public static int							selectionHeight;
	/**
	 * Cleared at each day tick before people move, and set while employee selection shows a
	 * person. Key 6 reads it to choose between the person actions and the field actions.
	 */
	public static boolean						movingObjectSelected		= false;
	/**
	 * Position and orientation the object had before moving mode started; key 9 puts the object
	 * back there.
	 */
	public static int							moveObjectFormerX;
	public static int							moveObjectFormerY;
	public static int							moveObjectFormerOrientation;
	public static boolean						movingObjectNeedsService	= false;
	public static int							researchListModeKind		= RESEARCH_LIST_MODE_CHEAT_PLAYER;
	public static byte							newEmployeesInLevel			= 0;
	public static int							employeeSelectModeKind		= EMPLOYEE_SELECT_MODE_SEND_TO_WORK;
	public static int							isAskingForHire;
	/**
	 * Whether the object being placed fits at the cursor field. onRun recomputes it each frame
	 * only while Pointer.pointerMovingModePlace is set, and it is false off the map.
	 */
	public static boolean						placingPossible				= false;
	public static boolean						placingOnlyAtWall			= false;
	public static boolean						savegameAvailable			= false;
	/**
	 * Cheat flags. jumpToLastMissionCheat makes the next succeeded goal set level to
	 * areaData[area][2] - 2, so the following step lands on the last mission.
	 */
	public static boolean						winMissionCheat				= false;
	public static boolean						jumpToLastMissionCheat		= false;
	/**
	 * Set whenever the research selection or its scroll offset moves.
	 */
	public static boolean						needsItemRefresh			= false;
	/**
	 * Number of choices per character attribute, one row per gender, filled in onLoad; the key
	 * handlers cycle choices using row 0 only.
	 */
	public static int[][]						charselectionMaxChoice;
	/**
	 * Attribute being edited. onEnter starts at the first attribute with at least two choices,
	 * which is index 0 with the onLoad table.
	 */
	public static int							charaselectionSelector;
	public static int[]							charselectionChoice;
	public static int							charselectionMaxGenders;
	/**
	 * Key-repeat guard in frames. Handlers set it to 2, 4, 6 or 8 after acting and ignore further
	 * presses while it is above 0. onRun counts it down, and any key release clears it.
	 */
	public static int							justKeypressed				= 0;
	/**
	 * Bit set of tutorial tips already shown, built from the TUTORIAL_TRIGGER_ bits.
	 */
	public static int							tutorialTrigger;
	/**
	 * Screen centre in pixels. Edge scrolling pulls the selector back toward it while moving the
	 * camera by the same amount.
	 */
	public static int							centerX;
	public static int							centerY;
	public static int							playerAction;
	public static int							playerActionUseObject;
	public static int							playerActionUseObjectFunc;
	public static int							playerActionUseObjectKind;
	public static int							playerActionUsePerson;
	public static int							playerAttribute;
	public static int							playerCurrentCheatUpgradeInResearch;
	/**
	 * When playerEmoticonTimer runs out, onRun turns the ids 16 and 216 into 4 and 205 with new
	 * timers of 20 and 40 frames, so those two play as two-step sequences.
	 */
	public static int							playerEmoticon;
	public static int							playerEmoticonTimer;
	/**
	 * the minimum movement speed of the cursor
	 */
	public static int							cursorMinSpeed				= 1;
	/**
	 * the maximum movement speed of the cursor
	 */
	public static int							cursorMaxSpeed				= 4;
	/**
	 * the current movement speed of the cursor
	 */
	public static int							currentCursorSpeed			= cursorMinSpeed;
	public static boolean						missionStatsSet				= false;
	/**
	 * How far the reputation and money add boxes have slid out. onRun grows them by 8 *
	 * Config.SCALE / 2 pixels per frame while a payout runs, up to their image widths, and shrinks
	 * them back afterwards.
	 */
	public static int							rightAddingBoxOffset;
	public static int							leftAddingBoxOffset;
	public static boolean						drawWorld					= false;
	public static int[]							warez;
	/**
	 * Per-day statistics, each a ring buffer of MAX_DAYS_FOR_STATS entries allocated in onEnter.
	 * The day end in onRun writes rent, wages and reputation, then zeroes the next day's slot of
	 * every cash array.
	 */
	public static int[]							statsCashMadeByRoulette;
	public static int[]							statsCashMadeByBlackjack;
	public static int[]							statsCashMadeBySellingInventory;
	public static int[]							statsCashMadeByOthers;
	public static int[]							statsCashMadeByStealing;
	public static int[]							statsCashMadeBySlotmachine;
	public static int[]							statsCashSpendForRent;
	public static int[]							statsCashSpendForEmployees;
	public static int[]							statsCashSpendForBuyingInventory;
	public static int[]							statsCashSpendForJackpot;
	public static int[]							statsReputationMade;
	/**
	 * Rectangle of map fields where walls are hidden, set by onRun around the screen centre; all
	 * four values are -1 when the centre lies outside every room.
	 */
	public static int							wallHideEX;
	public static int							wallHideEY;
	public static int							wallHideSX;
	public static int							wallHideSY;
	/**
	 * Chosen with Util.random(3) on every onEnter.
	 */
	public static int							backgroundMusicTrack		= 0;

	/**
	 * Advances one frame in a fixed order. First come the input counters, edge scrolling and
	 * camera easing, then the option box animation, the cursor field with its placing preview, and
	 * wall hiding. Next runs either the info box animation or the simulation (day clock, people,
	 * spawns, mission checks). Last come the employee camera and the payout of outstanding money
	 * and reputation.
	 */
	public static void onRun()
	{
		// Does nothing until MovingObjects.people exists; onEnter calls MovingObjects.initPeople
		// before the first simulated frame.
		if (MovingObjects.people == null) { return; }
		// Counting the repeat guard down here lets a held key act again after the number of frames
		// its handler set.
		if (justKeypressed > 0)
		{
			justKeypressed--;
		}
		// Counts down the blink that a failed purchase in key 6 or 7 starts.
		if (ListControl.purchaseBlinkTimer > 0)
		{
			ListControl.purchaseBlinkTimer--;
		}
		globalCounter++;
		if (globalCounter > 999999)
		{
			globalCounter = 0;
		}
		// Edge scrolling: when the selector is off centre and the camera can still move that way,
		// both shift by a quarter of the offset (at least 1). gotoCamera moves too, so the easing
		// below does not pull back. A selector 40 pixels right of centre moves 10 pixels left
		// while the camera moves 10 right.
		if (!disableScrolling)
		{
			if (selectorX > centerX && cameraX < camMaxX)
			{
				int change = (selectorX - centerX) / 4;
				if (change == 0) change = 1;
				selectorX -= change;
				cameraX += change;
				gotoCameraX += change;
			}
			if (selectorY > centerY && cameraY < camMaxY)
			{
				int change = (selectorY - centerY) / 4;
				if (change == 0) change = 1;
				selectorY -= change;
				cameraY += change;
				gotoCameraY += change;
			}
			if (selectorX < centerX && cameraX > camMinX)
			{
				int change = (centerX - selectorX) / 4;
				if (change == 0) change = 1;
				selectorX += change;
				cameraX -= change;
				gotoCameraX -= change;
			}
			if (selectorY < centerY && cameraY > camMinY)
			{
				int change = (centerY - selectorY) / 4;
				if (change == 0) change = 1;
				selectorY += change;
				cameraY -= change;
				gotoCameraY -= change;
			}
		}
		// Eases the camera toward gotoCameraX. If the selector sits left of centre, the step
		// instead moves the selector back toward centre and shrinks the target. Past camMaxX the
		// excess goes to the selector: with camMaxX 500, camera 498 and target 520, the step is 5,
		// the camera stops at 500, the selector moves 3 and the target drops to 517.
		if (cameraX < gotoCameraX)
		{
			int change = (gotoCameraX - cameraX) / 4;
			if (change == 0) change = 1;
			if (selectorX < centerX && !disableScrolling)
			{
				selectorX += change;
				gotoCameraX -= change;
			}
			else
			{
				cameraX += change;
			}
			if (cameraX > camMaxX && !forceXCameraCenter)
			{
				selectorX += cameraX - camMaxX;
				gotoCameraX -= cameraX - camMaxX;
				cameraX = camMaxX;
			}
		}
		// Same easing on the vertical axis, against camMaxY.
		if (cameraY < gotoCameraY)
		{
			int change = (gotoCameraY - cameraY) / 4;
			if (change == 0) change = 1;
			if (selectorY < centerY && !disableScrolling)
			{
				selectorY += change;
				gotoCameraY -= change;
			}
			else
			{
				cameraY += change;
			}
			if (cameraY > camMaxY && !forceYCameraCenter)
			{
				selectorY += cameraY - camMaxY;
				gotoCameraY -= cameraY - camMaxY;
				cameraY = camMaxY;
			}
		}
		// Mirror cases for a target left of or above the camera. The step is negative (at least -1
		// in size), and overshoot is clamped against camMinX and camMinY.
		if (cameraX > gotoCameraX)
		{
			int change = (gotoCameraX - cameraX) / 4;
			if (change == 0) change = -1;
			if (selectorX > centerX && !disableScrolling)
			{
				selectorX += change;
				gotoCameraX -= change;
			}
			else
			{
				cameraX += change;
			}
			if (cameraX < camMinX && !forceXCameraCenter)
			{
				selectorX += cameraX - camMinX;
				gotoCameraX -= cameraX - camMinX;
				cameraX = camMinX;
			}
		}
		if (cameraY > gotoCameraY)
		{
			int change = (gotoCameraY - cameraY) / 4;
			if (change == 0) change = -1;
			if (selectorY > centerY && !disableScrolling)
			{
				selectorY += change;
				gotoCameraY -= change;
			}
			else
			{
				cameraY += change;
			}
			if (cameraY < camMinY && !forceYCameraCenter)
			{
				selectorY += cameraY - camMinY;
				gotoCameraY -= cameraY - camMinY;
				cameraY = camMinY;
			}
		}
		// Keeps the keyboard cursor on screen; pointer control sets disableScrolling, and the
		// selector then stays wherever the tap was.
		if (!disableScrolling)
		{
			if (selectorX < 0)
			{
				selectorX = 0;
			}
			if (selectorY < 0)
			{
				selectorY = 0;
			}
			if (selectorY >= Gfx.canvasHeight)
			{
				selectorY = Gfx.canvasHeight;
			}
			if (selectorX >= Gfx.canvasWidth)
			{
				selectorX = Gfx.canvasWidth;
			}
		}

		// Centring overrides the easing result on that axis every frame.
		if (forceXCameraCenter)
		{
			cameraX = (camMinX + camMaxX) / 2;
		}
		if (forceYCameraCenter)
		{
			cameraY = (camMinY + camMaxY) / 2;
		}
		if (optionMode)
		{
			// The option info box grows or shrinks by half a font height per frame and stops at
			// its maximum or at 0, where the direction is reset to 0.
			if (ListDrawFunctions.optionInfoBoxDirection == 1)
			{
				ListDrawFunctions.currentOptionInfoBoxHeight += Gfx.getFontHeight(1) / 2;
				if (ListDrawFunctions.currentOptionInfoBoxHeight >= ListDrawFunctions.currentMaxOptionInfoBoxHeight)
				{
					ListDrawFunctions.currentOptionInfoBoxHeight = ListDrawFunctions.currentMaxOptionInfoBoxHeight;
					ListDrawFunctions.optionInfoBoxDirection = 0;
				}
			}
			if (ListDrawFunctions.optionInfoBoxDirection == -1)
			{
				ListDrawFunctions.currentOptionInfoBoxHeight -= Gfx.getFontHeight(1) / 2;
				if (ListDrawFunctions.currentOptionInfoBoxHeight <= 0)
				{
					ListDrawFunctions.currentOptionInfoBoxHeight = 0;
					ListDrawFunctions.optionInfoBoxDirection = 0;
				}
			}
			if (infoBox != null)
			{
				infoBox.setHeight(ListDrawFunctions.currentOptionInfoBoxHeight);
			}
		}
		// Turns the selector pixel into a packed field and the room it lies in, which placing,
		// hovering and the key 6 map action use.
		coords = GameData.getCursorPosition(selectorX, selectorY);
		selectorFieldX = coords % 128;
		selectorFieldY = coords / 128;
		coordIsInRoom = GameData.coordIsInRoom(selectorFieldX, selectorFieldY);
		// While placing or moving, the map is reset from its duplicate before
		// GameData.createObjectsOnMap tries the object at the cursor field again. The attempt is
		// skipped while dragging, so placingPossible keeps its last value then.
		if (placingMode || movingMode)
		{
			GameData.copyDuplicateSaveMapToMap();
			if (selectorFieldX >= 0 && selectorFieldX < GameData.mapWidth && selectorFieldY >= 0 && selectorFieldY < GameData.mapHeight)
			{
				if (Pointer.pointerMovingModePlace)
				{
					placingPossible = GameData.createObjectsOnMap(selectorFieldX, selectorFieldY, placingObject, false, true);
				}
			}
			else
			{
				placingPossible = false;
			}
		}
		// Hover highlighting runs only when no option list, placing, moving or employee selection
		// owns the cursor.
		if (!optionMode && !placingMode && !movingMode && !employeeSelectMode)
		{
			GameData.getObjectToBePointed();
		}
		if (totalWallHideMode)
		{
			wallHideSX = 0;
			wallHideEX = GameData.mapWidth;
			wallHideSY = 0;
			wallHideEY = GameData.mapHeight;
		}
		else
		{
			int centerCoords = GameData.getCursorPosition(centerX, centerY);
			int centerPosX = centerCoords % 128;
			int centerPosY = centerCoords / 128;
			byte centerRoom = GameData.coordIsInRoom(centerPosX, centerPosY);
			// Hides walls from 6 fields before to 8 fields after the centre field, never below
			// field 1 and never before the first field inside the centre's room. With centre (10,
			// 4) in a room whose rooms entry holds 7 and 2 in columns 1 and 2, the window is x
			// 8..18 and y 3..12.
			wallHideSX = Math.max(centerPosX - 6, 1);
			wallHideEX = centerPosX + 8;
			wallHideSY = Math.max(centerPosY - 6, 1);
			wallHideEY = centerPosY + 8;
			if (centerRoom >= 0)
			{
				wallHideSX = Math.max(GameData.rooms[centerRoom][1] + 1, wallHideSX);
				wallHideSY = Math.max(GameData.rooms[centerRoom][2] + 1, wallHideSY);
			}
			else
			{
				wallHideSX = -1;
				wallHideEX = -1;
				wallHideSY = -1;
				wallHideEY = -1;
			}
		}
		// While an info box is up, only its animation, the companion animation and the minigame
		// selection timer run; the simulation branch below is skipped.
		if (globalInfoMode)
		{
			if (globalInfoBoxDirection == -1)
			{
				// The step is half the remaining distance but at least 1. Opening from 100
				// therefore takes the values 50, 25, 13, 7, 4, 2, 1, 0 and always lands exactly on
				// 0.
				int v = globalInfoBoxAnim / frameMultiplier;
				if (v < 1)
				{
					v = 1;
				}
				globalInfoBoxAnim -= v;
				if (globalInfoBoxAnim == 0)
				{
					globalInfoBoxDirection = 0;
				}
			}
			if (globalInfoBoxDirection == 1)
			{
				// Closing accelerates from 0 through 1, 2, 3, 4, 6, 9, 13, 19, 28, 42, 63 and 94.
				// The clamp at 100 then ends the box and applies its follow-up.
				int v = globalInfoBoxAnim / frameMultiplier;
				if (v < 1)
				{
					v = 1;
				}
				globalInfoBoxAnim += v;
				if (globalInfoBoxAnim >= 100)
				{
					globalInfoBoxAnim = 100;
					globalInfoMode = false;
					// Closing the character creation prompt opens the creation screen.
					if (globalInfoModeKind == GLOBAL_INFO_MODE_CHAR_CREATION)
					{
						charCreateMode = true;
					}
					if (globalInfoModeKind == GLOBAL_INFO_MODE_FINAL_STATS)
					{
						// Marks this area's bit as played (area 2 sets the bit of value 4) and
						// writes that before deciding where to go next.
						SaveGame.areasPlayed |= (1 << area);
						SaveGame.writeAvailable();
						if (area == maxArea)
						{
							if (area == maxArea)
							{
								// The campaign highscore is the fewest total days, so it is
								// written when none exists (-1) or when the new total is lower.
								if (highscoreCampaign == -1 || highscoreCampaign > totalDays)
								{
									highscoreCampaign = totalDays;
									SaveGame.writeHighscore();
								}
							}
							missionStatsSet = false;
							MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_MAIN);
						}
						else
						{
							// If this was not the last area, the next area index goes to
							// HG.handleCommand with command 2.
							area++;
							HG.handleCommand(2, area);
						}
					}
				}
			}
			if (globalInfoModeKind == GLOBAL_INFO_MODE_ASK_FOR_HIRE || globalInfoModeKind == GLOBAL_INFO_MODE_ASK_FOR_FIRE)
			{
				// Hire and fire dialogs slide the employee list with the box. offsetY runs from 0
				// when shown to the full canvas height at anim 100; at anim 50 on a 480-pixel-high
				// canvas it is 240.
				ListDrawFunctions.offsetY = globalInfoBoxAnim * (Gfx.canvasHeight) / 100;
			}
			// The companion's mouth moves randomly while buddySpeechDuration lasts. Otherwise it
			// idles and starts an extra 10-frame pose whenever Util.random(20) returns 0.
			if (DrawFunctions.buddySpeechDuration > 0)
			{
				DrawFunctions.buddySpeechDuration--;
				DrawFunctions.buddyAnimationState = Util.random(2);
			}
			else
			{
				if (DrawFunctions.buddyAnimationCounter > 0)
				{
					DrawFunctions.buddyAnimationCounter--;
				}
				else
				{
					DrawFunctions.buddyAnimationState = 0;
					if (Util.random(20) == 0)
					{
						DrawFunctions.buddyAnimationState = Util.random(2) + 2;
						DrawFunctions.buddyAnimationCounter = 10;
					}
				}
			}
			// While the abort question covers a running minigame selection, the selection timer
			// keeps counting down but never below 1, so it cannot expire before the question is
			// answered.
			if ((globalInfoModeKind == GLOBAL_INFO_MODE_ABBORT_MINIGAME_ROULETTE || globalInfoModeKind == GLOBAL_INFO_MODE_ABBORT_MINIGAME_BLACKJACK) &&
					Minigames.selectionRunning && !Minigames.infoEventRunning)
			{
				if (Minigames.selectionTimer > 1)
				{
					Minigames.selectionTimer--;
				}
			}
		}
		else
		{
			// The simulation runs only when GameData.timeFreezeModes reports no freezing mode; an
			// open minigame is managed first.
			if (!GameData.timeFreezeModes())
			{
				if (minigameRouletteMode || minigameBlackjackMode)
				{
					Minigames.manageMinigame();
				}
				gameTimer--;
				if (gameTimer < 0)
				{
					gameTimer = 10000;
				}
				if (playerEmoticonTimer > 0)
				{
					playerEmoticonTimer--;
					if (playerEmoticonTimer == 0)
					{
						if (playerEmoticon == 16)
						{
							playerEmoticon = 4;
							playerEmoticonTimer = 20;
						}
						if (playerEmoticon == 216)
						{
							playerEmoticon = 205;
							playerEmoticonTimer = 40;
						}
					}
				}
				// Day clock tick: every frame outside minigames, but inside one only on even
				// gameTimer frames with no selection or info event running. A day therefore takes
				// at least twice as many frames during a minigame.
				if (!minigameBlackjackMode && !minigameRouletteMode || gameTimer % 2 == 0 && !Minigames.selectionRunning && !Minigames.infoEventRunning)
				{
					currentDayCounter++;

					// One-time tip when cash on hand plus pending payments drops below 50.
					if (!GameData.isTutorialTriggerSet(TUTORIAL_TRIGGER_MONEY_BELOW_50) && money + outstandingMoney < 50 && GameData.canActivateTrigger())
					{
						GameData.initGlobalInfoBox(102);
						GameData.setTutorialTrigger(TUTORIAL_TRIGGER_MONEY_BELOW_50);
					}
					// Every 600 ticks at most one periodic tip is offered, in this priority order.
					// The day end is the last branch of the same chain, so when a tip branch is
					// taken on tick 2400, the day end waits for the next tick, where the counter
					// is 2401.
					if (currentDayCounter % 600 == 0 && !GameData.isTutorialTriggerSet(TUTORIAL_TRIGGER_OPEN_SHOP_MENU))
					{
						GameData.initGlobalInfoBox(108);
					}
					else if (currentDayCounter % 600 == 0 && jackpotShare < 60 && missionJackpotReputation != 0 && GameData.canActivateTrigger() &&
							!GameData.isTutorialTriggerSet(TUTORIAL_TRIGGER_JACKPOT_REPUTATION))
					{
						GameData.initGlobalInfoBox(110);
					}
					else if (currentDayCounter % 600 == 0 && jackpotShare > 40 && missionCashFromSlotmachine != 0 && GameData.canActivateTrigger() &&
							!GameData.isTutorialTriggerSet(TUTORIAL_TRIGGER_JACKPOT_CASH))
					{
						GameData.initGlobalInfoBox(111);
					}
					else if (currentDayCounter % 600 == 0 && GameData.canActivateTrigger() && missionMoneyStolen > 0 &&
							!GameData.isTutorialTriggerSet(TUTORIAL_TRIGGER_STEALING))
					{
						GameData.initGlobalInfoBox(114);
					}
					else if (currentDayCounter >= durationPerDay)
					{
						// Day end: records rent and reputation in today's slot, then adds the
						// wages of employees whose column 1 is 4. Both are charged through
						// outstanding money, so they are paid off gradually; rent 200 and two such
						// employees at 50 each give an outstanding -300.
						triggerDailyStats = true;
						int cash = DesignGameData.areaData[area][4];
						statsCashSpendForRent[currentDay % MAX_DAYS_FOR_STATS] = cash;
						statsReputationMade[currentDay % MAX_DAYS_FOR_STATS] = reputation;
						int employeeCosts = 0;
						for (int i = 0; i < 10; ++i)
						{
							if (AIControl.employees[i][1] == 4)
							{
								employeeCosts += AIControl.employees[i][8];
							}
						}
						statsCashSpendForEmployees[currentDay % MAX_DAYS_FOR_STATS] += employeeCosts;
						// moneyWarning counts consecutive day ends in debt, judged before today's
						// costs are charged; a non-negative balance resets it.
						if (Game.money < 0)
						{
							moneyWarning++;
						}
						else
						{
							moneyWarning = 0;
						}
						GameData.setOutstandingMoney(-(cash + employeeCosts));
						// Clears tomorrow's ring slot, which still holds the day from seven days
						// back; on day 6 this is slot 0.
						statsCashSpendForRent[(currentDay + 1) % MAX_DAYS_FOR_STATS] = 0;
						statsCashSpendForEmployees[(currentDay + 1) % MAX_DAYS_FOR_STATS] = 0;
						statsCashSpendForBuyingInventory[(currentDay + 1) % MAX_DAYS_FOR_STATS] = 0;
						statsCashSpendForJackpot[(currentDay + 1) % MAX_DAYS_FOR_STATS] = 0;
						statsCashMadeBySellingInventory[(currentDay + 1) % MAX_DAYS_FOR_STATS] = 0;
						statsCashMadeByRoulette[(currentDay + 1) % MAX_DAYS_FOR_STATS] = 0;
						statsCashMadeByBlackjack[(currentDay + 1) % MAX_DAYS_FOR_STATS] = 0;
						statsCashMadeByOthers[(currentDay + 1) % MAX_DAYS_FOR_STATS] = 0;
						statsCashMadeByStealing[(currentDay + 1) % MAX_DAYS_FOR_STATS] = 0;
						statsCashMadeBySlotmachine[(currentDay + 1) % MAX_DAYS_FOR_STATS] = 0;
						currentDayCounter = 0;
						currentDay++;
						totalDays++;
						// In campaign mode, the game saves into slot 3 at every day end.
						if (gameModeCampaign)
						{
							SaveGame.doSaving = 0;
							SaveGame.writeSavegame(3);
						}
					}
					// doorOpen is cleared here and may be set again while people move. The door
					// frame then steps toward 2 or back toward 0 by one per tick, and a sound
					// plays only on the first opening frame outside minigames.
					GameData.doorOpen = false;
					// Row 0 always moves; rows 1 to 34 move only when their column 0 is above 0.
					MovingObjects.movePeople(0);
					movingObjectSelected = false;
					movingObjectNeedsService = false;
					for (int i = 1; i < 35; i++)
					{
						if (MovingObjects.people[i][0] > 0)
						{
							MovingObjects.movePeople(i);
						}
					}
					if (GameData.doorOpen)
					{
						if (GameData.doorOpenFrame == 0 && !minigameBlackjackMode && !minigameRouletteMode)
						{
							Sound.queueSound(13);
						}
						GameData.doorOpenFrame++;
						if (GameData.doorOpenFrame > 2)
						{
							GameData.doorOpenFrame = 2;
						}
					}
					else
					{
						GameData.doorOpenFrame--;
						if (GameData.doorOpenFrame < 0)
						{
							GameData.doorOpenFrame = 0;
						}
					}
					AIControl.updateCustomerNeeds();
					AIControl.updateEmployeeNeeds();
					StaticObjects.updateStaticObject();
					if (reputationComponent[REPUTATION_BY_JACKPOT] > 0)
					{
						jackpotHoldTimer--;
					}
					if (gameModeCampaign)
					{
						// Campaign spawning runs only if the area's table has a row for the
						// current level. The countdown advances only while customers are below the
						// reputation-based limit and reputation reaches column 6, so it can stall.
						if (DesignGameData.customerSpawnFrequencyInLevel[area].length > level)
						{
							int limit = GameData.getCappedScaledValue(reputation, DesignGameData.customerSpawnFrequencyInLevel[area][level][2],
									DesignGameData.customerSpawnFrequencyInLevel[area][level][4], DesignGameData.customerSpawnFrequencyInLevel[area][level][3],
									DesignGameData.customerSpawnFrequencyInLevel[area][level][5]);
							if (customerSpawnTimer > 0 && AIControl.ammountOfCustomers < limit &&
									reputation >= DesignGameData.customerSpawnFrequencyInLevel[area][level][6])
							{
								customerSpawnTimer--;
							}
							// After a spawn, the next delay is column 0 below reputation column 2,
							// column 1 above column 3, and linear in between. With columns 300,
							// 100, 10, 50 and reputation 30, it is 100 + 200 * 20 / 40 = 200,
							// which frameMultiplier doubles to 400 frames.
							if (customerSpawnTimer == 0)
							{
								AIControl.spawnRandomCustomer();
								if (reputation < DesignGameData.customerSpawnFrequencyInLevel[area][level][2])
								{
									customerSpawnTimer = DesignGameData.customerSpawnFrequencyInLevel[area][level][0];
								}
								else if (reputation > DesignGameData.customerSpawnFrequencyInLevel[area][level][3])
								{
									customerSpawnTimer = DesignGameData.customerSpawnFrequencyInLevel[area][level][1];
								}
								else
								{
									int temp = (DesignGameData.customerSpawnFrequencyInLevel[area][level][0] - DesignGameData.customerSpawnFrequencyInLevel[area][level][1]);
									int temp2 = (DesignGameData.customerSpawnFrequencyInLevel[area][level][3] - DesignGameData.customerSpawnFrequencyInLevel[area][level][2]);
									customerSpawnTimer = DesignGameData.customerSpawnFrequencyInLevel[area][level][1] +
											temp * (DesignGameData.customerSpawnFrequencyInLevel[area][level][3] - reputation) / temp2;
								}
								customerSpawnTimer *= frameMultiplier;
							}
						}
					}
					// Free mode mixes table rows. The limit uses the row-0 lower bounds and the
					// freeGameMaxLevel upper bounds and is at least 1. The reputation threshold
					// comes from row 0, and the new delay from the freeGameMaxLevel row, computed
					// as in campaign mode.
					if (gameModeFree)
					{
						int limit = GameData.getCappedScaledValue(reputation, DesignGameData.customerSpawnFrequencyInLevel[area][0][2],
								DesignGameData.customerSpawnFrequencyInLevel[area][0][4], DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][3],
								DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][5]);
						if (limit < 1)
						{
							limit = 1;
						}
						if (customerSpawnTimer > 0 && AIControl.ammountOfCustomers < limit &&
								reputation >= DesignGameData.customerSpawnFrequencyInLevel[area][0][6])
						{
							customerSpawnTimer--;
						}
						if (customerSpawnTimer == 0)
						{
							AIControl.spawnRandomCustomer();
							if (reputation < DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][2])
							{
								customerSpawnTimer = DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][0];
							}
							else if (reputation > DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][3])
							{
								customerSpawnTimer = DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][1];
							}
							else
							{
								int temp = (DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][0] - DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][1]);
								int temp2 = (DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][3] - DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][2]);
								customerSpawnTimer = DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][1] +
										temp * (DesignGameData.customerSpawnFrequencyInLevel[area][freeGameMaxLevel][3] - reputation) / temp2;
							}
							customerSpawnTimer *= frameMultiplier;
						}
					}
					// The employee countdown runs on every day tick. A spawn happens only once it
					// is 0 and the table allows one, and setEmployeeSpawnTime then sets it again.
					if (employeeSpawnTimer > 0)
					{
						employeeSpawnTimer--;
					}
					if (gameModeFree && employeeSpawnTimer == 0)
					{
						boolean foundValueOnFreeGame = false;
						int activeEntry = 0;
						// Scans rows 0 to freeGameMaxLevel and keeps the last row whose reputation
						// threshold (column 5) is met and whose employee cap (column 4) is not yet
						// reached; that row sets the next spawn delay.
						for (int i = 0; i <= freeGameMaxLevel; i++)
						{
							if (reputation >= DesignGameData.employeeSpawnFrequencyInLevel[area][i][5] &&
									AIControl.ammountOfEmployees < DesignGameData.employeeSpawnFrequencyInLevel[area][i][4])
							{
								foundValueOnFreeGame = true;
								activeEntry = i;
							}
						}
						if (foundValueOnFreeGame)
						{
							AIControl.spawnRandomEmployee();
							AIControl.setEmployeeSpawnTime(area, activeEntry);
						}
					}
					// Campaign mode applies the same two checks using only the current level's
					// row.
					if (gameModeCampaign && employeeSpawnTimer == 0 && reputation >= DesignGameData.employeeSpawnFrequencyInLevel[area][level][5]
							&& AIControl.ammountOfEmployees < DesignGameData.employeeSpawnFrequencyInLevel[area][level][4])
					{
						AIControl.spawnRandomEmployee();
						AIControl.setEmployeeSpawnTime(area, level);
					}
				}
				// Mission results are checked only when no minigame, research list or info box is
				// open, so a pending daily report waits until they close.
				if (!minigameRouletteMode && !minigameBlackjackMode && !researchListMode && !globalInfoMode)
				{
					if (GameData.checkOnMissionGoalSucceed() && gameModeCampaign)
					{
						// With areaData[area][2] = 5 missions, the cheat sets level 3, and the
						// step below raises it to 4, the last one.
						if (jumpToLastMissionCheat)
						{
							level = DesignGameData.areaData[area][2] - 2;
							jumpToLastMissionCheat = false;
						}
						// If more missions remain, the game saves (in the tutorial area only after
						// resuming from a save), loads the next mission's goals and shows its
						// target text. After the last mission, the level-done box leads to the
						// final stats.
						if (level < DesignGameData.areaData[area][2] - 1)
						{
							if (area > 0 || continueAfterTutorial)
							{
								SaveGame.doSaving = 0;
								SaveGame.writeSavegame(2);
							}
							level++;
							GameData.setMissionGoals();
							GameData.setMissionValues();
							GameData.initGlobalInfoBox(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT);
						}
						else
						{
							GameData.initGlobalInfoBox(GLOBAL_INFO_MODE_SHOW_LEVEL_DONE);
						}
					}
					else
					{
						if (triggerDailyStats)
						{
							// currentDay has already advanced at the day end, so with
							// missionLastDay 10 the report after day 9 is a failure unless the
							// goal was met. Two consecutive day ends in debt also fail.
							if (currentDay < missionLastDay && moneyWarning < 2)
							{
								GameData.initGlobalInfoBox(GLOBAL_INFO_MODE_DAILY_STATS);
								if (gameModeFree)
								{
									SaveGame.writeHighscore();
								}
							}
							else
							{
								GameData.initGlobalInfoBox(GLOBAL_INFO_MODE_MISSION_FAILED);
							}
							triggerDailyStats = false;
						}
					}
				}
			}
		}
		if (employeeSelectMode)
		{
			// The camera follows the highlighted employee, or the target object when the list
			// element has no employee. GameData.getCameraPosition returns a packed pair with 4096
			// added to each axis, so x = pos % 8192 - 4096 and y = pos / 8192 - 4096; a pos of
			// 4196 + 4146 * 8192 gives (100, 50).
			int id = ListControl.getEmployeeIDfromListelement(ListControl.employeePersonSlot);
			int pos = 0;
			if (id >= 0)
			{
				short humanID = AIControl.employees[id][0];
				pos = GameData.getCameraPosition(MovingObjects.people[humanID][1], MovingObjects.people[humanID][2]);
				selectedMovingObject = humanID;
				movingObjectSelected = true;
			}
			else
			{
				pos = GameData.getCameraPosition(StaticObjects.objectList[1][interactionObject], StaticObjects.objectList[2][interactionObject]);
				selectedMovingObject = 0;
				movingObjectSelected = false;
			}
			gotoCameraX = (pos % 8192) - 4096;
			gotoCameraY = (pos / 8192) - 4096;
		}
		// Pays outstanding money into money while no info box is up, or while the add box is
		// already showing. Each step is a third of the rest plus one unit in its sign, so 100
		// drains as 34, 23, 15, 10, 7, 4, 3, 2, 1, 1 and ends exactly at 0.
		if (outstandingMoney != 0)
		{
			if (leftAddingBoxOffset > 0 || !globalInfoMode)
			{
				if (outstandingMoneyDelay <= 0)
				{
					int v = outstandingMoney / 3;
					if (outstandingMoney < 0)
					{
						v--;
					}
					else
					{
						v++;
					}
					outstandingMoney -= v;
					money += v;
				}
				else
				{
					outstandingMoneyDelay--;
				}
				// The add box slides out by 8 * Config.SCALE / 2 pixels per frame (16 at SCALE 4),
				// up to the width of its image, and slides back the same way once nothing is
				// outstanding.
				leftAddingBoxOffset += (8 * Config.SCALE) / standard_scale;
				if (leftAddingBoxOffset > Gfx.getImageWidth(313))
				{
					leftAddingBoxOffset = Gfx.getImageWidth(313);
				}
			}
		}
		else
		{
			if (leftAddingBoxOffset > 0)
			{
				leftAddingBoxOffset -= (8 * Config.SCALE) / standard_scale;
				if (leftAddingBoxOffset < 0)
				{
					leftAddingBoxOffset = 0;
				}
			}
		}
		// The reputation payout continues while either value is non-zero, so a remaining delay
		// keeps counting down to 0 after the amount is paid.
		if (outstandingReputation != 0 || outstandingReputationDelay != 0)
		{
			if (rightAddingBoxOffset > 0 || !globalInfoMode)
			{
				if (outstandingReputationDelay <= 20 && outstandingReputation != 0)
				{
					int v = outstandingReputation / 3;
					if (outstandingReputation < 0)
					{
						v--;
					}
					else
					{
						v++;
					}
					outstandingReputation -= v;
					// All reputation paid here goes to the jackpot component.
					GameData.modifyReputation(v, Game.REPUTATION_BY_JACKPOT);
					if (outstandingReputationDelay > 0)
					{
						outstandingReputationDelay--;
					}
				}
				else
				{
					outstandingReputationDelay--;
				}
				rightAddingBoxOffset += (8 * Config.SCALE) / standard_scale;
				if (rightAddingBoxOffset > Gfx.getImageWidth(314))
				{
					rightAddingBoxOffset = Gfx.getImageWidth(314);
				}
			}
		}
		else
		{
			if (rightAddingBoxOffset > 0)
			{
				rightAddingBoxOffset -= (8 * Config.SCALE) / standard_scale;
				if (rightAddingBoxOffset < 0)
				{
					rightAddingBoxOffset = 0;
				}
			}
		}
	}

	public static void onStartApplication()
	{
		MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_MAIN);
	}

	/**
	 * Returns 20 for phase 0 and 0 for any other phase.
	 */
	public static int initFade(int phase, int loadGame)
	{

		switch (phase)
		{
			case 0:
			{
				return 20;
			}
		}
		return 0;
	}

	/**
	 * Phase 0 requests images and sounds and initialises design data and lists. It also allocates
	 * the reputation, highscore and character tables, loads or resets saved highscores and area
	 * flags, builds the pause box and the background buffer, and returns -1. Phase 1 requests the
	 * in-game image groups and returns 0x3000, which onCommand passes on because it is not -1.
	 */
	public static int onLoad(int phase, int loadGame)
	{
		switch (phase)
		{
			case 0:
			{
				Gfx.requestImage(2, true);
				Gfx.requestImageGroups(2, true);
				Gfx.requestImageGroups(16, true);
				Gfx.requestImage(111, true);
				Gfx.requestImage(136, true);
				Gfx.requestImageGroups(32, true);
				Sound.requestSoundGroup(0);
				Sound.requestSoundGroup(3);
				Sound.requestSoundGroup(2);
				Sound.requestSoundGroup(1);
				Sound.requestSoundGroup(4);
				Sound.requestSoundGroup(5);
				DesignGameData.init();
				ListControl.initStartIndexList();

				Pointer.initPointerBox();

				reputationComponent = new int[4];
				reputationComponentMax = new int[4];
				highscoreFree = new int[maxArea + 1];
				charselectionMaxChoice = new int[2][5];
				GameData.initSmartboxStyles();
				charselectionMaxGenders = 2;
				// Both gender rows offer 2 genders, 13 and 7 choices for attributes 1 and 3, and a
				// single choice for attribute 2. The cycling keys therefore always keep attribute
				// 2 at 0, since any value % 1 is 0.
				charselectionMaxChoice[0][0] = charselectionMaxGenders;
				charselectionMaxChoice[0][1] = 13;
				charselectionMaxChoice[0][2] = 1;
				charselectionMaxChoice[0][3] = 7;
				charselectionMaxChoice[1][0] = charselectionMaxGenders;
				charselectionMaxChoice[1][1] = 13;
				charselectionMaxChoice[1][2] = 1;
				charselectionMaxChoice[1][3] = 7;
				SaveGame.saveGameTime = new int[4][5];
				// A highscore store that cannot be loaded is replaced by reset values; area flags
				// that cannot be loaded leave every area unplayed with save status 0.
				if (!SaveGame.loadHighscore())
				{
					SaveGame.resetHighscore();
				}
				if (!SaveGame.loadAvailable())
				{
					SaveGame.areasPlayed = 0;
					SaveGame.saveGameStatus = 0;
				}
				pauseBox = new Smartbox(Gfx.canvasWidth - (8 * Config.SCALE) / standard_scale, Gfx.canvasHeight - (10 * Config.SCALE) / standard_scale - Gfx.getFontHeight(1)
						* 2, 0, 1);

				// set background image size
				// scan areas, if they have a bigger size
				for (int i = 0; i <= 5; i++)
				{
					// The formula simplifies to width = (tileSizeX / 2) * (levelX + levelY) and
					// height = (tileSizeY / 2) * (levelX + levelY). With 64 by 32 tiles, a 20 by
					// 15 area needs 1120 by 560 pixels, and the buffer takes the largest size over
					// areas 0 to 5.
					int levelX = DesignGameData.areaData[i][0];
					int levelY = DesignGameData.areaData[i][1];
					int width = (DrawFunctions.tileSizeX / 2) * levelX + (DrawFunctions.tileSizeX / 2) - (-levelY * (DrawFunctions.tileSizeX / 2) + (DrawFunctions.tileSizeX / 2));
					int height = levelX * (DrawFunctions.tileSizeY / 2) + levelY * (DrawFunctions.tileSizeY / 2);
					if (width > DrawFunctions.backgroundMapMaxWidth)
					{
						DrawFunctions.backgroundMapMaxWidth = width;
					}
					if (height > DrawFunctions.backgroundMapMaxHeight)
					{
						DrawFunctions.backgroundMapMaxHeight = height;
					}
				}
				// One image serves all areas; it is created here and repainted for each area in
				// onEnter.
				DrawFunctions.backgroundImg = Image.createImage(DrawFunctions.backgroundMapMaxWidth, DrawFunctions.backgroundMapMaxHeight);
				DrawFunctions.backgroundG = DrawFunctions.backgroundImg.getGraphics();
				return -1;
			}
			case 1:
			{
				Gfx.requestImageGroups(32, true);
				Gfx.requestImageGroups(4, true);
				Gfx.requestImageGroups(8, true);
				Gfx.requestImageGroups(16, true);
				Gfx.requestImage(1, false);
				return 0x3000;
			}
		}
		return -1;
	}

	/**
	 * Phase 1 turns the game layout's background black. The change is posted with runOnUiThread
	 * because Android views may only be touched on the UI thread, and nothing happens if the
	 * layout is not found.
	 */
	public static void onLoadingFinished(int phase, int loadGame)
	{
		if (phase == 1)
		{
			Runnable setBlackBackground = new Runnable()
			{
				@Override
				public void run()
				{
					View gameLayout = J2MEActivity.getInstance().findViewById(R.id.game_layout);
					if (gameLayout != null)
					{
						gameLayout.setBackgroundColor(0xFF000000);
					}
				}
			};
			Main.getInstance().runOnUiThread(setBlackBackground);
		}
	}

	/**
	 * Sets up the banner container when needed and resets every subsystem and the info box
	 * geometry. It then either builds a fresh area or restores the chosen save, and finally
	 * derives reputationMax, the employee spawn timer, the background buffer and the music.
	 */
	public static void onEnter(int phase, int loadGame)
	{

		// Banners appear only when the package name contains free, HG.getOption(8) is not 1, and
		// the remove-ads item has not been bought. The container is found by its id, so
		// re-entering does not stack banners.
		boolean isFree = Main.getInstance().getPackageName().contains("free");
		if (isFree)
		{
			isFree = HG.getOption(8) != 1;
		}
		if (isFree && !InAppBilling.getInstance().isItemPurchased("com.hg.casinocrime.remove_ads"))
		{
			final RelativeLayout baseLayout = (RelativeLayout) J2MEActivity.getInstance().findViewById(R.id.game_layout);

			if (baseLayout.findViewById(R.id.ad) == null)
			{
				RelativeLayout adContainer = new RelativeLayout(J2MEActivity.getInstance());
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						AdManager.getAdHeight("MyAds"));
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adContainer.setLayoutParams(layoutParams);
				adContainer.setId(R.id.ad);
				adContainer.setVisibility(View.VISIBLE);
				adContainer.bringToFront();
				baseLayout.addView(adContainer);

				Main.getApplicationInstance().setLayout(adContainer);
				AdManager.init("MyAds");
				AdManager.requestAd("MyAds");
			}
		}

		backgroundMusicTrack = Util.random(3);
		GameData.initRoomsStatus();
		DrawOrder.initDrawOrder(100);
		MovingObjects.initPeople();
		ListControl.initResearchLists();
		StaticObjects.initStaticObjects();
		GameData.initWarez();
		AIControl.initEmployeeList();

		// Info box geometry in pixels: at SCALE 4 it is 32 pixels narrower than the canvas, starts
		// 16 pixels from the left and 4 pixels below the height of image 313, and may grow to
		// three quarters of the canvas height.
		globalInfoBoxWidth = Gfx.canvasWidth - (16 * Config.SCALE) / standard_scale;
		globalInfoBoxHeight = Gfx.canvasHeight - ((32 * Config.SCALE) / standard_scale) - (Gfx.getImageHeight(2));
		globalInfoBoxX = (8 * Config.SCALE) / standard_scale;
		globalInfoBoxY = (Gfx.getImageHeight(313) + (2 * Config.SCALE) / standard_scale);
		globalInfoBoxMaxHeight = (Gfx.canvasHeight * 3) / 4;
		globalInfoBoxStandardHeight = Gfx.getFontHeight(1);
		globalInfoBoxExtraHeight = 0;
		// The box starts one font line high and is 2 * SCALE narrower than its frame, 8 pixels at
		// SCALE 4.
		globalInfoBox = new Smartbox(globalInfoBoxWidth - (2 * Config.SCALE) / standard_scale * 2, globalInfoBoxStandardHeight, 0, 1);
		globalInfoBox.setScrollDelay(0, 0);
		globalInfoBox.setScrollbarOffset(globalInfoBoxWidth - (2 * Config.SCALE) / standard_scale * 6 + (Gfx.getImageWidth(298) * 3) / 2 -
				(3 * Config.SCALE) / 4);
		globalInfoBoxAnim = 0;
		globalInfoBoxDirection = -1;
		playerEmoticon = 0;
		playerEmoticonTimer = 0;
		GameData.jackpotSliderData = new int[6];
		GameData.standardSpacer = new int[6];
		GameData.largeSpacer = new int[6];
		GameData.iconBarData = new int[6];
		GameData.employeeData = new int[6];
		GameData.comboBarData = new int[6];

		// Fixed buffers of 25 entries for DrawFunctions; setting bufferListLength to 0 empties
		// them.
		DrawFunctions.bufferListLength = 0;
		DrawFunctions.bufferedID = new int[25];
		DrawFunctions.bufferedX = new int[25];
		DrawFunctions.bufferedY = new int[25];
		DrawFunctions.bufferedTriggerX = new int[25];
		DrawFunctions.bufferedTriggerY = new int[25];
		// Statistics start at zero on every enter, including before a save is loaded below.
		statsCashMadeByRoulette = new int[MAX_DAYS_FOR_STATS];
		statsCashMadeByBlackjack = new int[MAX_DAYS_FOR_STATS];
		statsCashMadeBySellingInventory = new int[MAX_DAYS_FOR_STATS];
		statsCashMadeByOthers = new int[MAX_DAYS_FOR_STATS];
		statsCashMadeByStealing = new int[MAX_DAYS_FOR_STATS];
		statsCashMadeBySlotmachine = new int[MAX_DAYS_FOR_STATS];
		statsCashSpendForRent = new int[MAX_DAYS_FOR_STATS];
		statsCashSpendForEmployees = new int[MAX_DAYS_FOR_STATS];
		statsCashSpendForBuyingInventory = new int[MAX_DAYS_FOR_STATS];
		statsCashSpendForJackpot = new int[MAX_DAYS_FOR_STATS];
		statsReputationMade = new int[MAX_DAYS_FOR_STATS];
		ListControl.purchaseSlotCounter = 0;
		ListControl.purchaseSlotCounterOffset = 0;
		ListControl.purchaseTabCounter = 0;
		ListControl.purchaseTabCounterOffset = 0;
		GameData.doorOpenFrame = 0;
		GameData.doorOpen = false;

		// Fresh game: clears all mode flags and counters, picks default character choices and
		// unlocks the area's starting items. It then sets money and the reputation limits from
		// areaData, builds the map and centres the camera on people row 0.
		if (!SaveGame.needLoading)
		{
			// initialize the game state if no old state should be loaded
			level = 0;
			moneyWarning = 0;
			currentDay = 1;
			currentDayCounter = 0;
			missionStatsSet = false;
			gameTimer = 2000000;
			placingMode = false;
			movingMode = false;
			purchaseMode = false;
			optionMode = false;
			minigameBlackjackMode = false;
			minigameRouletteMode = false;
			researchListMode = false;
			employeeSelectMode = false;
			employeeDrawMode = false;
			charCreateMode = false;
			jackpotSetMode = false;
			totalWallHideMode = false;
			triggerDailyStats = false;
			// totalDays keeps counting across campaign areas and starts over only in area 0.
			if (area == 0)
			{
				totalDays = 0;
			}
			cameraX = 0;
			cameraY = 0;

			centerX = Gfx.canvasWidth / standard_scale;
			centerY = Gfx.canvasHeight / standard_scale;

			charselectionChoice = new int[5];
			charaselectionSelector = 0;
			// Skips attributes with fewer than two choices. Row 0 must offer two or more choices
			// somewhere, or the index runs past the array.
			while (charselectionMaxChoice[0][charaselectionSelector] < 2)
			{
				charaselectionSelector++;
			}

			charselectionChoice[0] = 0;
			// Default look: choices 0, 4, 0 and 2, each taken modulo the attribute's choice count
			// (2 % 1 is 0).
			charselectionChoice[1] = 4 % charselectionMaxChoice[0][1];
			charselectionChoice[2] = 2 % charselectionMaxChoice[0][2];
			charselectionChoice[3] = 2 % charselectionMaxChoice[0][3];

			if (needsCharacterCreation)
			{
				appearance = MovingObjects.createOptic(charselectionChoice[0], charselectionChoice[1],
						charselectionChoice[2], charselectionChoice[3]);
			}

			cashFromSlotmachine = 0;
			playerBlackjackWon = 0;
			playerRouletteWon = 0;
			playerBlackjackLost = 0;
			playerRouletteLost = 0;
			playerBlackjackX1Cash = 0;
			playerBlackjackX2Cash = 0;
			playerBlackjackX3Cash = 0;
			playerRouletteX1Cash = 0;
			playerRouletteX2Cash = 0;
			playerRouletteX3Cash = 0;
			employeeBlackjackX1Cash = 0;
			employeeRouletteX1Cash = 0;
			totalBlackjackX1Cash = 0;
			totalRouletteX1Cash = 0;
			cheatUpgradesResearched = 0;
			moneyStolen = 0;
			jackpotShare = 50;
			cashToJackpot = 0;
			cashToCash = 0;

			// Enables the first areaData[area][7] items of list 0.
			for (int i = 0; i < DesignGameData.areaData[area][7]; i++)
			{
				ListControl.enableListItem(0, i);
			}

			// Timers of 1 let the first day tick count down to 0 and try a spawn at once, if the
			// limits allow.
			customerSpawnTimer = 1;
			AIControl.ammountOfCustomers = 0;
			employeeSpawnTimer = 1;
			AIControl.ammountOfEmployees = 0;
			// Starting cash comes from areaData column 3.
			money = DesignGameData.areaData[area][3];
			outstandingMoney = 0;
			newEmployeesInLevel = 0;

			playerAction = 0;
			playerActionUseObject = -1;
			playerActionUseObjectFunc = -1;
			playerActionUseObjectKind = -1;
			playerAttribute = -1;
			playerCurrentCheatUpgradeInResearch = -1;
			for (int i = 0; i < 4; i++)
			{
				reputationComponent[i] = 0;
			}
			reputation = 0;
			reputationComponentMax[3] = DesignGameData.areaData[area][11]; // 3 = jackpot
			reputationComponentMax[2] = DesignGameData.areaData[area][9]; // 2 = customers
			reputationComponentMax[1] = DesignGameData.areaData[area][10]; // 1 = services
			reputationComponentMax[0] = DesignGameData.areaData[area][8]; // 0 = stuff
			GameData.setMissionValues();
			// A fresh map is built with false; the load branch passes true and then lets
			// SaveGame.reconstructMap restore the contents.
			GameData.createMap(DesignGameData.areaData[area][0], DesignGameData.areaData[area][1], area, false);
			playerRooms = GameData.getNumberOfPlayerRooms();
			selectorX = Gfx.canvasWidth / standard_scale;
			selectorY = Gfx.canvasHeight / standard_scale;
			// The camera starts on people row 0's field with target and position equal, so there
			// is no easing on entry.
			int pos = GameData.getCameraPosition(MovingObjects.people[0][1], MovingObjects.people[0][2]);
			gotoCameraX = (pos % 8192) - 4096;
			gotoCameraY = pos / 8192 - 4096;
			cameraX = gotoCameraX;
			cameraY = gotoCameraY;
			if (needsCharacterCreation)
			{
				GameData.initGlobalInfoBox(GLOBAL_INFO_MODE_CHAR_CREATION);
			}
			else
			{
				if (gameModeCampaign)
				{
					GameData.initGlobalInfoBox(GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT);
				}
			}
			if (gameModeCampaign)
			{
				GameData.setMissionGoals();
			}
			if (gameModeFree)
			{
				// Free play sets the day limit to 99999.
				missionLastDay = 99999;
			}
		}
		else
		{
			// Loads the slot chosen by onCommand(8), then rebuilds the draw order for every people
			// row whose column 0 is non-zero.
			SaveGame.loadSavegame(SaveGame.loadGame);
			reputationComponentMax[3] = DesignGameData.areaData[area][11]; // 3 = jackpot
			reputationComponentMax[2] = DesignGameData.areaData[area][9]; // 2 = customers
			reputationComponentMax[1] = DesignGameData.areaData[area][10]; // 1 = services
			reputationComponentMax[0] = DesignGameData.areaData[area][8]; // 0 = stuff
			GameData.setMissionValues();
			GameData.createMap(DesignGameData.areaData[area][0], DesignGameData.areaData[area][1], area, true);
			SaveGame.reconstructMap();
			for (int i = 0; i < 35; i++)
			{
				if (MovingObjects.people[i][0] != 0)
				{
					DrawOrder.insertDrawOrder(MovingObjects.people[i][0]);
				}
			}
			needsCharacterCreation = false;
			// Resuming the tutorial area sets continueAfterTutorial, which lets later mission
			// steps there save.
			if (area == 0)
			{
				continueAfterTutorial = true;
			}
		}

		// Computed after both branches, so fresh and loaded games both get it.
		reputationMax = reputationComponentMax[3] + reputationComponentMax[2] + reputationComponentMax[1] + reputationComponentMax[0];
		wallHideSX = -1;
		wallHideEX = -1;
		wallHideSY = -1;
		wallHideEY = -1;
		if (gameModeFree)
		{
			missionStatsSet = false;
		}
		// Initial employee spawn delay: the current level's row in a campaign, the
		// freeGameMaxLevel row in free play.
		if (gameModeCampaign)
		{
			AIControl.setEmployeeSpawnTime(area, level);
		}
		if (gameModeFree)
		{
			AIControl.setEmployeeSpawnTime(area, freeGameMaxLevel);
		}
		// The background buffer is filled with the same colour drawGameScreen clears to, and then
		// the area's map is rendered into it.
		DrawFunctions.backgroundG.setColor(0x21001A);
		DrawFunctions.backgroundG.fillRect(0, 0, DrawFunctions.backgroundMapMaxWidth, DrawFunctions.backgroundMapMaxHeight);
		DrawFunctions.createBackgroundBuffer(DrawFunctions.backgroundG);
		pointerMode = true;
		// Stops every sound, clears the background loop group and starts loop group 2.
		Sound.stopAll();
		Sound.setBackgroundLoopGroup(-1);
		Sound.setBackgroundLoopGroup(2, true);
	}

	public static void onLeave(int phase, int loadGame)
	{
	}

	/**
	 * Draws in layers: the world map unless a minigame is open, the HUD, one overlay per active
	 * mode, the info box above them, then the soft-key labels. A later drawLSK or drawRSK call
	 * paints over an earlier one.
	 */
	public static void drawGameScreen(Graphics g)
	{
		drawWorld = true;
		if (minigameBlackjackMode || minigameRouletteMode)
		{
			drawWorld = false;
		}
		if (drawWorld)
		{
			Gfx.clearScreen(g, 0x21001A);
			DrawFunctions.drawMap(g, cameraX, cameraY);

		}
		// The HUD stays visible in minigames only while showHudInMinigame is set.
		if (!minigameBlackjackMode && !minigameRouletteMode || Game.showHudInMinigame)
		{
			DrawFunctions.drawHud(g);
		}
		if (purchaseMode)
		{
			ListDrawFunctions.drawPurchase(g);
			DrawFunctions.drawLSK(g, 1);
		}
		if (optionMode)
		{
			ListDrawFunctions.drawOption(g);
			DrawFunctions.drawLSK(g, 1);
		}
		if (minigameBlackjackMode || minigameRouletteMode)
		{
			MinigamesDrawFunctions.drawMinigame(g);
			if (!globalInfoMode)
			{
				DrawFunctions.drawLSK(g, 10);
			}
		}
		if (researchListMode)
		{
			ListDrawFunctions.drawResearchList(g);
			if (!globalInfoMode)
			{
				DrawFunctions.drawLSK(g, 10);
			}
		}
		if (jackpotSetMode)
		{
			ListDrawFunctions.drawSetJackpot(g);
			DrawFunctions.drawLSK(g, 10);
		}
		if (charCreateMode)
		{
			DrawFunctions.drawCharCreate(g);
			DrawFunctions.drawLSK(g, 1);
			DrawFunctions.drawRSK(g, 0);
		}
		if (globalInfoMode)
		{
			DrawFunctions.drawGlobalInfoBox(g);
			if (globalInfoBoxDirection == 0)
			{
				DrawFunctions.drawLSK(g, 1);
				DrawFunctions.drawRSK(g, 0);
			}
		}
		else
		{
			if (!charCreateMode) DrawFunctions.drawRSK(g, 2);
		}
		if (employeeSelectMode)
		{
			DrawFunctions.drawLSK(g, 10);
		}
		if (employeeDrawMode && !globalInfoMode)
		{
			if (employeeSelectModeKind == EMPLOYEE_SELECT_MODE_SEND_TO_WORK)
			{
				ListDrawFunctions.drawEmployeeListLayout(g, ListControl.employeePersonSlot, 0, 0, false, false);
			}
			else
			{
				ListDrawFunctions.drawEmployeeListLayout(g, ListControl.employeePersonSlot, 0, 0, false, true);
			}
		}
		Game.totalWallHideMode = false;
		// The shop or placing soft key shows whenever the simulation runs or an object is being
		// placed. Until the shop has been opened, it blinks: currentDayCounter % 20 >= 10 shows it
		// for 10 ticks out of 20. The blinking stops once the trigger is set or
		// missionBuyStuffTask is negative.
		if (!GameData.timeFreezeModes() && !minigameBlackjackMode && !minigameRouletteMode || placingMode || movingMode)
		{
			if (!placingMode && !movingMode)
			{
				// blink the shop soft key until the shop menu has been opened once
				if (GameData.isTutorialTriggerSet(Game.TUTORIAL_TRIGGER_OPEN_SHOP_MENU) || Game.missionBuyStuffTask < 0 || currentDayCounter % 20 >= 10)
				{
					DrawFunctions.drawLSK(g, 4);
				}
			}
			else
			{
				DrawFunctions.drawLSK(g, 9);
			}
		}
		// The cursor reappears once the camera has reached the target a drag set.
		if (hideCursor && gotoCameraX == cameraX && gotoCameraY == cameraY)
		{
			hideCursor = false;
		}
	}

	/**
	 * Returns null for any input.
	 */
	public static final Image[] createImagePermutations(int defaultColor, Image permutationSource)
	{
		return null;
	}

	/**
	 * Fills the screen, joins two language strings and wraps them to 10 pixels less than the
	 * canvas width. The lines are drawn centred from the last one upward, one font height apart;
	 * on an 800-pixel canvas with 20-pixel lines and 3 lines they sit at y 340, 360 and 380.
	 */
	public static void drawPauseScreen(Graphics g)
	{
		g.setColor(0x870D11);
		g.fillRect(0, 0, Gfx.canvasWidth, Gfx.canvasHeight);
		String text = Language.get(65726) + "\n" + Language.get(196618);
		String[] lines = Language.breakLines(text, Gfx.getFont(2), Gfx.canvasWidth - 10);
		int spacerX = Gfx.getFontHeight(1);
		int spacerY = Gfx.getFontHeight(1);
		int y1 = (Gfx.canvasHeight - spacerX * (lines.length - 1)) / 2;
		for (int i = lines.length; --i >= 0; y1 -= spacerY)
		{
			Gfx.drawString(g, Gfx.canvasWidth / 2, y1, lines[i], 1, 17, 2, 0x00ffffff, 0x00330000);
		}
	}

	/**
	 * Only the fade-out is drawn. Progress is scaled to 0..1000 as (1000 / maxFade) * fade, so
	 * maxFade 20 and fade 5 give 250. The loading bar is shifted left by 3 canvas widths minus
	 * fade's share of that, and reaches the centre when fade equals maxFade.
	 */
	public static void drawScreenFade(Graphics g, int fadeIn, int fade, int maxFade, int mode)
	{
		if (fadeIn == 0)
		{
			drawMultiuseCurtainEffect(g, (1000 / maxFade) * fade, 1000, mode);
			drawMultiuseLoadingBar(g, 0, Gfx.canvasWidth * 3 - fade * Gfx.canvasWidth * 3 / maxFade, 0);
		}
	}

	/**
	 * Draws curtains and a two-part logo for a progress framesLeft of 0..1000. With graphics
	 * transforms, the right half reuses the left image rotated; otherwise it uses the next image
	 * id.
	 */
	public static void drawMultiuseCurtainEffect(Graphics g, int framesLeft, int maxFrames, int mode)
	{
		int rotation = 0;
		int editVal = 1;
		if (Config.GRAPHICS_USE_TRANSFORMS)
		{
			rotation = 512;
			editVal = 0;
		}
		int delay = 200;
		// The inner edge of each curtain, measured from its side of the screen. Below 200 it is
		// negative, which pushes the curtains further out; from 200 it grows linearly to half the
		// canvas at 1000. At width 480 and framesLeft 600, each edge is 120 pixels from its side.
		int openCurtainStage = framesLeft < delay ? framesLeft - delay : 0;
		openCurtainStage = (framesLeft >= delay) ? (Gfx.canvasWidth / 2) * (framesLeft - delay) / 800 : openCurtainStage;

		// fill the area that becomes visible while the curtain opens
		g.setColor(0x320B14);
		g.fillRect(0, 0, openCurtainStage, Gfx.canvasHeight);
		g.fillRect(Gfx.canvasWidth - openCurtainStage, 0, openCurtainStage, Gfx.canvasHeight);

		int curtainImage = 10;
		int expand = 0;
		int y = 0;
		int endCurtainDelay = 900;
		// Curtain tiles are stacked down the screen. Below framesLeft 900, each further row's edge
		// moves outward by another mode * 10000 / (framesLeft + 1000) tenths of a pixel. With mode
		// 1 at 500, rows shift by 0, 0, 1, 1, 2 pixels, while mode 0 keeps them straight.
		while (y < Gfx.canvasHeight)
		{
			int x = openCurtainStage + expand / 10;
			Gfx.drawImage(g, x, y, curtainImage, 0, 24);
			Gfx.drawImage(g, Gfx.canvasWidth - x, y, curtainImage + editVal, rotation, 20);

			y += Gfx.getImageHeight(curtainImage);
			if (framesLeft < endCurtainDelay)
			{
				expand -= mode * 10000 / (framesLeft + 1000);
			}
		}
		int logoStart = 0;
		// The logo halves move with the curtain: below 200 they slide out by up to their own
		// width, between 200 and 900 they move in linearly, and from 900 they sit at the centre.
		// The formulas agree at 200 and 900.
		if (framesLeft < delay)
		{
			logoStart = 0 - Gfx.getImageWidth(6) * (delay - framesLeft) / delay;
		}
		if (framesLeft >= delay && framesLeft < endCurtainDelay)
		{
			logoStart = ((Gfx.canvasWidth / 2) - (Gfx.getImageWidth(6))) * (framesLeft - delay) / (endCurtainDelay - delay);
		}
		if (framesLeft >= endCurtainDelay)
		{
			logoStart = (Gfx.canvasWidth / 2) - Gfx.getImageWidth(6);
		}
		// fill the area beside the logo
		g.setColor(0x320B14);
		g.fillRect(0, 0, logoStart, Gfx.getImageHeight(6) - (12 * Config.SCALE) / standard_scale);
		g.fillRect(Gfx.canvasWidth - logoStart, 0, logoStart, Gfx.getImageHeight(6) - (12 * Config.SCALE) / standard_scale);
		Gfx.drawImage(g, logoStart, 0, 6, 0, 20);
		Gfx.drawImage(g, logoStart - Gfx.getImageWidth(8), (48 * Config.SCALE) / standard_scale, 8, 0, 20);
		Gfx.drawImage(g, Gfx.canvasWidth - logoStart, 0, 6 + editVal, rotation, 24);
		Gfx.drawImage(g, Gfx.canvasWidth - logoStart + Gfx.getImageWidth(8), (48 * Config.SCALE) / standard_scale, 8 + editVal, rotation, 24);
	}

	/**
	 * dots selects the style. 0 draws the splash on white with a bar below it whose colour fades
	 * with percents; 1 draws the curtain scene at full progress with the multiuse bar. The bar
	 * spans two thirds of the canvas scaled by percents, 160 pixels at 50 percent on a 480-pixel
	 * canvas.
	 */
	public static void drawLoadingScreen(Graphics g, int dots, int percents)
	{
		int maxLoadingBarWidth = (2 * Gfx.canvasWidth) / 3;
		int barX = (Gfx.canvasWidth - maxLoadingBarWidth) / 2;
		int barY = (2 * Gfx.canvasHeight) / 3;
		int barWidth = maxLoadingBarWidth * percents / 100;
		switch (dots)
		{
			case 0:
			{
				Image splash = HG.getSplash();
				Gfx.clearScreen(g, 0xFFFFFF);
				int splashHeight = 0;
				if (splash != null)
				{
					g.drawImage(splash, Gfx.canvasWidth / 2, Gfx.canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
					splashHeight = splash.getHeight();
				}
				int y = (Gfx.canvasHeight + splashHeight) / 2 + 10 + 0;
				g.setColor(Gfx.fadeColor(0xFFFFFF, 0x6989AF, percents));
				g.drawRect(barX - 2, y - 2, maxLoadingBarWidth + 3, 8);
				g.fillRect(barX, y, barWidth, 6 - 1);
				// Any failure while fetching or drawing the label is ignored, so the bar is still
				// shown.
				try
				{
					String text = Language.removeSpecialChars(Language.get(65681));
					Gfx.drawString(g, Gfx.canvasWidth / 2, y + 5 + 5, text, 2, 17, 0, 0x6989AF, 0x6989AF);
				}
				catch (Exception e)
				{

				}
				break;
			}
			case 1:
			{
				Gfx.clearScreen(g, 0x3C0030);
				Game.drawScreenFade(g, 0, 1000, 1000, 0);
				Game.drawMultiuseLoadingBar(g, percents, 0, 0);
				break;
			}
		}
	}

	/**
	 * The bar width is rounded up to whole steps of 16 * SCALE / 2 pixels, and an exact multiple
	 * still gains a step: at width 480 and SCALE 4 the step is 32 and 320 becomes 352. The label
	 * sits one font height below the bar, and offsetX moves the bar left and the label right by
	 * the same amount.
	 */
	public static void drawMultiuseLoadingBar(Graphics g, int percents, int offsetX, int offsetY)
	{
		int borderSpace = (5 * Config.SCALE) / 4;
		int maxLoadingBarWidth = (2 * Gfx.canvasWidth) / 3;
		int barHeight = Gfx.getImageHeight(23);
		maxLoadingBarWidth = (maxLoadingBarWidth / (16 * Config.SCALE / standard_scale) + 1) * ((16 * Config.SCALE) / standard_scale);
		int barX = (Gfx.canvasWidth - maxLoadingBarWidth) / 2 - offsetX;
		int barWidth = (maxLoadingBarWidth - (4 * Config.SCALE / standard_scale)) * percents / 100;
		int barY = Gfx.canvasHeight - ((16 * Config.SCALE) / standard_scale) - Gfx.getFontHeight(2) + offsetY;
		int textY = Gfx.canvasHeight - ((16 * Config.SCALE) / standard_scale) - Gfx.getFontHeight(2) + Gfx.getFontHeight(2) - 0 + offsetY;

		g.setColor(0, 0, 0);
		g.fillRect(barX - 4, barY - 4, maxLoadingBarWidth + 8, barHeight + 8);

		g.fillRect(2, textY - 2, Gfx.canvasWidth - 2 * 2, Gfx.getFontHeight(2) + 2 * 2);
		g.setColor(0xff0000);
		g.drawRect(2, textY - 2, Gfx.canvasWidth - 5, Gfx.getFontHeight(2) + 3);
		g.setColor(0xff0000);
		g.drawRect(barX - 2, barY - 2, maxLoadingBarWidth + 3, barHeight + 3);
		g.fillRect(barX, barY, barWidth, barHeight);

		String text = Language.removeSpecialChars(Language.get(65681));
		Gfx.drawString(g, Gfx.canvasWidth / 2 + offsetX, textY, text, 2, 17, 2, 0xffffff, 0x330000);
	}

	/**
	 * Handles one key code per call by testing the mode flags in priority order, starting with the
	 * info box, and returns false in every case. Going by the cursor moves, 2, 5, 3 and 4 are up,
	 * down, left and right, and 11, 13, 17 and 19 are the diagonals. The pointer handler sends 7
	 * and 9 for the left and right soft-key boxes.
	 */
	public static boolean onKeyPressed(int key, boolean repeated, boolean once)
	{
		switch (key)
		{
			case 2:
			{
				if (globalInfoMode)
				{
					globalInfoBox.scrollBoxToY(-Gfx.getFontHeight(1) / 2);
					break;
				}
				if (purchaseMode)
				{
					if (justKeypressed == 0 && ListControl.purchaseSide == 1)
					{
						// Purchase tabs move left within the shown tabs, then by scrolling the
						// offset, and from the first tab they wrap to the last page. With 8
						// categories and 5 shown tabs, the wrap sets counter 4 and offset 3, which
						// is tab 7. Every tab change resets the slot to 0.
						justKeypressed = 6;
						if (ListControl.purchaseTabCounter > 0)
						{
							ListControl.purchaseTabCounter--;
							ListControl.purchaseSlotCounter = 0;
							ListControl.purchaseSlotCounterOffset = 0;
							ListControl.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
						}
						else if (ListControl.purchaseTabCounterOffset > 0)
						{
							ListControl.purchaseTabCounterOffset--;
							ListControl.purchaseSlotCounter = 0;
							ListControl.purchaseSlotCounterOffset = 0;
							ListControl.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
						}
						else
						{
							ListControl.purchaseTabCounter = ListDrawFunctions.currentNumberOfDisplayedTabs - 1;
							ListControl.purchaseTabCounterOffset = ListControl.purchaseCategoryListLength - ListDrawFunctions.currentNumberOfDisplayedTabs;
							ListControl.purchaseSlotCounter = 0;
							ListControl.purchaseSlotCounterOffset = 0;
							ListControl.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
						}
					}
					// On side 0, the up and down keys scroll the item text instead.
					if (ListControl.purchaseSide == 0)
					{
						infoBox.scrollBoxToY(-headlineBoxStandardHeight / 2);
					}
					break;
				}
				if (optionMode)
				{
					infoBox.scrollBoxToY(-Gfx.getFontHeight(1) / 2);
					break;
				}
				if (charCreateMode)
				{
					if (justKeypressed == 0)
					{
						justKeypressed = 6;
						// Previous choice with wrap-around: (choice + max - 1) % max turns 0 into
						// 12 when there are 13 choices.
						charselectionChoice[charaselectionSelector] = (charselectionChoice[charaselectionSelector] + charselectionMaxChoice[0][charaselectionSelector] - 1) % charselectionMaxChoice[0][charaselectionSelector];
						MovingObjects.reAssertPlayerBody();
					}
					break;
				}
				if (employeeSelectMode)
				{
					break;
				}
				if (researchListMode)
				{
					if (justKeypressed == 0)
					{
						justKeypressed = 6;
						// The research selection moves up within the visible rows first, then
						// scrolls the list, and stops at the top.
						if (ListControl.researchSlot > 0)
						{
							ListControl.researchSlot--;
							needsItemRefresh = true;
						}
						else if (ListControl.researchSlotOffset > 0)
						{
							ListControl.researchSlotOffset--;
							needsItemRefresh = true;
						}
					}
					break;
				}
				if (!minigameBlackjackMode && !minigameRouletteMode)
				{
					if (jackpotSetMode)
					{
						infoBox.scrollBoxToY(-Gfx.getFontHeight(1) / 2);
						break;
					}
					// Directional keys take the cursor back from pointer control: the selector
					// returns to the centre before it moves.
					if (disableScrolling)
					{
						selectorX = centerX;
						selectorY = centerY;
						disableScrolling = false;
					}
					Pointer.pointerMovingModePlace = true;
					Pointer.pointerMovingModeDrag = false;
					pointerMode = false;
					// Each press moves currentCursorSpeed * 2 * Config.SCALE / 4 pixels and then
					// raises the speed by one, capped at cursorMaxSpeed. At SCALE 4 successive
					// steps are 2, 4, 6, 8, 8 pixels until onKeyReleased resets the speed.
					selectorY -= currentCursorSpeed * 2 * Config.SCALE / 4;
					currentCursorSpeed++;
					if (currentCursorSpeed > cursorMaxSpeed)
					{
						currentCursorSpeed--;
					}
					break;
				}
				if (justKeypressed == 0)
				{
					if (Minigames.infoEventRunning)
					{
						infoBox.scrollBoxToY(-Gfx.getFontHeight(1) / 2);
						break;
					}
					// In a minigame, up performs minigame action 1, but only in state 1 and only
					// when the repeat guard is clear.
					if (Minigames.minigameState == 1 && justKeypressed <= 0)
					{
						Minigames.minigameAction(1);
					}
				}
				break;
			}
			case 3:
			{
				if (globalInfoMode)
				{
					break;
				}
				if (purchaseMode)
				{
					if (justKeypressed == 0)
					{
						justKeypressed = 6;
						// Left and right move only within the item row on side 1; on side 0 they
						// just arm the repeat guard.
						if (ListControl.purchaseSide != 1)
						{
							break;
						}
						if (ListControl.purchaseSlotCounter > 0)
						{
							ListControl.purchaseSlotCounter--;
							ListControl.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
						}
						else if (ListControl.purchaseSlotCounterOffset > 0)
						{
							ListControl.purchaseSlotCounterOffset--;
							ListControl.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
						}
					}
					break;
				}
				if (!minigameBlackjackMode && !minigameRouletteMode)
				{
					if (researchListMode)
					{
						break;
					}
					if (employeeSelectMode)
					{
						if (justKeypressed == 0)
						{
							justKeypressed = 6;
							// Employee selection wraps from the first entry to the last.
							ListControl.employeePersonSlot--;
							if (ListControl.employeePersonSlot < 0)
							{
								ListControl.employeePersonSlot = ListControl.employeeSelectListPersonsLength - 1;
							}
						}
						break;
					}
					if (charCreateMode)
					{
						if (justKeypressed == 0)
						{
							justKeypressed = 6;
							ListControl.charCreatePrevSlot();
						}
						break;
					}
					if (optionMode)
					{
						// With a horizontal slider, left and right are blocked until the option
						// info box has collapsed. Otherwise the list wraps, the info box resets,
						// and options without a slider go straight to performOptionAction with
						// both flags false.
						if (justKeypressed == 0 && (!ListControl.optionInfoBoxHorizontalSlider || ListDrawFunctions.currentOptionInfoBoxHeight <= 0))
						{
							justKeypressed = 6;
							if (ListControl.optionSlotMode == 0)
							{
								ListControl.optionSlot = (ListControl.optionSlot + ListControl.optionListLength - 1) % ListControl.optionListLength;
								ListDrawFunctions.currentOptionInfoBoxHeight = 0;
								ListDrawFunctions.optionInfoBoxDirection = 0;
								ListControl.prepareOptionTextbox(interactionObjectKind, ListControl.optionSlot);
								if (!ListControl.optionInfoBoxHorizontalSlider)
								{
									ListControl.performOptionAction(ListControl.optionList[ListControl.optionSlot], false, false);
								}
							}
						}
						break;
					}
					if (jackpotSetMode)
					{
						if (justKeypressed <= 0)
						{
							// The jackpot setting repeats every 2 frames, faster than the other
							// lists, and stays between 0 and ListControl.maxJackpotSetting.
							justKeypressed = 2;
							if (ListControl.currentJackpotSetting > 0)
							{
								ListControl.currentJackpotSetting--;
							}
						}
						break;
					}
					if (disableScrolling)
					{
						selectorX = centerX;
						selectorY = centerY;
						disableScrolling = false;
					}
					Pointer.pointerMovingModeDrag = false;
					Pointer.pointerMovingModePlace = true;
					pointerMode = false;
					selectorX -= currentCursorSpeed * 2 * Config.SCALE / 4;
					currentCursorSpeed++;
					if (currentCursorSpeed > cursorMaxSpeed)
					{
						currentCursorSpeed--;
					}
					break;
				}
				if (!Minigames.infoEventRunning && Minigames.minigameState == 1 && justKeypressed <= 0)
				{
					Minigames.minigameAction(0);
				}
				break;
			}
			case 4:
			{
				if (globalInfoMode)
				{
					break;
				}
				if (purchaseMode)
				{
					if (justKeypressed == 0)
					{
						justKeypressed = 6;
						if (ListControl.purchaseSide != 1)
						{
							break;
						}
						// Right moves through the visible icons, then scrolls until the last item
						// shows. With 12 items and 5 icons the offset stops at 7, so counter 4
						// selects item 11; there is no wrap.
						if (ListControl.purchaseSlotCounter < ListDrawFunctions.currentNumberOfDisplayedIcons - 1)
						{
							ListControl.purchaseSlotCounter++;
							ListControl.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
						}
						else if (ListControl.purchaseSlotCounterOffset < ListControl.purchaseListLength[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset] - ListDrawFunctions.currentNumberOfDisplayedIcons)
						{
							ListControl.purchaseSlotCounterOffset++;
							ListControl.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
						}
					}
					break;
				}
				if (!minigameBlackjackMode && !minigameRouletteMode)
				{
					if (researchListMode)
					{
						break;
					}
					if (employeeSelectMode)
					{
						if (justKeypressed == 0)
						{
							justKeypressed = 6;
							ListControl.employeePersonSlot++;
							if (ListControl.employeePersonSlot >= ListControl.employeeSelectListPersonsLength)
							{
								ListControl.employeePersonSlot = 0;
							}
						}
						break;
					}
					if (charCreateMode)
					{
						if (justKeypressed == 0)
						{
							justKeypressed = 6;
							ListControl.charCreateNextSlot();
						}
						break;
					}
					if (optionMode)
					{
						if (justKeypressed == 0 && (!ListControl.optionInfoBoxHorizontalSlider || ListDrawFunctions.currentOptionInfoBoxHeight <= 0))
						{
							justKeypressed = 6;
							if (ListControl.optionSlotMode == 0)
							{
								ListControl.optionSlot = (ListControl.optionSlot + 1) % ListControl.optionListLength;
								ListDrawFunctions.currentOptionInfoBoxHeight = 0;
								ListDrawFunctions.optionInfoBoxDirection = 0;
								ListControl.prepareOptionTextbox(interactionObjectKind, ListControl.optionSlot);
								if (!ListControl.optionInfoBoxHorizontalSlider)
								{
									ListControl.performOptionAction(ListControl.optionList[ListControl.optionSlot], false, false);
								}
							}
						}
						break;
					}
					if (jackpotSetMode)
					{
						if (justKeypressed <= 0)
						{
							justKeypressed = 2;
							if (ListControl.currentJackpotSetting < ListControl.maxJackpotSetting)
							{
								ListControl.currentJackpotSetting++;
							}
						}
						break;
					}
					if (disableScrolling)
					{
						selectorX = centerX;
						selectorY = centerY;
						disableScrolling = false;
					}
					Pointer.pointerMovingModeDrag = false;
					Pointer.pointerMovingModePlace = true;
					pointerMode = false;
					selectorX += currentCursorSpeed * 2 * Config.SCALE / 4;
					currentCursorSpeed++;
					if (currentCursorSpeed > cursorMaxSpeed)
					{
						currentCursorSpeed--;
					}
					break;
				}
				if (!Minigames.infoEventRunning && Minigames.minigameState == 1 && justKeypressed <= 0)
				{
					Minigames.minigameAction(2);
				}
				break;
			}
			case 5:
			{
				if (globalInfoMode)
				{
					globalInfoBox.scrollBoxToY(Gfx.getFontHeight(1) / 2);
					break;
				}
				if (purchaseMode)
				{
					if (justKeypressed == 0 && ListControl.purchaseSide == 1)
					{
						justKeypressed = 6;
						// Tabs move right the way key 2 moves left, wrapping from the last page
						// back to tab 0 with offset 0.
						if (ListControl.purchaseTabCounter < ListDrawFunctions.currentNumberOfDisplayedTabs - 1)
						{
							ListControl.purchaseTabCounter++;
							ListControl.purchaseSlotCounter = 0;
							ListControl.purchaseSlotCounterOffset = 0;
							ListControl.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
						}
						else if (ListControl.purchaseTabCounterOffset < ListControl.purchaseCategoryListLength - ListDrawFunctions.currentNumberOfDisplayedTabs)
						{
							ListControl.purchaseTabCounterOffset++;
							ListControl.purchaseSlotCounter = 0;
							ListControl.purchaseSlotCounterOffset = 0;
							ListControl.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
						}
						else
						{
							ListControl.purchaseTabCounter = 0;
							ListControl.purchaseTabCounterOffset = 0;
							ListControl.purchaseSlotCounter = 0;
							ListControl.purchaseSlotCounterOffset = 0;
							ListControl.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
						}
					}
					if (ListControl.purchaseSide == 0)
					{
						infoBox.scrollBoxToY(headlineBoxStandardHeight / 2);
					}
					break;
				}
				if (optionMode)
				{
					infoBox.scrollBoxToY(Gfx.getFontHeight(1) / 2);
					break;
				}
				if (employeeSelectMode)
				{
					break;
				}
				if (charCreateMode)
				{
					if (justKeypressed == 0)
					{
						justKeypressed = 6;
						charselectionChoice[charaselectionSelector] = (charselectionChoice[charaselectionSelector] + 1) % charselectionMaxChoice[0][charaselectionSelector];
						MovingObjects.reAssertPlayerBody();
					}
					break;
				}
				if (researchListMode)
				{
					if (justKeypressed == 0)
					{
						justKeypressed = 6;
						// Moves down within the visible rows, then scrolls while the selected
						// index is below researchListLength - 1.
						if (ListControl.researchSlot < ListDrawFunctions.numberOfResearchItemsOnScreen - 1)
						{
							ListControl.researchSlot++;
							needsItemRefresh = true;
						}
						else if (ListControl.researchSlot + ListControl.researchSlotOffset < ListControl.researchListLength - 1)
						{
							ListControl.researchSlotOffset++;
							needsItemRefresh = true;
						}
					}
					break;
				}
				if (!minigameBlackjackMode && !minigameRouletteMode)
				{
					if (jackpotSetMode)
					{
						infoBox.scrollBoxToY(Gfx.getFontHeight(1) / 2);
						break;
					}
					if (disableScrolling)
					{
						selectorX = centerX;
						selectorY = centerY;
						disableScrolling = false;
					}
					Pointer.pointerMovingModeDrag = false;
					Pointer.pointerMovingModePlace = true;
					pointerMode = false;
					selectorY += currentCursorSpeed * 2 * Config.SCALE / 4;
					currentCursorSpeed++;
					if (currentCursorSpeed > cursorMaxSpeed)
					{
						currentCursorSpeed--;
					}
					break;
				}
				if (justKeypressed == 0 && Minigames.infoEventRunning)
				{
					infoBox.scrollBoxToY(Gfx.getFontHeight(1) / 2);
				}
				break;
			}
			case 6:
			{
				// In an info box, the confirm key completes an opening animation, or completes a
				// closing one by setting anim to 100 so that onRun ends it, or accepts the shown
				// box.
				if (globalInfoMode)
				{
					if (justKeypressed <= 0)
					{
						justKeypressed = 8;
						if (globalInfoBoxDirection == -1)
						{
							globalInfoBoxDirection = 0;
							globalInfoBoxAnim = 0;
						}
						else if (globalInfoBoxDirection == 1)
						{
							globalInfoBoxAnim = 100;
						}
						else if (globalInfoBoxDirection == 0)
						{
							GameData.globalInfoBoxAccepted();
						}
					}
					break;
				}
				if (!minigameBlackjackMode && !minigameRouletteMode)
				{
					if (justKeypressed <= 0)
					{
						if (!placingMode && !movingMode)
						{
							// Option screen: with the info box collapsed, performOptionAction runs
							// with both flags true. An open box is collapsed first, so a second
							// press is needed.
							if (optionMode)
							{
								justKeypressed = 8;
								if (ListDrawFunctions.currentOptionInfoBoxHeight == 0)
								{
									ListControl.performOptionAction(ListControl.optionList[ListControl.optionSlot], true, true);
								}
								else
								{
									ListDrawFunctions.optionInfoBoxDirection = -1;
								}
								Sound.queueSound(12);
								break;
							}
							// Employee selection either sends the chosen employee off with
							// AIControl.sendEmployee, or, when hiring, stores the chosen person in
							// playerAttribute and starts MovingObjects.goForUse for people row 0;
							// both then leave the mode.
							if (employeeSelectMode)
							{
								justKeypressed = 8;
								switch (employeeSelectModeKind)
								{
									case EMPLOYEE_SELECT_MODE_SEND_TO_WORK:
									{
										AIControl.sendEmployee(ListControl.getEmployeeIDfromListelement(ListControl.employeePersonSlot), -1);
										break;
									}
									case EMPLOYEE_SELECT_MODE_CALL_TO_HIRE:
									{
										playerAttribute = ListControl.employeeSelectListPersons[ListControl.employeePersonSlot];
										MovingObjects.goForUse(0, interactionObject, 19998);
										break;
									}
								}
								GameData.leaveEmployeeSelectMode();
								Sound.queueSound(12);
								break;
							}
							if (charCreateMode)
							{
								if (justKeypressed == 0)
								{
									justKeypressed = 8;
									if (!ListControl.charCreateNextSlot())
									{
										GameData.leaveCharCreateMode();
									}
									Sound.queueSound(12);
								}
								break;
							}
							if (researchListMode)
							{
								justKeypressed = 8;
								ListControl.performResearchListModePress();
								break;
							}
							// Purchase: the first confirm on the list side only switches to side
							// 0. Buying then needs enough money for the price, though a price of 0
							// is always allowed. With too little money, it plays a sound, vibrates
							// and blinks for 12 frames.
							if (purchaseMode)
							{
								justKeypressed = 8;
								if (ListControl.purchaseSide == 1)
								{
									ListControl.purchaseSide = 0;
									break;
								}
								if (ListControl.purchaseItemPrice > Game.money && ListControl.purchaseItemPrice != 0)
								{
									Sound.queueSound(7);
									Device.vibrate(200);
									ListControl.purchaseBlinkTimer = 12;
									break;
								}
								Game.placingObject = ListControl.purchaseList[ListControl.purchaseTabCounter
										+ ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter
										+ ListControl.purchaseSlotCounterOffset];
								GameData.enterPlacingMode(placingObject);
								GameData.leavePurchaseMode();
								Sound.queueSound(12);
								break;
							}
							if (jackpotSetMode)
							{
								if (justKeypressed <= 0)
								{
									justKeypressed = 8;
									MovingObjects.goForUse(0, interactionObject, 19998);
									jackpotSetMode = false;
								}
								break;
							}
							justKeypressed = 8;
							// Map action: only fields on the map count, and only rooms with style
							// 1. A room without style 2 is offered for sale at
							// rooms[targetRoom][5] * 100.
							if (selectorFieldX >= 0 && selectorFieldY >= 0 && selectorFieldX < GameData.mapWidth &&
									selectorFieldY < GameData.mapHeight)
							{
								targetRoom = coordIsInRoom;

								if (GameData.hasRoomStyle(targetRoom, 1))
								{
									if (GameData.hasRoomStyle(targetRoom, 2))
									{
										// A selected person counts only if still standing on the
										// cursor field.
										if (Game.selectedMovingObject >= 0)
										{
											if (MovingObjects.people[selectedMovingObject][1] != selectorFieldX ||
													MovingObjects.people[selectedMovingObject][2] != selectorFieldY)
											{
												movingObjectSelected = false;
											}
										}
										else
										{
											movingObjectSelected = false;
										}
										if (movingObjectSelected)
										{
											// A selected person who needs service opens the
											// options of the object in their column 25, following
											// objectList row 8 when it holds an index. Otherwise
											// the employee list is built for that person, and the
											// fire dialog opens, or the fail-to-fire box in
											// campaign mode when column 15 is not -1.
											if (movingObjectNeedsService)
											{
												interactionObject = MovingObjects.people[selectedMovingObject][25];
												if (StaticObjects.objectList[8][interactionObject] >= 0)
												{
													interactionObject = StaticObjects.objectList[8][interactionObject];
												}
												interactionObjectKind = StaticObjects.objectList[0][interactionObject];
												interactionObjectFunc = DesignGameData.objectTypeList[interactionObjectKind][17];
												ListControl.initOptionList(interactionObjectKind, interactionObjectFunc, false);
												ListDrawFunctions.prepareOptionLayout();
												ListControl.prepareOptionTextbox(interactionObjectKind, ListControl.optionSlot);
												if (!ListControl.optionInfoBoxHorizontalSlider)
												{
													ListControl.performOptionAction(ListControl.optionList[ListControl.optionSlot], false, false);
												}
												optionMode = true;
												break;
											}
											ListControl.initEmployeeSelectList(1, selectedMovingObject);
											ListDrawFunctions.prepareEmployeeListLayout();
											dailyCostsForSelection = AIControl.employees[ListControl.getEmployeeIDfromListelement(0)][8];
											if (AIControl.employees[ListControl.getEmployeeIDfromListelement(0)][15] != -1 && !Game.gameModeFree)
											{
												Game.employeeDrawMode = false;
												GameData.initGlobalInfoBox(GLOBAL_INFO_MODE_FAIL_TO_FIRE);
												break;
											}
											Game.employeeDrawMode = true;
											GameData.initGlobalInfoBox(GLOBAL_INFO_MODE_ASK_FOR_FIRE);
											break;
										}
										// An empty field starts a walk of people row 0 to it. If
										// playerAction was 11, the used object's column 4 is
										// cleared first.
										if (GameData.getMapObject(selectorFieldX, selectorFieldY, false) <= 0)
										{
											if (playerAction == 11)
											{
												StaticObjects.objectList[4][playerActionUseObject] = 0;
											}
											MovingObjects.prepareMovement(0, selectorFieldX, selectorFieldY, false, false);
											playerAction = 2;
											break;
										}
										// if the selected position is occupied by an object, choose this
										GameData.determineObjectShape(selectorFieldX, selectorFieldY);
										// An occupied field resolves to the object whose start
										// field matches the pointed shape. The loop scans all 100
										// slots, so the last match wins, and with no match option
										// mode stays closed.
										interactionObject = -1;
										interactionObjectKind = -1;
										for (int i = 0; i < 100; i++)
										{
											if (StaticObjects.objectList[0][i] > 0 && StaticObjects.objectList[1][i] == GameData.pointingToStartX &&
													StaticObjects.objectList[2][i] == GameData.pointingToStartY)
											{
												interactionObject = i;
												interactionObjectKind = StaticObjects.objectList[0][i];
												interactionObjectFunc = DesignGameData.objectTypeList[interactionObjectKind][17];
											}
										}
										if (interactionObject >= 0)
										{
											ListControl.initOptionList(interactionObjectKind, interactionObjectFunc, true);
											ListDrawFunctions.prepareOptionLayout();
											ListControl.prepareOptionTextbox(interactionObjectKind, ListControl.optionSlot);
											if (!ListControl.optionInfoBoxHorizontalSlider)
											{
												ListControl.performOptionAction(ListControl.optionList[ListControl.optionSlot], false, false);
											}
											optionMode = true;
										}
										break;
									}
									Game.priceForSelection = GameData.rooms[targetRoom][5] * 100;
									GameData.initGlobalInfoBox(GLOBAL_INFO_MODE_BUY_ROOM);
								}
							}
							break;
						}
						// In placing or moving mode, confirm places the object and refreshes the
						// wall trackers.
						GameData.performObjectPlacement();
						MovingObjects.updateWallTrackers();
					}
					break;
				}
				// In a minigame, confirm advances a running info event, or else performs action 1
				// in state 1.
				if (Minigames.infoEventRunning)
				{
					if (justKeypressed <= 0) Minigames.getNextInfoEvent();
					break;
				}
				if (Minigames.minigameState == 1 && justKeypressed <= 0)
				{
					Minigames.minigameAction(1);
				}
				break;
			}
			case 7:
			{
				if (justKeypressed <= 0)
				{
					// The left soft key uses a shorter guard of 4 frames, raised to 8 in the
					// option and help branches.
					justKeypressed = 4;
					if (globalInfoMode)
					{
						if (globalInfoBoxDirection == -1)
						{
							globalInfoBoxDirection = 0;
							globalInfoBoxAnim = 0;
						}
						else if (globalInfoBoxDirection == 1)
						{
							globalInfoBoxAnim = 100;
						}
						else if (globalInfoBoxDirection == 0)
						{
							GameData.globalInfoBoxAccepted();
						}
						break;
					}
					// Buys straight from either purchase side, with the same money check as key 6.
					if (purchaseMode)
					{
						if (ListControl.purchaseItemPrice > Game.money && ListControl.purchaseItemPrice != 0)
						{
							Sound.queueSound(7);
							Device.vibrate(200);
							ListControl.purchaseBlinkTimer = 12;
							break;
						}
						Game.placingObject = ListControl.purchaseList[ListControl.purchaseTabCounter + ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset];
						GameData.leavePurchaseMode();
						GameData.enterPlacingMode(placingObject);
						Sound.queueSound(12);
						break;
					}
					if (optionMode)
					{
						justKeypressed = 8;
						if (ListDrawFunctions.currentOptionInfoBoxHeight == 0)
						{
							ListControl.performOptionAction(ListControl.optionList[ListControl.optionSlot], true, true);
						}
						else
						{
							ListDrawFunctions.optionInfoBoxDirection = -1;
						}
						Sound.queueSound(12);
						break;
					}
					// In list and minigame modes, it opens the matching help menu.
					if (minigameRouletteMode)
					{
						MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_HELP_ROULETTE, true);
						justKeypressed = 8;
						break;
					}
					if (minigameBlackjackMode)
					{
						MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_HELP_BLACKJACK, true);
						justKeypressed = 8;
						break;
					}
					if (charCreateMode)
					{
						GameData.leaveCharCreateMode();
						Sound.queueSound(12);
						break;
					}
					if (researchListMode)
					{
						MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_HELP_RESEARCH, true);
						justKeypressed = 8;
						break;
					}
					if (employeeSelectMode)
					{
						MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_HELP_EMPLOYEE, true);
						justKeypressed = 8;
						break;
					}
					if (jackpotSetMode)
					{
						MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_HELP_JACKPOT, true);
						justKeypressed = 8;
						break;
					}
					// On the map, it opens the shop and sets the shop trigger, which stops the
					// soft key blinking. While placing or moving, it rotates the object instead.
					if (!placingMode && !movingMode)
					{
						ListControl.initPurchaseList();
						ListDrawFunctions.preparePurchaseLayout();
						Game.purchaseMode = true;
						GameData.setTutorialTrigger(TUTORIAL_TRIGGER_OPEN_SHOP_MENU);
						break;
					}
					placingObjectOrientation++;
					placingObjectOrientation %= placingObjectMaxOrientation;
					GameData.updateOrientation();
					Sound.queueSound(9);
					Pointer.pointerMovingModeDrag = false;
					Pointer.pointerMovingModePlace = true;
				}
				break;
			}
			case 9:
			{
				// These are separate ifs, so a press during the opening animation completes it and
				// then acts on the box at once; a press while closing only completes the close.
				if (globalInfoMode)
				{
					if (globalInfoBoxDirection == -1)
					{
						globalInfoBoxDirection = 0;
						globalInfoBoxAnim = 0;
					}
					if (globalInfoBoxDirection == 1)
					{
						globalInfoBoxAnim = 100;
					}
					if (globalInfoBoxDirection == 0)
					{
						// Mission start goes from the target text to the target stats and then
						// closes. A finished area chains level-done into final stats, and a failed
						// mission returns straight to the main menu. An open hire question ignores
						// this key.
						if (globalInfoModeKind == GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT)
						{
							GameData.initGlobalInfoBox(GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_STATS);
						}
						else if (globalInfoModeKind == GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_STATS)
						{
							Sound.playRandom(2);
							globalInfoBoxDirection = 1;
						}
						else if (globalInfoModeKind == GLOBAL_INFO_MODE_ASK_FOR_HIRE)
						{
						}
						else if (globalInfoModeKind == GLOBAL_INFO_MODE_ASK_FOR_FIRE)
						{
							employeeDrawMode = false;
							movingObjectSelected = false;
							Game.globalInfoBoxDirection = 1;
						}
						else if (globalInfoModeKind == GLOBAL_INFO_MODE_MISSION_FAILED)
						{
							globalInfoBoxDirection = 0;
							globalInfoBoxAnim = 0;
							globalInfoMode = false;
							MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_MAIN);
						}
						else if (globalInfoModeKind == GLOBAL_INFO_MODE_BUY_ROOM)
						{
							Game.globalInfoBoxDirection = 1;
						}
						else if (globalInfoModeKind == Game.GLOBAL_INFO_MODE_SHOW_LEVEL_DONE)
						{
							// inform player about current stats
							GameData.initGlobalInfoBox(Game.GLOBAL_INFO_MODE_FINAL_STATS);
						}
						else
						{
							Game.globalInfoBoxDirection = 1;
						}
					}
					break;
				}
				// Back on side 0 returns to the list side; back on the list side leaves the shop.
				if (purchaseMode)
				{
					if (ListControl.purchaseSide == 0)
					{
						ListControl.purchaseSide = 1;
					}
					else
					{
						GameData.leavePurchaseMode();
					}
					break;
				}
				if (optionMode)
				{
					// Option slot mode 1 drops back to mode 0, and a second press leaves the
					// option screen.
					if (ListControl.optionSlotMode == 1)
					{
						ListControl.optionSlotMode = 0;
					}
					else if (ListControl.optionSlotMode == 0)
					{
						GameData.leaveOptionMode();
					}
					break;
				}
				if (researchListMode)
				{
					GameData.leaveTattooListMode();
					break;
				}
				if (employeeSelectMode)
				{
					GameData.leaveEmployeeSelectMode();
					break;
				}
				if (charCreateMode)
				{
					GameData.leaveCharCreateMode();
					break;
				}
				// Leaving a minigame asks for confirmation first.
				if (minigameRouletteMode)
				{
					GameData.initGlobalInfoBox(Game.GLOBAL_INFO_MODE_ABBORT_MINIGAME_ROULETTE);
					break;
				}
				if (minigameBlackjackMode)
				{
					GameData.initGlobalInfoBox(Game.GLOBAL_INFO_MODE_ABBORT_MINIGAME_BLACKJACK);
					break;
				}
				if (jackpotSetMode)
				{
					if (justKeypressed <= 0)
					{
						justKeypressed = 8;
						jackpotSetMode = false;
					}
					break;
				}
				if (!placingMode && !movingMode)
				{
					MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_IGM);
					break;
				}
				// Cancelling placement shows the out-of-space tip once, when no field could take
				// the object.
				if (placingMode)
				{
					GameData.leavePlacingMode();
					if (!GameData.isTutorialTriggerSet(Game.TUTORIAL_TRIGGER_OUT_OF_SPACE) && GameData.numberOfPlaceableFields <= 0)
					{
						GameData.initGlobalInfoBox(106);
						GameData.setTutorialTrigger(Game.TUTORIAL_TRIGGER_OUT_OF_SPACE);
					}
					break;
				}
				// Cancelling a move puts the object back at its former field and orientation and
				// recreates its list entry with placingObjectValue. It then clears the placeable
				// marks and updates the effect map.
				if (movingMode)
				{
					GameData.leaveMovingMode();
					placingObjectOrientation = moveObjectFormerOrientation;
					GameData.markPlaceablesForObject(placingObject, placingOnlyAtWall);
					GameData.createObjectsOnMap(moveObjectFormerX, moveObjectFormerY, placingObject, false, false);
					StaticObjects.createObjectInList(placingObject, moveObjectFormerX, moveObjectFormerY, placingObjectValue,
							moveObjectFormerOrientation, -1);
					GameData.removeAllMapPlaceableAndReqiuredMapPlaceable();
					GameData.updateEffectionMap();
				}
				break;
			}
			case 11:
			{
				// Diagonal keys move the cursor half as far vertically as horizontally: 2 and 1
				// pixels at SCALE 4 and speed 1.
				if (!GameData.timeFreezeModes() && !minigameRouletteMode && !minigameBlackjackMode || movingMode || placingMode)
				{
					Pointer.pointerMovingModeDrag = false;
					Pointer.pointerMovingModePlace = true;
					pointerMode = false;
					selectorX -= currentCursorSpeed * 2 * Config.SCALE / 4;
					selectorY -= currentCursorSpeed * 2 * Config.SCALE / 8;
					currentCursorSpeed++;
					if (currentCursorSpeed > cursorMaxSpeed)
					{
						currentCursorSpeed--;
					}
				}
				break;
			}
			case 13:
			{
				if (!GameData.timeFreezeModes() && !minigameRouletteMode && !minigameBlackjackMode || movingMode || placingMode)
				{
					Pointer.pointerMovingModeDrag = false;
					Pointer.pointerMovingModePlace = true;
					pointerMode = false;
					if (!GameData.timeFreezeModes() && !minigameRouletteMode && !minigameBlackjackMode || movingMode || placingMode)
					{
						selectorX += currentCursorSpeed * 2 * Config.SCALE / 4;
						selectorY -= currentCursorSpeed * 2 * Config.SCALE / 8;
						currentCursorSpeed++;
						if (currentCursorSpeed > cursorMaxSpeed)
						{
							currentCursorSpeed--;
						}
					}
				}
				break;
			}
			case 17:
			{
				if (!GameData.timeFreezeModes() && !minigameRouletteMode && !minigameBlackjackMode || movingMode || placingMode)
				{
					Pointer.pointerMovingModeDrag = false;
					Pointer.pointerMovingModePlace = true;
					pointerMode = false;
					if (!GameData.timeFreezeModes() && !minigameRouletteMode && !minigameBlackjackMode || movingMode || placingMode)
					{
						selectorX -= currentCursorSpeed * 2 * Config.SCALE / 4;
						selectorY += currentCursorSpeed * 2 * Config.SCALE / 8;
						currentCursorSpeed++;
						if (currentCursorSpeed > cursorMaxSpeed)
						{
							currentCursorSpeed--;
						}
					}
				}
				break;
			}
			case 19:
			{
				if (!GameData.timeFreezeModes() && !minigameRouletteMode && !minigameBlackjackMode || movingMode || placingMode)
				{
					Pointer.pointerMovingModeDrag = false;
					Pointer.pointerMovingModePlace = true;
					pointerMode = false;
					if (!GameData.timeFreezeModes() && !minigameRouletteMode && !minigameBlackjackMode || movingMode || placingMode)
					{
						selectorX += currentCursorSpeed * 2 * Config.SCALE / 4;
						selectorY += currentCursorSpeed * 2 * Config.SCALE / 8;
						currentCursorSpeed++;
						if (currentCursorSpeed > cursorMaxSpeed)
						{
							currentCursorSpeed--;
						}
					}
				}
				break;
			}
			case 20:
			{
				handleStarPress();
				break;
			}
			case 21:
			{
				// Re-centres on people row 0: the selector goes to the screen centre and the
				// camera target to that field, unpacked as in employee selection.
				if (!GameData.timeFreezeModes() && !minigameRouletteMode && !minigameBlackjackMode)
				{
					disableScrolling = false;
					selectorX = centerX;
					selectorY = centerY;
					int pos = GameData.getCameraPosition(MovingObjects.people[0][1], MovingObjects.people[0][2]);
					gotoCameraX = (pos % 8192) - 4096;
					gotoCameraY = (pos / 8192) - 4096;
				}
				break;
			}
			case 22:
			{
				MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_IGM_CHEAT);
				break;
			}
		}
		return false;
	}

	/**
	 * Any key release clears the repeat guard, so the next press acts at once, and resets the
	 * cursor speed to cursorMinSpeed.
	 */
	public static boolean onKeyReleased(int keyCode)
	{
		justKeypressed = 0;
		currentCursorSpeed = cursorMinSpeed;
		return false;
	}

	public static void onKeyboardShown()
	{
		pointerMode = false;
	}

	public static void onKeyboardHidden()
	{
		pointerMode = true;
	}

	/**
	 * A press that is not a tap starts a drag and records its start point. In placing or moving
	 * mode, outside the OK and soft-key boxes, it moves the object when the pressed field is
	 * placeable and pans otherwise. A tap checks the soft-key boxes first, then the info box, the
	 * mode screens and the map. It returns false for non-taps.
	 */
	public static boolean onPointerPressed(int x, int y, boolean tap, boolean longtap)
	{
		boolean handled = true;
		pointerMode = true;
		if (!tap)
		{
			Pointer.lastPositionDragInfoBoxY = y;
			Pointer.lastPositionDragInfoBoxX = x;
			Pointer.firstPositionDragInfoBoxX = x;
			Pointer.firstPositionDragInfoBoxY = y;
			if (movingMode || placingMode)
			{
				boolean ok = true;
				ok &= !Pointer.hitsPointerBox(Pointer.POINTER_PLACE_OBJECT_OK, x, y);
				ok &= !Pointer.hitsPointerBox(Pointer.POINTER_RSK_BOX, x, y);
				ok &= !Pointer.hitsPointerBox(Pointer.POINTER_LSK_BOX, x, y);
				if (ok)
				{
					Pointer.pointerMovingModePlace = false;
					Pointer.pointerMovingModeDrag = true;
					coords = GameData.getCursorPosition(x, y);
					int sFX = coords % 128;
					int sFY = coords / 128;
					if (sFX >= 0 && sFX < GameData.mapWidth && sFY >= 0 && sFY < GameData.mapHeight)
					{
						if (GameData.isMapPlaceable(sFX, sFY))
						{
							Pointer.pointerMovingModePlace = true;
							Pointer.pointerMovingModeDrag = false;
						}

						selectorFieldX = sFX;
						selectorFieldY = sFY;
					}
				}
			}
		}
		if (tap)
		{
			if (Pointer.hitsPointerBox(Pointer.POINTER_LSK_BOX, x, y))
			{
				HG.handleKeyPress(7, false, false);
			}
			else if (Pointer.hitsPointerBox(Pointer.POINTER_RSK_BOX, x, y))
			{
				HG.handleKeyPress(9, false, false);
			}
			else if (Pointer.hitsPointerBox(Pointer.POINTER_PAUSE, x, y))
			{
				HG.handleKeyPress(1, false, false);
			}
			else
			{
				if (globalInfoMode)
				{
					Pointer.gamePointerPressEvent(99, x, y, longtap);
				}
				else
				{
					boolean checkFurther;
					boolean mapActive;
					if (!(GameData.timeFreezeModes() || minigameBlackjackMode || minigameRouletteMode))
					{
						if (Pointer.hitsPointerBox(Pointer.POINTER_MISSION_STATS, x, y))
						{
							handleStarPress();
							checkFurther = false;
						}
						else
						{
							// A map tap puts the selector on the tapped pixel with scrolling off,
							// then updates the pointed object and the people standing on that
							// field.
							disableScrolling = true;
							selectorX = x;
							selectorY = y;
							coords = GameData.getCursorPosition(selectorX, selectorY);
							selectorFieldX = coords % 128;
							selectorFieldY = coords / 128;
							coordIsInRoom = GameData.coordIsInRoom(selectorFieldX, selectorFieldY);
							GameData.getObjectToBePointed();

							// check which people stand on the tapped field
							for (int i = 1; i < 35; i++)
							{
								MovingObjects.checkForPeopleOnField(i, selectorFieldX, selectorFieldY);
							}
							checkFurther = true;
						}
						mapActive = true;
					}
					else
					{
						checkFurther = true;
						mapActive = false;
					}
					// Each open screen gets its own event id and stops the tap there. The jackpot
					// screen is the exception: it lets the tap fall through when its handler
					// returns false, and handled then reports whether the map was active.
					if (!placingMode && !movingMode)
					{
						if (purchaseMode)
						{
							Pointer.gamePointerPressEvent(1, x, y, longtap);
							checkFurther = false;
						}
						if (researchListMode)
						{
							Pointer.gamePointerPressEvent(2, x, y, longtap);
							checkFurther = false;
						}
						if (optionMode)
						{
							Pointer.gamePointerPressEvent(3, x, y, longtap);
							checkFurther = false;
						}
						if (charCreateMode)
						{
							Pointer.gamePointerPressEvent(4, x, y, longtap);
							checkFurther = false;
						}
						if (employeeSelectMode)
						{
							Pointer.gamePointerPressEvent(5, x, y, longtap);
							checkFurther = false;
						}
						if (minigameRouletteMode || minigameBlackjackMode)
						{
							Pointer.gamePointerPressEvent(6, x, y, longtap);
							checkFurther = false;
						}
						if (jackpotSetMode)
						{
							checkFurther = !Pointer.gamePointerPressEvent(7, x, y, longtap);
						}
						handled = mapActive;
					}
					else
					{

						// Placing by tap: a tap on a different field only moves the preview, and a
						// second tap on the same field places the object. After a drag the stored
						// field is -1, so the next tap only previews. A tap on the OK box keeps
						// the last field and places.
						if (!Pointer.hitsPointerBox(Pointer.POINTER_PLACE_OBJECT_OK, x, y))
						{
							selectorX = x;
							selectorY = y;
							coords = GameData.getCursorPosition(selectorX, selectorY);
							selectorFieldX = coords % 128;
							selectorFieldY = coords / 128;
							if (Pointer.lastPlacingPositionX != coords % 128 || Pointer.lastPlacingPositionY != coords / 128)
							{
								checkFurther = false;
							}
							Pointer.lastPlacingPositionX = coords % 128;
							Pointer.lastPlacingPositionY = coords / 128;
						}
						coordIsInRoom = GameData.coordIsInRoom(selectorFieldX, selectorFieldY);

						placingPossible = GameData.createObjectsOnMap(selectorFieldX, selectorFieldY, placingObject, false, false);
						if (checkFurther)
						{
							GameData.performObjectPlacement();
							checkFurther = false;
						}
						Pointer.pointerMovingModePlace = true;
						Pointer.pointerMovingModeDrag = false;

					}
					// Taps that no screen consumed go to HG.handleKeyPress as key code 6 with the
					// selector at the tapped point.
					if (checkFurther)
					{
						HG.handleKeyPress(6, false, false);
					}
				}
			}
			justKeypressed = 0;
		}
		else
		{
			handled = false;
		}

		return handled;
	}

	/**
	 * Holds go to the open screen's hold handler and return its result. On the map, a hold hides
	 * the cursor, or goes to hold event 8 while placing, and returns false. Holds on the
	 * mission-stats box or in the jackpot screen are ignored.
	 */
	public static boolean onPointerHold(int x, int y)
	{
		if (globalInfoMode)
		{
			return Pointer.gamePointerHoldEvent(99, x, y);
		}
		else
		{
			if (purchaseMode)
			{
				return Pointer.gamePointerHoldEvent(1, x, y);
			}
			else
			{
				if (researchListMode)
				{

					return Pointer.gamePointerHoldEvent(2, x, y);
				}
				else
				{
					if (optionMode)
					{
						return Pointer.gamePointerHoldEvent(3, x, y);
					}
					else
					{
						if (minigameBlackjackMode || minigameRouletteMode)
						{
							return Pointer.gamePointerHoldEvent(6, x, y);
						}
						else
						{
							if (!jackpotSetMode && !Pointer.hitsPointerBox(Pointer.POINTER_MISSION_STATS, x, y))
							{
								if (!placingMode && !movingMode)
								{
									hideCursor = true;
								}
								else
								{
									Pointer.gamePointerHoldEvent(8, x, y);
								}
								disableScrolling = true;

							}
						}
					}
				}
			}
		}
		return false;
	}

	public static boolean onPointerMove(int toX, int toY, int fromX, int fromY)
	{
		int x = toX;
		int y = toY;

		// In an info box, only drags over its text box are passed on.
		if (globalInfoMode)
		{
			if (Pointer.hitsPointerBox(Pointer.POINTER_INFO_TEXT_BOX, x, y))
			{
				Pointer.draggedOnGlobalBox = true;
				Pointer.gamePointerMoveEvent(99, x, y);
			}
		}
		else
		{
			if (movingMode || placingMode)
			{
				// In place mode, the preview follows the finger field by field and placingPossible
				// is recomputed.
				if (Pointer.pointerMovingModePlace)
				{
					selectorX = x;
					selectorY = y;
					coords = GameData.getCursorPosition(selectorX, selectorY);
					Pointer.lastPlacingPositionX = coords % 128;
					Pointer.lastPlacingPositionY = coords / 128;
					selectorFieldX = coords % 128;
					selectorFieldY = coords / 128;
					coordIsInRoom = GameData.coordIsInRoom(selectorFieldX, selectorFieldY);
					placingPossible = GameData.createObjectsOnMap(selectorFieldX, selectorFieldY, placingObject, false, false);
					hideCursor = false;
					disableScrolling = true;
				}
				// Dragging pans by the finger's movement: all four cases subtract dx from
				// gotoCamera and add it to the selector. A 10-pixel drag right lowers gotoCameraX
				// by 10 and raises selectorX by 10. The stored placing field is reset, so the next
				// tap only previews.
				if (Pointer.pointerMovingModeDrag)
				{
					if (x > fromX)
					{
						gotoCameraX += (fromX - x);
						selectorX -= (fromX - x);
					}
					if (y > fromY)
					{
						gotoCameraY += (fromY - y);
						selectorY -= (fromY - y);
					}
					if (x < fromX)
					{
						gotoCameraX -= (x - fromX);
						selectorX += (x - fromX);
					}
					if (y < fromY)
					{
						gotoCameraY -= (y - fromY);
						selectorY += (y - fromY);
					}
					hideCursor = true;
					disableScrolling = true;
					Pointer.lastPlacingPositionX = -1;
					Pointer.lastPlacingPositionY = -1;
				}
			}
			else
			{
				// On the map, a drag pans the same way whenever the simulation is not frozen and
				// no minigame is open.
				if (!(GameData.timeFreezeModes() || minigameBlackjackMode || minigameRouletteMode))
				{
					if (x > fromX)
					{
						gotoCameraX += (fromX - x);
						selectorX -= (fromX - x);
					}
					if (y > fromY)
					{
						gotoCameraY += (fromY - y);
						selectorY -= (fromY - y);
					}
					if (x < fromX)
					{
						gotoCameraX -= (x - fromX);
						selectorX += (x - fromX);
					}
					if (y < fromY)
					{
						gotoCameraY -= (y - fromY);
						selectorY += (y - fromY);
					}
					hideCursor = true;
					disableScrolling = true;
				}
			}
			// Drags over the text box or over a displayed icon box set the drag flag and go to
			// move event 1, in option and minigame screens as well.
			if (purchaseMode || minigameRouletteMode || minigameBlackjackMode || optionMode)
			{
				if (Pointer.hitsPointerBox(Pointer.POINTER_INFO_TEXT_BOX, x, y))
				{
					Pointer.draggedOnInfoBox = true;
					Pointer.gamePointerMoveEvent(1, x, y);

				}
				for (int i = 0; i < ListDrawFunctions.currentNumberOfDisplayedIcons; i++)
				{
					if (Pointer.hitsPointerBox(Pointer.POINTER_PURCHASE_HORIZONTAL_BOX_1 + i, x, y))
					{
						Pointer.draggedOnPurchaseSelection = true;
						Pointer.gamePointerMoveEvent(1, x, y);
					}
				}
			}
			if (researchListMode)
			{
				for (int i = 0; i < ListDrawFunctions.numberOfResearchItemsOnScreen; i++)
				{
					if (Pointer.hitsPointerBox(Pointer.POINTER_MULTI_SELECTION_BOX_1 + i, x, y))
					{
						Pointer.draggedOnResearchSelection = true;
						Pointer.gamePointerMoveEvent(2, x, y);
					}
				}
			}
			if (jackpotSetMode)
			{
				if (Pointer.hitsPointerBox(Pointer.POINTER_JACKPOT_BAR, x, y))
				{
					Pointer.draggedOnSelectionSlider = true;
					Pointer.gamePointerMoveEvent(7, x, y);
				}
			}

		}
		return false;
	}

	/**
	 * Clears every drag flag that onPointerMove sets.
	 */
	public static void onPointerReleased(int toX, int toY)
	{
		Pointer.draggedOnInfoBox = false;
		Pointer.draggedOnGlobalBox = false;
		Pointer.draggedOnResearchSelection = false;
		Pointer.draggedOnPurchaseSelection = false;
		Pointer.draggedOnSelectionSlider = false;
	}

	/**
	 * Works while placing or moving, or while the simulation runs. Stick 0 moves the cursor like
	 * the direction keys, with the same acceleration. Stick 1 moves the camera target by the
	 * deflection times 50 horizontally and 30 vertically, truncated to int, so a deflection of 0.5
	 * to the right adds 25.
	 */
	public static void onJoystickMoved(int joyNumber, float xAxis, float yAxis, float xAxisDef, float yAxisDef)
	{
		if (placingMode || movingMode || !(GameData.timeFreezeModes() || minigameBlackjackMode || minigameRouletteMode))
		{
			switch (joyNumber)
			{
				case 0:
				{
					pointerMode = false;
					hideCursor = false;
					disableScrolling = false;
					if (xAxis > xAxisDef) selectorX += currentCursorSpeed * 2 * Config.SCALE / 4;
					if (yAxis > yAxisDef) selectorY += currentCursorSpeed * 2 * Config.SCALE / 4;
					if (xAxis < xAxisDef) selectorX -= currentCursorSpeed * 2 * Config.SCALE / 4;
					if (yAxis < yAxisDef) selectorY -= currentCursorSpeed * 2 * Config.SCALE / 4;
					currentCursorSpeed++;
					if (currentCursorSpeed > cursorMaxSpeed)
					{
						currentCursorSpeed--;
					}
					break;
				}
				case 1:
				{
					if (xAxis > xAxisDef) gotoCameraX -= ((xAxisDef - xAxis) * 50);
					if (yAxis > yAxisDef) gotoCameraY -= ((yAxisDef - yAxis) * 30);
					if (xAxis < xAxisDef) gotoCameraX += ((xAxis - xAxisDef) * 50);
					if (yAxis < yAxisDef) gotoCameraY += ((yAxis - yAxisDef) * 30);
					hideCursor = true;
					pointerMode = true;
					break;
				}
			}
		}
	}

	public static void onJoystickPressed(int joyNumber, float xAxis, float yAxis)
	{
	}

	/**
	 * Clears the drag flags and sets pointerMode to false.
	 */
	public static void onJoystickReleased(int joyNumber, float xAxis, float yAxis)
	{
		Pointer.draggedOnInfoBox = false;
		Pointer.draggedOnGlobalBox = false;
		Pointer.draggedOnResearchSelection = false;
		Pointer.draggedOnPurchaseSelection = false;
		Pointer.draggedOnSelectionSlider = false;
		pointerMode = false;
	}

	/**
	 * Opens the mission stats box when the simulation runs, and starts closing that box when it is
	 * fully shown; both checks run on every press.
	 */
	public static void handleStarPress()
	{
		if ((!(GameData.timeFreezeModes() || minigameRouletteMode || minigameBlackjackMode)))
		{
			GameData.initGlobalInfoBox(Game.GLOBAL_INFO_MODE_MISSION_STATS_BY_STAR);

		}
		if (globalInfoMode && globalInfoModeKind == Game.GLOBAL_INFO_MODE_MISSION_STATS_BY_STAR && globalInfoBoxDirection == 0)
		{

			globalInfoBoxDirection = 1;
		}
	}

	/**
	 * Dispatches game commands: 2 starts a new game from a packed start value, 5 and 7 save, 8
	 * loads, 13 restarts without loading and 14 resets highscores; the rest set cheats or add
	 * money. Starting and loading run load phase 1 directly and pass its result on when it is not
	 * -1.
	 */
	public static void onCommand(int command, int param)
	{
		switch (command)
		{
			case 2:
			{
				// Only the campaign flag is set here; start values whose last three digits are
				// below 100 leave both mode flags as they were.
				area = param % 100;
				if ((param % 1000) >= START_GAME_PARAM_CAMPAIGN)
				{
					gameModeCampaign = true;
					gameModeFree = false;
				}
				// first activate tutorial
				if (param >= START_GAME_ACTIVATE_TUTORIAL_TIPS)
				{
					tutorialTrigger = 0;
				}
				if (param >= START_GAME_DISABLE_TUTORIAL_TIPS)
				{
					tutorialTrigger = TUTORIAL_TRIGGER_ALL_TRIGGERS;
				}
				SaveGame.needLoading = false;
				int phase = onLoad(1, 0);
				onLoadingFinished(1, 0);
				if (phase != -1)
				{
					HG.handleCommand(phase, 0);
				}
				break;
			}
			case 5:
			{
				// Campaign saves always use slot 1 and free play slot 0; param chooses the slot
				// only when neither mode is set.
				int slot = gameModeCampaign ? 1 : param;
				slot = gameModeFree ? 0 : slot;
				SaveGame.doSaving = 0;
				SaveGame.writeSavegame(slot);
				break;
			}
			case 7:
			{
				// 99 stands for the current mode's slot, 1 for campaign and 0 for free play.
				if (param == 99)
				{
					if (gameModeCampaign)
					{
						param = 1;
					}
					if (gameModeFree)
					{
						param = 0;
					}
				}
				SaveGame.doSaving = 0;
				SaveGame.writeSavegame(param);
				HG.handleCommand(4101, 0);
				break;
			}
			case 8:
			{
				if (param == 99)
				{
					if (gameModeCampaign)
					{
						param = 1;
					}
					if (gameModeFree)
					{
						param = 0;
					}
				}
				SaveGame.loadGame = param;
				SaveGame.needLoading = true;
				int phase = onLoad(1, 0);
				onLoadingFinished(1, 0);
				if (phase != -1)
				{
					HG.handleCommand(phase, 0);
				}
				break;
			}
			case 9:
			{
				// Adds 5000 through outstanding money, so it is paid out gradually.
				GameData.setOutstandingMoney(5000);
				break;
			}
			case 10:
			{
				// Marks areas 0 to maxArea as played: (1 << 6) - 1 is 63.
				SaveGame.areasPlayed = (1 << (Game.maxArea + 1)) - 1;
				SaveGame.writeAvailable();
				break;
			}
			case 11:
			{
				winMissionCheat = true;
				break;
			}
			case 12:
			{
				winMissionCheat = true;
				jumpToLastMissionCheat = true;
				break;
			}
			case 13:
			{
				SaveGame.needLoading = false;
				int phase = onLoad(1, 0);
				onLoadingFinished(1, 0);
				if (phase != -1)
				{
					HG.handleCommand(phase, 0);
				}
				break;
			}
			case 14:
			{
				SaveGame.resetHighscore();
				SaveGame.writeHighscore();
				break;
			}
		}
	}

	/**
	 * One code value opens the cheat menu and unpauses.
	 */
	public static void onCheatCode(long code)
	{
		if (code == 0x445825L)
		{
			MenuActivity.setMenuState(BaseMenuActivity.eMenuStates.MENU_IGM_CHEAT);
			HG.setPause(false);
		}
	}

	public static void onSizeChanged()
	{
	}

	public static void onScreenFadeFinished(int phase)
	{
	}
}
