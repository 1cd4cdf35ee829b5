package com.hg.j2me.lcdui.game;

/**
 * MIDP sprite. Only its transform numbering is used: the other transforms reach
 * Graphics.drawRegion as raw numbers from the data files (MIDP values 0-7).
 */
public class Sprite {

    public static final int TRANS_NONE = 0;
}
