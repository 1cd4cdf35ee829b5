package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.conf.Texts;
import com.hg.casinocrime.util.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The shop, rooms and info boxes of a campaign without tips, worked on the game canvas as the
 * player does: taps on the soft keys, list boxes and map fields, and the d-pad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CasinoJobsTest {

    private static final int SLOT_MACHINE = 1;
    private static final int ROULETTE = 2;
    private static final int PLANT = 10;

    @Test
    public void shopRoomsAndInfoBoxes() {
        Play.startCampaignWithoutTips();

        // shop: the decoration tab's second item is the plant
        Play.recentre();
        int money = cash();
        int stuff = Game.reputationComponent[Game.REPUTATION_BY_STUFF];
        Play.buy(4, 1);
        assertTrue(Game.placingMode);
        assertEquals(PLANT, Game.placingObject);
        // on a free field the first tap moves the preview there, the second places it; the
        // finger rests a few frames on the canvas each time
        int[] spot = Play.placeableNear(9, 1);
        Play.pressField(spot[0], spot[1], 100);
        Play.pressField(spot[0], spot[1], 100);
        assertFalse(Game.placingMode);
        assertEquals(1, StaticObjects.objectCountList[PLANT]);
        assertEquals(PLANT, StaticObjects.objectList[0][StaticObjects.getObjectIDAtPosition(spot[0], spot[1])]);
        assertEquals(money - DesignGameData.objectTypeList[PLANT][7], cash());
        assertEquals(DesignGameData.objectTypeList[PLANT][7], Game.statsCashSpendForBuyingInventory[Game.currentDay % 7]);
        assertEquals(stuff + DesignGameData.objectTypeList[PLANT][8], Game.reputationComponent[Game.REPUTATION_BY_STUFF]);

        // the placed plant: moved and turned with the left soft key, then sold
        Play.tapField(spot[0], spot[1]);
        Play.option(0);
        assertTrue(Game.movingMode);
        Play.tapBox(Pointer.POINTER_LSK_BOX);
        assertEquals(1, Game.placingObjectOrientation);
        // beside a slot machine the field is blocked: there the second tap is refused
        Play.tapField(12, 2);
        Play.tapField(12, 2);
        assertTrue(Game.movingMode);
        assertEquals(0, GameData.getMapObject(12, 2, false));
        int[] to = Play.placeableNear(10, 5);
        Play.place(to);
        assertEquals(0, GameData.getMapObject(spot[0], spot[1], false));
        int plant = StaticObjects.getObjectIDAtPosition(to[0], to[1]);
        assertEquals(PLANT, StaticObjects.objectList[0][plant]);
        assertEquals(1, GameData.getMapObjectOrientation(to[0], to[1]));
        assertEquals(1, StaticObjects.objectList[StaticObjects.STATIC_OBJECT_FLAG][plant]);
        money = cash();
        Play.tapField(to[0], to[1]);
        Play.option(1);
        int price = DesignGameData.objectTypeList[PLANT][7] * DesignGameData.areaData[0][6] / 100;
        assertTrue(Play.openBox().contains("$" + price));
        assertEquals(Game.GLOBAL_INFO_MODE_SELL_ITEM, Game.globalInfoModeKind);
        Play.acceptBox();
        assertEquals(0, StaticObjects.objectCountList[PLANT]);
        assertEquals(0, GameData.getMapObject(to[0], to[1], false));
        assertEquals(money + price, cash());
        assertEquals(price, Game.statsCashMadeBySellingInventory[Game.currentDay % 7]);

        // rooms: nothing can be placed in the locked south room until it is bought
        Play.recentre();
        Play.buy(4, 1);
        Play.tapField(12, 9);
        Play.tapField(12, 9);
        assertTrue(Game.placingMode);
        assertEquals(0, GameData.getMapObject(12, 9, false));
        Play.tapBox(Pointer.POINTER_RSK_BOX);
        assertFalse(Game.placingMode);
        int room = GameData.coordIsInRoom(12, 9);
        money = cash();
        Play.tapField(12, 9);
        assertTrue(Play.openBox().contains("$" + GameData.rooms[room][5] * 100));
        assertEquals(Game.GLOBAL_INFO_MODE_BUY_ROOM, Game.globalInfoModeKind);
        Play.acceptBox();
        assertTrue(GameData.hasRoomStyle(room, GameData.ROOM_STYLE_PLAYER_POSESS));
        assertEquals(2, Game.playerRooms);
        assertEquals(money - GameData.rooms[room][5] * 100, cash());
        Play.buy(4, 1);
        spot = Play.placeableNear(13, 9);
        assertEquals(room, GameData.coordIsInRoom(spot[0], spot[1]));
        Play.place(spot);
        assertEquals(PLANT, StaticObjects.objectList[0][StaticObjects.getObjectIDAtPosition(spot[0], spot[1])]);

        // info boxes: a slot machine's info text, then its stats in the general statistics box
        Play.recentre();
        Play.tapField(13, 1);
        Play.tapBox(Pointer.POINTER_HORIZONTAL_TAB_BOX_1 + 3);
        assertEquals(ListControl.ACTION_INFO, ListControl.optionList[ListControl.optionSlot]);
        assertTrue(GameDriver.runUntil(() -> ListDrawFunctions.currentOptionInfoBoxHeight > 0, 2000));
        assertEquals(Language.get(DesignGameData.objectTypeList[SLOT_MACHINE][16]).replaceAll("\\s+", " "), Play.text(Game.infoBox).trim());
        Play.option(4);
        String stats = Play.openBox();
        assertEquals(Game.GLOBAL_INFO_MODE_GENERAL_STATS, Game.globalInfoModeKind);
        assertTrue(stats.contains(Language.get(Texts.TOTAL_REPUTATION) + ": "));
        assertTrue(stats.contains("/" + Game.reputationMax));
        Play.acceptBox();

        // spent down to nothing; the blackjack table costs more than is left and is refused
        Play.recentre();
        Play.buy(1, 0);
        Play.place(Play.placeableNear(7, 1));
        assertEquals(1, StaticObjects.objectCountList[ROULETTE]);
        money = cash();
        Play.recentre();
        Play.buy(1, 1);
        assertTrue(Game.purchaseMode);
        assertTrue(ListControl.purchaseBlinkTimer > 0);
        Play.tapBox(Pointer.POINTER_RSK_BOX);
        assertFalse(Game.purchaseMode || Game.placingMode);
        assertEquals(money, cash());
        Play.recentre();
        Play.buy(4, 3);
        Play.place(Play.placeableNear(11, 6));
        Play.recentre();
        Play.buy(3, 2);
        Play.place(Play.placeableNear(8, 6));
        assertTrue(Game.money + Game.outstandingMoney < DesignGameData.areaData[0][4]);

        // the day ends (skipped to its last ticks): daily statistics with the rent
        Game.currentDayCounter = Game.durationPerDay - 20;
        String daily = Play.openBox();
        assertEquals(Game.GLOBAL_INFO_MODE_DAILY_STATS, Game.globalInfoModeKind);
        assertTrue(daily.startsWith(Language.get(Texts.DAY_OVERVIEW)));
        assertTrue(daily.contains(Language.get(Texts.RENT) + ": $"));
        assertFalse(daily.contains(Language.get(Texts.FINANACE_WARNING)));
        Play.acceptBox();
        // the rent leaves the cash negative: the next day's statistics warn
        assertTrue(GameDriver.runUntil(() -> Game.outstandingMoney == 0, 3000));
        assertTrue(Game.money < 0);
        Game.currentDayCounter = Game.durationPerDay - 20;
        assertTrue(Play.openBox().contains(Language.get(Texts.FINANACE_WARNING)));
        assertEquals(Game.GLOBAL_INFO_MODE_DAILY_STATS, Game.globalInfoModeKind);
        assertEquals(1, Game.moneyWarning);
        Play.acceptBox();
    }

    /** Money at hand and on its way, without what the slot machines brought in meanwhile. */
    private static int cash() {
        return Game.money + Game.outstandingMoney - Game.cashFromSlotmachine;
    }
}
