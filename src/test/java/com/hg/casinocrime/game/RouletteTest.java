package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.util.Gfx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

/**
 * Roulette in a campaign without tips: the player researches roulette tricks, takes over a table
 * and plays its five rounds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouletteTest {

    private static final int ROULETTE_TABLE = 2;

    @Test
    public void researchedTricksWorkAtTheRouletteTable() {
        Play.startCampaignWithoutTips();
        Tables.sellSlotMachines();
        int table = Tables.buyAndPlace(1, 0, 7, 2);
        assertEquals(ROULETTE_TABLE, StaticObjects.objectList[0][table]);
        Tables.buyAndPlace(2, 1, 11, 6);

        // the roulette bet bonus, then the roulette cheat that builds on it
        research(0);
        research(1);
        int cheatCash = 0;
        int cheatEffect = 0;
        for (int item = 0; item < 2; item++) {
            assertEquals(0, DesignGameData.cheatResearchList[item][4]);
            cheatCash += DesignGameData.cheatResearchList[item][6];
            cheatEffect += DesignGameData.cheatResearchList[item][5];
        }

        int won = Game.playerRouletteWon;
        int lost = Game.playerRouletteLost;
        Tables.goDeal(table);
        assertTrue(Play.play(() -> Game.minigameRouletteMode, 25000));
        int guests = Minigames.minigameCustomersAmmount;
        assertTrue(guests >= 1 && guests <= 3);
        // the researched tricks are in force
        assertEquals(cheatCash, Minigames.cheatCash);
        assertEquals(cheatEffect, Minigames.cheatEffect);
        Tables.drawScreen("roulette_intro");
        Tables.dismissInfoEvents();

        // the wheel spins with the ball on it, drawn on its circle around the wheel's middle
        assertTrue(GameDriver.runUntil(() -> MinigameRoulette.ballHeight > 0, 3000));
        Bitmap spin = Tables.drawScreen("roulette_spin");
        double angle = 2 * Math.PI * MinigameRoulette.ballPos / 512;
        double radius = 22 * Config.SCALE / 2 * (MinigameRoulette.ballHeight / 100) / 100.0;
        int wheelX = Gfx.canvasWidth / 2;
        int wheelY = MinigameRoulette.rouletteWheelY + Gfx.getImageHeight(MinigameRoulette.wheelStatusImg) / 2;
        int dx = (int) Math.round(Math.sin(angle) * radius);
        int dy = (int) Math.round(-Math.cos(angle) * radius);
        assertNotEquals(spin.getPixel(wheelX - dx, wheelY - dy), spin.getPixel(wheelX + dx, wheelY + dy));

        Set<Integer> choices = new HashSet<>();
        int cash = 0;
        while (Tables.awaitChoice(() -> Game.minigameRouletteMode)) {
            assertFalse(Minigames.infoEventRunning);
            // the ball settled on a number, shown between its two wheel neighbours
            int position = MinigameRoulette.ballPosition;
            int wheel = MinigameRoulette.fields.length;
            assertEquals(MinigameRoulette.fields[position], MinigameRoulette.selectedDealerNumber);
            assertEquals(MinigameRoulette.fields[(position + wheel - 1) % wheel], MinigameRoulette.ballSlot[0]);
            assertEquals(MinigameRoulette.fields[position], MinigameRoulette.ballSlot[1]);
            assertEquals(MinigameRoulette.fields[(position + 1) % wheel], MinigameRoulette.ballSlot[2]);
            int choice = choices.size() < 3 ? new int[] {Minigames.MINIGAME_ACTION_CHEAT_LEFT,
                    Minigames.MINIGAME_ACTION_CHEAT_RIGHT, Minigames.MINIGAME_ACTION_NO_CHEAT}[choices.size()]
                    : Minigames.cheatLevel <= Minigames.cheatLevelCritBorder ? Minigames.MINIGAME_ACTION_CHEAT_LEFT
                    : Minigames.MINIGAME_ACTION_NO_CHEAT;
            if (choices.isEmpty()) {
                Tables.drawScreen("roulette_choice");
            }
            // every guest staked coins; a field holds at most four
            int[] onField = new int[6];
            for (int c = 0; c < guests; c++) {
                Tables.stake(MinigameRoulette.customerCoinsValue[c]);
                for (int coin = 0; coin < MinigameRoulette.MAX_COINS; coin++) {
                    if (MinigameRoulette.customerCoinsValue[c][coin] > 0) {
                        onField[MinigameRoulette.customerCoinsSet[c][coin]]++;
                    }
                }
            }
            for (int field = 0; field < 6; field++) {
                assertTrue(onField[field] <= 4);
                assertEquals(MinigameRoulette.coinsOnField[field], onField[field]);
            }
            int number = MinigameRoulette.ballSlot[choice];
            int expected = cash + takings(number);
            int meter = Minigames.gotoCheatLevel;
            int round = Minigames.round;
            // the choice is a tap on the number's slot
            Play.tapBox(Pointer.POINTER_MINIGAME_LEFT + choice);
            choices.add(choice);
            // a cheat moves the ball to the chosen neighbour; the meter moves by the researched rule
            assertEquals(number, MinigameRoulette.selectedDealerNumber);
            int step = choice == Minigames.MINIGAME_ACTION_NO_CHEAT ? -300 * 100 * (100 + cheatEffect) / 40000
                    : 300 * 100 * (100 - cheatEffect) / 10000;
            assertEquals(Math.max(0, Math.min(1000, meter + step)), Minigames.gotoCheatLevel);
            // every bet is cashed by the number the ball stays on
            assertTrue(GameDriver.runUntil(() -> Minigames.round > round || !Game.minigameRouletteMode, 10000));
            cash = expected;
            assertEquals(cash, Minigames.gotoCash);
        }
        assertEquals(3, choices.size());
        assertFalse(Minigames.minigameBust);
        assertEquals(Minigames.maxRound, Minigames.round);

        assertEquals(won + (cash >= 0 ? guests : 0), Game.playerRouletteWon);
        assertEquals(lost + (cash >= 0 ? 0 : Tables.lostShares(cash, guests)), Game.playerRouletteLost);
        assertEquals(cash, Game.playerRouletteX1Cash);
        assertEquals(guests > 1 ? cash : 0, Game.playerRouletteX2Cash);
        assertEquals(guests > 2 ? cash : 0, Game.playerRouletteX3Cash);
    }

    /**
     * The house's takings from the bets on the table for the number the ball lands on: a losing
     * coin goes to the house, a winning one is paid out.
     */
    private static int takings(int number) {
        int sum = 0;
        for (int c = 0; c < Minigames.minigameCustomersAmmount; c++) {
            for (int coin = 0; coin < MinigameRoulette.MAX_COINS; coin++) {
                int value = MinigameRoulette.customerCoinsValue[c][coin];
                if (value > 0) {
                    sum += wins(MinigameRoulette.customerCoinsSet[c][coin], number) ? -value : value;
                }
            }
        }
        return sum;
    }

    /** Low 1-18, high 19-36, even, odd; red and black alternate around the wheel; zero wins nothing. */
    private static boolean wins(int field, int number) {
        int index = 0;
        while (MinigameRoulette.fields[index] != number) {
            index++;
        }
        switch (number == 0 ? -1 : field) {
            case MinigameRoulette.FIELD_LOW:
                return number <= 18;
            case MinigameRoulette.FIELD_HI:
                return number > 18;
            case MinigameRoulette.FIELD_EVEN:
                return number % 2 == 0;
            case MinigameRoulette.FIELD_ODD:
                return number % 2 == 1;
            case MinigameRoulette.FIELD_RED:
                return index % 2 == 1;
            case MinigameRoulette.FIELD_BLACK:
                return index % 2 == 0;
            default:
                return false;
        }
    }

    /** Uses the research lab at (11, 6): picks the item in its list and waits until it is done. */
    private static void research(int item) {
        Play.tapField(11, 6);
        Play.option(0);
        assertTrue(Game.researchListMode);
        while (ListControl.researchList[ListControl.researchSlot + ListControl.researchSlotOffset] != item) {
            int at = ListControl.researchList[ListControl.researchSlot + ListControl.researchSlotOffset];
            GameDriver.key(at < item ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
        }
        GameDriver.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(item, Game.playerAttribute);
        assertEquals(Game.GLOBAL_INFO_MODE_CHEAT_RESEARCHED, Play.acceptBox());
        assertTrue(ListControl.isListItemAvailable(ListControl.LIST_CHEAT_UPGRADES, item));
    }
}
