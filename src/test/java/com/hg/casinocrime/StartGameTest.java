package com.hg.casinocrime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hg.android.mg.notifications.RateMeActivity;

import com.hg.casinocrime.BaseMenuActivity.eMenuStates;
import com.hg.casinocrime.game.Game;
import com.hg.casinocrime.game.SaveGame;
import com.hg.framework.manager.DialogManager;
import com.hg.framework.manager.DialogRequestType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Start game: campaign up to the tutorial question, free game through the area select into the
 * game; then what the running game asks for: the cheat menu, a help page, the in-game menu, the
 * rate-me dialog.
 * One run of the program (the game keeps its state in statics, so it starts once per test class).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

    @Test
    public void startGameThenTheMenusTheGameAsksFor() {
        Main main = GameDriver.start();
        MenuScreen s = MenuScreen.await(MenuActivity.class, eMenuStates.MENU_MAIN);

        // start game -> campaign -> tutorial question
        SaveGame.areasPlayed = 7; // areas 1 to 3 played, one bit each
        SaveGame.saveGameStatus = 0;
        s.open(s.button(R.id.main_menu_scroller, R.string.T_MENU_START), eMenuStates.MENU_START_GAME);
        s.assertShown(R.id.start_menu_scroller);
        assertEquals(View.VISIBLE, s.view(R.id.back_button).getVisibility());
        s.open(s.button(R.id.start_menu_scroller, R.string.T_MENU_CAMPAIGN), eMenuStates.MENU_ASK_TUTORIAL);
        s.assertShown(R.id.menu_question_scroller);
        assertEquals(s.menu.getString(R.string.T_MENU_ASK_TUTORIAL), s.text(R.id.question_text));
        assertTrue(Game.gameModeCampaign);
        s.open(s.view(R.id.back_button), eMenuStates.MENU_START_GAME);

        // free game -> only the unlocked areas -> the chosen one starts and the menu closes
        s.open(s.button(R.id.start_menu_scroller, R.string.T_MENU_FREE_GAME), eMenuStates.MENU_AREA_SELECT);
        s.assertShown(R.id.level_select_scroller);
        int[] areas = {R.id.area_01, R.id.area_02, R.id.area_03, R.id.area_04, R.id.area_05, R.id.area_06};
        for (int i = 0; i < areas.length; i++) {
            assertEquals("area " + (i + 1), i < 3 ? View.VISIBLE : View.GONE, s.view(areas[i]).getVisibility());
        }
        s.view(R.id.area_03).performClick();
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(MenuActivity.class) == null, 10000));
        assertTrue(Game.gameModeFree);
        assertEquals(2, Game.area);
        assertFalse(main.isFinishing());

        // the game asks for the cheat menu: a new menu opens with it; back returns to the game
        MenuActivity.setMenuState(eMenuStates.MENU_IGM_CHEAT);
        MenuScreen cheat = MenuScreen.await(MenuActivity.class, eMenuStates.MENU_IGM_CHEAT);
        cheat.assertShown(R.id.menu_cheat_scroller);
        cheat.view(R.id.back_button).performClick();
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(MenuActivity.class) == null, 5000));
        assertFalse(main.isFinishing());

        // the game links to a help page: it opens in the in-game menu activity; back returns to the game
        MenuActivity.setMenuState(eMenuStates.MENU_HELP_ROULETTE, true);
        MenuScreen help = MenuScreen.await(IngameMenuActivity.class, eMenuStates.MENU_HELP_ROULETTE);
        help.assertShown(R.id.help_roulette_scroller);
        help.view(R.id.back_button).performClick();
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(IngameMenuActivity.class) == null, 5000));

        // the game's pause asks for the in-game menu; Resume returns to the game
        MenuActivity.setMenuState(eMenuStates.MENU_IGM);
        MenuScreen igm = MenuScreen.await(IngameMenuActivity.class, eMenuStates.MENU_IGM);
        igm.assertShown(R.id.menu_igm_scroller);
        assertNull(GameDriver.activity(MenuActivity.class));
        igm.button(R.id.menu_igm_scroller, R.string.T_MENU_RESUME).performClick();
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(IngameMenuActivity.class) == null, 5000));
        assertFalse(main.isFinishing());

        // the game's default dialog request: the fifth one brings up the rate-me dialog
        for (int i = 0; i < 5 && GameDriver.activity(RateMeActivity.class) == null; i++) {
            DialogManager.requestDialog("DefaultDialog", DialogRequestType.DIALOG_REQUEST_TYPE_DEFAULT.ordinal());
            GameDriver.run(50);
        }
        RateMeActivity rateMe = GameDriver.activity(RateMeActivity.class);
        assertNotNull(rateMe);
        button(rateMe.getWindow().getDecorView(), rateMe.getString(R.string.rateme_later)).performClick();
        GameDriver.run(50);
        assertNull(GameDriver.activity(RateMeActivity.class));
    }

    private static View button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
