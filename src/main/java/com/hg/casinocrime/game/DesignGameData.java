package com.hg.casinocrime.game;

import com.hg.casinocrime.conf.Texts;

/**
 * Design tables of the game: object types, areas and their levels, customer and employee kinds,
 * research items, spawn rates, outdoor routes, wares, buy tasks and graphic sets. The six areas
 * share one plain layout (see DesignLevelMaps) with two levels each.
 */
public class DesignGameData {

    /** Filler for the unused goal columns of levelData. */
    private static final int N = -1;

    /**
     * Per type: 0/1 footprint, 2 solid, 3 orientations, 4 image, 5 shop category, 6 option bits,
     * 7 price, 8 reputation, 9 reputation loss per copy in % (100 = unique), 10-12 happiness
     * strength, loss per ring and depth, 13/14 shop icon image and frame, 15/16 name and info
     * text, 17 function, 18 function parameter, 19/20 customer field, 21/22 staff field, 23
     * customer places, 24 pointing height, 25/26 overlay offset (-9999 = none). Row 0 stays empty
     * and the last row is a decoration that is never offered.
     */
    public static int[][] objectTypeList = {
        {},
        // 1 slot machine
        {1, 1, 1, 2, 111, 0, 61, 200, 10, 10, 0, 0, 0, 111, 0, Texts.OBJ_SLOTMACHINE_1, Texts.OBJ_SLOTMACHINE_1_INFO, 11, 0, 1, 0, 0, 1, 1, 0, -9999, 0},
        // 2 roulette table
        {2, 3, 1, 2, 114, 1, 63, 1000, 20, 10, 0, 0, 0, 114, 0, Texts.OBJ_ROULETTE_1, Texts.OBJ_ROULETTE_1_INFO, 9, 2, 2, 0, -1, 1, 3, 0, -9999, 0},
        // 3 blackjack table
        {2, 3, 1, 2, 122, 1, 63, 1000, 20, 10, 0, 0, 0, 122, 0, Texts.OBJ_BLACKJACK_1, Texts.OBJ_BLACKJACK_1_INFO, 10, 2, 2, 0, -1, 1, 3, 0, -9999, 0},
        // 4 telephone
        {1, 1, 1, 2, 130, 2, 29, 300, 5, 100, 0, 0, 0, 130, 0, Texts.OBJ_TELEPHONE, Texts.OBJ_TELEPHONE_INFO, 8, 0, 0, 0, 1, 0, 0, 0, -9999, 0},
        // 5 research lab
        {1, 1, 1, 2, 123, 2, 31, 800, 10, 100, 0, 0, 0, 123, 0, Texts.OBJ_RESEARCH_CHEAT, Texts.OBJ_RESEARCH_CHEAT_INFO, 12, 0, 0, 0, 1, 0, 0, 0, -9999, 0},
        // 6 drinks bar
        {1, 1, 1, 2, 126, 3, 28, 300, 10, 10, 0, 0, 0, 126, 0, Texts.OBJ_COCKTAIL, Texts.OBJ_COCKTAIL_INFO, 6, 0, 1, 0, 0, 0, 1, 0, -9999, 0},
        // 7 coffee machine
        {1, 1, 1, 2, 133, 3, 28, 200, 10, 10, 0, 0, 0, 133, 0, Texts.OBJ_COFFEE, Texts.OBJ_COFFEE_INFO, 3, 0, 1, 0, 0, 0, 1, 0, -9999, 0},
        // 8 snacks
        {1, 1, 1, 2, 131, 3, 28, 250, 10, 10, 0, 0, 0, 131, 0, Texts.OBJ_SNACKS, Texts.OBJ_SNACKS_INFO, 4, 0, 1, 0, 0, 0, 1, 0, -9999, 0},
        // 9 chair
        {1, 1, 1, 2, 115, 4, 28, 100, 10, 10, 0, 0, 0, 115, 0, Texts.OBJ_CHAIR, Texts.OBJ_CHAIR_INFO, 1, 0, 1, 0, 0, 0, 1, 0, -9999, 0},
        // 10 plant
        {1, 1, 1, 2, 116, 4, 28, 100, 10, 10, 5, 20, 2, 116, 0, Texts.OBJ_PLANT, Texts.OBJ_PLANT_INFO, 5, 0, 0, 0, 0, 0, 0, 0, -9999, 0},
        // 11 ventilator
        {1, 1, 1, 2, 136, 3, 28, 150, 10, 10, 0, 0, 0, 136, 0, Texts.OBJ_VENTILATOR, Texts.OBJ_VENTILATOR_INFO, 2, 0, 0, 0, 0, 0, 0, 0, -9999, 0},
        // 12 wall picture
        {1, 1, 1, 2, 117, 4, 28, 150, 10, 10, 3, 50, 1, 117, 0, Texts.OBJ_PICTURE_1, Texts.OBJ_PICTURE_1_INFO, 13, 0, 0, 0, 0, 0, 0, 0, -9999, 0},
        // 13 fountain (two-frame animation)
        {1, 1, 1, 2, 141, 4, 28, 600, 15, 10, 6, 20, 2, 141, 0, Texts.OBJ_FOUNTAIN, Texts.OBJ_FOUNTAIN_INFO, 14, 0, 0, 0, 0, 0, 0, 0, -9999, 0},
        // 14 street lamp (outdoor decoration, last row)
        {1, 1, 1, 1, 145, 4, 0, 0, 0, 100, 0, 0, 0, 145, 0, Texts.OBJ_LAMP, Texts.OBJ_LAMP_INFO, 15, 0, 0, 0, 0, 0, 0, 0, -9999, 0},
    };

