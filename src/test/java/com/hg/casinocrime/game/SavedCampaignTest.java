/*
 * Drives a full campaign through Robolectric: answers no at the start menu, creates the character,
 * plays until a guest is inside and one day has passed, then closes with saving and continues from
 * the campaign menu. Copies of the people table, the static objects, money and reputation taken
 * just before closing are compared with the state after loading. The game is then run further to
 * show it still advances. All checks read shared static game state directly, so they depend on the
 * order of the steps.
 */
package com.hg.casinocrime.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.IngameMenuActivity;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A campaign without tips, closed with saving, then loaded back from the main menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedCampaignTest {

    @Test
    public void campaignWithoutTipsIsSavedAndLoadedBackOntoTheSameMap() {
        Play.startToMainMenu();
        Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shown(MenuActivity.class, R.string.T_MENU_NO));
        // The people table being non-null is the sign that a game world has been built.
        Play.click(MenuActivity.class, R.string.T_MENU_NO, () -> MovingObjects.people != null);
        Play.awaitNewGame(null);
        assertTrue(Game.gameModeCampaign);
        assertEquals(Game.TUTORIAL_TRIGGER_ALL_TRIGGERS, Game.tutorialTrigger);
        assertEquals(Game.GLOBAL_INFO_MODE_CHAR_CREATION, Play.acceptBox());
        Play.finishCharacterCreation();
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT, Play.acceptBox());
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_STATS, Play.acceptBox());
        Play.assertMapWithPlayer("no_tips_map");

        // play until a guest is inside, then the day ends without a tip
        assertTrue(Play.play(() -> Play.guestRow() >= 0 && MovingObjects.people[Play.guestRow()][1] >= 4, 10000));
        // Moves the day counter to 20 short of the day's length, so the day ends after a few
        // frames instead of a whole day.
        Game.currentDayCounter = Game.durationPerDay - 20;
        int day = Game.currentDay;
        assertTrue(Play.play(() -> Game.currentDay == day + 1 && !Game.globalInfoMode, 10000));
        // Any box kind at or above GLOBAL_INFO_MODE_SHOW_TUTORIAL_01 counts as a tip here, so
        // every kind seen must be lower.
        for (int kind : Play.boxesSeen) {
            assertTrue("no tip without tips: " + kind, kind < Game.GLOBAL_INFO_MODE_SHOW_TUTORIAL_01);
        }

        // close the game and save it
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(IngameMenuActivity.class) != null, 5000));
        // Deep copies keep the snapshot unchanged even if loading writes into the same arrays.
        short[][] saved = copy(MovingObjects.people);
        byte[][] objects = copy(StaticObjects.objectList);
        // Money is checked as the sum of both amounts, not each part on its own.
        int money = Game.money + Game.outstandingMoney;
        int reputation = Game.reputation;
        Play.click(IngameMenuActivity.class, R.string.T_MENU_CLOSE, () -> Play.shown(IngameMenuActivity.class, R.string.T_MENU_YES));
        Play.click(IngameMenuActivity.class, R.string.T_MENU_YES, () -> Play.shown(MenuActivity.class, R.string.T_MENU_START));
        assertTrue((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN) != 0);

        // load it from the campaign menu
        short[][] before = MovingObjects.people;
        Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shown(MenuActivity.class, R.string.T_MENU_START_CAMPAIGN));
        // Loading is detected by the people table being replaced: a reference comparison against
        // the array held before the click.
        Play.clickId(MenuActivity.class, R.id.menu_continue_01, () -> MovingObjects.people != before);
        assertFalse(Game.charCreateMode || Game.globalInfoMode);
        assertEquals(day + 1, Game.currentDay);

        // the map is rebuilt: the same rooms and exit, objects on their fields, people in place
        assertEquals(3, GameData.numberOfRooms);
        assertEquals(4, GameData.mapExitX);
        assertEquals(4, GameData.mapExitY);
        assertArrayEquals(objects[StaticObjects.STATIC_OBJECT_KIND], StaticObjects.objectList[StaticObjects.STATIC_OBJECT_KIND]);
        assertEquals(ListControl.startIndexList[1], GameData.getMapObject(13, 1, false));
        assertEquals(ListControl.startIndexList[1], GameData.getMapObject(13, 4, false));
        assertFalse(GameData.isMapAvailable(4, 10));
        // Rows with kind 0 are empty, so only their kind is compared; positions in columns 1 and 2
        // are checked for occupied rows only.
        for (int r = 0; r < MovingObjects.MAX_PEOPLE; r++) {
            assertEquals(saved[r][0], MovingObjects.people[r][0]);
            if (saved[r][0] != 0) {
                assertEquals(saved[r][1], MovingObjects.people[r][1]);
                assertEquals(saved[r][2], MovingObjects.people[r][2]);
            }
        }
        assertEquals(money, Game.money + Game.outstandingMoney);
        assertEquals(reputation, Game.reputation);
        Play.assertDrawOrderSorted();
        // The main menu activity must be gone before the screen is captured, or the map would not
        // be the view on top.
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(MenuActivity.class) == null, 10000));
        GameDriver.run(200);
        Play.assertMapWithPlayer("loaded_map");

        // and it plays on
        int counter = Game.currentDayCounter;
        // More than 60 ticks of the day counter within the time limit show the loaded game still
        // runs.
        assertTrue(Play.play(() -> Game.currentDayCounter > counter + 60, 5000));
        assertNotEquals(0, DrawOrder.drawOrderListLength);
    }

    /**
     * Clones each row, because clone() on the outer array alone would share the inner rows with
     * the source.
     */
    private static short[][] copy(short[][] a) {
        short[][] c = new short[a.length][];
        for (int i = 0; i < a.length; i++) {
            c[i] = a[i].clone();
        }
        return c;
    }

    /**
     * Same row-by-row deep copy for byte tables.
     */
    private static byte[][] copy(byte[][] a) {
        byte[][] c = new byte[a.length][];
        for (int i = 0; i < a.length; i++) {
            c[i] = a[i].clone();
        }
        return c;
    }
}
