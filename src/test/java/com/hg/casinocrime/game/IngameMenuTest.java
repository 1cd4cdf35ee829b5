package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.HG;
import com.hg.casinocrime.IngameMenuActivity;
import com.hg.casinocrime.Main;
import com.hg.casinocrime.MainMenuTest;
import com.hg.casinocrime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The in-game menu opened with the back key: options, resume, save, load and restart, each
 * reaching the game and returning to it; the options menu of the game activity and the vibration
 * it switches; the help pages the game opens from its lists. (The minigames' help pages are in
 * GameHelpPagesTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainMenuTest.ShadowActivityWithManagedDialogs.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IngameMenuTest {

    private static final Class<IngameMenuActivity> IGM = IngameMenuActivity.class;

    private static final int TELEPHONE = 4;

    private static final int RESEARCH_LAB = 5;

    @Test
    public void inGameMenuOptionsAndHelpPages() {
        Play.startCampaignWithoutTips();

        // back opens the in-game menu over the stopped game; remove ads is not offered in this paid build
        openMenu();
        int counter = Game.currentDayCounter;
        GameDriver.run(300);
        assertEquals(counter, Game.currentDayCounter);
        assertEquals(View.GONE, GameDriver.activity(IGM).findViewById(R.id.menu_igm_remove_ads).getVisibility());

        // options: the dialog opens over the menu; its vibration box, switched on again, vibrates
        Play.click(IGM, R.string.T_MENU_OPTIONS, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog options = ShadowDialog.getLatestDialog();
        CheckBox vibration = options.findViewById(R.id.vibration_checkbox);
        assertEquals(View.VISIBLE, vibration.getVisibility());
        assertTrue(vibration.isChecked());
        vibration.performClick();
        assertEquals(0, HG.getOption(6));
        ShadowVibrator.reset();
        vibration.performClick();
        assertEquals(1, HG.getOption(6));
        assertEquals(100, vibrator().getMilliseconds());
        ((AlertDialog) options).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameDriver.run(100);
        assertFalse(options.isShowing());

        // resume
        Play.click(IGM, R.string.T_MENU_RESUME, () -> GameDriver.activity(IGM) == null);
        assertRunning();

        // save: no keeps the menu, yes writes the campaign slot and returns to the game
        openMenu();
        assertEquals(0, SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN);
        Play.click(IGM, R.string.T_MENU_SAVE_GAME, () -> Play.shown(IGM, R.string.T_MENU_NO));
        Play.click(IGM, R.string.T_MENU_NO, () -> Play.shown(IGM, R.string.T_MENU_SAVE_GAME));
        Play.click(IGM, R.string.T_MENU_SAVE_GAME, () -> Play.shown(IGM, R.string.T_MENU_YES));
        int day = Game.currentDay;
        Play.click(IGM, R.string.T_MENU_YES, () -> GameDriver.activity(IGM) == null);
        assertTrue((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN) != 0);
        assertRunning();

        // load, days later: the saved slot is chosen and the game goes on from it
        Game.currentDay = day + 3;
        openMenu();
        Play.click(IGM, R.string.T_MENU_LOAD_GAME, () -> Play.shownId(IGM, R.id.menu_continue_01));
        short[][] before = MovingObjects.people;
        Play.clickId(IGM, R.id.menu_continue_01, () -> MovingObjects.people != before && GameDriver.activity(IGM) == null);
        assertEquals(day, Game.currentDay);
        assertRunning();

        // restart the area: asked first; no keeps the menu, yes starts the area afresh
        Game.currentDay = day + 3;
        openMenu();
        Play.click(IGM, R.string.T_MENU_RESTART_AREA, () -> Play.shown(IGM, R.string.T_MENU_NO));
        assertEquals(GameDriver.activity(IGM).getString(R.string.T_MENU_CONFIRM_RESTART_AREA),
                ((TextView) GameDriver.activity(IGM).findViewById(R.id.question_text)).getText().toString());
        Play.click(IGM, R.string.T_MENU_NO, () -> Play.shown(IGM, R.string.T_MENU_RESTART_AREA));
        short[][] running = MovingObjects.people;
        Play.click(IGM, R.string.T_MENU_RESTART_AREA, () -> Play.shown(IGM, R.string.T_MENU_YES));
        Play.click(IGM, R.string.T_MENU_YES, () -> MovingObjects.people != running && GameDriver.activity(IGM) == null);
        assertEquals(0, Game.area);
        assertEquals(0, Game.level);
        assertEquals(1, Game.currentDay);
        assertEquals(DesignGameData.areaData[0][3], Game.money);
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT, Play.acceptBox());
        Play.acceptBox();
        assertTrue(GameDriver.runUntil(() -> !Game.globalInfoMode, 5000));
        assertRunning();

        // the game activity's options menu switches vibration and sound, and shows their state
        Main main = Main.getInstance();
        Menu menu = new PopupMenu(main, main.getView()).getMenu();
        assertTrue(main.onCreateOptionsMenu(menu));
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.settings_vibra)));
        assertEquals(0, HG.getOption(6));
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.settings_sound)));
        assertEquals(0, HG.getOption(1));
        assertEquals(0, HG.getOption(2));
        main.onPrepareOptionsMenu(menu);
        String off = " " + main.getString(R.string.T_MENU_OFF);
        assertTrue(menu.findItem(R.id.settings_vibra).getTitle().toString().endsWith(off));
        assertTrue(menu.findItem(R.id.settings_sound).getTitle().toString().endsWith(off));
        // a refused placement vibrates only with vibration on
        ShadowVibrator.reset();
        refusedPlacement();
        assertEquals(0, vibrator().getMilliseconds());
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.settings_vibra)));
        assertEquals(1, HG.getOption(6));
        refusedPlacement();
        assertEquals(200, vibrator().getMilliseconds());

        // the help pages of the jackpot setting (a slot machine), the employee list (a telephone)
        // and the research list (a research lab): the left soft key opens them, back returns
        Play.recentre();
        Play.tapField(13, 1);
        Play.option(0);
        assertTrue(Game.jackpotSetMode);
        Play.helpPage(R.id.help_jackpot_scroller, () -> Game.jackpotSetMode);
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertFalse(Game.jackpotSetMode);
        Play.useObject(Play.buyNearPlayer(2, 0, TELEPHONE));
        assertTrue(Game.employeeSelectMode);
        Play.helpPage(R.id.help_employee_scroller, () -> Game.employeeSelectMode);
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        Play.useObject(Play.buyNearPlayer(2, 0, RESEARCH_LAB));
        assertTrue(Game.researchListMode);
        Play.helpPage(R.id.help_research_scroller, () -> Game.researchListMode);
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertFalse(Game.researchListMode);
    }

    private static void openMenu() {
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertTrue(GameDriver.runUntil(() -> Play.shown(IGM, R.string.T_MENU_RESUME), 5000));
        assertTrue(HG.isPaused());
    }

    /** The game runs again: not paused, and the day clock moves. */
    private static void assertRunning() {
        assertTrue(GameDriver.runUntil(() -> !HG.isPaused(), 2000));
        int counter = Game.currentDayCounter;
        assertTrue(GameDriver.runUntil(() -> Game.currentDayCounter > counter, 2000));
    }

    /** Takes the shop's first item (a slot machine) and puts it twice on the other machine's field: refused, nothing paid. */
    private static void refusedPlacement() {
        int money = Game.money;
        Play.recentre();
        Play.buy(0, 0);
        assertTrue(Game.placingMode);
        Play.tapField(13, 1);
        Play.tapField(13, 1);
        assertTrue(Game.placingMode);
        assertEquals(money, Game.money);
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertFalse(Game.placingMode);
    }

    private static ShadowVibrator vibrator() {
        return shadowOf(Main.getInstance().getSystemService(Vibrator.class));
    }
}