    /**
     * Per area: 0/1 map size, 2 number of levels, 3 start money, 4 daily rent, 5 customer
     * patience, 6 sell percentage, 7 research items done at start, 8-11 reputation caps (stuff,
     * customers, services, jackpot), 12 text shown when the area is finished.
     */
    public static int[][] areaData = {
        {16, 14, 2, 3000, 50, 300, 50, 0, 100, 100, 100, 100, Texts.LEVELBRIEFING_01_14},
        {16, 14, 2, 3000, 50, 300, 50, 0, 100, 100, 100, 100, Texts.LEVELBRIEFING_02_10},
        {16, 14, 2, 3000, 50, 300, 50, 0, 100, 100, 100, 100, Texts.LEVELBRIEFING_03_14},
        {16, 14, 2, 3000, 50, 300, 50, 0, 100, 100, 100, 100, Texts.LEVELBRIEFING_04_10},
        {16, 14, 2, 3000, 50, 300, 50, 0, 100, 100, 100, 100, Texts.LEVELBRIEFING_05_10},
        {16, 14, 2, 3000, 50, 300, 50, 0, 100, 100, 100, 100, Texts.LEVELBRIEFING_06_10},
    };

    /**
     * Per area and level: goals 0..23 (-1 = unused; 0 money, 1 reputation, 18 buy task, 23 day
     * limit, ...), 24 briefing text, 25 jackpot hold duration, 26 research items available. The
     * first level of the second area has to be done within 10 days.
     */
    public static int[][][] levelData = {
        {
            {4000, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_01_01, 500, 6},
            {N, 100, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_01_02, 500, 6},
        },
        {
            {4000, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, 10, Texts.LEVELBRIEFING_02_01, 500, 6},
            {N, 100, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_02_02, 500, 6},
        },
        {
            {4000, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_03_01, 500, 6},
            {N, 100, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_03_02, 500, 6},
        },
        {
            {4000, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_04_01, 500, 6},
            {N, 100, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_04_02, 500, 6},
        },
        {
            {4000, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_05_01, 500, 6},
            {N, 100, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_05_02, 500, 6},
        },
        {
            {4000, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_06_01, 500, 6},
            {N, 100, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, N, Texts.LEVELBRIEFING_06_02, 500, 6},
        },
    };

