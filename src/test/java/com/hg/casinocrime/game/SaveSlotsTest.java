package com.hg.casinocrime.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.IngameMenuActivity;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.R;
import com.hg.casinocrime.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * The campaign's save slots: the system pause writes slot 3, the in-game menu's "save game" slot
 * 1, a new level slot 2; the campaign menu offers each with its date and time and loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveSlotsTest {

    @Test
    public void campaignSlotsAreWrittenAndEachContinueLoadsItsOwn() throws IOException {
        Play.startCampaignWithoutTips();
        assertTrue(Play.play(() -> AIControl.ammountOfCustomers > 0, 5000));

        // the in-game menu pauses the game, and the system pause saves the campaign to slot 3
        Play.openIngameMenu();
        State first = new State();
        assertEquals(SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY, SaveGame.saveGameStatus);
        first.assertRecord(SaveGame.SAVEGAME_SLOT_CAMPAIGN_AUTO_DAY);

        // "save game" asks first, then writes slot 1 and goes back to the game
        Play.click(IngameMenuActivity.class, R.string.T_MENU_SAVE_GAME, () -> Play.shown(IngameMenuActivity.class, R.string.T_MENU_YES));
        assertEquals("Save the game?", ((TextView) GameDriver.activity(IngameMenuActivity.class).findViewById(R.id.question_text)).getText().toString());
        Play.click(IngameMenuActivity.class, R.string.T_MENU_YES, () -> GameDriver.activity(IngameMenuActivity.class) == null);
        first.assertRecord(SaveGame.SAVEGAME_SLOT_CAMPAIGN);

        // the next level is autosaved to slot 2
        Play.cheat(R.string.T_MENU_CHEAT_ADD_CASH, () -> Game.outstandingMoney > 0);
        assertTrue(GameDriver.runUntil(() -> (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO) != 0, 10000));
        State second = new State();
        assertEquals(1, second.level);
        second.assertRecord(SaveGame.SAVEGAME_SLOT_CAMPAIGN_AUTO);
        Play.acceptBox();
        Play.acceptBox();

        // the day's end autosaves to slot 3; then the game is closed without saving, paused (and
        // saved to slot 3) by the in-game menu
        Game.currentDayCounter = Game.durationPerDay - 20;
        assertTrue(Play.play(() -> Game.currentDay == 2 && !Game.globalInfoMode, 10000));
        assertEquals(2, Play.recordInts(SaveGame.RS_SAVEGAME + 5 * SaveGame.SAVEGAME_SLOT_CAMPAIGN_AUTO_DAY, 24)[23]);
        Play.openIngameMenu();
        State third = new State();
        third.assertRecord(SaveGame.SAVEGAME_SLOT_CAMPAIGN_AUTO_DAY);
        Play.closeGame(R.string.T_MENU_NO);

        // the campaign menu shows each slot with its date and time, and loads it
        continueFrom(R.id.menu_continue_03, "Autosave", SaveGame.SAVEGAME_SLOT_CAMPAIGN_AUTO_DAY, third);
        closeWithoutSaving();
        continueFrom(R.id.menu_continue_02, "Autosave", SaveGame.SAVEGAME_SLOT_CAMPAIGN_AUTO, second);
        closeWithoutSaving();
        continueFrom(R.id.menu_continue_01, "Saved game", SaveGame.SAVEGAME_SLOT_CAMPAIGN, first);
    }

    private static void closeWithoutSaving() {
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(MenuActivity.class) == null, 10000));
        Play.openIngameMenu();
        Play.closeGame(R.string.T_MENU_NO);
    }

    private static void continueFrom(int button, String label, int slot, State saved) throws IOException {
        Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shownId(MenuActivity.class, button));
        // the time written to the availability record, which is now
        DataInputStream available = Util.readRecordStore(SaveGame.RS_AVAILABLE);
        available.skipBytes(4 * (2 + 5 * slot));
        int[] t = new int[5];
        for (int i = 0; i < 5; i++) {
            t[i] = available.readInt();
        }
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.set(t[0], t[1] - 1, t[2], t[3], t[4], 0);
        assertTrue(Math.abs(now.getTimeInMillis() - time.getTimeInMillis()) < 5 * 60 * 1000);
        String text = ((TextView) GameDriver.activity(MenuActivity.class).findViewById(button)).getText().toString();
        assertEquals(String.format("%s\n%d-%02d-%02d, %02d:%02d", label, t[0], t[1], t[2], t[3], t[4]), text);

        short[][] before = MovingObjects.people;
        Play.clickId(MenuActivity.class, button, () -> MovingObjects.people != before);
        assertTrue(Game.gameModeCampaign);
        saved.assertLoaded();
    }

    /** What a save must keep: money, level, day, people and objects. */
    private static final class State {
        final int money = Game.money + Game.outstandingMoney;
        final int level = Game.level;
        final int day = Game.currentDay;
        final short[][] people = new short[MovingObjects.MAX_PEOPLE][];
        final byte[][] objects = new byte[StaticObjects.objectList.length][];

        State() {
            for (int r = 0; r < people.length; r++) {
                people[r] = MovingObjects.people[r].clone();
            }
            for (int p = 0; p < objects.length; p++) {
                objects[p] = StaticObjects.objectList[p].clone();
            }
        }

        /** The slot's records hold this state. */
        void assertRecord(int slot) throws IOException {
            int[] values = Play.recordInts(SaveGame.RS_SAVEGAME + 5 * slot, 24);
            assertEquals(level, values[17]);
            assertEquals(money, values[20] + values[22]);
            assertEquals(day, values[23]);
            DataInputStream stored = Util.readRecordStore(SaveGame.RS_SAVEGAME + 5 * slot + SaveGame.RS_PEOPLE);
            for (short[] row : people) {
                for (short value : row) {
                    assertEquals(value, stored.readShort());
                }
            }
        }

        /** The running game is in this state. */
        void assertLoaded() {
            assertEquals(money, Game.money + Game.outstandingMoney);
            assertEquals(level, Game.level);
            assertEquals(day, Game.currentDay);
            for (int r = 0; r < people.length; r++) {
                assertArrayEquals(people[r], MovingObjects.people[r]);
            }
            for (int p = 0; p < objects.length; p++) {
                assertArrayEquals(objects[p], StaticObjects.objectList[p]);
            }
        }
    }
}
