package com.hg.casinocrime.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hg.casinocrime.conf.Texts;
import com.hg.j2me.lcdui.Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of Language that need no loaded texts: never null, escapes, line breaking. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private final Font font = Font.getFont(64, 0, 8);

    @Test
    public void getBeforeLoadingAndEscapes() {
        // callers concatenate and measure the result, also while loading
        assertEquals("", Language.get(Texts.MENU_PLEASE_WAIT));
        assertEquals("", Language.get(Texts.MENU_OPTIONS, true));
        // "\-" is the escape GameData writes for negative amounts; a lone trailing "\" goes too
        assertEquals("Rent: $-50", Language.removeSpecialChars("Rent: $\\-50"));
        assertEquals("a\\b-c", Language.removeSpecialChars("a\\\\b\\-c\\"));
    }

    @Test
    public void breakLinesKeepsEmptyLinesAndDropsMarkup() {
        assertArrayEquals(new String[]{""}, Language.breakLines("", font, 100));
        assertArrayEquals(new String[]{"", "X"}, Language.breakLines("\nX", font, 100));
        assertArrayEquals(new String[]{"Goals:", "", ""}, Language.breakLines("Goals:\n\n", font, 1000));
        assertArrayEquals(new String[]{"Rent: $-50"}, Language.breakLines("Rent: $\\-50", font, 1000));
    }

    @Test
    public void breakLinesWrapsAtSpacesAndSplitsTooWideWords() {
        String text = "one two three four five six seven eight nine ten";
        int width = font.stringWidth("three four");
        String[] lines = Language.breakLines(text, font, width);
        assertTrue(lines.length > 3);
        for (String line : lines) {
            assertTrue(line, font.stringWidth(line) <= width);
        }
        assertEquals(text, String.join(" ", lines));

        String word = "abcdefghijklmnopqrstuvwxyz";
        lines = Language.breakLines(word, font, font.stringWidth("abcdef"));
        assertTrue(lines.length > 1);
        assertEquals(word, String.join("", lines));
        for (String line : lines) {
            assertTrue(line, font.stringWidth(line) <= font.stringWidth("abcdef"));
        }
        // narrower than one character: one character a line, and it ends
        assertArrayEquals(new String[]{"a", "b", "c"}, Language.breakLines("abc", font, 0));
    }
}
