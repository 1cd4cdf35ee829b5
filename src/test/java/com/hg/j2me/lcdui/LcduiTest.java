/*
 * Draws into blank in-memory images with lcdui Graphics and reads single pixels back. It checks
 * where anchors and drawRegion transforms put image pixels. It checks a clip stack, where setClip
 * with true saves the current clip and resetClip restores it. It checks that colours are drawn
 * opaque whatever their top byte, and that createImage by path loads a drawable or throws
 * IOException. The helper redBlue builds a one-row image whose odd last pixel shows which way it
 * was placed, and pixel reads colours through the image's data.
 */
package com.hg.j2me.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hg.j2me.J2MEActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/**
 * Native graphics mode makes Robolectric render real pixels, which every pixel assertion here
 * reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LcduiTest {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;

    /** A w x 1 image: red, the last pixel blue. */
    private static Image redBlue(int w) {
        Image image = Image.createImage(w, 1);
        Graphics g = image.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(0, 0, w, 1);
        g.setColor(0x0000FF);
        // Overdrawing only the last pixel makes, for w = 4, the row red, red, red, blue.
        g.fillRect(w - 1, 0, 1, 1);
        return image;
    }

    /**
     * Returns full ARGB values, so results are compared with the opaque constants above.
     */
    private static int pixel(Image image, int x, int y) {
        return image.getData().getPixel(x, y);
    }

    @Test
    public void anchorsAndTransformsPlaceImages() {
        // A new image reads as white, which the WHITE checks for untouched pixels rely on.
        Image screen = Image.createImage(20, 20);
        Graphics g = screen.getGraphics();
        Image src = redBlue(4);

        // HCENTER and VCENTER subtract half the size with integer division: x 10 - 4/2 = 8, y 10 -
        // 1/2 = 10.
        g.drawImage(src, 10, 10, Graphics.HCENTER | Graphics.VCENTER);   // x 8..11, y 10
        assertEquals(WHITE, pixel(screen, 7, 10));
        assertEquals(RED, pixel(screen, 8, 10));
        assertEquals(BLUE, pixel(screen, 11, 10));
        g.drawImage(src, 3, 3, 0);                                         // 0 is TOP | LEFT
        assertEquals(RED, pixel(screen, 3, 3));
        // RIGHT and BOTTOM put the far edges at the anchor: x 4 - 4 = 0, y 6 - 1 = 5, so the blue
        // last pixel sits at 3,5.
        g.drawImage(src, 4, 6, Graphics.RIGHT | Graphics.BOTTOM);          // x 0..3, y 5
        assertEquals(BLUE, pixel(screen, 3, 5));

        // Takes source pixels 2..3 (red, blue). Transform 2 flips them, so blue lands at x 0.
        g.drawRegion(src, 2, 0, 2, 1, 2, 0, 15, Graphics.TOP | Graphics.LEFT);        // mirror
        assertEquals(BLUE, pixel(screen, 0, 15));
        assertEquals(RED, pixel(screen, 1, 15));
        // After the turn, the 2 x 1 region is 1 wide and 2 high with red above blue. BOTTOM|RIGHT
        // at 20,20 puts it at x 19, y 18..19, so 18,19 stays white.
        g.drawRegion(src, 2, 0, 2, 1, 5, 20, 20, Graphics.BOTTOM | Graphics.RIGHT);   // rot90: 1 x 2
        assertEquals(RED, pixel(screen, 19, 18));
        assertEquals(BLUE, pixel(screen, 19, 19));
        assertEquals(WHITE, pixel(screen, 18, 19));
    }

    @Test
    public void clipsReplaceAndPopAndColoursAreOpaque() {
        Image screen = Image.createImage(20, 20);
        Graphics g = screen.getGraphics();
        // With no clip set, the clip covers the whole 20 x 20 image.
        assertEquals(20, g.getClipWidth());

        g.setClip(0, 0, 5, 5, true);
        g.setClip(0, 0, 10, 10, true);             // wider than the one it is nested in
        g.setColor(0xFF000000);                    // alpha byte ignored
        g.fillRect(0, 0, 20, 20);
        // 9,9 painted but 10,10 not shows that the pushed 10 x 10 clip replaced the 5 x 5 one
        // rather than being intersected with it.
        assertEquals(BLACK, pixel(screen, 9, 9));
        assertEquals(WHITE, pixel(screen, 10, 10));

        g.resetClip();
        // The pop restores the 5 x 5 clip that the second push saved.
        assertEquals(5, g.getClipWidth());
        g.setColor(0x00FF0000);                    // red, opaque
        g.fillRect(0, 0, 20, 20);
        assertEquals(RED, pixel(screen, 4, 4));
        // 6,6 keeps the earlier black, so the red fill was held to the restored 5 x 5 clip.
        assertEquals(BLACK, pixel(screen, 6, 6));

        g.setClip(0, 0, 1, 1);                     // replaces without pushing
        g.resetClip();
        // This pops the full-image clip saved by the first push; the 1 x 1 clip, set without
        // pushing, is simply discarded.
        assertEquals(20, g.getClipWidth());
        g.setColor(0x0000FF);
        // The outline spans width + 1 and height + 1, so x 12..15 and y 12..14: the interior point
        // 13,13 stays white and 16,14 lies just past the right edge.
        g.drawRect(12, 12, 3, 2);                  // outline over 4 x 3 pixels
        assertEquals(BLUE, pixel(screen, 15, 14));
        assertEquals(WHITE, pixel(screen, 13, 13));
        assertEquals(WHITE, pixel(screen, 16, 14));
    }

    @Test
    public void imagePathsResolveOrThrow() throws IOException {
        Robolectric.buildActivity(J2MEActivity.class).setup();
        assertEquals(192, Image.createImage("/splash_0.png").getWidth());   // the drawable of that name
        try {
            // A path with no matching image must throw IOException rather than return an image.
            Image.createImage("/s1.png");
            fail("a missing image must throw: that ends the splash sequence");
        } catch (IOException expected) {
        }
    }
}
