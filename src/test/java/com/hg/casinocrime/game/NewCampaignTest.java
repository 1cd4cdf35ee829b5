package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A new campaign with tips, from the main menu through character creation into play. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewCampaignTest {

    @Test
    public void newCampaignWithTipsCreatesTheCharacterAndGuestsPlayTheSlotMachines() {
        Play.startToMainMenu();
        // no save and no area played: Start goes straight to the tutorial question
        Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shown(MenuActivity.class, R.string.T_MENU_YES));
        Play.click(MenuActivity.class, R.string.T_MENU_YES, () -> MovingObjects.people != null);
        Play.awaitNewGame(null);
        assertTrue(Game.gameModeCampaign);
        assertEquals(0, Game.area);
        assertEquals(0, Game.level);
        assertEquals(0, Game.tutorialTrigger);

        // character creation: the first choice (gender) changes the drawn player
        assertEquals(Game.GLOBAL_INFO_MODE_CHAR_CREATION, Play.acceptBox());
        assertTrue(Game.charCreateMode);
        int looks = MovingObjects.people[0][MovingObjects.PEOPLE_OPTICAL_APPEARANCE];
        Bitmap before = Play.assertMapWithPlayer("campaign_character_before");
        GameDriver.key(KeyEvent.KEYCODE_DPAD_UP);
        int chosen = MovingObjects.people[0][MovingObjects.PEOPLE_OPTICAL_APPEARANCE];
        assertNotEquals(looks, chosen);
        assertEquals(chosen, MovingObjects.createOptic(Game.charselectionChoice[0], Game.charselectionChoice[1],
                Game.charselectionChoice[2], Game.charselectionChoice[3]));
        assertTrue(Play.playerPixelsDiffer(before, Play.assertMapWithPlayer("campaign_character_after")));
        Play.finishCharacterCreation();
        assertEquals(chosen, Game.appearance);

        // briefing, then the mission goals
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT, Play.acceptBox());
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_STATS, Play.acceptBox());
        assertTrue(GameDriver.runUntil(() -> !Game.globalInfoMode, 5000));
        assertEquals(1, MovingObjects.people[0][MovingObjects.PEOPLE_KIND]);
        Play.assertMapWithPlayer("campaign_map");

        // a guest walks in on an outdoor route, plays a slot machine and pays
        int moneyBefore = Game.money + Game.outstandingMoney;
        int reputationBefore = Game.reputation;
        assertTrue(Play.play(() -> AIControl.ammountOfCustomers > 0, 5000));
        int guest = Play.guestRow();
        assertEquals(MovingObjects.PEOPLE_STATUS_RUNNING_OUTSIDE_TO_ENTER, MovingObjects.people[guest][MovingObjects.PEOPLE_STATUS]);
        assertTrue("starts outside", MovingObjects.people[guest][MovingObjects.PEOPLE_X_POS] < 4);
        assertTrue(Play.play(() -> Game.cashFromSlotmachine > 0, 30000));
        assertTrue(Play.play(() -> Game.outstandingMoney == 0 && Game.outstandingReputation == 0, 5000));
        assertTrue(Game.money > moneyBefore);
        assertTrue(Game.reputation > reputationBefore);
        Play.assertMapWithPlayer("campaign_guests");

        // the day ends (skipped forward to its last ticks): the rent is charged
        int day = Game.currentDay;
        int cashBefore = Game.money + Game.outstandingMoney - Game.cashFromSlotmachine;
        Game.currentDayCounter = Game.durationPerDay - 20;
        assertTrue(Play.play(() -> Game.currentDay == day + 1 && Game.outstandingMoney == 0, 10000));
        assertEquals(DesignGameData.areaData[0][4], Game.statsCashSpendForRent[day % 7]);
        assertEquals(cashBefore - DesignGameData.areaData[0][4], Game.money - Game.cashFromSlotmachine);
        assertTrue(Play.boxesSeen.contains(Game.GLOBAL_INFO_MODE_DAILY_STATS));
        // with tips, the shop tip comes as the day would end
        assertTrue(Play.boxesSeen.contains(108));
    }
}
