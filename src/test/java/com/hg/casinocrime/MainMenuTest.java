/*
 * Drives the main menu of one running game through every job in order: the main screen, the
 * highscore screen empty and filled, each help page, the options dialog and its Info dialog, the
 * social buttons and finally Back. Each step starts on the screen the one before left, with s.open
 * given the view to click and the menu state expected afterwards. The options are checked in
 * record store 0, where the checkbox clicks write them. Native graphics mode gives the screenshots
 * real pixels, and the options dialog is shown through the activity shadow at the end.
 */
package com.hg.casinocrime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hg.casinocrime.BaseMenuActivity.eMenuStates;
import com.hg.casinocrime.game.Game;
import com.hg.casinocrime.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.DataInputStream;
import java.util.Arrays;

/**
 * The jobs of the main menu, one after the other in one run of the program (the game keeps its
 * state in statics, so it starts once per test class).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainMenuTest.ShadowActivityWithManagedDialogs.class)
public class MainMenuTest {

    @Test
    public void eachJobOfTheMainMenu() throws Exception {
        Main main = GameDriver.start();
        // Waits for the MenuActivity the game opens to reach MENU_MAIN.
        MenuScreen s = MenuScreen.await(MenuActivity.class, eMenuStates.MENU_MAIN);

        // the main menu shows
        s.assertShown(R.id.main_menu_scroller);
        assertEquals(View.GONE, s.view(R.id.menu_remove_ads).getVisibility());   // no ads in this build
        assertEquals(View.VISIBLE, s.view(R.id.gangster).getVisibility());
        assertEquals(View.VISIBLE, s.view(R.id.twitch).getVisibility());
        // The back button shows only on submenus; Back on the main menu goes through the key press
        // at the end.
        assertEquals(View.GONE, s.view(R.id.back_button).getVisibility());
        s.shot("main_menu");

        // highscore without scores, back, highscore with scores, back
        Game.highscoreCampaign = 0;
        Arrays.fill(Game.highscoreFree, 0);
        // Scores are statics read as the highscore screen opens, so with all of them zero both
        // texts show their empty strings.
        s.open(s.button(R.id.main_menu_scroller, R.string.T_MENU_HIGHSCORE), eMenuStates.MENU_HIGHSCORE);
        s.assertShown(R.id.highscore_scroller);
        // INVISIBLE rather than GONE: the figure is hidden here but keeps its space in the layout.
        assertEquals(View.INVISIBLE, s.view(R.id.gangster).getVisibility());
        assertEquals(s.menu.getString(R.string.T_MENU_HIGHSCORE_CAMPAIGN_EMPTY), s.text(R.id.highscore_campaign));
        assertEquals(s.menu.getString(R.string.T_MENU_HIGHSCORE_FREE_EMPTY), s.text(R.id.highscore_free_game));
        s.open(s.view(R.id.back_button), eMenuStates.MENU_MAIN);
        s.assertShown(R.id.main_menu_scroller);
        assertEquals(View.GONE, s.view(R.id.highscore_scroller).getVisibility());

        // Only areas 1 and 5 score, so only they are listed, each as T_AREA_NAME_0(index + 1): 1
        // gives 02 and 5 gives 06, the two blocks split by a blank line.
        Game.highscoreCampaign = 1234;
        Game.highscoreFree[1] = 500;
        Game.highscoreFree[5] = 70;
        s.open(s.button(R.id.main_menu_scroller, R.string.T_MENU_HIGHSCORE), eMenuStates.MENU_HIGHSCORE);
        // Campaign best reads as label, colon and score, here 1234.
        assertEquals(s.menu.getString(R.string.T_MENU_HIGHSCORE_CAMPAIGN_BEST) + ": 1234", s.text(R.id.highscore_campaign));
        String reputation = s.menu.getString(R.string.T_MENU_HIGHSCORE_REPUTATION);
        assertEquals(s.menu.getString(R.string.T_AREA_NAME_02) + "\n" + reputation + ": 500\n\n"
                        + s.menu.getString(R.string.T_AREA_NAME_06) + "\n" + reputation + ": 70",
                s.text(R.id.highscore_free_game));
        s.open(s.view(R.id.back_button), eMenuStates.MENU_MAIN);

        // help and each of its pages, back to help after each
        s.open(s.button(R.id.main_menu_scroller, R.string.T_MENU_HELP), eMenuStates.MENU_HELP);
        // Rows hold button text, page title view and page scroller; states holds each row's menu
        // state in the same order.
        int[][] pages = {
                {R.string.T_HELP_OBJECTS, R.id.help_objects_title, R.id.help_objects_scroller},
                {R.string.T_HELP_SYMBOLS, R.id.help_guests_title, R.id.help_guests_scroller},
                {R.string.T_HELP_EMPLOYEES, R.id.help_employee_title, R.id.help_employee_scroller},
                {R.string.T_HELP_RESEARCH, R.id.help_research_title, R.id.help_research_scroller},
                {R.string.T_HELP_JACKPOT, R.id.help_jackpot_title, R.id.help_jackpot_scroller},
                {R.string.T_HELP_BLACKJACK, R.id.help_blackjack_title, R.id.help_blackjack_scroller},
                {R.string.T_HELP_ROULETTE, R.id.help_roulette_title, R.id.help_roulette_scroller}};
        eMenuStates[] states = {eMenuStates.MENU_HELP_OBJECTS, eMenuStates.MENU_HELP_GUEST,
                eMenuStates.MENU_HELP_EMPLOYEE, eMenuStates.MENU_HELP_RESEARCH, eMenuStates.MENU_HELP_JACKPOT,
                eMenuStates.MENU_HELP_BLACKJACK, eMenuStates.MENU_HELP_ROULETTE};
        for (int i = 0; i < pages.length; i++) {
            s.open(s.button(R.id.help_menu_scroller, pages[i][0]), states[i]);
            assertEquals(View.VISIBLE, s.view(pages[i][1]).getVisibility());
            s.assertShown(pages[i][2]);
            // Screens are named by state, for example menu_help_objects.
            s.shot(states[i].name().toLowerCase());
            s.open(s.view(R.id.back_button), eMenuStates.MENU_HELP);
            // Back hides the page's scroller, so the next page is checked on its own.
            assertEquals(View.GONE, s.view(pages[i][2]).getVisibility());
        }
        s.open(s.view(R.id.back_button), eMenuStates.MENU_MAIN);

        // options: each checkbox writes its options; Info opens the info dialog
        s.button(R.id.main_menu_scroller, R.string.T_MENU_OPTIONS).performClick();
        // Play time for the dialog to be shown through the shadowed showDialog.
        GameDriver.run(100);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        // Options 1, 6 and 7 are sound, vibration and backlight as 0 or 1; one click flips each,
        // so 1 becomes 0 and 0 becomes 1.
        int sound = HG.getOption(1);
        int vibration = HG.getOption(6);
        int backlight = HG.getOption(7);
        ((CheckBox) options.findViewById(R.id.sfx_checkbox)).performClick();
        ((CheckBox) options.findViewById(R.id.vibration_checkbox)).performClick();
        ((CheckBox) options.findViewById(R.id.backlight_checkbox)).performClick();
        // Read without pressing OK: each click has already written record store 0.
        byte[] stored = storedOptions();
        assertEquals(1 - sound, stored[1]);
        // The sound checkbox writes both option 1 and option 2.
        assertEquals(1 - sound, stored[2]);
        assertEquals(1 - vibration, stored[6]);
        assertEquals(1 - backlight, stored[7]);
        // The positive button is Info and opens a second dialog over the options.
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameDriver.run(100);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info != options && info.isShowing());
        String message = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(s.menu.getString(R.string.T_APPNAME)));
        assertTrue(message, message.contains(s.menu.getString(R.string.T_VENDOR)));
        assertTrue(message, message.contains(" v1.0.0"));
        info.dismiss();
        options.dismiss();

        // the social buttons open their pages
        int[] social = {R.id.facebook, R.id.twitter, R.id.youtube, R.id.instagram, R.id.twitch};
        String[] hosts = {"facebook.com", "twitter.com", "youtube.com", "instagram.com", "twitch.tv"};
        for (int i = 0; i < social.length; i++) {
            s.view(social[i]).performClick();
            // Each call takes the intent off the queue, so every round sees only its own button's
            // intent.
            Intent sent = shadowOf(s.menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertTrue(sent.getDataString(), sent.getData().getHost().endsWith(hosts[i]));
        }

        // back on the main menu closes it and ends the program
        s.menu.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // GameDriver.run tears down activities that are finishing, and activity() skips them,
        // hence null.
        GameDriver.run(200);
        assertNull(GameDriver.activity(MenuActivity.class));
        // Closing the menu ends Main too.
        assertTrue(main.isFinishing());
    }

    /**
     * Record store 0 starts with a byte count, then that many option bytes, indexed like
     * HG.getOption.
     */
    private static byte[] storedOptions() throws Exception {
        DataInputStream in = Util.readRecordStore(0);
        byte[] options = new byte[in.readByte()];
        in.readFully(options);
        return options;
    }

    /**
     * Robolectric's ShadowActivity.showDialog prepares a managed dialog before creating it (no
     * Dialog.onCreate), so an AlertDialog's custom view is not there yet. This runs Android's own
     * showDialog instead: create, prepare, show.
     */
    @Implements(Activity.class)
    public static class ShadowActivityWithManagedDialogs extends ShadowActivity {
        /**
         * The activity this shadow belongs to.
         */
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected boolean showDialog(int id, Bundle args) {
            // Goes through the reflector so the real Activity.showDialog runs, not this shadow
            // again.
            return reflector(ActivityReflector.class, activity).showDialog(id, args);
        }
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        boolean showDialog(int id, Bundle args);
    }
}
