package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.HG;
import com.hg.casinocrime.IngameMenuActivity;
import com.hg.casinocrime.Main;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.R;
import com.hg.casinocrime.util.Gfx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The pause a player gets by leaving the app, the cheat code and the corner taps typed in it, and
 * the cheats that jump missions and areas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseCheatsTest {

    private static final int[] AREA_NAMES = {R.string.T_AREA_NAME_01, R.string.T_AREA_NAME_02, R.string.T_AREA_NAME_03,
            R.string.T_AREA_NAME_04, R.string.T_AREA_NAME_05, R.string.T_AREA_NAME_06};

    @Test
    public void pauseScreenCheatCodeCornerTapsAndCheats() {
        Play.startCampaignWithoutTips();

        // leaving the app pauses the game: back in it, the pause screen stands and time stops
        leaveAndReturn();
        assertTrue(HG.isPaused());
        Bitmap pause = GameDriver.shot("pause_screen");
        assertEquals(0xFF870D11, pause.getPixel(2, 2));
        assertEquals(0xFF870D11, pause.getPixel(pause.getWidth() - 3, pause.getHeight() - 3));
        int counter = Game.currentDayCounter;
        GameDriver.run(300);
        assertEquals(counter, Game.currentDayCounter);
        // back (the right soft key) is not taken there; a tap resumes it
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertTrue(HG.isPaused());
        assertNull(GameDriver.activity(IngameMenuActivity.class));
        GameDriver.tap(Gfx.canvasWidth / 2, Gfx.canvasHeight / 2);
        assertFalse(HG.isPaused());
        assertTrue(GameDriver.runUntil(() -> Game.currentDayCounter > counter, 2000));

        // the cheat code typed with the pad in the pause (4 4 5 8 2 5) opens the cheat menu
        leaveAndReturn();
        assertTrue(HG.isPaused());
        int[] code = {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER};
        for (int key : code) {
            assertFalse(Play.shown(MenuActivity.class, R.string.T_MENU_CHEAT_WIN_MISSION));
            GameDriver.key(key);
        }
        assertTrue(GameDriver.runUntil(() -> Play.shown(MenuActivity.class, R.string.T_MENU_CHEAT_WIN_MISSION), 5000));
        // win mission: the next mission (the last of the area) starts with its briefing
        Play.click(MenuActivity.class, R.string.T_MENU_CHEAT_WIN_MISSION, () -> Game.winMissionCheat);
        back();
        assertTrue(GameDriver.runUntil(() -> Game.level == 1 && Game.globalInfoMode, 5000));
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT, Play.acceptBox());
        Play.acceptBox();
        assertTrue(GameDriver.runUntil(() -> !Game.globalInfoMode, 5000));

        // the corners tapped in the pause (top left, top right, bottom right, bottom left, top left) open it too
        leaveAndReturn();
        int[] corners = {Pointer.POINTER_TOP_LEFT_BOX, Pointer.POINTER_TOP_RIGHT_BOX, Pointer.POINTER_BOTTOM_RIGHT_BOX,
                Pointer.POINTER_BOTTOM_LEFT_BOX, Pointer.POINTER_TOP_LEFT_BOX};
        for (int corner : corners) {
            assertTrue(HG.isPaused());
            int[] box = Pointer.pointerBox[corner];
            GameDriver.tap((box[0] + box[2]) / 2, (box[1] + box[3]) / 2);
        }
        assertTrue(GameDriver.runUntil(() -> Play.shown(MenuActivity.class, R.string.T_MENU_CHEAT_LAST_MISSION), 5000));
        // last mission, asked on the last one: it starts over instead of finishing the area
        Play.click(MenuActivity.class, R.string.T_MENU_CHEAT_LAST_MISSION, () -> Game.jumpToLastMissionCheat);
        back();
        assertTrue(GameDriver.runUntil(() -> !Game.jumpToLastMissionCheat && Game.globalInfoMode, 5000));
        assertEquals(DesignGameData.areaData[0][2] - 1, Game.level);
        assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT, Play.acceptBox());
        Play.acceptBox();

        // each area entry starts that area's campaign afresh
        for (int area = 0; area < AREA_NAMES.length; area++) {
            short[][] before = MovingObjects.people;
            GameDriver.key(1337);
            int name = AREA_NAMES[area];
            assertTrue(GameDriver.runUntil(() -> Play.shown(MenuActivity.class, name), 5000));
            // one click: the entry starts the area when the menu has faded out
            entry(name).performClick();
            assertTrue(GameDriver.runUntil(() -> MovingObjects.people != before
                    && GameDriver.activity(MenuActivity.class) == null, 10000));
            assertEquals(area, Game.area);
            assertTrue(Game.gameModeCampaign);
            assertEquals(0, Game.level);
            assertEquals(1, Game.currentDay);
            assertEquals(DesignGameData.areaData[area][3], Game.money);
            assertEquals(Game.GLOBAL_INFO_MODE_SHOW_LEVEL_TARGET_TEXT, Play.acceptBox());
            Play.acceptBox();
        }
        Play.assertMapWithPlayer("cheat_area_6");
    }

    /** The player leaves the app (home key) and comes back: the game activity pauses, stops, restarts, resumes. */
    private static void leaveAndReturn() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        Main main = Main.getInstance();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        GameDriver.run(100);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        GameDriver.run(200);
    }

    /** The cheat menu's back button, then the game runs again. */
    private static void back() {
        Play.clickId(MenuActivity.class, R.id.back_button, () -> GameDriver.activity(MenuActivity.class) == null);
        assertTrue(GameDriver.runUntil(() -> !HG.isPaused(), 2000));
    }

    /** The cheat menu entry with that text. */
    private static View entry(int textRes) {
        MenuActivity menu = GameDriver.activity(MenuActivity.class);
        ViewGroup list = (ViewGroup) ((ViewGroup) menu.findViewById(R.id.menu_cheat_scroller)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (menu.getString(textRes).contentEquals(((TextView) list.getChildAt(i)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no entry " + menu.getString(textRes));
    }
}
