/*
 * Plays a campaign and a free game from a fresh start and checks what each writes to the highscore
 * and save records and what the highscore menu shows. Cheats and a shortened day move the campaign
 * to its last area and through both missions; the end screens must be accepted in order before the
 * main menu returns. A free game in that area then reaches the day's end, so its reputation
 * becomes the area's highscore, and is saved to the free-mode slot. After closing without saving,
 * continuing the free game must restore the snapshots taken just before the save. All of this runs
 * on shared static game state, in one test, so each step depends on the ones before it.
 */
package com.hg.casinocrime.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.IngameMenuActivity;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The end of the campaign records its highscore, a free game its reputation per area; the
 * highscore menu shows both. The free game is saved from the in-game menu and continued.
 */
@RunWith(RobolectricTestRunner.class)
public class HighscoresTest {

    @Test
    public void campaignEndAndFreeGameAreScoredAndShown() throws IOException {
        Play.startToMainMenu();
        // On a fresh start both texts must show their empty-state messages.
        assertHighscores("No campaign score yet.", "No free game highscore yet.");

        // a campaign, moved on to the last area, runs a day there and wins both its missions
        Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shown(MenuActivity.class, R.string.T_MENU_NO));
        // No game exists before this, so the wait is for people to become non-null and
        // awaitNewGame is given null.
        Play.click(MenuActivity.class, R.string.T_MENU_NO, () -> MovingObjects.people != null);
        Play.awaitNewGame(null);
        // Each acceptBox takes one box, so their number must match the boxes shown before and
        // after character creation.
        Play.acceptBox();
        Play.finishCharacterCreation();
        Play.acceptBox();
        Play.acceptBox();
        // The jump to area 06 is done once Game.area equals maxArea, the last area.
        Play.cheat(R.string.T_AREA_NAME_06, () -> Game.area == Game.maxArea);
        assertTrue(Play.openBox().contains("Mission 1 in Downtown"));
        Play.acceptBox();
        Play.acceptBox();
        // Leaving 20 ticks of the day lets the play loop reach day 2 quickly.
        Game.currentDayCounter = Game.durationPerDay - 20;
        assertTrue(Play.play(() -> Game.currentDay == 2 && !Game.globalInfoMode, 10000));
        Play.cheat(R.string.T_MENU_CHEAT_LAST_MISSION, () -> Game.winMissionCheat);
        assertTrue(Play.openBox().contains("Mission 2 in Downtown"));
        Play.acceptBox();
        Play.acceptBox();
        Play.cheat(R.string.T_MENU_CHEAT_WIN_MISSION, () -> Game.winMissionCheat);
        assertTrue(Play.openBox().contains("The whole town is yours now."));
        // The level-done box comes first, then the final stats.
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_DONE, Play.acceptBox());
        assertEquals(Game.GLOBAL_INFO_MODE_FINAL_STATS, Play.acceptBox());

        // the campaign's end: its days are recorded and the main menu shows
        assertTrue(GameDriver.runUntil(() -> Play.shown(MenuActivity.class, R.string.T_MENU_START), 10000));
        assertEquals(1, Game.highscoreCampaign);
        assertEquals(1, Play.recordInts(SaveGame.RS_HIGHSCORE, 1)[0]);
        // Only the last area's bit is set: with maxArea 5 this is 1 << 5 = 32, which is why area
        // 04 is not offered below.
        assertEquals(1 << Game.maxArea, Play.recordInts(SaveGame.RS_AVAILABLE, 2)[1]);
        assertHighscores("Fewest days for the campaign: 1", "No free game highscore yet.");

        // a free game in the area the campaign ended in: the day's reputation is its highscore
        short[][] campaign = MovingObjects.people;
        Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shown(MenuActivity.class, R.string.T_MENU_FREE_GAME));
        Play.click(MenuActivity.class, R.string.T_MENU_FREE_GAME, () -> Play.shownId(MenuActivity.class, R.id.area_06));
        assertFalse("only played areas are offered", Play.shownId(MenuActivity.class, R.id.area_04));
        Play.clickId(MenuActivity.class, R.id.area_06, () -> MovingObjects.people != campaign);
        Play.awaitNewGame(campaign);
        assertEquals(5, Game.area);
        Play.acceptBox();
        Play.finishCharacterCreation();
        assertTrue(Play.play(() -> Game.reputation > 0, 10000));
        Game.currentDayCounter = Game.durationPerDay - 20;
        // Setting the day counter near its end again makes the daily stats box appear soon.
        assertTrue(GameDriver.runUntil(() -> Game.globalInfoMode && Game.globalInfoModeKind == Game.GLOBAL_INFO_MODE_DAILY_STATS, 10000));
        int reputation = Game.reputation;
        String stats = Play.openBox();
        assertTrue(stats, stats.contains("New highscore! (+" + reputation + ")"));
        // The score lands in the seventh of the record's seven ints.
        assertEquals(reputation, Play.recordInts(SaveGame.RS_HIGHSCORE, 7)[6]);
        Play.acceptBox();

        // saved from the in-game menu to slot 0 (the system pause saves no free game)
        Play.openIngameMenu();
        // The campaign's day autosave slot must still name the last area; slots lie five records
        // apart from RS_SAVEGAME.
        assertEquals(Game.maxArea, Play.recordInts(SaveGame.RS_SAVEGAME + 5 * SaveGame.SAVEGAME_SLOT_CAMPAIGN_AUTO_DAY, 19)[18]);
        // These snapshots are taken before saving and compared after the load at the end.
        int status = SaveGame.saveGameStatus;
        int money = Game.money + Game.outstandingMoney;
        short[] player = MovingObjects.people[0].clone();
        byte[] objects = StaticObjects.objectList[StaticObjects.STATIC_OBJECT_KIND].clone();
        Play.click(IngameMenuActivity.class, R.string.T_MENU_SAVE_GAME, () -> Play.shown(IngameMenuActivity.class, R.string.T_MENU_YES));
        Play.click(IngameMenuActivity.class, R.string.T_MENU_YES, () -> GameDriver.activity(IngameMenuActivity.class) == null);
        // The save must add only the free-mode bit and leave the other status bits as they were.
        assertEquals(status | SaveGame.SAVEGAME_AVAILABLE_FREE_MODE, SaveGame.saveGameStatus);
        int[] saved = Play.recordInts(SaveGame.RS_SAVEGAME + 5 * SaveGame.SAVEGAME_SLOT_FREE_MODE, 24);
        // The saved ints hold the area (5), the money split across two fields, and the day (2),
        // which is checked again after the load.
        assertEquals(5, saved[18]);
        assertEquals(money, saved[20] + saved[22]);
        assertEquals(2, saved[23]);

        // closed without saving: the highscore menu shows the area's name with its reputation
        Play.openIngameMenu();
        // Closing without saving keeps the slot just written.
        Play.closeGame(R.string.T_MENU_NO);
        // The free-game text joins the area's name and its reputation with a newline.
        assertHighscores("Fewest days for the campaign: 1", "Downtown\nReputation: " + reputation);

        // "continue free game" loads slot 0
        short[][] before = MovingObjects.people;
        Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shown(MenuActivity.class, R.string.T_MENU_FREE_GAME));
        Play.click(MenuActivity.class, R.string.T_MENU_FREE_GAME, () -> Play.shown(MenuActivity.class, R.string.T_MENU_CONTINUE_FREE_GAME));
        Play.click(MenuActivity.class, R.string.T_MENU_CONTINUE_FREE_GAME, () -> MovingObjects.people != before);
        assertTrue(Game.gameModeFree);
        assertEquals(5, Game.area);
        assertEquals(2, Game.currentDay);
        assertEquals(money, Game.money + Game.outstandingMoney);
        // Whole-array equality checks that the player's row and every object kind are restored
        // exactly.
        assertArrayEquals(player, MovingObjects.people[0]);
        assertArrayEquals(objects, StaticObjects.objectList[StaticObjects.STATIC_OBJECT_KIND]);
    }

    /** Opens the highscore menu from the main menu, checks its two texts and goes back. */
    private static void assertHighscores(String campaign, String free) {
        // The wait ends when the free-game text view is shown, so both texts can be read.
        Play.click(MenuActivity.class, R.string.T_MENU_HIGHSCORE, () -> Play.shownId(MenuActivity.class, R.id.highscore_free_game));
        MenuActivity menu = GameDriver.activity(MenuActivity.class);
        assertEquals(campaign, ((TextView) menu.findViewById(R.id.highscore_campaign)).getText().toString());
        assertEquals(free, ((TextView) menu.findViewById(R.id.highscore_free_game)).getText().toString());
        // Returning to the main menu lets callers go on clicking Start.
        Play.clickId(MenuActivity.class, R.id.back_button, () -> Play.shown(MenuActivity.class, R.string.T_MENU_START));
    }
}
