package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hg.casinocrime.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

/**
 * The player takes over a blackjack table of a campaign without tips and plays its five rounds,
 * with each of the three choices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlackjackTest {

    private static final int BLACKJACK_TABLE = 3;

    @Test
    public void playerDealsFiveRoundsAndTheResultIsBooked() {
        Play.startCampaignWithoutTips();
        Tables.sellSlotMachines();
        int table = Tables.buyAndPlace(1, 1, 7, 2);
        assertEquals(BLACKJACK_TABLE, StaticObjects.objectList[0][table]);

        // the player waits at the dealer field until a guest sits down, then the minigame starts
        Tables.goDeal(table);
        int money = Game.money + Game.outstandingMoney;
        int day = Game.currentDay;
        int won = Game.playerBlackjackWon;
        int lost = Game.playerBlackjackLost;
        assertTrue(Play.play(() -> Game.minigameBlackjackMode, 25000));
        int guests = Minigames.minigameCustomersAmmount;
        int[] seated = Minigames.minigameCustomers.clone();
        assertTrue(guests >= 1 && guests <= 3);
        assertEquals(2, StaticObjects.objectList[StaticObjects.STATIC_OBJECT_USE_STATUS_SERVER][table]);
        for (int i = 0; i < guests; i++) {
            assertEquals(MovingObjects.PEOPLE_STATUS_USE, MovingObjects.people[seated[i]][MovingObjects.PEOPLE_STATUS]);
        }
        // tips are off: only the intro box, no tutorial
        assertTrue(Minigames.infoEventRunning);
        assertEquals(0, Minigames.currentInfoEvent);
        Tables.drawScreen("blackjack_intro");
        Tables.dismissInfoEvents();

        int[] keys = {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT};
        Set<Integer> choices = new HashSet<>();
        int settledRound = -1;
        int settledCash = 0;
        while (Game.minigameBlackjackMode) {
            GameDriver.run(16);
            // every round shuffles a fresh deck and deals it from the top
            if (Minigames.animationKind == MinigameBlackjack.ANIMATION_KIND_SHUFFLE_CARDS) {
                assertEquals(0, MinigameBlackjack.carddeckdealerCounter);
            }
            if (Minigames.animationKind == MinigameBlackjack.ANIMATION_KIND_REMOVE_CARDS && settledRound != Minigames.round) {
                settledRound = Minigames.round;
                settledCash += settleRound();
                assertEquals(settledCash, Minigames.gotoCash);
            }
            if (!Minigames.selectionRunning || Game.justKeypressed > 0 || !Game.minigameBlackjackMode) {
                continue;
            }
            // left, right and fair in turn; a cheat only while the meter is at or below the
            // critical border, where no cheat is caught
            int choice = choices.size() < 3 ? new int[] {Minigames.MINIGAME_ACTION_CHEAT_LEFT,
                    Minigames.MINIGAME_ACTION_CHEAT_RIGHT, Minigames.MINIGAME_ACTION_NO_CHEAT}[choices.size()]
                    : Minigames.cheatLevel <= Minigames.cheatLevelCritBorder ? Minigames.MINIGAME_ACTION_CHEAT_RIGHT
                    : Minigames.MINIGAME_ACTION_NO_CHEAT;
            if (choices.size() == 1) {
                Tables.drawScreen("blackjack_choice");
            }
            // the stakes of the guests still in play lie on the table
            for (int i = 0; i < guests; i++) {
                if (MinigameBlackjack.customerIsInGame[i] == MinigameBlackjack.CUSTOMER_STATE_ACTIVE) {
                    assertEquals(MinigameBlackjack.customerBet[i], Tables.stake(MinigameBlackjack.customerCoins[i]));
                }
            }
            int card = MinigameBlackjack.cardSlot[choice];
            int dealt = MinigameBlackjack.dealercardsCounter;
            int meter = Minigames.gotoCheatLevel;
            GameDriver.key(keys[choice]);
            choices.add(choice);
            // the chosen slot's card goes to the dealer and the cheat meter moves by the rule
            assertTrue(GameDriver.runUntil(() -> MinigameBlackjack.dealercardsCounter > dealt, 2000));
            assertEquals(card, MinigameBlackjack.dealercards[dealt]);
            int step = choice == Minigames.MINIGAME_ACTION_NO_CHEAT ? -300 * 100 * (100 + Minigames.cheatEffect) / 40000
                    : 300 * 100 * (100 - Minigames.cheatEffect) / 10000;
            assertEquals(Math.max(0, Math.min(1000, meter + step)), Minigames.gotoCheatLevel);
        }
        assertEquals(3, choices.size());
        assertFalse(Minigames.minigameBust);
        assertEquals(Minigames.maxRound, Minigames.round);
        assertEquals(settledCash, Minigames.gotoCash);

        // the result goes to the player and into the mission counters, shared among the guests
        int cash = Minigames.gotoCash;
        assertResult(cash, guests, won, lost);
        for (int i = 0; i < guests; i++) {
            assertEquals(MovingObjects.PEOPLE_STATUS_AFTER_USE, MovingObjects.people[seated[i]][MovingObjects.PEOPLE_STATUS]);
        }
        assertEquals(0, StaticObjects.objectList[StaticObjects.STATIC_OBJECT_USE_STATUS_SERVER][table]);
        assertEquals(-1, Game.playerActionUseObject);
        assertTrue(Play.play(() -> Game.outstandingMoney == 0, 5000));
        assertEquals(money + cash - (Game.currentDay - day) * DesignGameData.areaData[Game.area][4], Game.money);
        Play.assertMapWithPlayer("blackjack_after");
    }

    /**
     * Checks every hand of the round that ends now against the rules and returns the house's
     * takings: a lost or bust bet goes to the house, a won one or a blackjack is paid out, a draw
     * keeps its bet.
     */
    private static int settleRound() {
        int dealer = MinigameBlackjack.dealerscore;
        boolean dealerBlackjack = dealer == 21 && MinigameBlackjack.dealercardsCounter == 2;
        int takings = 0;
        for (int i = 0; i < Minigames.minigameCustomersAmmount; i++) {
            int score = Minigames.customerScore[i];
            int bet = MinigameBlackjack.customerBet[i];
            int state = MinigameBlackjack.customerIsInGame[i];
            assertTrue(bet > 0);
            switch (state) {
                case MinigameBlackjack.CUSTOMER_STATE_BLACKJACK:
                    assertEquals(MinigamesDrawFunctions.BLACKJACK_VALUE, score);
                    assertEquals(2, MinigameBlackjack.customerCardsCounter[i]);
                    takings -= bet;
                    break;
                case MinigameBlackjack.CUSTOMER_STATE_BUST:
                    assertTrue(score > 21);
                    takings += bet;
                    break;
                case MinigameBlackjack.CUSTOMER_STATE_WON:
                    assertTrue(score <= 21 && (dealer > 21 || score > dealer));
                    takings -= bet;
                    break;
                case MinigameBlackjack.CUSTOMER_STATE_LOST:
                    assertTrue(dealer <= 21 && (score < dealer || score == 21 && dealerBlackjack));
                    takings += bet;
                    break;
                case MinigameBlackjack.CUSTOMER_STATE_DRAWN:
                    assertTrue(score == dealer && !dealerBlackjack);
                    break;
                default:
                    throw new AssertionError("hand still open: " + state);
            }
            if (state >= MinigameBlackjack.CUSTOMER_STATE_WON) {
                // the dealer played on to 17 or more
                assertTrue(dealer >= 17);
            }
        }
        return takings;
    }

    /**
     * A game the house did not lose counts as won for every guest; a lost one as lost for every
     * guest with a negative share. The x2 and x3 totals take the cash of games with two and three
     * guests.
     */
    private static void assertResult(int cash, int guests, int won, int lost) {
        assertEquals(won + (cash >= 0 ? guests : 0), Game.playerBlackjackWon);
        assertEquals(lost + (cash >= 0 ? 0 : Tables.lostShares(cash, guests)), Game.playerBlackjackLost);
        assertEquals(cash, Game.playerBlackjackX1Cash);
        assertEquals(guests > 1 ? cash : 0, Game.playerBlackjackX2Cash);
        assertEquals(guests > 2 ? cash : 0, Game.playerBlackjackX3Cash);
        assertEquals(cash, Game.totalBlackjackX1Cash);
    }
}