    /**
     * Pairs (min, max): money / 10, happiness / 100, happiness decay, gamble pressure / 100, its
     * increase, sated / 100, its decay, wakeness / 100, its decay, freshness / 100, its decay,
     * slot, roulette, blackjack, sitting and coffee wishes, roulette and blackjack difficulty, and
     * the reputation band / 50 for free games.
     */
    public static int[][] customerKinds = {
        {20, 50, 60, 80, 10, 20, 65, 95, 10, 20, 50, 90, 5, 10, 50, 90, 5, 10, 50, 90, 5, 10, 30, 50, 5, 10, 5, 10, 5, 10, 5, 10, 20, 40, 20, 40, 0, 200},
    };

    /** Per area and level: pairs (customer kind, weight in %). */
    public static byte[][][] customerSelectionInLevel = {
        {{0, 100}, {0, 100}},
        {{0, 100}, {0, 100}},
        {{0, 100}, {0, 100}},
        {{0, 100}, {0, 100}},
        {{0, 100}, {0, 100}},
        {{0, 100}, {0, 100}},
    };

    /**
     * Per area and level: spawn delay at low and at high reputation, the two reputation bounds,
     * minimum and maximum customers present, and the reputation needed before anyone comes.
     */
    public static int[][][] customerSpawnFrequencyInLevel = {
        {{60, 20, 0, 400, 2, 12, 0}, {60, 20, 0, 400, 2, 12, 0}},
        {{60, 20, 0, 400, 2, 12, 0}, {60, 20, 0, 400, 2, 12, 0}},
        {{60, 20, 0, 400, 2, 12, 0}, {60, 20, 0, 400, 2, 12, 0}},
        {{60, 20, 0, 400, 2, 12, 0}, {60, 20, 0, 400, 2, 12, 0}},
        {{60, 20, 0, 400, 2, 12, 0}, {60, 20, 0, 400, 2, 12, 0}},
        {{60, 20, 0, 400, 2, 12, 0}, {60, 20, 0, 400, 2, 12, 0}},
    };

    /**
     * Per kind: roulette, blackjack, cheat and research skill, daily wage, hiring price, looks,
     * name text, and -1 when the employee may be fired, else the text that refuses it (campaign).
     */
    public static int[][] employeeKinds = {
        {50, 30, 20, 40, 20, 100, 260, Texts.EMPLOYEE_NAME_01, -1},
        {30, 50, 20, 40, 20, 100, 523, Texts.EMPLOYEE_NAME_02, -1},
        {40, 40, 40, 60, 30, 150, 1040, Texts.EMPLOYEE_NAME_03, Texts.EMPLOYEE_CANT_FIRE},
    };

    /** Per area and level: the employee kinds that can be called. */
    public static byte[][][] employeeAvailableInLevel = {
        {{0, 1, 2}, {0, 1, 2}},
        {{0, 1, 2}, {0, 1, 2}},
        {{0, 1, 2}, {0, 1, 2}},
        {{0, 1, 2}, {0, 1, 2}},
        {{0, 1, 2}, {0, 1, 2}},
        {{0, 1, 2}, {0, 1, 2}},
    };

    /**
     * Per area and level: random spawn delay at low and high reputation (0 = employees come only
     * through the phone), the two reputation bounds, the employee cap and the reputation needed.
     * The first level's cap is below the number of kinds, so the phone can refuse one more.
     */
    public static short[][][] employeeSpawnFrequencyInLevel = {
        {{0, 0, 0, 1, 2, 0}, {0, 0, 0, 1, 3, 0}},
        {{0, 0, 0, 1, 2, 0}, {0, 0, 0, 1, 3, 0}},
        {{0, 0, 0, 1, 2, 0}, {0, 0, 0, 1, 3, 0}},
        {{0, 0, 0, 1, 2, 0}, {0, 0, 0, 1, 3, 0}},
        {{0, 0, 0, 1, 2, 0}, {0, 0, 0, 1, 3, 0}},
        {{0, 0, 0, 1, 2, 0}, {0, 0, 0, 1, 3, 0}},
    };

