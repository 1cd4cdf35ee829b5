package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.R;
import com.hg.casinocrime.util.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A campaign with tips: the first blackjack game shows its tutorial, the abort question is
 * answered no, and cheating on every card gets the player caught. The next game is left through
 * the abort question.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MinigameTipsTest {

    @Test
    public void tipsOnTheFirstGameThenCaughtCheatingThenLeavingTheNextGame() {
        Play.startToMainMenu();
        Play.click(MenuActivity.class, R.string.T_MENU_START, () -> Play.shown(MenuActivity.class, R.string.T_MENU_YES));
        Play.click(MenuActivity.class, R.string.T_MENU_YES, () -> MovingObjects.people != null);
        Play.awaitNewGame(null);
        Play.acceptBox();
        Play.finishCharacterCreation();
        Play.acceptBox();
        Play.acceptBox();
        assertTrue(GameDriver.runUntil(() -> !Game.globalInfoMode, 5000));
        Tables.sellSlotMachines();
        int table = Tables.buyAndPlace(1, 1, 7, 2);
        Tables.goDeal(table);
        assertFalse(GameData.isTutorialTriggerSet(Game.TUTORIAL_TRIGGER_FIRST_BLACKJACK));
        assertTrue(Play.play(() -> Game.minigameBlackjackMode, 25000));
        int guests = Minigames.minigameCustomersAmmount;
        int[] seated = Minigames.minigameCustomers.clone();

        // the intro, then the blackjack tutorial, then the tip to take a card before the first choice
        assertTrue(GameData.isTutorialTriggerSet(Game.TUTORIAL_TRIGGER_FIRST_BLACKJACK));
        assertEquals(1, Minigames.currentInfoEvent);
        Tables.drawScreen("blackjack_tutorial");
        List<String> texts = Tables.dismissInfoEvents();
        assertEquals(Arrays.asList(Language.get(80), Language.get(131196)), texts);
        while (Tables.awaitChoice(() -> Game.minigameBlackjackMode) && Minigames.infoEventRunning) {
            texts.addAll(Tables.dismissInfoEvents());
        }
        assertTrue(texts.contains(Language.get(Pointer.pointerTextReplace(131215))));

        // the abort question holds the game; "no" goes back to it
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertTrue(GameDriver.runUntil(() -> Game.globalInfoMode && Game.globalInfoBoxDirection == 0, 3000));
        assertEquals(Game.GLOBAL_INFO_MODE_ABBORT_MINIGAME_BLACKJACK, Game.globalInfoModeKind);
        Tables.drawScreen("blackjack_abort_question");
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertTrue(GameDriver.runUntil(() -> !Game.globalInfoMode, 3000));
        assertTrue(Game.minigameBlackjackMode && Minigames.selectionRunning);

        // every card from the left slot: past the critical border comes the warning, then the catch
        int won = Game.playerBlackjackWon;
        int lost = Game.playerBlackjackLost;
        int cash = 0;
        while (Tables.awaitChoice(() -> Game.minigameBlackjackMode)) {
            if (Minigames.infoEventRunning) {
                if (Minigames.minigameBust) {
                    Tables.drawScreen("blackjack_caught");
                }
                texts.addAll(Tables.dismissInfoEvents());
                continue;
            }
            assertFalse(Minigames.minigameBust);
            cash = Minigames.gotoCash;
            GameDriver.key(KeyEvent.KEYCODE_DPAD_LEFT);
        }
        assertTrue(Minigames.minigameBust);
        int warning = texts.indexOf(Language.get(131199));
        int caught = texts.indexOf(Language.get(65689));
        assertTrue(warning >= 0 && caught > warning);
        assertEquals(Language.get(131203), texts.get(caught + 1));
        // caught: the house keeps no winnings, a loss stands; the game counts as neither won nor lost
        assertEquals(Math.min(cash, 0), Minigames.gotoCash);
        assertEquals(Math.min(cash, 0), Game.playerBlackjackX1Cash);
        assertEquals(won, Game.playerBlackjackWon);
        assertEquals(lost, Game.playerBlackjackLost);
        assertEquals(guests, Game.blackjackLost);
        assertEquals(0, StaticObjects.objectList[StaticObjects.STATIC_OBJECT_USE_STATUS_SERVER][table]);
        // the angry guests leave the casino
        assertLeave(seated, guests);

        // the next game is left through the abort question: the guests go without paying
        Tables.goDeal(table);
        assertTrue(Play.play(() -> Game.minigameBlackjackMode, 25000));
        int nextGuests = Minigames.minigameCustomersAmmount;
        int[] next = Minigames.minigameCustomers.clone();
        assertEquals(Arrays.asList(Language.get(80)), Tables.dismissInfoEvents());
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertEquals(Game.GLOBAL_INFO_MODE_ABBORT_MINIGAME_BLACKJACK, Play.acceptBox());
        assertFalse(Game.minigameBlackjackMode);
        assertEquals(guests + nextGuests, Game.blackjackLost);
        assertEquals(0, Game.rouletteLost);
        assertEquals(lost, Game.playerBlackjackLost);
        assertEquals(Math.min(cash, 0), Game.playerBlackjackX1Cash);
        assertEquals(-1, Game.playerActionUseObject);
        assertEquals(0, StaticObjects.objectList[StaticObjects.STATIC_OBJECT_USE_STATUS_SERVER][table]);
        assertLeave(next, nextGuests);
        Play.assertMapWithPlayer("blackjack_left");
    }

    /** The guests in those people rows walk out of the casino (their happiness was zeroed); tips are taken. */
    private static void assertLeave(int[] rows, int guests) {
        int[] ids = new int[guests];
        for (int i = 0; i < guests; i++) {
            ids[i] = MovingObjects.people[rows[i]][0];
        }
        assertTrue(Play.play(() -> {
            for (int i = 0; i < guests; i++) {
                short[] guest = MovingObjects.people[rows[i]];
                if (guest[0] == ids[i] && guest[MovingObjects.PEOPLE_STATUS] != MovingObjects.PEOPLE_STATUS_LEAVE_BUILDING) {
                    return false;
                }
            }
            return true;
        }, 8000));
    }
}
