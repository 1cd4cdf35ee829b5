package com.hg.casinocrime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Drives the game under Robolectric's paused main looper. Play time is looper time: the canvas
 * paints one frame per 16 ms of it, and each frame's HG.run() really sleeps in padFrameTime, so a
 * second of play time costs about three seconds.
 * <p>
 * The driver keeps the activity stack as Android would: the top activity is resumed, all below
 * are stopped.
 */
public final class GameDriver {

    /** One looper step: the canvas's frame delay. */
    private static final long STEP = 16;

    /** Play time after a tap or a key, enough for a few frames to take the input. */
    private static final long SHORT_RUN = 160;

    /** Bottom first; the last one is resumed. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    private GameDriver() {
    }

    /** Starts Main as the launcher would (Robolectric.buildActivity(Main.class).setup()) and returns it. */
    public static Main start() {
        stack.clear();
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        main.windowFocusChanged(true);
        stack.add(main);
        return main.get();
    }

    /**
     * Drives the main looper for `ms` of play time in frame-sized steps; after each step starts
     * the activities the program started and tears down those that finished.
     */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += STEP) {
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(STEP, ms - t), TimeUnit.MILLISECONDS);
            startStartedActivities();
            tearDownFinishedActivities();
        }
    }

    /** Runs until cond holds or maxMs of play time passed; returns cond's last value. */
    public static boolean runUntil(BooleanSupplier cond, long maxMs) {
        boolean holds = cond.getAsBoolean();
        for (long t = 0; !holds && t < maxMs; t += STEP) {
            run(STEP);
            holds = cond.getAsBoolean();
        }
        return holds;
    }

    /** The newest live (not finished) activity of that class that the driver started, or null. */
    public static <T extends Activity> T activity(Class<T> cls) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (cls.isInstance(a) && !a.isFinishing()) {
                return cls.cast(a);
            }
        }
        return null;
    }

    /** Pointer press + release at canvas pixel (x,y), through the canvas's own input path, then one short run. */
    public static void tap(int x, int y) {
        View view = Main.getInstance().getView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        run(SHORT_RUN);
    }

    /** Key down + up (Android key code) through Main's onKeyDown/onKeyUp, then one short run. */
    public static void key(int keyCode) {
        Main main = Main.getInstance();
        main.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        run(SHORT_RUN);
    }

    /** PNG of the game canvas into target/screens/<name>.png; returns the bitmap. */
    public static Bitmap shot(String name) {
        return shot(Main.getInstance().getView(), name);
    }

    /** PNG of any view (e.g. an activity's decor view) into target/screens/<name>.png. */
    public static Bitmap shot(View view, String name) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return save(bitmap, name);
    }

    /** Writes the bitmap to target/screens/<name>.png and returns it. */
    public static Bitmap save(Bitmap bitmap, String name) {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bitmap;
    }

    private static ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private static void startStartedActivities() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = activityClass(intent);
            if (cls == null) {
                continue;   // not one of ours (a browser link, ...)
            }
            ActivityController<? extends Activity> below = top();
            ActivityController<? extends Activity> existing = null;
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                for (ActivityController<? extends Activity> c : stack) {
                    if (c.get().getClass() == cls && !c.get().isFinishing()) {
                        existing = c;
                    }
                }
            }
            if (below != null) {
                below.pause().windowFocusChanged(false);
            }
            if (existing == below && existing != null) {
                existing.newIntent(intent).resume().windowFocusChanged(true);
                continue;
            }
            if (existing != null) {
                stack.remove(existing);
                existing.restart().newIntent(intent).resume().topActivityResumed(true).windowFocusChanged(true);
                stack.add(existing);
            } else {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
                c.windowFocusChanged(true);
                stack.add(c);
            }
            if (below != null) {
                below.stop();
            }
        }
    }

    private static void tearDownFinishedActivities() {
        ActivityController<? extends Activity> top = top();
        // the ones below the top are stopped already
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
            }
        }
        if (top != null && top.get().isFinishing()) {
            stack.remove(top);
            top.pause().windowFocusChanged(false);
            ActivityController<? extends Activity> below = top();
            if (below != null) {
                below.restart().resume().topActivityResumed(true).windowFocusChanged(true);
            }
            top.stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            return Activity.class.isAssignableFrom(cls) ? (Class<? extends Activity>) cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
