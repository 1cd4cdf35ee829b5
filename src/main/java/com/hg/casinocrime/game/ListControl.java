/*
 * Builds and holds the static state behind the game's selection menus: purchase tabs and their
 * items, the option menu for a chosen object or person, employee selection, cheat-upgrade research
 * and the jackpot setting. initAvailability turns the per-area, per-level bitmasks in
 * DesignGameData into the itemCheck, functionCheck and categoryCheck flags, which the purchase,
 * research and option code then read. Each init method fills fixed-size byte arrays with a
 * matching length field and resets the slot and offset cursors. prepareListTextbox and
 * prepareOptionTextbox fill Game.headlineBox and Game.infoBox, and performOptionAction turns a
 * chosen option into mode switches on Game. Research queries read cheatUpgradeAvailable, so
 * initResearchLists has to run before them.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.sound.Sound;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.Language;

/**
 * Every member is static, so a single set of menu state exists at a time, and any init call
 * overwrites the lists that the previous call built.
 */
public class ListControl {

    public static final int ACTION_USE = 0;
    public static final int ACTION_EMPLOYEE_USE = 1;
    public static final int ACTION_MOVE = 2;
    public static final int ACTION_SELL = 3;
    public static final int ACTION_INFO = 4;
    public static final int ACTION_STATS = 5;
    public static final int ACTION_SERVE = 6;
    /**
     * Has the same value as ACTION_SERVE. initOptionList adds it to direct indices when it builds
     * indirect menus, so index 0 becomes 6 (ACTION_SERVE) and index 1 becomes 7
     * (ACTION_EMPLOYEE_SERVE).
     */
    public static final int ACTION_OFFSET_INDIRECT = 6;
    public static final int ACTION_EMPLOYEE_SERVE = 7;
    public static final int ACTION_STEAL = 8;

    /**
     * Action codes offered by the current option menu. It has room for 6 entries, and only the
     * first optionListLength of them are valid.
     */
    public static byte[] optionList;
    public static int optionListLength;

    public static int optionSlot;
    public static int optionSlotMode;
    public static final int OPTION_SLOT_MODE_UNSELECTED = 0;
    public static final int OPTION_SLOT_MODE_SELECTED = 1;

    /**
     * Compacted category ids (0 to 4) that have at least one buyable type. Each purchase tab's
     * position indexes both this array and purchaseList.
     */
    public static byte[] purchaseCategoryList;
    public static int purchaseCategoryListLength;

    /**
     * purchaseList[tab] holds object type ids in ascending order, and purchaseListLength[tab]
     * counts them. Because both are bytes, type ids and per-tab counts above 127 would not fit.
     */
    public static byte[][] purchaseList;
    public static byte[] purchaseListLength;

    /**
     * Filled by initStartIndexList: the running start position of each object type's block.
     */
    public static int[] startIndexList;
    public static final int PURCHASE_SIDE_TEXT = 0;
    public static final int PURCHASE_SIDE_TABS = 1;

    /**
     * The selected tab is purchaseTabCounter + purchaseTabCounterOffset, and the selected item
     * uses the slot counter and slot offset in the same way.
     */
    public static int purchaseSide;
    public static int purchaseTabCounter;
    public static int purchaseTabCounterOffset;
    public static int purchaseSlotCounter;
    public static int purchaseSlotCounterOffset;

    public static int purchaseBlinkTimer;

    public static boolean optionInfoBoxHorizontalSlider;
    public static int optionInfoBoxHorizontalSliderX;

    public static boolean needHorizontalScrollbar;
    public static boolean needVerticalScrollbar;

    public static boolean optionModeDirect;

    public static boolean stillSomethingToResearch;
    /**
     * Indices into DesignGameData.cheatResearchList, with room for 25 entries. The selected entry
     * is researchSlot + researchSlotOffset.
     */
    public static byte[] researchList;
    public static int researchListLength;
    public static int researchSlot;
    public static int researchSlotOffset;

    public static final int LIST_CHEAT_UPGRADES = 0;

    /**
     * For each cheat upgrade, either its starting value (column 0 × 100, set by initResearchLists)
     * or RESEARCHED once it is done.
     */
    public static int[] cheatUpgradeAvailable;
    public static int maxCheatUpgradesAvailableInLevel;

    /**
     * Sentinel stored in cheatUpgradeAvailable. A value counts as researched only when it equals
     * this exactly.
     */
    public static final int RESEARCHED = -9999;

    public static int employeeOptionSlot;
    public static int employeePersonSlot;

    /**
     * The jackpot share in steps of ten, from 0 up to maxJackpotSetting.
     */
    public static int currentJackpotSetting;
    public static int maxJackpotSetting;

    public static int salesPricePerFillItemMin;
    public static int salesPricePerFillItemMax;

    public static int purchaseItemPrice;
    public static int purchaseItemReputation;
    public static int purchaseItemHappyness;

    // list kinds
    public static final int EMPLOYEE_LIST_FILTER_ONE = 1;
    public static final int EMPLOYEE_LIST_FILTER_ALL_HIRED = 2;
    public static final int EMPLOYEE_LIST_FILTER_ALL_KNOWN = 3;
    public static final int EMPLOYEE_LIST_FILTER_ALL_KNOWN_NOT_HIRED = 4;
    public static final int EMPLOYEE_LIST_FILTER_ALL = 6;
    /**
     * Holds employee kind indices (positions in DesignGameData.employeeKinds), not employee slots.
     * getEmployeeIDfromListelement maps an entry back to a slot.
     */
    public static byte[] employeeSelectListPersons;
    public static int employeeSelectListPersonsLength;
    public static byte[] employeeSelectListOptions;
    public static int employeeSelectListOptionsLength;
    public static int sliderWareSelect;
    /**
     * The list kind used by research queries. Only LIST_CHEAT_UPGRADES is ever assigned.
     */
    public static int usedList;

