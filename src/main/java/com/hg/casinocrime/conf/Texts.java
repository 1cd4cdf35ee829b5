/*
 * Declares named integer ids as constants of a public interface, with no methods, no mutable state
 * and no required order of use. Each value is written in hex as an upper and a lower 16-bit half;
 * the upper half is 0, 1, 2 or 3 for every constant except the MG_ ones, which are all -1. The
 * same lower half recurs under different upper halves, so 0x00000001, 0x00010001, 0x00020001 and
 * 0x00030001 are four distinct ids. Taking one apart therefore needs both id >>> 16 and id &
 * 0xFFFF, not the lower half alone.
 */
package com.hg.casinocrime.conf;

/**
 * Interface fields are implicitly public, static and final, so the written modifiers add nothing,
 * and a class that implements the interface can use these names unqualified. Each one is a
 * compile-time constant that javac copies into every class that uses it. Changing a value here
 * therefore has no effect on a class until that class is recompiled.
 */
public interface Texts {
	
	/**
	 * The trailing decimal is the same number worked out by hand: 0x00010009 = 1 * 65536 + 9 =
	 * 65545. When a hex value is edited, that decimal comment has to be edited with it, because
	 * nothing checks that the two agree.
	 */
	public static final int CASH							= 0x00010009; //65545
	public static final int DAILY_COSTS						= 0x00010012; //65554
	public static final int ATTRIBUTE_COSTS					= 0x00010007; //65543
	public static final int INCOME							= 0x00010055; //65621
	/**
	 * Worked check of the decimal: 0x000100CF = 65536 + 0xCF = 65536 + 207 = 65743.
	 */
	public static final int TOTAL							= 0x000100CF; //65743
	public static final int REPUTATION						= 0x000100C2; //65730
	public static final int RENT							= 0x000100C1; //65729
	public static final int WARNING							= 0x000100D2; //65746
	/**
	 * The CUSTOMER_INFO_ ids with upper half 1 run without a gap from 0x0B to 0x11: HAPPY, PLAY,
	 * STOLEN_01 to STOLEN_03, TIRED and UNHAPPY, in alphabetical order. CUSTOMER_INFO_HOT and
	 * CUSTOMER_INFO_HUNGRY have upper half 0 and fall outside that run.
	 */
	public static final int CUSTOMER_INFO_HAPPY				= 0x0001000B; //65547
	public static final int CUSTOMER_INFO_UNHAPPY			= 0x00010011; //65553
	/**
	 * STOLEN_02 is declared apart from STOLEN_01 and STOLEN_03, yet its 0x0E lies between their
	 * 0x0D and 0x0F. Where a constant is declared never affects its value.
	 */
	public static final int CUSTOMER_INFO_STOLEN_02			= 0x0001000E; //65550

	
	// help controls
	public static final int HELP_CONTROLS					= 0x00010020; //65568
	/**
	 * The help-control ids are not declared in numeric order: TASKS (0x2C) comes before ACTION
	 * (0x22). Together with HELP_CONTROLS they fill every lower half from 0x20 to 0x2C, thirteen
	 * values. A range test over them needs the bounds 0x00010020 and 0x0001002C rather than
	 * whatever is declared first and last.
	 */
	public static final int HELP_CONTROLS_TASKS				= 0x0001002C; //65580
	public static final int HELP_CONTROLS_ACTION			= 0x00010022; //65570
	public static final int HELP_CONTROLS_MENU				= 0x00010028; //65576
	public static final int HELP_CONTROLS_PAUSE				= 0x0001002A; //65578
	public static final int HELP_CONTROLS_HELP				= 0x00010027; //65575
	public static final int HELP_CONTROLS_ACCEPT			= 0x00010021; //65569
	public static final int HELP_CONTROLS_MOVE				= 0x00010029; //65577
	/**
	 * The navigation-key ids form one run: KEY_NAVKEYS 0x5B, CENTER 0x5C, DOWN 0x5D, LEFT 0x5E,
	 * RIGHT 0x5F, UP 0x60. Numeric order is therefore not the order in which they are declared
	 * here.
	 */
	public static final int KEY_NAVKEY_UP					= 0x00010060; //65632
	public static final int HELP_CONTROLS_ROTATE			= 0x0001002B; //65579
	public static final int KEY_NAVKEY_DOWN					= 0x0001005D; //65629
	public static final int KEY_NAVKEY_LEFT					= 0x0001005E; //65630
	public static final int KEY_NAVKEY_RIGHT				= 0x0001005F; //65631
	/**
	 * The numeric-key ids satisfy KEY_NUM_n == KEY_NUM_0 + n for n from 0 to 9. For example,
	 * 0x00010061 + 2 = 0x00010063 = KEY_NUM_2, and 0x00010061 + 7 = 0x00010068 = KEY_NUM_7.
	 */
	public static final int KEY_NUM_2						= 0x00010063; //65635
	public static final int KEY_NUM_0						= 0x00010061; //65633
	public static final int KEY_NUM_8						= 0x00010069; //65641
	public static final int KEY_NUM_6						= 0x00010067; //65639
	public static final int KEY_NUM_4						= 0x00010065; //65637
	public static final int HELP_CONTROLS_CANCEL			= 0x00010024; //65572
	public static final int HELP_CONTROLS_BUY				= 0x00010023; //65571
	public static final int HELP_CONTROLS_DELETE_HIGHSCORE	= 0x00010025; //65573
	public static final int HELP_CONTROLS_FIND				= 0x00010026; //65574
	
	/**
	 * CONTROLS_GOALS and POINTER_CONTROLS_GOALS share the lower half 1 and differ only in the
	 * upper half, 2 against 3. That gives 2 * 65536 + 1 = 131073 and 3 * 65536 + 1 = 196609, and
	 * shifting either right by 16 returns 2 or 3.
	 */
	public static final int CONTROLS_GOALS					= 0x00020001; //131073
	public static final int POINTER_CONTROLS_GOALS			= 0x00030001; //196609

	// objects 
	public static final int HELP_OBJECTS					= 0x00010034; //65588
	/**
	 * TXT_01 and TXT_02 take 0x3B and 0x3C, one and two above HELP_OBJECTS_TXT (0x3A), which is
	 * declared after them.
	 */
	public static final int HELP_OBJECTS_TXT_01				= 0x0001003B; //65595
	public static final int HELP_OBJECTS_TXT_02				= 0x0001003C; //65596
	
	public static final int HELP_OBJECTS_TXT				= 0x0001003A; //65594
	/**
	 * The categories 01 to 04 take 0x36 to 0x39, directly after HELP_OBJECTS at 0x34 and
	 * CATEGORIES at 0x35. HELP_OBJECTS_CATEGORIES_05 has upper half 0, so CATEGORIES_01 + 4 gives
	 * 0x0001003A, which is HELP_OBJECTS_TXT and not category 05.
	 */
	public static final int HELP_OBJECTS_CATEGORIES			= 0x00010035; //65589
	public static final int HELP_OBJECTS_CATEGORIES_01		= 0x00010036; //65590
	public static final int HELP_OBJECTS_CATEGORIES_02		= 0x00010037; //65591
	public static final int HELP_OBJECTS_CATEGORIES_03		= 0x00010038; //65592
	public static final int HELP_OBJECTS_CATEGORIES_04		= 0x00010039; //65593
	
