package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.HG;
import com.hg.casinocrime.util.Gfx;
import com.hg.j2me.lcdui.Graphics;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Player steps at the card tables: selling, buying and taking over a table, and its screens. */
final class Tables {

    /** Player action 3 of an object's option list. */
    private static final int ACTION_SELL = 3;

    private Tables() {
    }

    /**
     * Sells both slot machines of the start hall, so that gambling guests go to the tables: the
     * player walks beside them, the view is recentred, each is sold through its option list.
     */
    static void sellSlotMachines() {
        Play.tapField(12, 3);
        assertTrue(GameDriver.runUntil(() -> MovingObjects.people[0][1] == 12 && MovingObjects.people[0][2] == 3, 10000));
        Play.recentre();
        for (int y : new int[] {1, 4}) {
            Play.tapField(13, y);
            int sell = 0;
            while (ListControl.optionList[sell] != ACTION_SELL) {
                sell++;
            }
            Play.option(sell);
            assertEquals(Game.GLOBAL_INFO_MODE_SELL_ITEM, Game.globalInfoModeKind);
            Play.acceptBox();
        }
        assertEquals(0, StaticObjects.objectCountList[1]);
    }

    /** Buys the shop item (tab, steps) and places it with two taps on field (x, y); returns its object. */
    static int buyAndPlace(int tab, int steps, int x, int y) {
        Play.buy(tab, steps);
        assertTrue(Game.placingMode);
        Play.tapField(x, y);
        Play.tapField(x, y);
        assertFalse(Game.placingMode);
        return StaticObjects.getObjectIDAtPosition(x, y);
    }

    /** Taps the table and picks "use": the player walks to its dealer field. */
    static void goDeal(int table) {
        // a tip box (such as a guest waiting at a table without a dealer) can come up over the
        // tap; it is closed and the table tapped again
        int taps = 0;
        do {
            assertTrue(Play.play(() -> !Game.globalInfoMode, 3000));
            Play.recentre();
            Play.tapField(StaticObjects.objectList[1][table], StaticObjects.objectList[2][table]);
        } while (!Game.optionMode && ++taps < 3);
        assertEquals(0, ListControl.optionList[0]);
        Play.option(0);
        // the player walks there; one already standing there with guests seated deals at once
        assertTrue(Game.playerAction == MovingObjects.PEOPLE_STATUS_GO_FOR_USE && Game.playerActionUseObject == table
                || Minigames.minigameUsedObject == table && (Game.minigameBlackjackMode || Game.minigameRouletteMode));
    }

    /** Dismisses the shown minigame info boxes with the fire key; returns their texts. */
    static List<String> dismissInfoEvents() {
        List<String> texts = new ArrayList<>();
        while (Minigames.infoEventRunning) {
            texts.add(Play.text(Game.infoBox).trim());
            GameDriver.runUntil(() -> Game.justKeypressed <= 0, 1000);
            GameDriver.key(KeyEvent.KEYCODE_DPAD_CENTER);
        }
        return texts;
    }

    /** Runs frames until the minigame waits for the player's choice or has ended. */
    static boolean awaitChoice(BooleanSupplier running) {
        assertTrue(GameDriver.runUntil(() -> !running.getAsBoolean() || Minigames.infoEventRunning
                || Minigames.selectionRunning && Game.justKeypressed <= 0, 20000));
        return running.getAsBoolean();
    }

    /**
     * A guest's stake: at most three coins of 20, 10, 5, 2 or 1, handed out largest first;
     * returns their sum.
     */
    static int stake(int[] coins) {
        int sum = 0;
        int last = 20;
        for (int coin : coins) {
            assertTrue(coin == 0 || coin == 1 || coin == 2 || coin == 5 || coin == 10 || coin == 20);
            assertTrue(coin <= last);
            last = coin;
            sum += coin;
        }
        assertTrue(sum > 0);
        return sum;
    }

    /**
     * The guests whose share of the game's cash is negative: each gets an even share, the last one
     * the rest.
     */
    static int lostShares(int cash, int guests) {
        int lost = 0;
        for (int i = 0; i < guests; i++) {
            if ((i < guests - 1 ? cash / guests : cash - (guests - 1) * (cash / guests)) < 0) {
                lost++;
            }
        }
        return lost;
    }

    /** Paints the game screen as a frame does, without HG's error guard, into target/screens/<name>.png. */
    static Bitmap drawScreen(String name) {
        Bitmap bitmap = Bitmap.createBitmap(Gfx.canvasWidth, Gfx.canvasHeight, Bitmap.Config.ARGB_8888);
        Graphics g = new Graphics();
        g.setCanvas(new android.graphics.Canvas(bitmap));
        HG.paintScreen(g);
        return GameDriver.save(bitmap, name);
    }
}