    /**
     * Availability flags rebuilt by initAvailability: itemCheck is indexed by object type,
     * functionCheck by function id (0 to 16) and categoryCheck by category (0 to 4).
     */
    public static boolean[] itemCheck;
    public static boolean[] functionCheck;
    public static boolean[] categoryCheck;
    /**
     * Divisor applied to Config.SCALE when the research list height is computed in
     * performOptionAction.
     */
    private static final int standard_scale = 2;
    private static final int frameMultiplier = 2;

    /**
     * Gives each object type a block of column 0 × column 1 consecutive positions, starting at 1.
     * Example: if type 1 is 2×3 and type 2 is 1×4, type 1 starts at 1 and type 2 at 7. Type 0 and
     * types with an empty row keep 0 and take up no space.
     */
    public static void initStartIndexList() {
        startIndexList = new int[DesignGameData.objectTypeList.length];
        int counter = 1;
        int newCounter = 1;
        for (int cv1 = 1; cv1 < DesignGameData.objectTypeList.length; cv1++) {
            if (DesignGameData.objectTypeList[cv1].length > 0) {
                newCounter = DesignGameData.objectTypeList[cv1][0]
                        * DesignGameData.objectTypeList[cv1][1];
                startIndexList[cv1] = counter;
                counter = counter + newCounter;
            }
        }
    }

    public static void initAvailability() {
        // The sizes 17 and 5 are fixed, so every type's column 17 (function) must be below 17 and
        // its column 5 (category) below 5.
        itemCheck = new boolean[DesignGameData.objectTypeList.length];
        functionCheck = new boolean[17];
        categoryCheck = new boolean[5];
        purchaseCategoryList = new byte[5];
        for (int cv1 = 0; cv1 < 17; cv1++) {
            functionCheck[cv1] = false;
        }
        for (int cv1 = 0; cv1 < 5; cv1++) {
            categoryCheck[cv1] = false;
        }
        for (int cv1 = 0; cv1 < DesignGameData.objectTypeList.length; cv1++) {
            itemCheck[cv1] = false;
        }
        // In free mode both tests use freeGameMaxLevel. Otherwise items use the current level and
        // functions use the area's column 2 minus one, so a function can be enabled at a different
        // level than the items.
        int checklevel = Game.level;
        int functiontestlevel = Game.level;
        if (Game.gameModeFree) {
            checklevel = Game.freeGameMaxLevel;
            functiontestlevel = Game.freeGameMaxLevel;
        } else {
            functiontestlevel = DesignGameData.areaData[Game.area][2] - 1;
        }

        // The availability mask is a bitfield in which bit (n - 1) enables object type n. The
        // tested bit doubles once per type, so type 1 tests bit 0 and type 2 tests bit 1. Being a
        // long, the mask covers up to 64 types.
        long bit = 1;
        for (int cv1 = 1; cv1 < DesignGameData.objectTypeList.length; cv1++) {
            if (((DesignGameData.objectsAvailable[Game.area][checklevel] & bit) == bit)) {
                itemCheck[cv1] = true;
                // A type whose column 9 is below 100 always opens its category. A type at 100 or
                // above opens it only while StaticObjects.objectCountList holds 0 for it.
                if ((DesignGameData.objectTypeList[cv1][9] < 100)
                        || ((DesignGameData.objectTypeList[cv1][9] >= 100) && (StaticObjects.objectCountList[cv1] == 0))) {
                    categoryCheck[DesignGameData.objectTypeList[cv1][5]] = true;
                }
            }
            // The function flag ignores the column-9 rule and only needs the type's bit at
            // functiontestlevel.
            if (((DesignGameData.objectsAvailable[Game.area][functiontestlevel] & bit) == bit)) {
                functionCheck[DesignGameData.objectTypeList[cv1][17]] = true;
            }
            bit = bit * 2;
        }
    }

    public static void initPurchaseList() {
        int checklevel = Game.level;
        // Recomputes categoryCheck first, because the tab list below is built from it.
        initAvailability();
        int tempLength = 0;
        // Packs the set categories in ascending order. Example: if categories 0 and 3 are set, the
        // list is [0, 3] and the length is 2.
        for (int cv1 = 0; cv1 < 5; cv1++) {
            if (categoryCheck[cv1]) {
                purchaseCategoryList[tempLength] = (byte) (cv1);
                tempLength++;
                purchaseCategoryListLength = tempLength;
            }
        }
        // Each row is as wide as the whole type table, so a single tab can hold every type.
        purchaseList = new byte[purchaseCategoryListLength][DesignGameData.objectTypeList.length];
        purchaseListLength = new byte[purchaseCategoryListLength];

        if (Game.gameModeFree) {
            checklevel = Game.freeGameMaxLevel;
        }

        long bit = 1;
        // Repeats the bit walk and the column-9 rule from initAvailability, so every type that
        // gets here has a tab. The inner loop finds that tab's position: with tabs [0, 3], a
        // category-3 type is added to purchaseList[1].
        for (int cv1 = 1; cv1 < DesignGameData.objectTypeList.length; cv1++) {
            if (((DesignGameData.objectsAvailable[Game.area][checklevel] & bit) == bit)) {
                if ((DesignGameData.objectTypeList[cv1][9] < 100)
                        || ((DesignGameData.objectTypeList[cv1][9] >= 100) && (StaticObjects.objectCountList[cv1] == 0))) {
                    // nur, wenn es noch gar nicht im Sortiment ist, bzw. im Sortiment ist, und ein Sortiment aufmachen kann
                    int categoryKind = DesignGameData.objectTypeList[cv1][5];
                    for (int cv2 = 0; cv2 < purchaseCategoryListLength; cv2++) {
                        if (purchaseCategoryList[cv2] == categoryKind) {
                            purchaseList[cv2][purchaseListLength[cv2]] = (byte) (cv1);
                            purchaseListLength[cv2]++;
                        }
                    }
                    categoryCheck[DesignGameData.objectTypeList[cv1][5]] = true;
                }
            }
            bit = bit * 2;
        }

        // The item cursor and blink timer start again for every rebuild, while the tab selection
        // is kept and only clamped below.
        purchaseSlotCounter = 0;
        purchaseSlotCounterOffset = 0;
        purchaseBlinkTimer = 0;

        // If the tabs shrank and the selected index is now past the end, the selection moves back
        // one tab, taking it from the offset first. Example: counter 2, offset 0 and length 2 give
        // counter 1. The selection moves by a single step only.
        if ((purchaseTabCounter + purchaseTabCounterOffset) >= purchaseCategoryListLength) {
            if (purchaseTabCounterOffset > 0) {
                purchaseTabCounterOffset = purchaseTabCounterOffset - 1;
            } else {
                purchaseTabCounter--;
            }
            // If the counter went below zero, it is reset to 0 and the step is taken from the
            // offset instead.
            if (purchaseTabCounter < 0) {
                purchaseTabCounter = 0;
                purchaseTabCounterOffset--;
            }
        }
    }

