package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.HG;
import com.hg.casinocrime.IngameMenuActivity;
import com.hg.casinocrime.Main;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.R;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.Util;

import java.io.DataInputStream;
import java.io.IOException;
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

    /** From the start of the program: a campaign without tips, its first boxes accepted, running. */
    static void startCampaignWithoutTips() {
        startToMainMenu();
        newCampaignWithoutTips();
        acceptBox();
        finishCharacterCreation();
        acceptBox();
        acceptBox();
        assertTrue(GameDriver.runUntil(() -> !Game.globalInfoMode && GameDriver.activity(MenuActivity.class) == null, 10000));
    }

    /** From the main menu: Start, no tips, until the new campaign shows the character creation box. */
    static void newCampaignWithoutTips() {
        click(MenuActivity.class, R.string.T_MENU_START, () -> shown(MenuActivity.class, R.string.T_MENU_NO));
        click(MenuActivity.class, R.string.T_MENU_NO, () -> MovingObjects.people != null);
        awaitNewGame(null);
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
     * Runs play time until cond holds, looking at it after each frame (a state may pass within a
     * few frames), accepting every info box that stands open, and checks the draw order every
     * 250 ms.
     */
    static boolean play(BooleanSupplier cond, long maxMs) {
        for (long t = 0; t < maxMs && !cond.getAsBoolean(); t += 250) {
            boolean holds = GameDriver.runUntil(cond, 250);
            assertDrawOrderSorted();
            if (holds) {
                break;
            }
            if (Game.globalInfoMode && Game.globalInfoBoxDirection == 0) {
                boxesSeen.add(Game.globalInfoModeKind);
                GameDriver.key(KeyEvent.KEYCODE_DPAD_CENTER);
            }
        }
        return cond.getAsBoolean();
    }

    /** Canvas point in the middle of map field (x, y), as DrawFunctions.drawMap projects it. */
    static int[] fieldPoint(int x, int y) {
        int half = DrawFunctions.tileSizeX / 2;
        return new int[] {Game.centerX - Game.cameraX + half * (x - y) + half,
                Game.centerY - Game.cameraY + DrawFunctions.tileSizeY / 2 * (x + y + 1)};
    }

    /**
     * Taps the middle of map field (x, y) once the camera stands (a placing cursor off the middle
     * scrolls the view); the field must be on the canvas.
     */
    static void tapField(int x, int y) {
        pressField(x, y, 0);
    }

    /** As tapField, but the finger rests holdMs on the canvas before it lifts, as on a device. */
    static void pressField(int x, int y, long holdMs) {
        int[] last = {Integer.MIN_VALUE, 0};
        assertTrue(GameDriver.runUntil(() -> {
            boolean still = last[0] == Game.cameraX && last[1] == Game.cameraY && Game.cameraX == Game.gotoCameraX
                    && Game.cameraY == Game.gotoCameraY;
            last[0] = Game.cameraX;
            last[1] = Game.cameraY;
            return still;
        }, 3000));
        int[] p = fieldPoint(x, y);
        assertTrue("field on the canvas", p[0] > 0 && p[0] < Gfx.canvasWidth
                && p[1] > 0 && p[1] < Gfx.canvasHeight);
        if (holdMs == 0) {
            GameDriver.tap(p[0], p[1]);
            return;
        }
        View view = Main.getInstance().getView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0);
        view.dispatchTouchEvent(down);
        down.recycle();
        GameDriver.run(holdMs);
        MotionEvent up = MotionEvent.obtain(now, now + holdMs, MotionEvent.ACTION_UP, p[0], p[1], 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        GameDriver.run(160);
    }

    /**
     * In placing or moving mode: the field nearest to (x, y) that the game marked placeable (a
     * guest may stand on the one wanted).
     */
    static int[] placeableNear(int x, int y) {
        int[] field = null;
        for (int fy = 0; fy < GameData.mapHeight; fy++) {
            for (int fx = 0; fx < GameData.mapWidth; fx++) {
                if (GameData.isMapPlaceable(fx, fy) && (field == null
                        || Math.abs(fx - x) + Math.abs(fy - y) < Math.abs(field[0] - x) + Math.abs(field[1] - y))) {
                    field = new int[] {fx, fy};
                }
            }
        }
        assertTrue("a placeable field", field != null);
        return field;
    }

    /**
     * Places the object being placed or moved on field (x, y): the first tap moves it there, the
     * second places it (one is enough where the last placing tap was).
     */
    static void place(int[] field) {
        tapField(field[0], field[1]);
        if (Game.placingMode || Game.movingMode) {
            tapField(field[0], field[1]);
        }
        assertTrue(!Game.placingMode && !Game.movingMode);
    }

    /** The recentre key (search) brings the view back onto the player. */
    static void recentre() {
        GameDriver.key(KeyEvent.KEYCODE_SEARCH);
        assertTrue(GameDriver.runUntil(() -> Game.cameraX == Game.gotoCameraX && Game.cameraY == Game.gotoCameraY, 3000));
    }

    /**
     * Unless field (x, y) lies well inside the canvas, drags the map as a finger would to bring it
     * to the middle.
     */
    static void show(int x, int y) {
        for (int i = 0; i < 4; i++) {
            int[] p = fieldPoint(x, y);
            int dx = Game.centerX - p[0];
            int dy = Game.centerY - p[1];
            if (Math.abs(dx) < Game.centerX / 2 && Math.abs(dy) < Game.centerY / 2) {
                return;
            }
            View view = Main.getInstance().getView();
            long now = SystemClock.uptimeMillis();
            int[][] path = {{Game.centerX - dx / 2, Game.centerY - dy / 2}, {Game.centerX + dx / 2, Game.centerY + dy / 2}};
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int a = 0; a < actions.length; a++) {
                int[] at = path[Math.min(a, 1)];
                MotionEvent e = MotionEvent.obtain(now, now + 20 * a, actions[a], at[0], at[1], 0);
                view.dispatchTouchEvent(e);
                e.recycle();
            }
            assertTrue(GameDriver.runUntil(() -> Game.cameraX == Game.gotoCameraX && Game.cameraY == Game.gotoCameraY, 3000));
        }
    }

    /** Taps the middle of a pointer box as the last frame placed it. */
    static void tapBox(int box) {
        int[] b = Pointer.pointerBox[box];
        assertTrue("box " + box + " shown", b[2] >= b[0]);
        GameDriver.tap((b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
    }

    /** Opens the shop with the left soft key, taps the category tab, steps right to the item and takes it. */
    static void buy(int tab, int steps) {
        tapBox(Pointer.POINTER_LSK_BOX);
        assertTrue(Game.purchaseMode);
        tapBox(Pointer.POINTER_PURCHASE_VERTICAL_BOX_1 + tab);
        for (int i = 0; i < steps; i++) {
            GameDriver.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // a tap on the icon already selected takes the item
        tapBox(Pointer.POINTER_PURCHASE_HORIZONTAL_BOX_1 + ListControl.purchaseSlotCounter);
    }

    /** Taps option tab i of the open object menu: a first tap selects it, a second one runs it. */
    static void option(int i) {
        assertTrue(Game.optionMode);
        if (ListControl.optionSlot != i) {
            tapBox(Pointer.POINTER_HORIZONTAL_TAB_BOX_1 + i);
        }
        tapBox(Pointer.POINTER_HORIZONTAL_TAB_BOX_1 + i);
    }

    /** Buys the shop item (see buy) and places it on the free field nearest to the player; returns the object. */
    static int buyNearPlayer(int tab, int steps, int kind) {
        int money = Game.money;
        recentre();
        buy(tab, steps);
        assertEquals(kind, Game.placingObject);
        int[] field = null;
        int distance = Integer.MAX_VALUE;
        for (int y = 0; y < GameData.mapHeight; y++) {
            for (int x = 0; x < GameData.mapWidth; x++) {
                int d = Math.abs(x - MovingObjects.people[0][1]) + Math.abs(y - MovingObjects.people[0][2]);
                if (GameData.isMapPlaceable(x, y) && d < distance) {
                    field = new int[] {x, y};
                    distance = d;
                }
            }
        }
        tapField(field[0], field[1]);
        tapField(field[0], field[1]);
        assertTrue(!Game.placingMode);
        assertEquals(money - DesignGameData.objectTypeList[kind][7], Game.money);
        return StaticObjects.getObjectIDAtPosition(field[0], field[1]);
    }

    /** Taps the object and runs its first option. */
    static void useObject(int object) {
        recentre();
        tapField(StaticObjects.objectList[1][object], StaticObjects.objectList[2][object]);
        option(0);
    }

    /**
     * The left soft key opens the help page of the game's mode in the in-game menu activity; its
     * back button returns to the game, still in that mode.
     */
    static void helpPage(int scroller, BooleanSupplier mode) {
        tapBox(Pointer.POINTER_LSK_BOX);
        assertTrue(GameDriver.runUntil(() -> shownId(IngameMenuActivity.class, scroller), 5000));
        assertTrue(HG.isPaused());
        clickId(IngameMenuActivity.class, R.id.back_button, () -> GameDriver.activity(IngameMenuActivity.class) == null);
        assertTrue(GameDriver.runUntil(() -> !HG.isPaused(), 2000));
        assertTrue(mode.getAsBoolean());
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

    /** Waits until an info box stands fully open; returns its text lines joined by single spaces. */
    static String openBox() {
        assertTrue(GameDriver.runUntil(() -> Game.globalInfoMode && Game.globalInfoBoxDirection == 0, 10000));
        return text(Game.globalInfoBox);
    }

    /** The text lines of a box joined by single spaces. */
    static String text(Smartbox box) {
        StringBuilder text = new StringBuilder();
        for (Object element : box.content) {
            if (element instanceof String) {
                text.append(element).append(' ');
            } else if (element instanceof SmartboxElementImageTextPair) {
                text.append(String.join(" ", ((SmartboxElementImageTextPair) element).Text)).append(' ');
            }
        }
        return text.toString().replaceAll("\\s+", " ");
    }

    /** Opens the cheat menu with the developer key, clicks that entry until done holds and goes back. */
    static void cheat(int textRes, BooleanSupplier done) {
        GameDriver.key(1337);
        click(MenuActivity.class, textRes, done);
        clickId(MenuActivity.class, R.id.back_button, () -> GameDriver.activity(MenuActivity.class) == null);
    }

    /** Back opens the in-game menu. */
    static void openIngameMenu() {
        GameDriver.key(KeyEvent.KEYCODE_BACK);
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(IngameMenuActivity.class) != null, 5000));
    }

    /** In the in-game menu, Close answered yes (save) or no leads to the main menu. */
    static void closeGame(int answer) {
        click(IngameMenuActivity.class, R.string.T_MENU_CLOSE, () -> shown(IngameMenuActivity.class, answer));
        click(IngameMenuActivity.class, answer, () -> shown(MenuActivity.class, R.string.T_MENU_START));
    }

    /** The first n ints of a stored record. */
    static int[] recordInts(int store, int n) throws IOException {
        DataInputStream in = Util.readRecordStore(store);
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = in.readInt();
        }
        return values;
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
