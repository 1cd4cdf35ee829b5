package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.MenuActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test steps a player takes: menu clicks, info boxes, character creation, play time. */
final class Play {

    /** Kinds of the info boxes accepted by play(). */
    static final List<Integer> boxesSeen = new ArrayList<>();

    private Play() {
    }

    static MenuActivity startToMainMenu() {
        GameDriver.start();
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(MenuActivity.class) != null, 30000));
        return GameDriver.activity(MenuActivity.class);
    }

    /** Clicks the shown view with that text in the newest activity of cls until done holds. */
    static void click(Class<? extends Activity> cls, int textRes, BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Activity a = GameDriver.activity(cls);
            View v = a == null ? null : find(a.getWindow().getDecorView(), a.getString(textRes));
            if (v != null) {
                v.performClick();
            }
            GameDriver.runUntil(done, 250);
        }
        assertTrue("after clicking " + textRes, done.getAsBoolean());
    }

    /**
     * Clicks the view with that id in the newest activity of cls until done holds; returns as soon
     * as it holds.
     */
    static void clickId(Class<? extends Activity> cls, int id, BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Activity a = GameDriver.activity(cls);
            View v = a == null ? null : a.findViewById(id);
            if (v != null && v.isShown()) {
                v.performClick();
            }
            GameDriver.runUntil(done, 250);
        }
        assertTrue("after clicking " + id, done.getAsBoolean());
    }

    static boolean shown(Class<? extends Activity> cls, int textRes) {
        Activity a = GameDriver.activity(cls);
        return a != null && find(a.getWindow().getDecorView(), a.getString(textRes)) != null;
    }

    static boolean shownId(Class<? extends Activity> cls, int id) {
        Activity a = GameDriver.activity(cls);
        return a != null && a.findViewById(id).isShown();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a fresh game (onEnter makes new people) showing the character creation box. */
    static void awaitNewGame(short[][] previousPeople) {
        assertTrue(GameDriver.runUntil(() -> MovingObjects.people != previousPeople && Game.globalInfoMode
                && Game.globalInfoModeKind == Game.GLOBAL_INFO_MODE_CHAR_CREATION, 30000));
    }

    /** Accepts the open info box with the fire key; returns its kind. */
    static int acceptBox() {
        assertTrue(GameDriver.runUntil(() -> Game.globalInfoMode && Game.globalInfoBoxDirection == 0, 10000));
        int kind = Game.globalInfoModeKind;
        GameDriver.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(GameDriver.runUntil(() -> !Game.globalInfoMode || Game.globalInfoBoxDirection != 0
                || Game.globalInfoModeKind != kind, 10000));
        GameDriver.runUntil(() -> !Game.globalInfoMode || Game.globalInfoBoxDirection == 0, 10000);
        return kind;
    }

    /** Steps through the character creation with the fire key until it closes. */
    static void finishCharacterCreation() {
        for (int i = 0; i < 8 && Game.charCreateMode; i++) {
            GameDriver.key(KeyEvent.KEYCODE_DPAD_CENTER);
        }
        assertTrue(!Game.charCreateMode);
    }

    /**
     * Runs play time until cond holds, accepting every info box that stands open, and checks the
     * draw order after each step.
     */
    static boolean play(BooleanSupplier cond, long maxMs) {
        for (long t = 0; t < maxMs && !cond.getAsBoolean(); t += 250) {
            GameDriver.run(250);
            if (Game.globalInfoMode && Game.globalInfoBoxDirection == 0) {
                boxesSeen.add(Game.globalInfoModeKind);
                GameDriver.key(KeyEvent.KEYCODE_DPAD_CENTER);
            }
            assertDrawOrderSorted();
        }
        return cond.getAsBoolean();
    }

    /** Every person is listed once, in the order drawMap walks the fields (row, then column). */
    static void assertDrawOrderSorted() {
        int people = 0;
        for (int r = 0; r < MovingObjects.MAX_PEOPLE; r++) {
            if (MovingObjects.people[r][0] != 0) {
                people++;
            }
        }
        assertEquals(people, DrawOrder.drawOrderListLength);
        int last = -1;
        for (int i = 0; i < DrawOrder.drawOrderListLength; i++) {
            int row = rowOf(DrawOrder.drawOrderList[i]);
            assertTrue("listed but not present: " + DrawOrder.drawOrderList[i], row >= 0);
            int field = MovingObjects.people[row][2] * 128 + MovingObjects.people[row][1];
            assertTrue("draw order out of field order", field >= last);
            last = field;
        }
    }

    /** The people row of the first guest, or -1. */
    static int guestRow() {
        for (int r = 0; r < MovingObjects.MAX_PEOPLE; r++) {
            if (MovingObjects.people[r][0] >= 100 && MovingObjects.people[r][0] < 200) {
                return r;
            }
        }
        return -1;
    }

    static int rowOf(int kind) {
        for (int r = 0; r < MovingObjects.MAX_PEOPLE; r++) {
            if (MovingObjects.people[r][0] == kind) {
                return r;
            }
        }
        return -1;
    }

    /** Canvas position of a person's feet, as DrawFunctions.drawMap projects it. */
    static int[] feet(int row) {
        int half = DrawFunctions.tileSizeX / 2;
        int x = MovingObjects.people[row][1];
        int y = MovingObjects.people[row][2];
        int tX = Game.centerX - Game.cameraX + half * x - half * y;
        int tY = Game.centerY - Game.cameraY + DrawFunctions.tileSizeY / 2 * (x + y);
        return new int[] {tX + half, tY + DrawFunctions.tileSizeY};
    }

    /** Shoots the canvas and checks that the map is drawn with the player standing on it. */
    static Bitmap assertMapWithPlayer(String name) {
        Bitmap shot = GameDriver.shot(name);
        int[] feet = feet(0);
        assertTrue(feet[0] > 0 && feet[0] < shot.getWidth() && feet[1] > 0 && feet[1] < shot.getHeight());
        int background = 0xFF21001A;
        int drawn = 0;
        for (int y = 0; y < shot.getHeight(); y += 4) {
            for (int x = 0; x < shot.getWidth(); x += 4) {
                if (shot.getPixel(x, y) != background) {
                    drawn++;
                }
            }
        }
        assertTrue("map drawn", drawn > shot.getWidth() * shot.getHeight() / 16 / 3);
        return shot;
    }

    /** True if some pixel differs between the shots inside the player's sprite box. */
    static boolean playerPixelsDiffer(Bitmap a, Bitmap b) {
        int[] feet = feet(0);
        int w = DrawFunctions.tileSizeX;
        for (int y = Math.max(0, feet[1] - 2 * w); y <= feet[1] && y < a.getHeight(); y++) {
            for (int x = Math.max(0, feet[0] - w / 2); x <= feet[0] + w / 2 && x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