	/**
	 * In every OBJ_ name and _INFO pair in this interface the _INFO id is one above the name id,
	 * for example 0xB5 and 0xB6 here. The same holds for all pairs in upper half 0, such as
	 * OBJ_BLACKJACK_1 at 0x56 and 0x57 and OBJ_WHEEL_OF_FORTUNE at 0x80 and 0x81.
	 */
	public static final int OBJ_SLOTMACHINE_1				= 0x000100B5; //65717
	public static final int OBJ_SLOTMACHINE_1_INFO			= 0x000100B6; //65718
	
	public static final int OBJ_ROULETTE_1					= 0x000100B3; //65715
	public static final int OBJ_ROULETTE_1_INFO				= 0x000100B4; //65716
	
	public static final int OBJ_TABLE						= 0x000100B7; //65719
	public static final int OBJ_TABLE_INFO					= 0x000100B8; //65720
	
	/**
	 * CHAIR (0xAD and 0xAE) lies below the table, slot machine and roulette pairs, even though it
	 * is declared after them. Object ids cannot be ranked by where they appear in the file.
	 */
	public static final int OBJ_CHAIR						= 0x000100AD; //65709
	public static final int OBJ_CHAIR_INFO					= 0x000100AE; //65710
	
	public static final int OBJ_PICTURE_1					= 0x000100AF; //65711
	public static final int OBJ_PICTURE_1_INFO				= 0x000100B0; //65712
	
	public static final int OBJ_PLANT						= 0x000100B1; //65713
	public static final int OBJ_PLANT_INFO					= 0x000100B2; //65714
	
	/**
	 * OUTSIDE_01 to OUTSIDE_05 run from 0xB9 to 0xBD with no gap, so OUTSIDE_n == OUTSIDE_01 + (n
	 * - 1). For example, 0x000100B9 + 4 = 0x000100BD = OUTSIDE_05.
	 */
	public static final int OUTSIDE_01						= 0x000100B9; //65721
	public static final int OUTSIDE_02						= 0x000100BA; //65722
	public static final int OUTSIDE_03						= 0x000100BB; //65723
	public static final int OUTSIDE_04						= 0x000100BC; //65724
	public static final int OUTSIDE_05						= 0x000100BD; //65725
	
	/**
	 * The A, B and C action ids together fill 0x9F to 0xA7 without a gap: A_01 to A_06 are 0x9F to
	 * 0xA4, B_01 and B_02 are 0xA5 and 0xA6, and C_01 is 0xA7. The letter does not start a fresh
	 * range.
	 */
	public static final int OBJECT_ACTION_A_01				= 0x0001009F; //65695
	public static final int OBJECT_ACTION_A_02				= 0x000100A0; //65696
	public static final int OBJECT_ACTION_A_03				= 0x000100A1; //65697
	public static final int OBJECT_ACTION_A_04				= 0x000100A2; //65698
	public static final int OBJECT_ACTION_A_05				= 0x000100A3; //65699
	public static final int OBJECT_ACTION_A_06				= 0x000100A4; //65700
	public static final int OBJECT_ACTION_B_01				= 0x000100A5; //65701
	public static final int OBJECT_ACTION_B_02				= 0x000100A6; //65702
	public static final int OBJECT_ACTION_C_01				= 0x000100A7; //65703


	/**
	 * NOTFORSALE (0xAA) follows OBJECT_MESSAGE_LOOKS_NICE_NO_USE (0xA8) and
	 * OBJECT_MESSAGE_NOT_DURING_USE (0xA9), which are declared elsewhere in the interface.
	 */
	public static final int OBJECT_NOTFORSALE				= 0x000100AA; //65706

	public static final int OBJ_CARPET						= 0x000100AB; //65707
	public static final int OBJ_CARPET_INFO					= 0x000100AC; //65708

	/**
	 * Every POINTER_ constant has upper half 3. With KEYWORDS_ADMOB at 0x00030000, the
	 * upper-half-3 ids cover every lower half from 0x00 to 0x10, seventeen values. POINTER_PAUSE
	 * takes 0x0A in that run.
	 */
	public static final int POINTER_PAUSE					= 0x0003000A; //196618
	/**
	 * The area-name ids sit directly above APPNAME (0x00010000), so AREA_NAME_n == APPNAME + n for
	 * n from 1 to 6. For example, 0x00010000 + 6 = 0x00010006 = AREA_NAME_06.
	 */
	public static final int AREA_NAME_01					= 0x00010001; //65537
	public static final int AREA_NAME_02					= 0x00010002; //65538
	public static final int AREA_NAME_03					= 0x00010003; //65539
	public static final int AREA_NAME_04					= 0x00010004; //65540
	public static final int AREA_NAME_05					= 0x00010005; //65541
	public static final int AREA_NAME_06					= 0x00010006; //65542
	/**
	 * OBJECT_FUNCTION_01 has upper half 2, while the other OBJECT_ ids have upper half 1 or 0. Its
	 * value is 2 * 65536 + 0x6B = 131179, directly below REMAINING_DAYS (0x2006C).
	 */
	public static final int OBJECT_FUNCTION_01				= 0x0002006B; //131179
	public static final int CUSTOMER_INFO_PLAY				= 0x0001000C; //65548
	public static final int CUSTOMER_INFO_TIRED				= 0x00010010; //65552
	public static final int CUSTOMER_INFO_STOLEN_01			= 0x0001000D; //65549
	public static final int CUSTOMER_INFO_STOLEN_03			= 0x0001000F; //65551

	/**
	 * A POINTER_LEVELBRIEFING id cannot be derived from the matching LEVELBRIEFING id by swapping
	 * the upper half, because the lower halves differ. For 01_01 they are 0x06 against 0x04, and
	 * for 03_05 they are 0x09 against 0x20.
	 */
	public static final int POINTER_LEVELBRIEFING_01_01		= 0x00030006; //196614
	public static final int LEVELBRIEFING_01_01				= 0x00020004; //131076
	public static final int POINTER_LEVELBRIEFING_01_05		= 0x00030007; //196615
	public static final int LEVELBRIEFING_01_05				= 0x00020008; //131080
	public static final int POINTER_LEVELBRIEFING_01_06		= 0x00030008; //196616
	public static final int LEVELBRIEFING_01_06				= 0x00020009; //131081
	public static final int POINTER_LEVELBRIEFING_03_05		= 0x00030009; //196617
	
	/**
	 * The TUTORIAL_TRIGGER_ ids, split between this block and a later one, fill every lower half
	 * from 0x7C to 0x90 under upper half 2. That is 21 values, and in this run alphabetical order
	 * matches numeric order, from BLACKJACK_RULES at 0x7C to TIME_LIMIT_ACTIVATED at 0x90.
	 */
	public static final int TUTORIAL_TRIGGER_CUSTOMER_BLACKJACK		= 0x00020080; //131200
	public static final int TUTORIAL_TRIGGER_CUSTOMER_BUST			= 0x00020081; //131201
	public static final int TUTORIAL_TRIGGER_PLAYER_BLACKJACK		= 0x00020085; //131205
	public static final int TUTORIAL_TRIGGER_PLAYER_BUST			= 0x00020086; //131206
	public static final int TUTORIAL_TRIGGER_BLACKJACK_RULES		= 0x0002007C; //131196