    /**
     * Builds researchList for the cheat-upgrade list and places the cursor on the upgrade the
     * player is currently researching, or else on the first one not yet researched.
     */
    public static void initResearchList(int kind) {
        stillSomethingToResearch = true;
        researchList = new byte[25];
        researchListLength = 0;

        initAvailability();
        int howMuchToTest = 0;
        // Kinds 0 and 1 both use the cheat-upgrade list. Any other kind tests nothing and leaves
        // the list empty.
        if ((kind == 0) || (kind == 1)) {
            usedList = ListControl.LIST_CHEAT_UPGRADES;
            howMuchToTest = maxCheatUpgradesAvailableInLevel;
        }

        for (int cv1 = 0; cv1 < howMuchToTest; cv1++) {
            int function = -1;

            // Column 4 of each upgrade chooses between function 9 and function 10. The upgrade is
            // listed only while that function is enabled at functiontestlevel.
            switch (DesignGameData.cheatResearchList[cv1][4]) {
                case 0:
                    function = 9;
                    break;
                case 1:
                    function = 10;
                    break;
            }
            if (functionCheck[function]) {
                // Both branches append the entry, so researched and unresearched upgrades are
                // listed alike, in the order of cheatResearchList.
                if (isListItemAvailable(usedList, cv1)) {
                    researchList[researchListLength++] = (byte) (cv1);
                } else {
                    if (!isListItemAvailable(usedList, cv1)) {
                        researchList[researchListLength++] = (byte) (cv1);
                    }
                }
            }
        }
        researchSlot = 0;
        researchSlotOffset = 0;
        boolean check = true;
        // When an upgrade is in research and it appears in the list unresearched, the offset
        // points at it and the fallback search below is skipped. Setting cv1 to the length ends
        // the loop at the first match.
        if (Game.playerCurrentCheatUpgradeInResearch >= 0) {
            check = true;
            for (int cv1 = 0; cv1 < researchListLength; cv1++) {
                if (researchList[cv1] == Game.playerCurrentCheatUpgradeInResearch) {
                    if (!isListItemAvailable(usedList, researchList[cv1])) {
                        researchSlotOffset = cv1;
                        cv1 = researchListLength;
                        check = false;
                    }
                }
            }
        }
        // Fallback: the offset goes to the first unresearched entry. If every entry is researched,
        // or the list is empty, stillSomethingToResearch ends up false and the offset stays 0.
        if (check) {
            stillSomethingToResearch = false;
            for (int cv1 = 0; cv1 < researchListLength; cv1++) {
                if (!isListItemAvailable(usedList, researchList[cv1])) {
                    researchSlotOffset = cv1;
                    cv1 = researchListLength;
                    stillSomethingToResearch = true;
                }
            }
        }
        Game.needsItemRefresh = true;
    }

    /**
     * Returns true only when listID is below maxListID and its dependency (column 8, where a
     * negative value means none) is researched. Example: an upgrade whose column 8 is 2 stays
     * disabled until cheatUpgradeAvailable[2] equals RESEARCHED.
     */
    public static boolean isCheatUpgradeEnabled(int listID, int maxListID) {
        boolean toReturn = true;

        if (listID < maxListID) {
            int testForDependency = DesignGameData.cheatResearchList[listID][8];
            if (testForDependency >= 0) {
                if (!ListControl.isListItemAvailable(0, testForDependency)) {
                    toReturn = false;
                }
            }
        } else {
            toReturn = false;
        }
        return toReturn;
    }

    /**
     * Fills optionList with action codes for an object (mode true) or for a person (mode false),
     * and resets the cursor and the slider flag.
     */
    public static void initOptionList(int objectKind, int objectFunction, boolean mode) {
        optionList = new byte[6];
        optionListLength = 0;
        optionSlot = 0;
        optionSlotMode = 0;
        optionModeDirect = mode;
        optionInfoBoxHorizontalSlider = false;
        int bit = 1;
        for (int cv1 = 0; cv1 < 6; cv1++) {
            // Direct mode: bits 0 to 5 of the type's column 6 each enable the action with the same
            // index. Action 0 is left out for function 11 objects unless
            // Game.reputationComponentMax[3] is positive.
            if (mode) {
                if ((cv1 != 0) || (objectFunction != 11)
                        || (Game.reputationComponentMax[3] > 0)) {
                    if ((DesignGameData.objectTypeList[objectKind][6] & bit) == bit) {
                        optionList[optionListLength] = (byte) (cv1);
                        optionListLength++;
                    }
                }
            }
            // Indirect mode looks only at indices 0, 1 and 4. For function 9 or 10 the result is
            // [6, 7, 4]; for any other function it is [8, 4], which is steal and info.
            if (mode == false) {
                if ((cv1 == 0) || (cv1 == 4)
                        || ((cv1 == 1) && ((objectFunction == 9) || (objectFunction == 10)))) {

                    if (cv1 == 4) {
                        optionList[optionListLength] = (byte) (cv1);
                    }
                    if (cv1 == 1) {
                        optionList[optionListLength] = (byte) (cv1 + ACTION_OFFSET_INDIRECT);
                    }
                    if (cv1 == 0) {
                        if ((objectFunction == 9) || (objectFunction == 10)) {
                            optionList[optionListLength] = (byte) (cv1 + ACTION_OFFSET_INDIRECT);
                        } else {
                            optionList[optionListLength] = (byte) (8);
                        }
                    }
                    optionListLength++;
                }
            }
            bit = bit * 2;
        }
    }

