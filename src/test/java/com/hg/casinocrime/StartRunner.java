package com.hg.casinocrime;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as the launcher would and lets it run for a while, with no input: a PNG
 * of the game screen each second and of every activity the program starts, in target/screens/.
 * Left out of the default test run; run it with
 * mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    /** Play time driven in all. */
    private static final long PLAY_MS = 6000;

    /** Play time between two PNGs of the game screen. */
    private static final long SLICE = 250;

    /** Time a new activity gets to show its menu before its PNG is taken. */
    private static final long SETTLE_MS = 1500;

    @Test
    public void start() {
        Activity shown = GameDriver.start();
        int screen = 0;
        for (long t = 0; t < PLAY_MS; t += SLICE) {
            GameDriver.run(SLICE);
            Activity top = GameDriver.activity(Activity.class);
            if (top instanceof Main) {
                GameDriver.shot(String.format("start-%02d-game", screen++));
            } else if (top != null && top != shown) {
                GameDriver.run(SETTLE_MS);
                t += SETTLE_MS;
                GameDriver.shot(top.getWindow().getDecorView(),
                        String.format("start-%02d-%s", screen++, top.getClass().getSimpleName()));
            }
            shown = top;
        }
    }
}