	/**
	 * Level-briefing ids with upper half 2 run from 01_01 at 0x04 to 06_10 at 0x46. Chapter 01 has
	 * 14 entries, 02, 04, 05 and 06 have ten each, and 03 has thirteen, because 03_09 has upper
	 * half 0. So 03_10 (0x24) directly follows 03_08 (0x23), and a chapter's start is not a fixed
	 * multiple.
	 */
	public static final int LEVELBRIEFING_02_02				= 0x00020013; //131091
	public static final int LEVELBRIEFING_03_04				= 0x0002001F; //131103
	public static final int LEVELBRIEFING_06_04				= 0x00020040; //131136
	public static final int LEVELBRIEFING_06_08				= 0x00020044; //131140
	/**
	 * NOT_DURING_USE (0xA9) is one of three object messages with consecutive ids; the other two
	 * are LOOKS_NICE_NO_USE (0xA8) and NOTFORSALE (0xAA).
	 */
	public static final int OBJECT_MESSAGE_NOT_DURING_USE	= 0x000100A9; //65705
	public static final int SELL_INVENTORY_NOW				= 0x000100C8; //65736
	/**
	 * The help-action suffix is not an offset. HELP_ACTIONS is 0x15 and _01 is 0x16, but _03 and
	 * _10 have upper half 0, so _04 is 0x18 = HELP_ACTIONS + 3, and _11 and _12 are 0x1E and 0x1F.
	 */
	public static final int HELP_ACTIONS_01					= 0x00010016; //65558

	public static final int POINTER_TTUTORIAL_06			= 0x0003000B; //196619
	/**
	 * From here on the decimal comments stop, and the same rule gives the value: 0x0002001A = 2 *
	 * 65536 + 26 = 131098. Within chapter 02, 02_09 = 02_01 + 8 = 0x12 + 8 = 0x1A.
	 */
	public static final int LEVELBRIEFING_02_09				= 0x0002001A;
	public static final int ATTRIBUTE_TOOEXPENSIVE			= 0x00010008;
	public static final int LEVELBRIEFING_06_06				= 0x00020042;
	/**
	 * 05_03 follows the chapter pattern: 05_01 is 0x33, so 05_03 = 0x33 + 2 = 0x35.
	 */
	public static final int LEVELBRIEFING_05_03				= 0x00020035;
	public static final int HELP_ACTIONS_07					= 0x0001001B;

