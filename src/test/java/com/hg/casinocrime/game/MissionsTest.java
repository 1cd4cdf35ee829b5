package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * A campaign through its missions: the briefing and goals, the goals with progress from the day
 * clock, a reached goal starting the next level and, after the last one, the next area, whose day
 * limit then runs out.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {

    @Test
    public void reachedGoalsLeadToTheNextLevelAndAreaAndAMissedDayLimitFails() throws IOException {
        Play.startToMainMenu();
        Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shown(MenuActivity.class, R.string.T_MENU_NO));
        Play.click(MenuActivity.class, R.string.T_MENU_NO, () -> MovingObjects.people != null);
        Play.awaitNewGame(null);
        assertEquals(Game.GLOBAL_INFO_MODE_CHAR_CREATION, Play.acceptBox());
        Play.finishCharacterCreation();

        // the briefing, then the goals of the first level
        assertTrue(Play.openBox().contains("Welcome to Harbour Row"));
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT, Play.acceptBox());
        String goals = Play.openBox();
        assertTrue(goals, goals.contains("Mission goals") && goals.contains("Cash: $4000"));
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_STATS, Play.acceptBox());
        assertTrue(GameDriver.runUntil(() -> !Game.globalInfoMode, 5000));

        // a tap on the day clock shows them with the progress
        Play.tapBox(Pointer.POINTER_MISSION_STATS);
        assertEquals(Game.GLOBAL_INFO_MODE_MISSION_STATS_BY_STAR, Game.globalInfoModeKind);
        goals = Play.openBox();
        assertTrue(goals, goals.contains("Cash: $" + Game.money + "/4000"));
        Play.acceptBox();

        // with the money goal reached the second level starts, autosaved to slot 2
        Play.cheat(R.string.T_MENU_CHEAT_ADD_CASH, () -> Game.outstandingMoney > 0);
        assertTrue(Play.openBox().contains("Mission 2 in Harbour Row"));
        assertEquals(1, Game.level);
        assertTrue(Game.money >= 4000);
        assertTrue(GameDriver.runUntil(() -> (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO) != 0, 5000));
        int[] saved = Play.recordInts(SaveGame.RS_SAVEGAME + 5 * SaveGame.SAVEGAME_SLOT_CAMPAIGN_AUTO, 19);
        assertEquals(1, saved[17]);
        assertEquals(0, saved[18]);
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT, Play.acceptBox());
        goals = Play.openBox();
        assertTrue(goals, goals.contains("Reputation: 100") && !goals.contains("Cash"));
        Play.acceptBox();

        // the last level of the area done: its text, the area statistics, then the next area
        Play.cheat(R.string.T_MENU_CHEAT_WIN_MISSION, () -> Game.winMissionCheat);
        assertTrue(Play.openBox().contains("All missions in Harbour Row are done"));
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_DONE, Play.acceptBox());
        assertTrue(Play.openBox().contains("Area statistics"));
        assertEquals(Game.GLOBAL_INFO_MODE_FINAL_STATS, Play.acceptBox());
        assertTrue(GameDriver.runUntil(() -> Game.area == 1 && Game.globalInfoMode, 10000));
        assertTrue(Play.openBox().contains("Mission 1 in Old Town"));
        assertEquals(0, Game.level);
        assertEquals(DesignGameData.areaData[1][3], Game.money);
        assertEquals(1, Play.recordInts(SaveGame.RS_AVAILABLE, 2)[1]);
        Play.acceptBox();
        goals = Play.openBox();
        assertTrue(goals, goals.contains("Cash: $4000") && goals.contains("Days left: 10"));
        Play.acceptBox();

        // its day limit runs out (the days before skipped): mission failed, back leads to the main menu
        Game.currentDay = Game.missionLastDay - 1;
        Game.currentDayCounter = Game.durationPerDay - 20;
        assertTrue(GameDriver.runUntil(() -> Game.globalInfoMode, 10000));
        String failed = Play.openBox();
        assertEquals(Game.GLOBAL_INFO_MODE_MISSION_FAILED, Game.globalInfoModeKind);
        assertTrue(failed, failed.contains("Mission failed! Time is up. The mission starts again."));
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertTrue(GameDriver.runUntil(() -> Play.shown(MenuActivity.class, R.string.T_MENU_START), 10000));
        assertFalse(Game.globalInfoMode);
    }
}
