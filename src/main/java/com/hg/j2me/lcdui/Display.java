package com.hg.j2me.lcdui;

import android.os.Handler;
import android.os.Looper;

import com.hg.j2me.J2MEActivity;
import com.hg.j2me.midlet.MIDlet;

/**
 * The MIDlet's screen: the view of the J2MEActivity. Paints, callSerially runnables and input
 * all run on the Android main thread, one after the other.
 */
public class Display {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static Display display;

    private final MIDlet midlet;

    private Display(MIDlet midlet) {
        this.midlet = midlet;
    }

    public static Display getDisplay(MIDlet midlet) {
        if (display == null || display.midlet != midlet) {
            display = new Display(midlet);
        }
        return display;
    }

    /** Shows the canvas in the game view; its size is valid right after this call. */
    public void setCurrent(Canvas canvas) {
        ((CanvasView) J2MEActivity.getInstance().getView()).setCanvas(canvas);
    }

    /** Runs r later on the main thread, never inline. */
    public void callSerially(Runnable r) {
        post(r, 0);
    }

    static void post(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    static void cancel(Runnable r) {
        handler.removeCallbacks(r);
    }
}