	/**
	 * APPNAME is 65536, with upper half 1 and lower half 0. APPNAME_FREE is the only constant
	 * equal to 0; the other upper-half-0 ids start at 1 (BUY_NEW_ROOM).
	 */
	public static final int APPNAME							= 0x00010000;
	public static final int APPNAME_FREE					= 0x00000000;
	/**
	 * AREA_STATISTICS takes lower half 0 under upper half 2, so 2 * 65536 = 131072, just below
	 * CONTROLS_GOALS (131073).
	 */
	public static final int AREA_STATISTICS					= 0x00020000;
	public static final int CURRENT_HIGHSCORE				= 0x0001000A;
	public static final int DAY_OVERVIEW					= 0x00010013;
	public static final int FINANACE_WARNING				= 0x00010014;
	public static final int HELP_ACTIONS					= 0x00010015;
	public static final int HELP_ACTIONS_02					= 0x00010017;
	public static final int HELP_ACTIONS_04					= 0x00010018;
	public static final int HELP_ACTIONS_05					= 0x00010019;
	public static final int HELP_ACTIONS_06					= 0x0001001A;
	public static final int HELP_ACTIONS_08					= 0x0001001C;
	public static final int HELP_ACTIONS_09					= 0x0001001D;
	public static final int HELP_ACTIONS_11					= 0x0001001E;
	public static final int HELP_ACTIONS_12					= 0x0001001F;
	public static final int HELP_GAMEPLAY					= 0x0001002D;
	/**
	 * The two gameplay-mode ids have upper half 2 (0x20002 and 0x20003), while the HELP_GAMEPLAY
	 * title and the other gameplay entries around them have upper half 1.
	 */
	public static final int HELP_GAMEPLAY_CAMPAIGN			= 0x00020002;
	public static final int HELP_GAMEPLAY_FREE_GAME			= 0x00020003;
	public static final int HELP_GAMEPLAY_HANDYGAMES		= 0x0001002E;
	public static final int HELP_GAMEPLAY_TXT				= 0x0001002F;
	/**
	 * HELP_JACKPOT_n == HELP_JACKPOT + n for n from 1 to 3 (0x31 to 0x33), and HELP_OBJECTS
	 * follows at 0x34.
	 */
	public static final int HELP_JACKPOT					= 0x00010030;
	public static final int HELP_JACKPOT_01					= 0x00010031;
	public static final int HELP_JACKPOT_02					= 0x00010032;
	public static final int HELP_JACKPOT_03					= 0x00010033;
	/**
	 * HELP_ROULETTE_n == HELP_ROULETTE + n for n from 1 to 10. For example, 0x3D + 10 = 0x47 =
	 * HELP_ROULETTE_10.
	 */
	public static final int HELP_ROULETTE					= 0x0001003D;
	public static final int HELP_ROULETTE_01				= 0x0001003E;
	public static final int HELP_ROULETTE_02				= 0x0001003F;
	public static final int HELP_ROULETTE_03				= 0x00010040;
	public static final int HELP_ROULETTE_04				= 0x00010041;
	public static final int HELP_ROULETTE_05				= 0x00010042;
	public static final int HELP_ROULETTE_06				= 0x00010043;
	public static final int HELP_ROULETTE_07				= 0x00010044;
	public static final int HELP_ROULETTE_08				= 0x00010045;
	public static final int HELP_ROULETTE_09				= 0x00010046;
	public static final int HELP_ROULETTE_10				= 0x00010047;
	/**
	 * The symbol help ids with upper half 1 run from 0x48 to 0x53. HOT, HOT_01, HOT_02, PLAY_03
	 * and TIREDNESS_02 have upper half 0, so the run is not the whole HELP_SYMBOLS_ set.
	 */
	public static final int HELP_SYMBOLS					= 0x00010048;
	public static final int HELP_SYMBOLS_BUBBLES			= 0x00010049;
	public static final int HELP_SYMBOLS_HAPPINESS			= 0x0001004A;
	public static final int HELP_SYMBOLS_HAPPY				= 0x0001004B;
	public static final int HELP_SYMBOLS_JACKPOT			= 0x0001004C;
	public static final int HELP_SYMBOLS_PLAY				= 0x0001004D;
	public static final int HELP_SYMBOLS_PLAY_01			= 0x0001004E;
	public static final int HELP_SYMBOLS_PLAY_02			= 0x0001004F;
	public static final int HELP_SYMBOLS_TIREDNESS			= 0x00010050;
	public static final int HELP_SYMBOLS_TIREDNESS_01		= 0x00010051;
	public static final int HELP_SYMBOLS_TXT				= 0x00010052;
	public static final int HELP_SYMBOLS_UNHAPPY			= 0x00010053;
	public static final int HIGHSCORE_DELETE_QUESTION		= 0x00010054;
	/**
	 * The jackpot levels are numbered alphabetically, not by size: HIGH 0x56 < LOW 0x57 < MID
	 * 0x58. Comparing these ids numerically does not rank the levels.
	 */
	public static final int JACKPOT_HIGH					= 0x00010056;
	public static final int JACKPOT_LOW						= 0x00010057;
	public static final int JACKPOT_MID						= 0x00010058;
	public static final int JACKPOT_PERCENT					= 0x00010059;
	public static final int JACKPOT_REPUTATION				= 0x0001005A;
	/**
	 * KEYWORDS_ADMOB has upper half 3 like the POINTER_ ids and takes lower half 0, giving 3 *
	 * 65536 = 196608.
	 */
	public static final int KEYWORDS_ADMOB					= 0x00030000;
	public static final int KEY_NAVKEYS						= 0x0001005B;
	public static final int KEY_NAVKEY_CENTER				= 0x0001005C;
	public static final int KEY_NUM_1						= 0x00010062;
	public static final int KEY_NUM_3						= 0x00010064;
	public static final int KEY_NUM_5						= 0x00010066;
	public static final int KEY_NUM_7						= 0x00010068;
	public static final int KEY_NUM_9						= 0x0001006A;
	/**
	 * HASH (0x6B) and STAR (0x6C) follow KEY_NUM_9 (0x6A), and the two softkeys follow at 0x6D and
	 * 0x6E.
	 */
	public static final int KEY_NUM_HASH					= 0x0001006B;
	public static final int KEY_NUM_STAR					= 0x0001006C;
	public static final int KEY_SOFTKEY_LEFT				= 0x0001006D;
	public static final int KEY_SOFTKEY_RIGHT				= 0x0001006E;
	public static final int LEVELBRIEFING_01_02				= 0x00020005;
	public static final int LEVELBRIEFING_01_03				= 0x00020006;
	public static final int LEVELBRIEFING_01_04				= 0x00020007;
	public static final int LEVELBRIEFING_01_07				= 0x0002000A;
	public static final int LEVELBRIEFING_01_08				= 0x0002000B;
	public static final int LEVELBRIEFING_01_09				= 0x0002000C;
	public static final int LEVELBRIEFING_01_10				= 0x0002000D;
	public static final int LEVELBRIEFING_01_11				= 0x0002000E;
	public static final int LEVELBRIEFING_01_12				= 0x0002000F;
	public static final int LEVELBRIEFING_01_13				= 0x00020010;
	public static final int LEVELBRIEFING_01_14				= 0x00020011;
	public static final int LEVELBRIEFING_02_01				= 0x00020012;
	public static final int LEVELBRIEFING_02_03				= 0x00020014;
	public static final int LEVELBRIEFING_02_04				= 0x00020015;
	public static final int LEVELBRIEFING_02_05				= 0x00020016;
	public static final int LEVELBRIEFING_02_06				= 0x00020017;
	public static final int LEVELBRIEFING_02_07				= 0x00020018;
	public static final int LEVELBRIEFING_02_08				= 0x00020019;
	public static final int LEVELBRIEFING_02_10				= 0x0002001B;
	public static final int LEVELBRIEFING_03_01				= 0x0002001C;
	public static final int LEVELBRIEFING_03_02				= 0x0002001D;
	public static final int LEVELBRIEFING_03_03				= 0x0002001E;
	public static final int LEVELBRIEFING_03_05				= 0x00020020;
	public static final int LEVELBRIEFING_03_06				= 0x00020021;
	public static final int LEVELBRIEFING_03_07				= 0x00020022;
	public static final int LEVELBRIEFING_03_08				= 0x00020023;
	public static final int LEVELBRIEFING_03_10				= 0x00020024;
	public static final int LEVELBRIEFING_03_11				= 0x00020025;
	public static final int LEVELBRIEFING_03_12				= 0x00020026;
	public static final int LEVELBRIEFING_03_13				= 0x00020027;
	public static final int LEVELBRIEFING_03_14				= 0x00020028;
	public static final int LEVELBRIEFING_04_01				= 0x00020029;
	public static final int LEVELBRIEFING_04_02				= 0x0002002A;
	public static final int LEVELBRIEFING_04_03				= 0x0002002B;
	public static final int LEVELBRIEFING_04_04				= 0x0002002C;
	public static final int LEVELBRIEFING_04_05				= 0x0002002D;
	public static final int LEVELBRIEFING_04_06				= 0x0002002E;
	public static final int LEVELBRIEFING_04_07				= 0x0002002F;
	public static final int LEVELBRIEFING_04_08				= 0x00020030;
	public static final int LEVELBRIEFING_04_09				= 0x00020031;
	public static final int LEVELBRIEFING_04_10				= 0x00020032;
	public static final int LEVELBRIEFING_05_01				= 0x00020033;
	public static final int LEVELBRIEFING_05_02				= 0x00020034;
	public static final int LEVELBRIEFING_05_04				= 0x00020036;
	public static final int LEVELBRIEFING_05_05				= 0x00020037;
	public static final int LEVELBRIEFING_05_06				= 0x00020038;
	public static final int LEVELBRIEFING_05_07				= 0x00020039;
	public static final int LEVELBRIEFING_05_08				= 0x0002003A;
	public static final int LEVELBRIEFING_05_09				= 0x0002003B;
	public static final int LEVELBRIEFING_05_10				= 0x0002003C;
	public static final int LEVELBRIEFING_06_01				= 0x0002003D;
	public static final int LEVELBRIEFING_06_02				= 0x0002003E;
	public static final int LEVELBRIEFING_06_03				= 0x0002003F;
	public static final int LEVELBRIEFING_06_05				= 0x00020041;
	public static final int LEVELBRIEFING_06_07				= 0x00020043;
	public static final int LEVELBRIEFING_06_09				= 0x00020045;
	public static final int LEVELBRIEFING_06_10				= 0x00020046;
	/**
	 * CHAR_GEN has upper half 1 (0x6F), unlike the numbered level briefings, which have upper half
	 * 2, or 0 in the case of 03_09.
	 */
	public static final int LEVELBRIEFING_CHAR_GEN			= 0x0001006F;
	/**
	 * The MENU_ ids mix upper halves 1 and 2: MENU_CAMPAIGN is 0x00020048 while MENU_BACK is
	 * 0x00010071. Their lower halves overlap neither, but the two halves must still be kept
	 * together when comparing.
	 */
	public static final int MENU_ACTIVATE_SOUND				= 0x00010070;
	public static final int MENU_ASK_TUTORIAL				= 0x00020047;
	public static final int MENU_BACK						= 0x00010071;
	public static final int MENU_CAMPAIGN					= 0x00020048;
	public static final int MENU_CAMPAIGN_AUTOSAVE			= 0x00020049;
	public static final int MENU_CAMPAIGN_SAVEGAME			= 0x0002004A;
	public static final int MENU_CHEAT_ADD_CASH				= 0x00010072;
	public static final int MENU_CHEAT_ALL_LEVELS			= 0x00010073;
	public static final int MENU_CHEAT_LAST_MISSION			= 0x00010074;
	public static final int MENU_CHEAT_WIN_MISSION			= 0x00010075;
	public static final int MENU_CLOSE						= 0x00010076;
	public static final int MENU_CLOSE_QUESTION				= 0x00010077;
	public static final int MENU_CONFIRM_RESTART_AREA		= 0x00010078;
	public static final int MENU_CONTINUE_CAMPAIGN			= 0x0002004B;
	public static final int MENU_CONTINUE_FREE_GAME			= 0x00010079;
	public static final int MENU_EXIT						= 0x0001007A;
	public static final int MENU_EXIT_QUESTION				= 0x0001007B;
	public static final int MENU_FREE_GAME					= 0x0001007C;
	public static final int MENU_HELP						= 0x0001007D;
	public static final int MENU_HIGHSCORE					= 0x0001007E;
	public static final int MENU_HIGHSCORE_CAMPAIGN_BEST	= 0x0002004C;
	public static final int MENU_HIGHSCORE_CAMPAIGN_EMPTY	= 0x0002004D;
	public static final int MENU_HIGHSCORE_EMPTY			= 0x0001007F;
	public static final int MENU_HIGHSCORE_FREE_EMPTY		= 0x00010080;
	public static final int MENU_HIGHSCORE_REPUTATION		= 0x00010081;
	public static final int MENU_INFO						= 0x00010082;
	public static final int MENU_LOAD_GAME					= 0x00010083;
	public static final int MENU_LOAD_GAME_AUTO				= 0x0002004E;
	public static final int MENU_LOAD_GAME_CAMPAIGN			= 0x0002004F;
	public static final int MENU_LOAD_GAME_FREE				= 0x00010084;
	public static final int MENU_MOREGAMES					= 0x00010085;
	/**
	 * MENU_NO (0x86) and MENU_YES (0x97) are not adjacent; alphabetical order puts seventeen other
	 * ids between them.
	 */
	public static final int MENU_NO							= 0x00010086;
	public static final int MENU_OFF						= 0x00010087;
	public static final int MENU_OK							= 0x00010088;
	public static final int MENU_ON							= 0x00010089;
	public static final int MENU_OPTIONS					= 0x0001008A;
	/**
	 * The sound options fill 0x8B to 0x8F in alphabetical order: SOUND, MUSIC, NONE, SFX,
	 * SFXMUSIC.
	 */
	public static final int MENU_OPTIONS_SOUND				= 0x0001008B;
	public static final int MENU_OPTIONS_SOUND_MUSIC		= 0x0001008C;
	public static final int MENU_OPTIONS_SOUND_NONE			= 0x0001008D;
	public static final int MENU_OPTIONS_SOUND_SFX			= 0x0001008E;
	public static final int MENU_OPTIONS_SOUND_SFXMUSIC		= 0x0001008F;
	public static final int MENU_OPTIONS_VIBRATION			= 0x00010090;
	public static final int MENU_PLEASE_WAIT				= 0x00010091;
	public static final int MENU_RESTART_AREA				= 0x00010092;
	public static final int MENU_RESUME						= 0x00010093;
	public static final int MENU_SAVE_GAME					= 0x00010094;
	public static final int MENU_START						= 0x00010095;
	public static final int MENU_START_CAMPAIGN				= 0x00020050;
	public static final int MENU_START_FREE_GAME			= 0x00010096;
	public static final int MENU_YES						= 0x00010097;
	/**
	 * -1 is 0xFFFFFFFF in two's complement, so id >>> 16 gives 65535 and id >> 16 gives -1, both
	 * outside 0 to 3. Nine MG_ constants share -1, so comparing an id with any one of them cannot
	 * tell them apart.
	 */
	public static final int MG_ADDITIONAL_GAMES				= -1;
	public static final int MINIGAME_CANCEL					= 0x00010098;
	public static final int MINIGAME_CAUGHT_CHEATING		= 0x00010099;
	public static final int MINIGAME_ROULETTE_INTRO			= 0x0001009A;
	/**
	 * Most MISSION_ ids have upper half 2; MISSION_FAILED_NO_MONEY (0x1009B) and
	 * MISSION_STATS_FREE_GAME (0x1009C) have upper half 1.
	 */
	public static final int MISSION_CASH_FROM_SLOTMACHINE	= 0x00020051;
	public static final int MISSION_CHEATS_RESEARCHED		= 0x00020052;
	public static final int MISSION_EMPLOYEES_BLACKJACK_X1_CASH	= 0x00020053;
	public static final int MISSION_EMPLOYEES_ROULETTE_X1_CASH	= 0x00020054;
	public static final int MISSION_EMPLOYEE_HIRE			= 0x00020055;
	public static final int MISSION_EMPLOYEE_SUCCESSES		= 0x00020056;
	public static final int MISSION_FAILED					= 0x00020057;
	public static final int MISSION_FAILED_NO_MONEY			= 0x0001009B;
	public static final int MISSION_FAILED_NO_TIME			= 0x00020058;
	public static final int MISSION_GOALS					= 0x00020059;
	public static final int MISSION_JACKPOT_REPUTATION		= 0x0002005A;
	public static final int MISSION_OBJECTS					= 0x0002005B;
	public static final int MISSION_PLAYER_BLACKJACK_LOST	= 0x0002005C;
	public static final int MISSION_PLAYER_BLACKJACK_WON	= 0x0002005D;
	/**
	 * The player cash tiers are consecutive: the blackjack tiers X1 to X3 are 0x5E to 0x60 and the
	 * roulette tiers X1 to X3 are 0x63 to 0x65, so X3 == X1 + 2 for both.
	 */
	public static final int MISSION_PLAYER_BLACKJACK_X1_CASH	= 0x0002005E;
	public static final int MISSION_PLAYER_BLACKJACK_X2_CASH	= 0x0002005F;
	public static final int MISSION_PLAYER_BLACKJACK_X3_CASH	= 0x00020060;
	public static final int MISSION_PLAYER_ROULETTE_LOST	= 0x00020061;
	public static final int MISSION_PLAYER_ROULETTE_WON		= 0x00020062;
	public static final int MISSION_PLAYER_ROULETTE_X1_CASH	= 0x00020063;
	public static final int MISSION_PLAYER_ROULETTE_X2_CASH	= 0x00020064;
	public static final int MISSION_PLAYER_ROULETTE_X3_CASH	= 0x00020065;
	public static final int MISSION_RESTART_NOW				= 0x00020066;
	public static final int MISSION_RETRY_NOW				= 0x00020067;
	public static final int MISSION_STATS_FREE_GAME			= 0x0001009C;
	public static final int MISSION_STOLEN					= 0x00020068;
	public static final int MISSION_TOTAL_BLACKJACK_X1_CASH	= 0x00020069;
	public static final int MISSION_TOTAL_ROULETTE_X1_CASH	= 0x0002006A;
	public static final int MOREGAMES_DEFAULT_URL			= 0x0001009D;
	public static final int NEW_HIGHSCORE					= 0x0001009E;
	public static final int OBJECT_MESSAGE_LOOKS_NICE_NO_USE	= 0x000100A8;
	public static final int PAUSE							= 0x000100BE;
	public static final int PAUSE_PRESSKEY					= 0x000100BF;
	public static final int POINTER_HELP_ACTIONS_01			= 0x00030002;
	public static final int POINTER_HELP_ACTIONS_08			= 0x00030003;
	public static final int POINTER_HELP_CONTROLS_MOVE		= 0x00030004;
	public static final int POINTER_HELP_CONTROLS_PAUSE		= 0x00030005;
	public static final int POINTER_TTUTORIAL_08			= 0x0003000C;
	/**
	 * The four POINTER_TUTORIAL_TRIGGER_ ids run from 0x3000D to 0x30010. The matching
	 * TUTORIAL_TRIGGER_ ids (0x7D, 0x7E, 0x82, 0x8F) are not in step with them, so neither set can
	 * be computed from the other.
	 */
	public static final int POINTER_TUTORIAL_TRIGGER_CHANGE_BALL_AND_NEEDED		= 0x0003000D;
	public static final int POINTER_TUTORIAL_TRIGGER_CHANGE_BALL_BUT_NOT_NEEDED	= 0x0003000E;
	public static final int POINTER_TUTORIAL_TRIGGER_GOOD_OPORTUNITY_TO_CHEAT	= 0x0003000F;
	public static final int POINTER_TUTORIAL_TRIGGER_TAKE_CARD	= 0x00030010;
	public static final int PRICE							= 0x000100C0;
	public static final int REMAINING_DAYS					= 0x0002006C;
	/**
	 * REPUTATION (0xC2) is followed by REP_ADVERTISING, REP_CUSTOMER and REP_INVENTORY at 0xC3 to
	 * 0xC5.
	 */
	public static final int REP_ADVERTISING					= 0x000100C3;
	public static final int REP_CUSTOMER					= 0x000100C4;
	public static final int REP_INVENTORY					= 0x000100C5;
	public static final int ROOMS_BOUGHT					= 0x0002006D;
	public static final int SALES							= 0x000100C6;
	public static final int SELL_INVENTORY					= 0x000100C7;
	/**
	 * The statistics ids with upper half 1 run from 0xC9 to 0xCE. STATISTICS_BLACKJACK has upper
	 * half 0 (0x9E).
	 */
	public static final int STATISTICS_ROULETTE				= 0x000100C9;
	public static final int STATISTICS_SALES				= 0x000100CA;
	public static final int STATISTICS_SERVICES				= 0x000100CB;
	public static final int STATISTICS_SLOTMACHINE			= 0x000100CC;
	public static final int STATISTICS_STOLEN				= 0x000100CD;
	public static final int STATISTICS_SUCCESS				= 0x000100CE;
	public static final int TOTAL_REPUTATION				= 0x000100D0;
	/**
	 * TTUTORIAL_n == TTUTORIAL_01 + (n - 1) for n from 1 to 14. For example, 0x6E + 13 = 0x7B =
	 * TTUTORIAL_14.
	 */
	public static final int TTUTORIAL_01					= 0x0002006E;
	public static final int TTUTORIAL_02					= 0x0002006F;
	public static final int TTUTORIAL_03					= 0x00020070;
	public static final int TTUTORIAL_04					= 0x00020071;
	public static final int TTUTORIAL_05					= 0x00020072;
	public static final int TTUTORIAL_06					= 0x00020073;
	public static final int TTUTORIAL_07					= 0x00020074;
	public static final int TTUTORIAL_08					= 0x00020075;
	public static final int TTUTORIAL_09					= 0x00020076;
	public static final int TTUTORIAL_10					= 0x00020077;
	public static final int TTUTORIAL_11					= 0x00020078;
	public static final int TTUTORIAL_12					= 0x00020079;
	public static final int TTUTORIAL_13					= 0x0002007A;
	public static final int TTUTORIAL_14					= 0x0002007B;
	public static final int TUTORIAL_TRIGGER_CHANGE_BALL_AND_NEEDED		= 0x0002007D;
	public static final int TUTORIAL_TRIGGER_CHANGE_BALL_BUT_NOT_NEEDED	= 0x0002007E;
	public static final int TUTORIAL_TRIGGER_CHEAT_COUNTER_WARNING		= 0x0002007F;
	public static final int TUTORIAL_TRIGGER_GOOD_OPORTUNITY_TO_CHEAT	= 0x00020082;
	public static final int TUTORIAL_TRIGGER_MINIGAME_BUSTED			= 0x00020083;
	public static final int TUTORIAL_TRIGGER_MONEY_LOST_WARNING			= 0x00020084;
	public static final int TUTORIAL_TRIGGER_ROULETTE_RULES				= 0x00020087;
	public static final int TUTORIAL_TRIGGER_ROULETTE_TUTORIAL_01		= 0x00020088;
	public static final int TUTORIAL_TRIGGER_ROULETTE_TUTORIAL_02		= 0x00020089;
	public static final int TUTORIAL_TRIGGER_ROULETTE_TUTORIAL_03		= 0x0002008A;
	public static final int TUTORIAL_TRIGGER_ROULETTE_TUTORIAL_04		= 0x0002008B;
	public static final int TUTORIAL_TRIGGER_ROULETTE_TUTORIAL_05		= 0x0002008C;
	public static final int TUTORIAL_TRIGGER_ROULETTE_TUTORIAL_06		= 0x0002008D;
	public static final int TUTORIAL_TRIGGER_ROULETTE_TUTORIAL_07		= 0x0002008E;
	public static final int TUTORIAL_TRIGGER_TAKE_CARD					= 0x0002008F;
	public static final int TUTORIAL_TRIGGER_TIME_LIMIT_ACTIVATED		= 0x00020090;
	/**
	 * VENDOR (0xD1) sits between TOTAL_REPUTATION (0xD0) and WARNING (0xD2); WARNING_TITLE follows
	 * at 0xD3 = 65747.
	 */
	public static final int VENDOR							= 0x000100D1;
	public static final int WARNING_TITLE					= 0x000100D3;