    /**
     * Example: a Game.jackpotShare of 45 gives setting 4, because integer division drops the
     * remainder.
     */
    public static void initJackpotSetMode(int objectKind) {
        currentJackpotSetting = Game.jackpotShare / 10;
        maxJackpotSetting = 10;

        Game.needsItemRefresh = true;

    }

    /**
     * Fills employeeSelectListPersons with kind indices that pass the filter and resets both
     * cursors. EMPLOYEE_LIST_FILTER_ALL_KNOWN and unknown filter values add nothing.
     */
    public static void initEmployeeSelectList(int listKind, int personKindIDselected) {
        int maxEmployees = (DesignGameData.employeeKinds.length - 1);

        //initList
        employeeSelectListPersons = new byte[DesignGameData.employeeKinds.length];
        employeeSelectListOptions = new byte[5];
        employeeSelectListPersonsLength = 0;
        employeeSelectListOptionsLength = 0;
        employeePersonSlot = 0;
        employeeOptionSlot = 0;

        int testKind = maxEmployees;
        int startIndex = 0;
        // For a single employee, the selected person's column 0 minus 200 gives the employee slot,
        // and that slot's column 14 gives the kind. The loop then runs over that kind only.
        if (listKind == EMPLOYEE_LIST_FILTER_ONE) {
            startIndex = (MovingObjects.people[personKindIDselected][0] - 200);
            testKind = AIControl.employees[startIndex][14];
            startIndex = testKind;
        }

        for (int cv2 = startIndex; cv2 <= testKind; cv2++) {
            if ((listKind == EMPLOYEE_LIST_FILTER_ONE) || (listKind == EMPLOYEE_LIST_FILTER_ALL)) {
                employeeSelectListPersons[employeeSelectListPersonsLength] = (byte) (cv2);
                employeeSelectListPersonsLength++;
            }
            // Hired kinds have an employeeList state of 4, and known but unhired kinds have state
            // 2.
            if ((listKind == EMPLOYEE_LIST_FILTER_ALL_HIRED) && (Game.employeeList[cv2] == 4)) {
                employeeSelectListPersons[employeeSelectListPersonsLength] = (byte) (cv2);
                employeeSelectListPersonsLength++;
            }
            if ((listKind == EMPLOYEE_LIST_FILTER_ALL_KNOWN_NOT_HIRED) && (Game.employeeList[cv2] == 2)) {
                employeeSelectListPersons[employeeSelectListPersonsLength] = (byte) (cv2);
                employeeSelectListPersonsLength++;
            }
        }
        // Preselects a hired employee. The first pass looks for one whose person column 14 is 0,
        // and setting mode to 3 ends both loops. If none is found, the second pass takes the first
        // one whose column 14 is 30 or 31. If neither pass finds one, slot 0 is selected.
        // Employees with a negative column 0 are skipped.
        if (listKind == EMPLOYEE_LIST_FILTER_ALL_HIRED) {
            int setX = 0;
            for (int mode = 1; mode <= 2; mode++) {
                for (int cv1 = 0; cv1 < employeeSelectListPersonsLength; cv1++) {
                    int employeeID = ListControl.getEmployeeIDfromListelement(cv1);
                    if (AIControl.employees[employeeID][0] >= 0) {
                        switch (mode) {
                            case 1:
                                if (MovingObjects.people[AIControl.employees[employeeID][0]][14] == 0) {
                                    setX = cv1;
                                    cv1 = employeeSelectListPersonsLength;
                                    mode = 3;
                                }
                                break;
                            case 2:
                                if ((MovingObjects.people[AIControl.employees[employeeID][0]][14] == 30)
                                        || (MovingObjects.people[AIControl.employees[employeeID][0]][14] == 31)) {
                                    setX = cv1;
                                    cv1 = employeeSelectListPersonsLength;
                                }
                                break;
                        }
                    }
                }
            }
            employeePersonSlot = setX;
        }
        // Stores the camera and selector positions from before the list opened in the old* fields
        // on Game.
        Game.oldGotoCameraX = Game.cameraX;
        Game.oldGotoCameraY = Game.cameraY;
        Game.oldSelectorX = Game.selectorX;
        Game.oldSelectorY = Game.selectorY;
    }

    /**
     * Example: an upgrade whose column 0 is 5 starts at 500. Calling this again clears every
     * RESEARCHED mark.
     */
    public static void initResearchLists() {
        cheatUpgradeAvailable = new int[DesignGameData.cheatResearchList.length];
        for (int cv1 = 0; cv1 < DesignGameData.cheatResearchList.length; cv1++) {
            cheatUpgradeAvailable[cv1] = DesignGameData.cheatResearchList[cv1][0] * 100;
        }
    }

    /**
     * Marks the item as researched without changing Game.cheatUpgradesResearched, unlike
     * setListItemAsResearched.
     */
    public static void enableListItem(int listKind, int item) {
        switch (listKind) {
            case LIST_CHEAT_UPGRADES:
                cheatUpgradeAvailable[item] = RESEARCHED;
                break;
        }
    }

