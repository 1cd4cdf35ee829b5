package com.hg.j2me.lcdui;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * The J2MEActivity's game view: shows the current Canvas's last frame and hands it the size,
 * visibility, key and pointer events.
 */
public class CanvasView extends View {

    private Canvas canvas;
    private boolean resumed;

    public CanvasView(Context context) {
        super(context);
    }

    void setCanvas(Canvas c) {
        if (canvas == c) {
            return;
        }
        if (canvas != null) {
            canvas.hide();
            canvas.view = null;
        }
        canvas = c;
        if (c != null) {
            c.view = this;
            if (resumed) {
                c.show();
            }
        }
    }

    /** The host activity was resumed (the canvas is shown and painted) or paused (hidden). */
    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (canvas != null) {
            if (resumed) {
                canvas.show();
            } else {
                canvas.hide();
            }
        }
    }

    /** A key went down (first press only) or up. */
    public void keyEvent(int keyCode, boolean down) {
        if (canvas != null) {
            if (down) {
                canvas.keyPressed(keyCode);
            } else {
                canvas.keyReleased(keyCode);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (canvas != null) {
            canvas.sizeChanged(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvas == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // the primary pointer only
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                canvas.pointerPressed(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                canvas.pointerDragged(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                canvas.pointerReleased(x, y);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(android.graphics.Canvas c) {
        if (canvas != null && canvas.frame != null) {
            c.drawBitmap(canvas.frame, 0, 0, null);
        }
    }

    /** The full screen size, for a canvas that is not laid out yet. */
    static Point screenSize(View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (view != null) {
            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        }
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