	/**
	 * The upper-half-0 ids declared from here down to WA_NO_LANDSCAPE_MODE_2 run 1, 2, 3 and so on
	 * up to 0xA2 = 162, one value per line with no gap or repeat. A new entry appended after them
	 * would take 0xA3 to keep the run unbroken.
	 */
	public static final int BUY_NEW_ROOM                    = 0x00000001;
	public static final int BUY_ROOM_NOW                    = 0x00000002;
	public static final int CUSTOMER_INFO_HOT               = 0x00000003;
	public static final int CUSTOMER_INFO_HUNGRY            = 0x00000004;
	public static final int EMPLOYEES                       = 0x00000005;
	public static final int EMPLOYEE_AWAY       = 0x00000006;
	public static final int EMPLOYEE_CANT_FIRE              = 0x00000007;
	public static final int EMPLOYEE_CANT_FIRE_2            = 0x00000008;
	public static final int EMPLOYEE_HIRED      = 0x00000009;
	/**
	 * EMPLOYEE_NAME_n == EMPLOYEE_NAME + n for n from 1 to 21. For example, 0x0A + 21 = 0x1F =
	 * EMPLOYEE_NAME_21.
	 */
	public static final int EMPLOYEE_NAME               = 0x0000000A;
	public static final int EMPLOYEE_NAME_01                = 0x0000000B;
	public static final int EMPLOYEE_NAME_02                = 0x0000000C;
	public static final int EMPLOYEE_NAME_03                = 0x0000000D;
	public static final int EMPLOYEE_NAME_04                = 0x0000000E;
	public static final int EMPLOYEE_NAME_05                = 0x0000000F;
	public static final int EMPLOYEE_NAME_06                = 0x00000010;
	public static final int EMPLOYEE_NAME_07                = 0x00000011;
	public static final int EMPLOYEE_NAME_08                = 0x00000012;
	public static final int EMPLOYEE_NAME_09                = 0x00000013;
	public static final int EMPLOYEE_NAME_10                = 0x00000014;
	public static final int EMPLOYEE_NAME_11                = 0x00000015;
	public static final int EMPLOYEE_NAME_12                = 0x00000016;
	public static final int EMPLOYEE_NAME_13                = 0x00000017;
	public static final int EMPLOYEE_NAME_14                = 0x00000018;
	public static final int EMPLOYEE_NAME_15                = 0x00000019;
	public static final int EMPLOYEE_NAME_16                = 0x0000001A;
	public static final int EMPLOYEE_NAME_17                = 0x0000001B;
	public static final int EMPLOYEE_NAME_18                = 0x0000001C;
	public static final int EMPLOYEE_NAME_19                = 0x0000001D;
	public static final int EMPLOYEE_NAME_20                = 0x0000001E;
	public static final int EMPLOYEE_NAME_21                = 0x0000001F;
	public static final int FIRE_EMPLOYEE_NOW               = 0x00000020;
	public static final int FIRE_PHONE_HINT                 = 0x00000021;
	public static final int HELP_ACTIONS_03                 = 0x00000022;
	public static final int HELP_ACTIONS_10                 = 0x00000023;
	/**
	 * HELP_BLACKJACK_n == HELP_BLACKJACK + n for n from 1 to 8 (0x25 to 0x2C).
	 */
	public static final int HELP_BLACKJACK                  = 0x00000024;
	public static final int HELP_BLACKJACK_01               = 0x00000025;
	public static final int HELP_BLACKJACK_02               = 0x00000026;
	public static final int HELP_BLACKJACK_03               = 0x00000027;
	public static final int HELP_BLACKJACK_04               = 0x00000028;
	public static final int HELP_BLACKJACK_05               = 0x00000029;
	public static final int HELP_BLACKJACK_06               = 0x0000002A;
	public static final int HELP_BLACKJACK_07               = 0x0000002B;
	public static final int HELP_BLACKJACK_08               = 0x0000002C;
	public static final int HELP_EMPLOYEES                  = 0x0000002D;
	public static final int HELP_EMPLOYEES_BLACKJACK        = 0x0000002E;
	public static final int HELP_EMPLOYEES_ENGAGE   = 0x0000002F;
	public static final int HELP_EMPLOYEES_FAIL        = 0x00000030;
	public static final int HELP_EMPLOYEES_IDLE        = 0x00000031;
	public static final int HELP_EMPLOYEES_ROULETTE         = 0x00000032;
	/**
	 * Skill ids alternate between a name and its text: SKILL_0n is 0x33 + 2 * (n - 1) and
	 * SKILL_0n_TXT is one above it. For example, SKILL_03 is 0x33 + 4 = 0x37, and its text is
	 * 0x38.
	 */
	public static final int HELP_EMPLOYEES_SKILL_01         = 0x00000033;
	public static final int HELP_EMPLOYEES_SKILL_01_TXT     = 0x00000034;
	public static final int HELP_EMPLOYEES_SKILL_02         = 0x00000035;
	public static final int HELP_EMPLOYEES_SKILL_02_TXT     = 0x00000036;
	public static final int HELP_EMPLOYEES_SKILL_03         = 0x00000037;
	public static final int HELP_EMPLOYEES_SKILL_03_TXT     = 0x00000038;
	public static final int HELP_EMPLOYEES_SKILL_04         = 0x00000039;
	public static final int HELP_EMPLOYEES_SKILL_04_TXT     = 0x0000003A;
	public static final int HELP_EMPLOYEES_STATES           = 0x0000003B;
	public static final int HELP_EMPLOYEES_SUCCESS          = 0x0000003C;
	public static final int HELP_EMPLOYEES_TXT              = 0x0000003D;
	public static final int HELP_EMPLOYEES_WAIT     = 0x0000003E;
	public static final int HELP_OBJECTS_CATEGORIES_05      = 0x0000003F;
	/**
	 * HELP_RESEARCH_n == HELP_RESEARCH + n for n from 1 to 7 (0x41 to 0x47).
	 */
	public static final int HELP_RESEARCH                   = 0x00000040;
	public static final int HELP_RESEARCH_01                = 0x00000041;
	public static final int HELP_RESEARCH_02                = 0x00000042;
	public static final int HELP_RESEARCH_03                = 0x00000043;
	public static final int HELP_RESEARCH_04                = 0x00000044;
	public static final int HELP_RESEARCH_05                = 0x00000045;
	public static final int HELP_RESEARCH_06                = 0x00000046;
	public static final int HELP_RESEARCH_07                = 0x00000047;
	public static final int HELP_SYMBOLS_HOT                = 0x00000048;
	public static final int HELP_SYMBOLS_HOT_01     = 0x00000049;
	public static final int HELP_SYMBOLS_HOT_02     = 0x0000004A;
	public static final int HELP_SYMBOLS_PLAY_03            = 0x0000004B;
	public static final int HELP_SYMBOLS_TIREDNESS_02       = 0x0000004C;
	public static final int HIRE_EMPLOYEE_NOW               = 0x0000004D;
	public static final int LEVELBRIEFING_03_09             = 0x0000004E;
	public static final int MENU_OPTIONS_BACKLIGHT          = 0x0000004F;
	public static final int MINIGAME_BLACKJACK_INTRO        = 0x00000050;
	public static final int MINIGAME_FAILED         = 0x00000051;
	public static final int NOT_RESEARCHED_YET              = 0x00000052;
	public static final int OBJECT_MESSAGE_NOBODY_TO_CALL   = 0x00000053;
	public static final int OBJECT_MESSAGE_NO_EMPLOYEES     = 0x00000054;
	public static final int OBJECT_MESSAGE_NO_USE_FOR_EMPLOYEES = 0x00000055;
	public static final int OBJ_BLACKJACK_1                 = 0x00000056;
	public static final int OBJ_BLACKJACK_1_INFO            = 0x00000057;
	public static final int OBJ_BLACKJACK_2                 = 0x00000058;
	public static final int OBJ_BLACKJACK_2_INFO            = 0x00000059;
	public static final int OBJ_BLACKJACK_3                 = 0x0000005A;
	public static final int OBJ_BLACKJACK_3_INFO            = 0x0000005B;
	public static final int OBJ_BUFFET                      = 0x0000005C;
	public static final int OBJ_BUFFET_INFO         = 0x0000005D;
	public static final int OBJ_COCKTAIL            = 0x0000005E;
	public static final int OBJ_COCKTAIL_INFO              = 0x0000005F;
	public static final int OBJ_COFFEE            = 0x00000060;
	public static final int OBJ_COFFEE_INFO        = 0x00000061;
	public static final int OBJ_COLUMN        = 0x00000062;
	public static final int OBJ_COLUMN_INFO          = 0x00000063;
	public static final int OBJ_FOUNTAIN        = 0x00000064;
	public static final int OBJ_FOUNTAIN_INFO = 0x00000065;
	public static final int OBJ_LAMP              = 0x00000066;
	public static final int OBJ_LAMP_INFO            = 0x00000067;
	public static final int OBJ_PICTURE_2           = 0x00000068;
	public static final int OBJ_PICTURE_2_INFO      = 0x00000069;
	public static final int OBJ_PICTURE_3           = 0x0000006A;
	public static final int OBJ_PICTURE_3_INFO      = 0x0000006B;
	public static final int OBJ_RESEARCH_CHEAT              = 0x0000006C;
	public static final int OBJ_RESEARCH_CHEAT_INFO = 0x0000006D;
	public static final int OBJ_ROULETTE_2                  = 0x0000006E;
	public static final int OBJ_ROULETTE_2_INFO     = 0x0000006F;
	public static final int OBJ_ROULETTE_3                  = 0x00000070;
	public static final int OBJ_ROULETTE_3_INFO     = 0x00000071;
	public static final int OBJ_SAFE                = 0x00000072;
	public static final int OBJ_SAFE_INFO              = 0x00000073;
	public static final int OBJ_SLOTMACHINE_2       = 0x00000074;
	public static final int OBJ_SLOTMACHINE_2_INFO  = 0x00000075;
	public static final int OBJ_SNACKS              = 0x00000076;
	public static final int OBJ_SNACKS_INFO         = 0x00000077;
	public static final int OBJ_SOFA                = 0x00000078;
	public static final int OBJ_SOFA_INFO          = 0x00000079;
	public static final int OBJ_STATUE              = 0x0000007A;
	public static final int OBJ_STATUE_INFO                 = 0x0000007B;
	public static final int OBJ_TELEPHONE          = 0x0000007C;
	public static final int OBJ_TELEPHONE_INFO           = 0x0000007D;
	public static final int OBJ_VENTILATOR       = 0x0000007E;
	public static final int OBJ_VENTILATOR_INFO  = 0x0000007F;
	public static final int OBJ_WHEEL_OF_FORTUNE            = 0x00000080;
	public static final int OBJ_WHEEL_OF_FORTUNE_INFO       = 0x00000081;
	public static final int PRICE_PER_DAY                   = 0x00000082;
	public static final int PRICE_TO_HIRE           = 0x00000083;
	public static final int RESEARCH_ALL_DONE               = 0x00000084;
	public static final int RESEARCH_ALREADY_DONE           = 0x00000085;
	/**
	 * The research ids form two three-by-three grids. Blackjack starts at 0x86 and roulette at
	 * 0x94, and an entry is base + 3 * kind + (level - 1), with kind 0 for CASH, 1 for CHEAT and 2
	 * for TIME. For example, roulette TIME_2 = 0x94 + 6 + 1 = 0x9B.
	 */
	public static final int RESEARCH_BLACKJACK_CASH_1       = 0x00000086;
	public static final int RESEARCH_BLACKJACK_CASH_2       = 0x00000087;
	public static final int RESEARCH_BLACKJACK_CASH_3       = 0x00000088;
	public static final int RESEARCH_BLACKJACK_CHEAT_1      = 0x00000089;
	public static final int RESEARCH_BLACKJACK_CHEAT_2      = 0x0000008A;
	public static final int RESEARCH_BLACKJACK_CHEAT_3      = 0x0000008B;
	public static final int RESEARCH_BLACKJACK_TIME_1 = 0x0000008C;
	public static final int RESEARCH_BLACKJACK_TIME_2       = 0x0000008D;
	public static final int RESEARCH_BLACKJACK_TIME_3       = 0x0000008E;
	/**
	 * Five research status ids, 0x8F to 0x93, sit between the blackjack grid (0x86 to 0x8E) and
	 * the roulette grid (0x94 to 0x9C).
	 */
	public static final int RESEARCH_CHEAT_RESEARCHED       = 0x0000008F;
	public static final int RESEARCH_CHEAT_SELECT           = 0x00000090;
	public static final int RESEARCH_RESEARCHED_CASH        = 0x00000091;
	public static final int RESEARCH_RESEARCHED_CHEAT       = 0x00000092;
	public static final int RESEARCH_RESEARCHED_TIME        = 0x00000093;
	public static final int RESEARCH_ROULETTE_CASH_1        = 0x00000094;
	public static final int RESEARCH_ROULETTE_CASH_2        = 0x00000095;
	public static final int RESEARCH_ROULETTE_CASH_3        = 0x00000096;
	public static final int RESEARCH_ROULETTE_CHEAT_1       = 0x00000097;
	public static final int RESEARCH_ROULETTE_CHEAT_2       = 0x00000098;
	public static final int RESEARCH_ROULETTE_CHEAT_3       = 0x00000099;
	public static final int RESEARCH_ROULETTE_TIME_1        = 0x0000009A;
	public static final int RESEARCH_ROULETTE_TIME_2        = 0x0000009B;
	public static final int RESEARCH_ROULETTE_TIME_3        = 0x0000009C;
	public static final int ROOM_TOO_EXPANSIVE              = 0x0000009D;
	public static final int STATISTICS_BLACKJACK            = 0x0000009E;
	public static final int STILL_LOCKED                    = 0x0000009F;
	public static final int TOO_MUCH_EMPLOYEES              = 0x000000A0;
	/**
	 * The two landscape-mode ids, 0xA1 and 0xA2, close the upper-half-0 run.
	 */
	public static final int WA_NO_LANDSCAPE_MODE            = 0x000000A1;
	public static final int WA_NO_LANDSCAPE_MODE_2          = 0x000000A2;
	/**
	 * All the MG_ ids share -1, which makes them equal. Putting two of them as case labels in one
	 * switch is a compile-time error, because duplicate case labels are not allowed.
	 */
	public static final int MG_SK_YES               = -1;
	public static final int MG_SK_NO                = -1;
	public static final int MG_SK_BACK              = -1;
	public static final int MG_SK_VISIT             = -1;
	public static final int MG_WARN_NO_BROWSER      = -1;
	public static final int MG_WARN_JARSIZE_MIDP1   = -1;
	public static final int MG_WARN_JARSIZE         = -1;
	public static final int MG_WARN_APP_EXIT        = -1;
}
