package com.hg.casinocrime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsSplashWhileRunAndPaintAlternate() {
        Main main = GameDriver.start();
        GameDriver.run(300);
        int now = HG.NOW;
        GameDriver.run(300);
        // run() is only called again from paint (callSerially), one frame each 16 ms
        assertTrue(HG.NOW - now >= 50 * 10);
        Bitmap screen = GameDriver.shot("start");
        assertEquals(0xFF7A1E3A, screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));

        GameDriver.key(KeyEvent.KEYCODE_BACK);     // goes to the game, does not end the activity
        assertFalse(main.isFinishing());
    }
}
