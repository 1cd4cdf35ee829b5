package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

/**
 * In a running roulette or blackjack game the left soft key opens its help page; back returns to
 * the minigame. (The help pages of the jackpot setting and the employee and research lists are in
 * IngameMenuTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHelpPagesTest {

    @Test
    public void theMinigamesOpenTheirHelpPages() {
        Play.startCampaignWithoutTips();
        Tables.sellSlotMachines();

        minigame(0, () -> Game.minigameRouletteMode, R.id.help_roulette_scroller, Game.GLOBAL_INFO_MODE_ABBORT_MINIGAME_ROULETTE);
        minigame(1, () -> Game.minigameBlackjackMode, R.id.help_blackjack_scroller, Game.GLOBAL_INFO_MODE_ABBORT_MINIGAME_BLACKJACK);
    }

    /**
     * The table (the only one, so the guests go there) is bought and the player deals at it until
     * a guest plays; then the help page, the game aborted, and the table sold again.
     */
    private static void minigame(int shopItem, BooleanSupplier mode, int scroller, int abort) {
        int table = Tables.buyAndPlace(1, shopItem, 7, 2);
        int kind = StaticObjects.objectList[0][table];
        Play.useObject(table);
        assertTrue(Play.play(mode, 30000));
        // the minigame takes no key in its first frames
        assertTrue(GameDriver.runUntil(() -> Game.justKeypressed <= 0, 2000));
        Play.helpPage(scroller, mode);
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertEquals(abort, Play.acceptBox());
        assertFalse(mode.getAsBoolean());
        Play.recentre();
        Play.tapField(7, 2);
        Play.option(3);
        assertEquals(Game.GLOBAL_INFO_MODE_SELL_ITEM, Play.acceptBox());
        assertEquals(0, StaticObjects.objectCountList[kind]);
    }
}
