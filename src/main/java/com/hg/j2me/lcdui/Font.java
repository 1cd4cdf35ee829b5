/*
 * Turns MIDP face, style and size bit flags into an Android Paint, built once per flag combination
 * and kept in a static cache. Each Font takes its pixel ascent and descent from the Paint's
 * metrics and measures text with it, keeping each width it measures for characters below 256.
 * Graphics.drawString copies typeface, size and underline into its own paint through applyTo and
 * places the baseline with ascent or descent.
 */
package com.hg.j2me.lcdui;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.hg.j2me.J2MEActivity;

import java.util.Arrays;
import java.util.HashMap;

/**
 * MIDP font, drawn with an Android typeface. Sizes follow the screen density, as the game's
 * artwork does: small 12, medium 14, large 18 scaled pixels.
 */
public class Font {

    private static final int FACE_MONOSPACE = 32;
    private static final int FACE_PROPORTIONAL = 64;
    private static final int STYLE_BOLD = 1;
    private static final int STYLE_ITALIC = 2;
    private static final int STYLE_UNDERLINED = 4;
    private static final int SIZE_SMALL = 8;
    private static final int SIZE_LARGE = 16;

    /**
     * Keyed by face | style | size; faces (32, 64), styles (1 to 4) and sizes (8, 16) use separate
     * bits, so each combination gets its own key, e.g. 64 | 1 | 16 = 81.
     */
    private static final HashMap<Integer, Font> fonts = new HashMap<Integer, Font>();

    private final Paint paint = new Paint();
    /**
     * Width cache for characters 0 to 255; -1 marks one not measured yet.
     */
    private final int[] charWidths = new int[256];

    final int ascent;
    final int descent;

    private Font(int face, int style, int size) {
        // Lenient where MIDP throws: the data files also hold face 96 and size 24.
        Typeface family = (face & FACE_PROPORTIONAL) != 0 ? Typeface.SANS_SERIF
                : (face & FACE_MONOSPACE) != 0 ? Typeface.MONOSPACE : Typeface.DEFAULT;
        int typefaceStyle = ((style & STYLE_BOLD) != 0 ? Typeface.BOLD : 0) | ((style & STYLE_ITALIC) != 0 ? Typeface.ITALIC : 0);
        // The large bit wins over the small one, so size 24 (8 | 16) gives 18; with neither bit
        // set, 14.
        int sp = (size & SIZE_LARGE) != 0 ? 18 : (size & SIZE_SMALL) != 0 ? 12 : 14;

        J2MEActivity activity = J2MEActivity.getInstance();
        Resources res = activity != null ? activity.getResources() : Resources.getSystem();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create(family, typefaceStyle));
        // Scaled pixels to pixels: 14 sp at a scaledDensity of 2.0 gives 28 px.
        paint.setTextSize(sp * res.getDisplayMetrics().scaledDensity);
        paint.setUnderlineText((style & STYLE_UNDERLINED) != 0);

        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Android reports ascent as a negative offset above the baseline; it is stored positive.
        ascent = -metrics.ascent;
        descent = metrics.descent;
        Arrays.fill(charWidths, -1);
    }

    public static Font getDefaultFont() {
        return getFont(0, 0, 0);
    }

    public static synchronized Font getFont(int face, int style, int size) {
        Integer key = face | style | size;
        Font font = fonts.get(key);
        if (font == null) {
            font = new Font(face, style, size);
            fonts.put(key, font);
        }
        return font;
    }

    /** Line height: ascent + descent. */
    public int getHeight() {
        return ascent + descent;
    }

    public synchronized int charWidth(char c) {
        if (c < charWidths.length) {
            if (charWidths[c] < 0) {
                charWidths[c] = Math.round(paint.measureText(String.valueOf(c)));
            }
            return charWidths[c];
        }
        // Characters beyond the cache are measured on every call.
        return Math.round(paint.measureText(String.valueOf(c)));
    }

    public synchronized int stringWidth(String str) {
        return Math.round(paint.measureText(str));
    }

    void applyTo(Paint p) {
        p.setTypeface(paint.getTypeface());
        p.setTextSize(paint.getTextSize());
        p.setUnderlineText(paint.isUnderlineText());
    }
}
