package com.hg.j2me.lcdui;

import android.graphics.Bitmap;

/**
 * MIDP canvas, drawn into an offscreen bitmap that its CanvasView shows.
 * <p>
 * repaint() schedules one paint on the main looper a display frame later; that paint renders
 * paint(Graphics) into the bitmap and invalidates the view, whose onDraw only copies the bitmap.
 * Repaints are dropped while the canvas is hidden; it is painted again when shown.
 * <p>
 * Key codes are Android's raw KeyEvent codes; pointer coordinates are view pixels.
 */
public abstract class Canvas {

    /** Delay of a scheduled paint: one display frame (never zero, so a paint cannot repost itself at once). */
    static final long FRAME_DELAY = 16;

    /** The view that shows this canvas while it is the current one. */
    CanvasView view;

    /** The last painted frame. */
    Bitmap frame;

    private boolean shown;
    private boolean paintPending;
    private final Graphics graphics = new Graphics();

    private final Runnable paintTask = new Runnable() {
        @Override
        public void run() {
            servicePaint();
        }
    };

    protected Canvas() {
    }

    protected abstract void paint(Graphics g);

    public final void repaint() {
        synchronized (this) {
            if (!shown || paintPending) {
                return;
            }
            paintPending = true;
        }
        Display.post(paintTask, FRAME_DELAY);
    }

    public int getWidth() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : CanvasView.screenSize(view).x;
    }

    public int getHeight() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : CanvasView.screenSize(view).y;
    }

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    protected void showNotify() {
    }

    protected void hideNotify() {
    }

    protected void sizeChanged(int w, int h) {
    }

    /** Analogue stick input (deviceId 0 or 1). No stick is reported by this layer. */
    public void joystickEvent(int deviceId, PointerData event) {
    }

    void show() {
        if (!shown) {
            shown = true;
            showNotify();
        }
        repaint();
    }

    void hide() {
        if (shown) {
            synchronized (this) {
                shown = false;
                paintPending = false;
            }
            Display.cancel(paintTask);
            hideNotify();
        }
    }

    private void servicePaint() {
        synchronized (this) {
            paintPending = false;
            if (!shown || view == null) {
                return;
            }
        }
        int w = getWidth();
        int h = getHeight();
        if (frame == null || frame.getWidth() != w || frame.getHeight() != h) {
            frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            graphics.setCanvas(new android.graphics.Canvas(frame));
        }
        graphics.reset();
        paint(graphics);
        view.invalidate();
    }

    /** One analogue stick event; the touch values are deflections around 0. */
    public static class PointerData {
        public int action;
        public float touchX;
        public float touchY;
        public float prevTouchX;
        public float prevTouchY;
    }
}
