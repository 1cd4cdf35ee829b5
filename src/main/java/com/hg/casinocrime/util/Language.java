package com.hg.casinocrime.util;

import android.content.res.Resources;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.Main;
import com.hg.casinocrime.conf.Texts;
import com.hg.j2me.lcdui.Font;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Texts by key. A key is (block << 16) | index over the four blocks of conf/Texts. The texts are
 * the string resources "T_" + constant name, so Android picks the language from the device locale
 * (values-xx). Markup: a backslash escapes the character after it, e.g. "\-" shows "-".
 */
public final class Language {

    private static final int BLOCKS = 4;

    /** [block][index] -> constant name in Texts, null for unused indices. */
    private static String[][] names;
    /** [block][index] -> text; replaced as a whole, so readers on other threads see old or new. */
    private static volatile String[][] texts;

    /**
     * Maps every key of Texts to its name and loads the texts. The -1 keys (MG_) are skipped.
     */
    public static void init() {
        try {
            String[][] n = new String[BLOCKS][0];
            Field[] fields = Texts.class.getFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getType() != int.class) {
                    continue;
                }
                int key = fields[i].getInt(null);
                int block = key >>> 16;
                int index = key & 0xFFFF;
                if (key < 0 || block >= BLOCKS) {
                    continue;
                }
                if (index >= n[block].length) {
                    String[] grown = new String[index + 1];
                    System.arraycopy(n[block], 0, grown, 0, n[block].length);
                    n[block] = grown;
                }
                n[block][index] = fields[i].getName();
            }
            names = n;
            updateGroups();
        } catch (Throwable t) {
            HG.handleError(t, "Language.init()");
        }
    }

    /**
     * (Re)loads all four blocks from the string resources.
     */
    public static void updateGroups() {
        try {
            Main context = Main.getInstance();
            Resources res = context.getResources();
            String pkg = context.getPackageName();
            String[][] t = new String[names.length][];
            for (int b = 0; b < names.length; b++) {
                t[b] = new String[names[b].length];
                for (int i = 0; i < names[b].length; i++) {
                    if (names[b][i] != null) {
                        int id = res.getIdentifier("T_" + names[b][i], "string", pkg);
                        if (id != 0) {
                            t[b][i] = res.getString(id);
                        }
                    }
                }
            }
            texts = t;
        } catch (Throwable t) {
            HG.handleError(t, "Language.updateGroups()");
        }
    }

    /**
     * The text of a key; "" for unknown keys, -1 or before loading.
     */
    public static String get(int key) {
        String[][] t = texts;
        int block = key >>> 16;
        int index = key & 0xFFFF;
        if (t == null || block >= t.length || index >= t[block].length || t[block][index] == null) {
            return "";
        }
        return t[block][index];
    }

    /**
     * With plain set, the text without markup, for Android widgets.
     */
    public static String get(int key, boolean plain) {
        return plain ? removeSpecialChars(get(key)) : get(key);
    }

    /**
     * Drops each backslash and keeps the character after it.
     */
    public static String removeSpecialChars(String text) {
        if (text.indexOf('\\') < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                if (++i >= text.length()) {
                    break;
                }
                c = text.charAt(i);
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Splits at '\n', keeping empty lines ("\nX" gives "", "X"), and wraps each paragraph at spaces
     * so that every line fits into width; a word wider than that is split. The lines come without
     * markup.
     */
    public static String[] breakLines(String text, Font font, int width) {
        ArrayList<String> out = new ArrayList<String>();
        int start = 0;
        while (true) {
            int end = text.indexOf('\n', start);
            wrap(removeSpecialChars(end < 0 ? text.substring(start) : text.substring(start, end)), font, width, out);
            if (end < 0) {
                break;
            }
            start = end + 1;
        }
        return out.toArray(new String[out.size()]);
    }

    private static void wrap(String paragraph, Font font, int width, ArrayList<String> out) {
        String line = null;
        int start = 0;
        while (true) {
            int end = paragraph.indexOf(' ', start);
            String word = end < 0 ? paragraph.substring(start) : paragraph.substring(start, end);
            if (line != null) {
                String joined = line + ' ' + word;
                if (font.stringWidth(joined) <= width) {
                    line = joined;
                    word = null;
                } else {
                    out.add(line);
                }
            }
            if (word != null) {
                // the word starts a line; split it while it is too wide (at least one char a line)
                while (word.length() > 1 && font.stringWidth(word) > width) {
                    int k = 0;
                    int w = 0;
                    while (k < word.length() && w + font.charWidth(word.charAt(k)) <= width) {
                        w += font.charWidth(word.charAt(k++));
                    }
                    k = Math.max(1, Math.min(k, word.length() - 1));
                    out.add(word.substring(0, k));
                    word = word.substring(k);
                }
                line = word;
            }
            if (end < 0) {
                break;
            }
            start = end + 1;
        }
        out.add(line);
    }

    /**
     * Only reached from Smartbox.addReplaceableText: the whole text is one segment.
     */
    public static String[] cutString(String text) {
        return new String[]{text};
    }

    /**
     * Replaces each key of placeholders in text by its value.
     */
    public static String replacePlaceholders(String text, Hashtable placeholders) {
        for (Enumeration e = placeholders.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            text = text.replace(String.valueOf(key), String.valueOf(placeholders.get(key)));
        }
        return text;
    }
}
