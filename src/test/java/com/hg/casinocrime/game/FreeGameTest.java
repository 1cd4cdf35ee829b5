/*
 * Drives the app from the main menu through one free game in every area and then continues the one
 * saved last. The cheat menu first unlocks all areas; then each loop pass starts a free game in
 * the next area, checks its start state, waits for guests and closes it with a save. A new game is
 * detected when MovingObjects.people becomes a different array object. The area picker and the
 * closing dialog depend on what earlier passes saved, so the passes must run in this order.
 */
package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/**
 * The "all areas" cheat unlocks the free game in every area; each one starts and runs, and the
 * saved free game is continued.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeGameTest {

    /**
     * Indexed by area number: the loop uses AREA_BUTTONS[area] for area 0 to Game.maxArea, so
     * maxArea may not be above 5.
     */
    private static final int[] AREA_BUTTONS = {R.id.area_01, R.id.area_02, R.id.area_03, R.id.area_04, R.id.area_05, R.id.area_06};

    @Test
    public void everyUnlockedAreaStartsAFreeGameAndTheSavedOneContinues() {
        Play.startCampaignWithoutTips();

        // the developer key opens the cheat menu, whose "all areas" entry unlocks them
        GameDriver.key(1337);
        // The wait ends once every area from 0 to maxArea has its bit set: with maxArea 5 that is
        // (1 << 6) - 1 = 63, binary 111111.
        Play.click(MenuActivity.class, R.string.T_MENU_CHEAT_ALL_LEVELS, () -> SaveGame.areasPlayed == (1 << (Game.maxArea + 1)) - 1);
        Play.clickId(MenuActivity.class, R.id.back_button, () -> GameDriver.activity(MenuActivity.class) == null);
        // Answered no, so no free game is saved yet and the first loop pass finds no new/continue
        // choice.
        closeGame(R.string.T_MENU_NO);

        for (int area = 0; area <= Game.maxArea; area++) {
            // The reference must be taken before the click; the comparisons that follow detect the
            // new game by identity, not by content.
            short[][] before = MovingObjects.people;
            Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shown(MenuActivity.class, R.string.T_MENU_FREE_GAME));
            // Pass 0 goes straight to the area picker; every later pass follows a save made at the
            // end of the pass before it.
            if (area == 0) {
                Play.click(MenuActivity.class, R.string.T_MENU_FREE_GAME, () -> Play.shownId(MenuActivity.class, AREA_BUTTONS[5]));
            } else {
                // a free game is saved: new or continue
                Play.click(MenuActivity.class, R.string.T_MENU_FREE_GAME, () -> Play.shown(MenuActivity.class, R.string.T_MENU_START_FREE_GAME));
                Play.click(MenuActivity.class, R.string.T_MENU_START_FREE_GAME, () -> Play.shownId(MenuActivity.class, AREA_BUTTONS[5]));
            }
            Play.clickId(MenuActivity.class, AREA_BUTTONS[area], () -> MovingObjects.people != before);
            Play.awaitNewGame(before);
            assertTrue(Game.gameModeFree);
            assertEquals(area, Game.area);
            // Column 2 of the area's row gives the free game's highest level plus one.
            assertEquals(DesignGameData.areaData[area][2] - 1, Game.freeGameMaxLevel);
            assertEquals(Game.GLOBAL_INFO_MODE_CHAR_CREATION, Play.acceptBox());
            Play.finishCharacterCreation();
            assertTrue(GameDriver.runUntil(() -> !Game.globalInfoMode, 5000));
            Play.assertMapWithPlayer("free_game_area_" + (area + 1));
            // Outstanding money counts too, since it may not have been added to Game.money yet.
            assertEquals(DesignGameData.areaData[area][3], Game.money + Game.outstandingMoney);
            // guests come here too
            assertTrue(Play.play(() -> AIControl.ammountOfCustomers > 0, 5000));
            closeGame(R.string.T_MENU_YES);
        }
        // At least one of the closes answered yes must have set the free-mode save flag.
        assertTrue((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_FREE_MODE) != 0);

        // the free game saved last (area 6) is continued
        short[] player = MovingObjects.people[0].clone();
        short[][] before = MovingObjects.people;
        Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shown(MenuActivity.class, R.string.T_MENU_FREE_GAME));
        Play.click(MenuActivity.class, R.string.T_MENU_FREE_GAME, () -> Play.shown(MenuActivity.class, R.string.T_MENU_CONTINUE_FREE_GAME));
        Play.click(MenuActivity.class, R.string.T_MENU_CONTINUE_FREE_GAME, () -> MovingObjects.people != before);
        assertTrue(Game.gameModeFree);
        assertEquals(Game.maxArea, Game.area);
        assertFalse(Game.charCreateMode || Game.globalInfoMode);
        assertEquals(player[MovingObjects.PEOPLE_X_POS], MovingObjects.people[0][MovingObjects.PEOPLE_X_POS]);
        assertEquals(player[MovingObjects.PEOPLE_Y_POS], MovingObjects.people[0][MovingObjects.PEOPLE_Y_POS]);
        // Two objects of kind 1 must come back with the loaded game.
        assertEquals(2, StaticObjects.objectCountList[1]);
        Play.assertDrawOrderSorted();
        // The map is checked only after the menu activity has gone.
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(MenuActivity.class) == null, 10000));
        Play.assertMapWithPlayer("free_game_continued");
    }

    /** Back opens the in-game menu; Close, answered yes (save) or no, returns to the main menu. */
    private static void closeGame(int answer) {
        // Back must open the in-game menu before Close can be chosen.
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(IngameMenuActivity.class) != null, 5000));
        Play.click(IngameMenuActivity.class, R.string.T_MENU_CLOSE, () -> Play.shown(IngameMenuActivity.class, answer));
        Play.click(IngameMenuActivity.class, answer, () -> Play.shown(MenuActivity.class, R.string.T_MENU_START));
        // Only answering the question closes the in-game menu, so its absence shows the answer was
        // taken.
        assertFalse(GameDriver.activity(IngameMenuActivity.class) != null);
    }
}