    /**
     * Per item: research time, name text, image (68 roulette, 71 blackjack) and frame, cheat type
     * (0 roulette, 1 blackjack), cheat effect, cash bonus, time bonus, prerequisite item (-1 =
     * none), text shown when researched. A cheat item needs the cash item of its game first.
     */
    public static int[][] cheatResearchList = {
        {10, Texts.RESEARCH_ROULETTE_CASH_1, 68, 0, 0, 0, 5, 0, -1, Texts.RESEARCH_RESEARCHED_CASH},
        {10, Texts.RESEARCH_ROULETTE_CHEAT_1, 68, 1, 0, 10, 0, 0, 0, Texts.RESEARCH_RESEARCHED_CHEAT},
        {10, Texts.RESEARCH_ROULETTE_TIME_1, 68, 2, 0, 0, 0, 2, -1, Texts.RESEARCH_RESEARCHED_TIME},
        {10, Texts.RESEARCH_BLACKJACK_CASH_1, 71, 0, 1, 0, 5, 0, -1, Texts.RESEARCH_RESEARCHED_CASH},
        {10, Texts.RESEARCH_BLACKJACK_CHEAT_1, 71, 1, 1, 10, 0, 0, 3, Texts.RESEARCH_RESEARCHED_CHEAT},
        {10, Texts.RESEARCH_BLACKJACK_TIME_1, 71, 2, 1, 0, 0, 2, -1, Texts.RESEARCH_RESEARCHED_TIME},
    };

    /** Per ware (drinks, food 1, food 2, coffee): sell price, buy price, chance. */
    public static short[][] warezPriceList = {
        {5, 2, 1},
        {4, 2, 1},
        {8, 4, 1},
        {3, 1, 1},
    };

    /** Triples (id, amount, 0 = object type / 1 = function); row 0 is the empty task. */
    public static byte[][] buyTasksList = {
        {},
        {9, 2, 0},
    };

    /**
     * Per area: walking routes x0,y0, x1,y1, ... from the spawn point outside to the entrance;
     * leaving people walk them backwards.
     */
    public static byte[][][] outdoorConnections = {
        {{1, 13, 1, 4, 4, 4}, {1, 0, 1, 4, 4, 4}},
        {{1, 13, 1, 4, 4, 4}, {1, 0, 1, 4, 4, 4}},
        {{1, 13, 1, 4, 4, 4}, {1, 0, 1, 4, 4, 4}},
        {{1, 13, 1, 4, 4, 4}, {1, 0, 1, 4, 4, 4}},
        {{1, 13, 1, 4, 4, 4}, {1, 0, 1, 4, 4, 4}},
        {{1, 13, 1, 4, 4, 4}, {1, 0, 1, 4, 4, 4}},
    };

    /** Per area: floor sets and wall sets; the last wall set is the outdoor wall. */
    public static byte[][][] graphicSets = {
        {{1, 2, 3, 4, 5}, {1, 2, 3, 4, 5, 6, 7}},
        {{1, 2, 3, 4, 5}, {1, 2, 3, 4, 5, 6, 7}},
        {{1, 2, 3, 4, 5}, {1, 2, 3, 4, 5, 6, 7}},
        {{1, 2, 3, 4, 5}, {1, 2, 3, 4, 5, 6, 7}},
        {{1, 2, 3, 4, 5}, {1, 2, 3, 4, 5, 6, 7}},
        {{1, 2, 3, 4, 5}, {1, 2, 3, 4, 5, 6, 7}},
    };

    /** Per area and level: bit n - 1 offers object type n in the shop (types 1..13). */
    public static long[][] objectsAvailable = {
        {0x1FFF, 0x1FFF},
        {0x1FFF, 0x1FFF},
        {0x1FFF, 0x1FFF},
        {0x1FFF, 0x1FFF},
        {0x1FFF, 0x1FFF},
        {0x1FFF, 0x1FFF},
    };

    /** Per slot machine parameter: ticks per game (doubled by the caller). */
    public static int[] slotmachineUseTime = {50};

    /** Per slot machine parameter: money per game. */
    public static int[] slotmachinePayout = {5};

    /** Per food parameter: amount added to a customer's sated value (0..10000). */
    public static int[] foodstationFeedingValue = {6000, 8000};

    /**
     * The tables are complete once the class is loaded.
     */
    public static void init() {
    }
}
