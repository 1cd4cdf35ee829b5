package com.hg.casinocrime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.conf.Texts;
import com.hg.casinocrime.sound.AndroidSound;
import com.hg.casinocrime.sound.Sound;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Loader 0 from the start: texts, graphics tables and images, sound table; then splash and menu. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    /** Ids that are only drawn without transforms: empty rows in /gt. */
    private static boolean inv(int id) {
        return id == 7 || id == 9 || id == 11 || (id >= 96 && id <= 110) || (id >= 151 && id <= 190)
                || id == 211 || (id >= 254 && id <= 291);
    }

    @Test
    public void loadFromStartEndsWithAllResourcesAndOpensTheMenu() throws Exception {
        Main main = GameDriver.start();
        // the menu only opens through CMD_AFTER_APP_LOADING, after the failing "/s1.png"
        assertTrue(GameDriver.runUntil(() -> GameDriver.activity(MenuActivity.class) != null, 20000));
        assertTrue(HG.baseResourcesAvailable);

        // images: 328 table rows + 6 controller rows, every non-empty row loaded at a non-zero size
        assertEquals(334, Gfx.images.length);
        for (int i = 0; i < 334; i++) {
            assertEquals("row " + i, !inv(i), Gfx.isImageAvailable(i));
            if (!inv(i)) {
                assertNotNull("image " + i, Gfx.images[i]);
                assertTrue("image " + i, Gfx.getImageWidth(i) > 0 && Gfx.getImageHeight(i) > 0);
                // sizes are per frame
                assertEquals(Gfx.images[i].getWidth(), Gfx.getImageWidth(i) * Gfx.getImageProperty(i, Gfx.IMAGE_PROPERTY_FRAMES_X));
            }
        }
        assertEquals(14, Gfx.getImageProperty(63, Gfx.IMAGE_PROPERTY_FRAMES_X));
        assertEquals(4, Gfx.getImageProperty(66, Gfx.IMAGE_PROPERTY_FRAMES_Y));
        // image 191 sets the scale: one frame is 16 * SCALE wide
        assertTrue(Config.SCALE > 0);
        assertEquals(16 * Config.SCALE, Gfx.getImageProperty(191, Gfx.IMAGE_PROPERTY_WIDTH));
        // colours and fonts from /c and /f
        assertEquals(0x4B2A00, Gfx.getColor(27));
        assertTrue(Gfx.getFontHeight(1) > 0 && Gfx.getFontHeight(2) > 0);

        // sounds from /st: 20 entries; prefetch swallows what MediaPlayer.create does
        for (int i = 0; i < 20; i++) {
            assertTrue("sound " + i, Sound.isSoundAvailable(i));
        }
        assertEquals(20, AndroidSound.sounds.length);

        // texts: every key of Texts reads its T_ string
        for (Field f : Texts.class.getFields()) {
            int key = f.getInt(null);
            if (key >= 0) {
                int id = main.getResources().getIdentifier("T_" + f.getName(), "string", main.getPackageName());
                assertEquals(f.getName(), main.getString(id), Language.get(key));
                assertTrue(f.getName(), Language.get(key).length() > 0);
            }
        }
        assertEquals("", Language.get(-1));
        assertEquals("", Language.get(0x000000A3));
        assertEquals("", Language.get(0x00040000));
    }
}
