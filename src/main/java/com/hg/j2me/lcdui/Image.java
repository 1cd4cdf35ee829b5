package com.hg.j2me.lcdui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.hg.j2me.J2MEActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * MIDP image over a Bitmap. Files keep their pixel size (no density scaling): the graphics
 * tables hold source pixel rectangles.
 */
public class Image {

    private final Bitmap bitmap;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** An immutable image from a drawable resource. */
    public static Image createImage(int resId) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(J2MEActivity.getInstance().getResources(), resId, options());
        if (bitmap == null) {
            throw new IOException("no image in resource " + resId);
        }
        return new Image(bitmap);
    }

    /**
     * An immutable image from a resource path such as "/s1.png": the asset of that path, else the
     * drawable named by the file's base name, or "img_" + base name. A missing image throws.
     */
    public static Image createImage(String path) throws IOException {
        Context context = J2MEActivity.getInstance();
        String name = path.startsWith("/") ? path.substring(1) : path;
        try (InputStream in = context.getAssets().open(name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options());
            if (bitmap != null) {
                return new Image(bitmap);
            }
        } catch (IOException e) {
            // not among the assets: try the drawables
        }
        String base = name.substring(name.lastIndexOf('/') + 1);
        if (base.lastIndexOf('.') >= 0) {
            base = base.substring(0, base.lastIndexOf('.'));
        }
        Resources res = context.getResources();
        int id = res.getIdentifier(base, "drawable", context.getPackageName());
        if (id == 0) {
            id = res.getIdentifier("img_" + base, "drawable", context.getPackageName());
        }
        if (id == 0) {
            throw new IOException("no image " + path);
        }
        return createImage(id);
    }

    /** A mutable image, white at first. */
    public static Image createImage(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return new Image(bitmap);
    }

    /** A Graphics drawing into this image, clipped to it. */
    public Graphics getGraphics() {
        Graphics g = new Graphics();
        g.setCanvas(new android.graphics.Canvas(bitmap));
        return g;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
        bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
    }

    public Bitmap getData() {
        return bitmap;
    }

    private static BitmapFactory.Options options() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }
}
