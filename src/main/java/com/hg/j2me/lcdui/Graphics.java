package com.hg.j2me.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * MIDP graphics over an android.graphics.Canvas, drawing with the canvas's live matrix.
 * <p>
 * Clips replace each other as in MIDP (no intersection). setClip(x, y, w, h, true) first pushes
 * the current clip, resetClip() pops it again (or, with nothing pushed, clips to the whole
 * surface). setAlpha applies to everything drawn later.
 */
public class Graphics {

    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;

    private android.graphics.Canvas canvas;
    private int baseSaveCount;

    private int rgb;
    private int alpha = 255;
    private Font font;

    /** x, y, w, h, or null for the whole surface. */
    private int[] clip;
    private final ArrayList<int[]> clipStack = new ArrayList<int[]>();

    private final Paint fillPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint imagePaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final Rect srcRect = new Rect();
    private final RectF dstRect = new RectF();

    public Graphics() {
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(0);
        imagePaint.setFilterBitmap(false);
        textPaint.setAntiAlias(true);
    }

    public void setCanvas(android.graphics.Canvas canvas) {
        this.canvas = canvas;
        baseSaveCount = canvas.getSaveCount();
        clip = null;
        clipStack.clear();
    }

    public android.graphics.Canvas getCanvas() {
        return canvas;
    }

    /** The state at the start of a frame: black, default font, opaque, no clip. */
    void reset() {
        canvas.restoreToCount(baseSaveCount);
        clip = null;
        clipStack.clear();
        rgb = 0;
        alpha = 255;
        font = null;
    }

    /** MIDP: the high byte is ignored, colours are opaque. */
    public void setColor(int rgb) {
        this.rgb = rgb & 0xFFFFFF;
    }