    /**
     * True only when the stored value equals RESEARCHED. Any other list kind returns false.
     */
    public static boolean isListItemAvailable(int listKind, int item) {
        boolean toReturn = false;
        switch (listKind) {
            case LIST_CHEAT_UPGRADES:
                if (cheatUpgradeAvailable[item] == RESEARCHED) {
                    toReturn = true;
                } else {
                    toReturn = false;
                }
                break;
        }
        return toReturn;
    }

    /**
     * Records the finished upgrade and clears the in-research marker if it was this one. It does
     * not change cheatUpgradeAvailable; enableListItem or setListItemAsResearched does that.
     */
    public static void listItemResearched(int listKind, int item) {
        switch (listKind) {
            case LIST_CHEAT_UPGRADES:
                Game.lastCheatUpgradeResearched = item;
                if (item == Game.playerCurrentCheatUpgradeInResearch) {
                    Game.playerCurrentCheatUpgradeInResearch = -1;
                }
                break;
        }

    }

    /**
     * Increments the counter on every call, so marking the same item twice counts it twice.
     */
    public static void setListItemAsResearched(int listKind, int item) {
        switch (listKind) {
            case LIST_CHEAT_UPGRADES:
                cheatUpgradeAvailable[item] = RESEARCHED;
                Game.cheatUpgradesResearched++;
                break;
        }
    }

    /**
     * Scans the first 10 employee slots, skipping any whose column 1 is 0, for one whose kind
     * (column 14) matches the list entry. The last match wins, and -1 means there was none.
     */
    public static int getEmployeeIDfromListelement(int listID) {
        int employeeID = -1;
        byte playerID = employeeSelectListPersons[listID];
        for (int cv5 = 0; cv5 < 10; cv5++) {
            if (AIControl.employees[cv5][1] != 0) {
                if (AIControl.employees[cv5][14] == playerID) {
                    employeeID = cv5;
                }
            }
        }
        return employeeID;
    }

    /**
     * Fills the headline and info boxes for a purchasable object type. Each 7-slot entry array
     * describes one text style: slot 1 receives the measured string width and slot 2 the font
     * height, while the other slots are fixed for each style.
     */
    public static void prepareListTextbox(int object) {
        int stdEntry[] = new int[7];
        int stdHeadlineEntry[] = new int[7];
        int stdReputationEntry[] = new int[7];

        stdEntry[0] = 20;
        stdEntry[2] = Gfx.getFontHeight(1);
        stdEntry[3] = 1;
        stdEntry[4] = 0;
        stdEntry[5] = Gfx.getColor(27);
        stdEntry[6] = 0;

        stdHeadlineEntry[0] = 20;
        stdHeadlineEntry[2] = Gfx.getFontHeight(2);
        stdHeadlineEntry[3] = 2;
        stdHeadlineEntry[4] = 2;
        stdHeadlineEntry[5] = Gfx.getColor(27);
        stdHeadlineEntry[6] = Gfx.getColor(28);

        stdReputationEntry[0] = 20;
        stdReputationEntry[2] = Gfx.getFontHeight(1);
        stdReputationEntry[3] = 1;
        stdReputationEntry[4] = 0;
        stdReputationEntry[5] = Gfx.getColor(27);
        stdReputationEntry[6] = 0;

        // When the current tab has more items than fit on screen, a scrollbar is needed and the
        // info box loses scrollBarHeight. Otherwise it keeps infoBoxStandardHeight. Example: 8
        // items with room for 6 shrinks the box.
        int loopCheck = ListDrawFunctions.scrollBarHeight;
        if (purchaseListLength[purchaseTabCounter + purchaseTabCounterOffset] > ListDrawFunctions.maxNumberOfDisplayedIcons) {
            needHorizontalScrollbar = true;
        } else {
            loopCheck = 0;
            needHorizontalScrollbar = false;
        }

        String tempString = Language.get(DesignGameData.objectTypeList[object][15]);
        stdHeadlineEntry[1] = Gfx.getStringWidth(tempString, Gfx.getFont(1));

        Game.headlineBox.reinitialize(Game.headlineBox.getWidth(), Gfx.getFontHeight(1), Game.headlineBox.getFlags());
        Game.headlineBox.setScrollPosition(0, 0);
        Game.headlineBox.setScrollSpeed(4, 0);
        Game.headlineBox.setScrollDelay(20, 0);
        Game.headlineBox.setHeight(Gfx.getFontHeight(1));
        Game.headlineBox.addText(tempString, stdHeadlineEntry);

        Game.infoBox.reinitialize(Game.infoBox.getWidth(), Game.infoBoxStandardHeight - loopCheck, Game.infoBox.getFlags());
        Game.infoBox.setScrollPosition(0, 0);
        Game.infoBox.setScrollSpeed(0, 0);
        Game.infoBox.setScrollDelay(0, 0);

        // The reputation and happiness row is added only if at least one of the two values is
        // positive, and it comes before the description text.
        purchaseItemReputation = GameData.getReputationForItem(object, true);
        purchaseItemHappyness = DesignGameData.objectTypeList[object][10];
        if ((purchaseItemReputation > 0) || (purchaseItemHappyness > 0)) {
            Game.infoBox.addDoubleImageNumberSet((short) 78, (short) 0, (short) purchaseItemReputation, (short) 79, (short) 0, (short) purchaseItemHappyness, stdReputationEntry);
        }

        // The raw catalogue price from column 7. No area factor is applied here, unlike the sell
        // price in performOptionAction.
        purchaseItemPrice = DesignGameData.objectTypeList[object][7];

        tempString = Language.get(DesignGameData.objectTypeList[object][16]);
        stdEntry[1] = Gfx.getStringWidth(tempString, Gfx.getFont(1));
        Game.infoBox.addText(tempString, stdEntry);
    }