    public void setColor(int red, int green, int blue) {
        rgb = ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF);
    }

    public void setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void fillRect(int x, int y, int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        fillPaint.setColor((alpha << 24) | rgb);
        canvas.drawRect(x, y, x + w, y + h, fillPaint);
    }

    /** MIDP: a 1 px outline covering (w+1) x (h+1) pixels. */
    public void drawRect(int x, int y, int w, int h) {
        if (w < 0 || h < 0) {
            return;
        }
        fillRect(x, y, w + 1, 1);
        fillRect(x, y + h, w + 1, 1);
        fillRect(x, y + 1, 1, h - 1);
        fillRect(x + w, y + 1, 1, h - 1);
    }

    /** MIDP: 1 px wide, both end points included. */
    public void drawLine(int x1, int y1, int x2, int y2) {
        if (x1 == x2 || y1 == y2) {
            fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
            return;
        }
        linePaint.setColor((alpha << 24) | rgb);
        canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, linePaint);
        canvas.drawPoint(x2 + 0.5f, y2 + 0.5f, linePaint);
    }

    public void drawString(String str, int x, int y, int anchor) {
        Font f = font != null ? font : Font.getDefaultFont();
        if ((anchor & HCENTER) != 0) {
            x -= f.stringWidth(str) / 2;
        } else if ((anchor & RIGHT) != 0) {
            x -= f.stringWidth(str);
        }
        int baseline = (anchor & BOTTOM) != 0 ? y - f.descent : y + f.ascent;
        f.applyTo(textPaint);
        textPaint.setColor((alpha << 24) | rgb);
        canvas.drawText(str, x, baseline, textPaint);
    }

    public void drawChar(char c, int x, int y, int anchor) {
        drawString(String.valueOf(c), x, y, anchor);
    }

    /** MIDP: anchor 0 means TOP | LEFT. */
    public void drawImage(Image image, int x, int y, int anchor) {
        Bitmap bitmap = image.getData();
        imagePaint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, anchorX(x, bitmap.getWidth(), anchor), anchorY(y, bitmap.getHeight(), anchor), imagePaint);
    }

    /**
     * MIDP: draws the region, transformed with a Sprite transform (0-7), with the anchor on the
     * transformed region. A region reaching outside the image draws only its inside part.
     */
    public void drawRegion(Image src, int xSrc, int ySrc, int w, int h, int transform, int xDst, int yDst, int anchor) {
        if (w <= 0 || h <= 0) {
            return;
        }
        boolean swap = transform >= 4 && transform <= 7;   // the 90 and 270 degree turns
        int x = anchorX(xDst, swap ? h : w, anchor);
        int y = anchorY(yDst, swap ? w : h, anchor);

        canvas.save();
        canvas.translate(x, y);
        if (transform > 0 && transform <= 7) {
            // region point (px, py) goes to (a*px + b*py + c, d*px + e*py + f)
            float[] v = matrixValues;
            v[0] = 0; v[1] = 0; v[2] = 0; v[3] = 0; v[4] = 0; v[5] = 0; v[6] = 0; v[7] = 0; v[8] = 1;
            switch (transform) {
                case 1: v[0] = 1; v[4] = -1; v[5] = h; break;                   // MIRROR_ROT180
                case 2: v[0] = -1; v[2] = w; v[4] = 1; break;                   // MIRROR
                case 3: v[0] = -1; v[2] = w; v[4] = -1; v[5] = h; break;        // ROT180
                case 4: v[1] = 1; v[3] = 1; break;                              // MIRROR_ROT270
                case 5: v[1] = -1; v[2] = h; v[3] = 1; break;                   // ROT90
                case 6: v[1] = 1; v[3] = -1; v[5] = w; break;                   // ROT270
                case 7: v[1] = -1; v[2] = h; v[3] = -1; v[5] = w; break;        // MIRROR_ROT90
            }
            matrix.setValues(v);
            canvas.concat(matrix);
        }
        srcRect.set(xSrc, ySrc, xSrc + w, ySrc + h);
        dstRect.set(0, 0, w, h);
        imagePaint.setAlpha(alpha);
        canvas.drawBitmap(src.getData(), srcRect, dstRect, imagePaint);
        canvas.restore();
    }

    /** MIDP: replaces the clip. */
    public void setClip(int x, int y, int w, int h) {
        setClip(x, y, w, h, false);
    }

    /** Replaces the clip; with push, the current clip is saved for resetClip() first. */
    public void setClip(int x, int y, int w, int h, boolean push) {
        if (push) {
            clipStack.add(clip);
        }
        clip = new int[] {x, y, w, h};
        applyClip();
    }

    /** Back to the clip saved by the matching setClip(..., true); the whole surface if none. */
    public void resetClip() {
        clip = clipStack.isEmpty() ? null : clipStack.remove(clipStack.size() - 1);
        applyClip();
    }

    public int getClipX() {
        return clip != null ? clip[0] : 0;
    }

    public int getClipY() {
        return clip != null ? clip[1] : 0;
    }

    public int getClipWidth() {
        return clip != null ? clip[2] : canvas.getWidth();
    }

    public int getClipHeight() {
        return clip != null ? clip[3] : canvas.getHeight();
    }

    public int getTranslateX() {
        return 0;
    }

    public int getTranslateY() {
        return 0;
    }

    private void applyClip() {
        // Android clips only intersect: go back to the unclipped state, then clip anew
        canvas.restoreToCount(baseSaveCount);
        if (clip != null) {
            canvas.save();
            canvas.clipRect(clip[0], clip[1], clip[0] + Math.max(0, clip[2]), clip[1] + Math.max(0, clip[3]));
        }
    }

    private static int anchorX(int x, int w, int anchor) {
        if ((anchor & HCENTER) != 0) {
            return x - w / 2;
        }
        return (anchor & RIGHT) != 0 ? x - w : x;
    }

    private static int anchorY(int y, int h, int anchor) {
        if ((anchor & VCENTER) != 0) {
            return y - h / 2;
        }
        return (anchor & BOTTOM) != 0 ? y - h : y;
    }
}