    /**
     * Fills the headline and info boxes for one option entry. The headline string id is a base
     * plus the action code, so each action has its own title, and the body text is chosen per
     * action.
     */
    public static void prepareOptionTextbox(int object, int option) {
        String tempString;
        int stdEntry[] = new int[7];
        int stdHeadlineEntry[] = new int[7];

        int optKind = optionList[option];

        stdEntry[0] = 20;
        stdEntry[2] = Gfx.getFontHeight(1);
        stdEntry[3] = 1;
        stdEntry[4] = 0;
        stdEntry[5] = Gfx.getColor(27);
        stdEntry[6] = 0;

        stdHeadlineEntry[0] = 20;
        stdHeadlineEntry[2] = Gfx.getFontHeight(2);
        stdHeadlineEntry[3] = 2;
        stdHeadlineEntry[4] = 2;
        stdHeadlineEntry[5] = Gfx.getColor(27);
        stdHeadlineEntry[6] = Gfx.getColor(28);

        tempString = Language.get(65695 + optKind);

        Game.infoBox.reinitialize(Game.infoBox.getWidth(), Game.infoBoxStandardHeight, Game.infoBox.getFlags());
        Game.infoBox.setScrollPosition(0, 0);
        Game.infoBox.setScrollSpeed(0, 0);
        Game.infoBox.setScrollDelay(0, 0);
        // Refreshes itemCheck, which the sell case below reads.
        initAvailability();
        optionInfoBoxHorizontalSlider = false;

        int objectFunction = DesignGameData.objectTypeList[object][17];

        String analyseString = "";
        boolean oneFlag = false;

        switch (optKind) {
            case 0:
            case 6:
                if (objectFunction == 8) {
                    analyseString = Language.get(83);
                } else if (objectFunction == 12) {
                    analyseString = Language.get(132);
                } else {
                    analyseString = Language.get(65704);

                }
                break;
            case 1:
            case 7:
                // The body text depends on whether any employee is in state 4.
                if (AIControl.getNumberOfEmployees(4) != 0) {
                    if (objectFunction == 12) {
                        analyseString = Language.get(132);
                    } else {
                        analyseString = Language.get(85);
                    }

                } else {
                    analyseString = Language.get(84);
                }

                break;
            case 2:
                analyseString = Language.get(65705);
                break;
            case 3:
                if (itemCheck[object]) {
                    analyseString = Language.get(65705);
                } else {
                    analyseString = Language.get(65706);
                }
                break;
            case 4:
                if (optionModeDirect) {
                    analyseString = Language.get(DesignGameData.objectTypeList[object][16]);
                } else {
                    // The selected person's column 0 minus 100 gives the customer index. For a
                    // person who is not a customer, the index is negative and the text stays
                    // empty.
                    int customerID = (MovingObjects.people[Game.selectedMovingObject][0] - 100);
                    if (customerID >= 0) {
                        // Column 26 picks one of three bands, (0, 50), [50, 75) and 75 or above,
                        // and each of columns 12, 8 and 10 below 3000 appends one more text.
                        // Example: column 26 at 60 with column 8 at 2000 gives the band text, a
                        // space, and the column-8 text.
                        if ((AIControl.customers[customerID][26] > 0) && (AIControl.customers[customerID][26] < 50)) {
                            analyseString = Language.get(65549);
                            oneFlag = true;
                        }
                        if ((AIControl.customers[customerID][26] >= 50) && (AIControl.customers[customerID][26] < 75)) {
                            analyseString = Language.get(65550);
                            oneFlag = true;
                        }
                        if (AIControl.customers[customerID][26] >= 75) {
                            analyseString = Language.get(65551);
                            oneFlag = true;
                        }
                        if (AIControl.customers[customerID][12] < 3000) {
                            if (oneFlag) {
                                analyseString = analyseString + " ";
                            }
                            analyseString = analyseString + Language.get(3);
                            oneFlag = true;
                        }
                        if (AIControl.customers[customerID][8] < 3000) {
                            if (oneFlag) {
                                analyseString = analyseString + " ";
                            }
                            analyseString = analyseString + Language.get(4);
                            oneFlag = true;
                        }
                        if (AIControl.customers[customerID][10] < 3000) {
                            if (oneFlag) {
                                analyseString = analyseString + " ";
                            }
                            analyseString = analyseString + Language.get(65552);
                            oneFlag = true;
                        }
                        // Column 3 and then column 5 are checked only while nothing has been
                        // chosen yet, and a fixed text is the last fallback.
                        if ((!oneFlag) && (AIControl.customers[customerID][3] < 3000)) {
                            analyseString = Language.get(65553);
                            oneFlag = true;
                        }
                        if ((!oneFlag) && (AIControl.customers[customerID][5] < 5000)) {
                            analyseString = Language.get(65547);
                            oneFlag = true;
                        }
                        if (!oneFlag) {
                            analyseString = Language.get(65548);
                        }

                    }
                }
                break;
            case 5:
                break;
            case 8:
                break;
        }


        Game.infoBox.addText(analyseString, stdEntry);
        // Setting the height to 0 before the measurement gives the height of the content alone.
        Game.infoBox.setHeight(0);
        int checkMaxInfoBoxHeight = Game.infoBox.getContentHeight();

        // The slider flag was cleared above, so the slider reserve is 0 here.
        int sliderHeight = 0;
        if (optionInfoBoxHorizontalSlider) {
            sliderHeight = ListDrawFunctions.optionSliderHeight;
        }
        // The shown height is the content height, capped at the total maximum minus the slider
        // reserve. Example: content 120 with a maximum of 100 shows 100.
        ListDrawFunctions.currentMaxOptionInfoBoxHeight = checkMaxInfoBoxHeight;
        if (checkMaxInfoBoxHeight > (ListDrawFunctions.totalMaxOptionInfoBoxHeight - sliderHeight)) {
            ListDrawFunctions.currentMaxOptionInfoBoxHeight = (ListDrawFunctions.totalMaxOptionInfoBoxHeight - sliderHeight);
        }

        stdHeadlineEntry[1] = Gfx.getStringWidth(tempString, Gfx.getFont(1));
        Game.headlineBox.reinitialize(Game.headlineBox.getWidth(), Gfx.getFontHeight(1), Game.headlineBox.getFlags());
        Game.headlineBox.setScrollPosition(0, 0);
        Game.headlineBox.setScrollSpeed(4, 0);
        Game.headlineBox.setScrollDelay(20, 0);
        Game.headlineBox.setHeight(Gfx.getFontHeight(1));
        Game.headlineBox.addText(tempString, stdHeadlineEntry);

        Game.infoBox.setScrollPosition(0, 0);
    }

    /**
     * Carries out the chosen action when doIt is true. Either way, an action that cannot apply
     * sets ListDrawFunctions.optionInfoBoxDirection to 1. The return value is always true.
     */
    public static boolean performOptionAction(int optionKind, boolean doIt, boolean freeEmployees) {
        int object = Game.interactionObject;
        int kind = Game.interactionObjectKind;

        int objectFunction = DesignGameData.objectTypeList[kind][17];

        boolean assigned = false;
        // An object counts as assigned when some entry among the first 100, either the object
        // itself or one whose row 8 points to it, has row 3 equal to 2. This blocks move and sell.
        for (int cv3 = 0; cv3 < 100; cv3++) {
            if (((StaticObjects.objectList[8][cv3] == object) || (cv3 == object)) && (StaticObjects.objectList[3][cv3] == 2)) {
                cv3 = 100;
                assigned = true;
            }
        }
        // Except for steal, info and stats, the first of the 35 people tied to this object who is
        // an employee (column 0 at 200 or above) in state 4 is released, and the person's links
        // are cleared. This happens before the action runs.
        if ((optionKind != 8) && (optionKind != 4) && (optionKind != 5) && (freeEmployees)) {
            for (int cv3 = 0; cv3 < 35; cv3++) {
                if (MovingObjects.people[cv3][25] == object) {
                    if (MovingObjects.people[cv3][0] >= 200) {
                        int employeeID = MovingObjects.people[cv3][0] - 200;
                        if (AIControl.employees[employeeID][1] == 4) {
                            AIControl.releaseNeededEmployeeObject(cv3);
                            AIControl.employees[employeeID][10] = 0;
                            MovingObjects.people[cv3][14] = 0;
                            MovingObjects.people[cv3][7] = 0;
                            MovingObjects.people[cv3][25] = -1;
                            cv3 = 35;
                        }
                    }
                }
            }
        }

        switch (optionKind) {
            case 0:
            case 6:
                // Use is not offered for functions 1, 5, 13 and 14. Function 11 opens the jackpot
                // setting and function 12 opens the research list. Function 8 opens hiring, which
                // needs at least one known, unhired employee. Every other function sends the
                // player to use the object.
                if ((objectFunction == 1) || (objectFunction == 13) || (objectFunction == 5) || (objectFunction == 14)) {
                    ListDrawFunctions.optionInfoBoxDirection = 1;
                } else {
                    if (objectFunction == 11) {
                        if (doIt) {
                            Game.optionMode = false;
                            Game.jackpotSetMode = true;
                            ListControl.initJackpotSetMode(Game.interactionObject);
                            ListDrawFunctions.prepareSetJackpot();
                        }
                    } else {
                        if (objectFunction == 12) {
                            if (doIt) {
                                Game.researchListModeKind = ListControl.LIST_CHEAT_UPGRADES;
                                ListControl.initResearchList(Game.researchListModeKind);
                                if (researchListLength > 0) {
                                    Game.researchListMode = true;
                                    // The list height is the canvas height minus a scaled margin
                                    // (Config.SCALE × 12 / 2) and minus the height of image 310.
                                    ListDrawFunctions.prepareResearchList(Gfx.canvasHeight - ((Config.SCALE * 12) / standard_scale) - Gfx.getImageHeight(310));
                                    Game.optionMode = false;
                                } else {
                                    ListDrawFunctions.optionInfoBoxDirection = 1;

                                }
                            }
                        } else {
                            if (objectFunction == 8) {
                                if (AIControl.getNumberOfEmployees(2) > 0) {
                                    if (doIt) {
                                        Game.employeeDrawMode = true;
                                        Game.employeeSelectMode = true;
                                        Game.employeeSelectModeKind = 1;
                                        ListControl.initEmployeeSelectList(EMPLOYEE_LIST_FILTER_ALL_KNOWN_NOT_HIRED, -1);
                                        ListDrawFunctions.prepareEmployeeListLayout();
                                        ListDrawFunctions.offsetY = 0;
                                        Game.optionMode = false;
                                        Game.newEmployeesInLevel = 0;
                                    }
                                } else {
                                    ListDrawFunctions.optionInfoBoxDirection = 1;
                                }
                            } else {
                                if (doIt) {
                                    MovingObjects.goForUse(0, Game.interactionObject, 19998);
                                    Game.optionMode = false;
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
            case 7:
                // Employee use needs at least one employee in state 4 and applies only to
                // functions 9, 10 and 12. For function 12 it is refused when the research list
                // comes out empty.
                if (AIControl.getNumberOfEmployees(4) > 0) {
                    if ((objectFunction != 9) && (objectFunction != 10) && (objectFunction != 12)) {
                        ListDrawFunctions.optionInfoBoxDirection = 1;
                    } else {
                        if (doIt) {
                            boolean tempFlag = false;
                            // THIS IS ONLY A TEST WHETHER THE GIVEN FUNCTION SHOULD HAVE ITS ACTION POSSIBLE/ENABLED OR NOT!
                            if (objectFunction == 12) {
                                ListControl.initResearchList(1);
                                if (researchListLength == 0) {
                                    tempFlag = true;
                                }
                            }
                            if (tempFlag) {
                                ListDrawFunctions.optionInfoBoxDirection = 1;
                            } else {
                                Game.employeeDrawMode = true;
                                Game.employeeSelectMode = true;
                                Game.employeeSelectModeKind = 0;
                                ListControl.initEmployeeSelectList(EMPLOYEE_LIST_FILTER_ALL_HIRED, -1);
                                ListDrawFunctions.prepareEmployeeListLayout();
                                ListDrawFunctions.offsetY = 0;
                                Game.optionMode = false;

                            }
                        }
                    }
                } else {
                    ListDrawFunctions.optionInfoBoxDirection = 1;
                }
                break;
            case 2:
                if (assigned == false) {
                    if (doIt) {
                        GameData.enterMovingMode(Game.interactionObjectKind);
                        Game.optionMode = false;
                    }
                } else {
                    ListDrawFunctions.optionInfoBoxDirection = 1;
                }
                break;
            case 3: {
                // Selling is allowed only when the object is not assigned and its type is
                // available at the check level.
                if ((assigned == false) && itemCheck[kind]) {
                    if (doIt) {
                        Game.priceForSelection = DesignGameData.objectTypeList[Game.interactionObjectKind][7];
                        if (StaticObjects.getWareForFunction(StaticObjects.objectList[6][Game.interactionObject]) >= 0) {
                            // For an object holding wares, the missing amount (standard value
                            // minus current value) times the ware buy price is taken off the
                            // price, with a floor of 0. Area column 6 is then applied as a
                            // percentage. Example: 1000 - (10 - 4) × 20 = 880, and at 80 percent
                            // the price is 704.
                            int extraValue = (StaticObjects.getStandardValueForObjectKind(StaticObjects.objectList[0][Game.interactionObject]) - StaticObjects.getValueItemFromObject(Game.interactionObject)) * StaticObjects.getWarezBuyPriceAtObject(Game.interactionObject);
                            Game.priceForSelection -= extraValue;
                            if (Game.priceForSelection < 0) {
                                Game.priceForSelection = 0;
                            }
                        }
                        Game.priceForSelection = (Game.priceForSelection * DesignGameData.areaData[Game.area][6]) / 100;
                        Game.optionMode = false;
                        GameData.initGlobalInfoBox(5);
                    }

                } else {
                    ListDrawFunctions.optionInfoBoxDirection = 1;
                }
            }
            break;
            case 4:
                ListDrawFunctions.optionInfoBoxDirection = 1;
                break;
            case 5:
                if (doIt) {
                    Game.optionMode = false;
                    GameData.initGlobalInfoBox(12);
                }
                break;
            case 8: {
                if (doIt) {
                    // Steal moves the player toward the selected person's position and sets player
                    // action 15 with that person as its target.
                    MovingObjects.prepareMovement(0, MovingObjects.people[Game.selectedMovingObject][1], MovingObjects.people[Game.selectedMovingObject][2], false, false);
                    Game.playerAction = 15;
                    Game.playerActionUsePerson = Game.selectedMovingObject;
                    Game.optionMode = false;
                }
            }
            break;
        }
        return true;
    }

    /**
     * Moves the selector forward to the next slot, up to slot 4, whose choice count in row 0 is
     * above 1, skipping slots with a single choice. Example: from 1, with slot 2 at 1 choice and
     * slot 3 at 3, it moves to 3. It returns false and leaves the selector unchanged if no such
     * slot exists.
     */
    public static boolean charCreateNextSlot() {
        boolean toReturn = false;
        for (int cv1 = 0; Game.charaselectionSelector + cv1 < 4; cv1++) {
            if (Game.charselectionMaxChoice[0][Game.charaselectionSelector + cv1 + 1] > 1) {
                Game.charaselectionSelector += cv1 + 1;
                cv1 = 4;
                toReturn = true;
            }
        }
        return toReturn;
    }

    /**
     * The same search backward, down to slot 0. Setting cv1 to 5 ends the loop because the
     * selector minus 5 is no longer above 0.
     */
    public static boolean charCreatePrevSlot() {
        boolean toReturn = false;
        for (int cv1 = 0; Game.charaselectionSelector - cv1 > 0; cv1++) {
            if (Game.charselectionMaxChoice[0][Game.charaselectionSelector - cv1 - 1] > 1) {
                Game.charaselectionSelector -= cv1 + 1;
                cv1 = 5;
                toReturn = true;
            }
        }
        return toReturn;
    }

    /**
     * Acts on the highlighted entry, researchList[researchSlot + researchSlotOffset]. A missing
     * dependency opens info box 27 and an entry already researched opens box 26. Otherwise kind 0
     * sends the player to research it and kind 1 sends the employee at employeePersonSlot, and
     * both close the list and queue sound 12.
     */
    public static void performResearchListModePress() {
        if ((Game.researchListModeKind == 1) || (Game.researchListModeKind == 0)) {
            // 999 serves only as the upper bound, so in effect this checks just the dependency.
            if (isCheatUpgradeEnabled(researchList[researchSlot + researchSlotOffset], 999)) {

                if (!isListItemAvailable(LIST_CHEAT_UPGRADES, researchList[researchSlot + researchSlotOffset])) {
                    if (Game.researchListModeKind == 0) {
                        Game.playerAttribute = researchList[researchSlot + researchSlotOffset];
                        Game.playerCurrentCheatUpgradeInResearch = Game.playerAttribute;
                        MovingObjects.goForUse(0, Game.interactionObject, 19998);
                    }
                    if (Game.researchListModeKind == 1) {
                        AIControl.sendEmployee(ListControl.getEmployeeIDfromListelement(employeePersonSlot), researchList[researchSlot + researchSlotOffset]);
                    }
                    Game.researchListMode = false;

                    Sound.queueSound(12);
                } else {
                    GameData.initGlobalInfoBox(26);
                }
            } else {
                GameData.initGlobalInfoBox(27);
            }
        }
    }
}
