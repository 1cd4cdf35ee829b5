/*
 * Option ids run from 0 to 8, and COUNT, 9, is one past the last. SOUND_SFX_MUSIC, 3, equals
 * SOUND_MUSIC | SOUND_SFX, that is 1 | 2.
 */
package com.hg.casinocrime.conf;

public interface Options
{

    public static final int SOUND_OFF               =  0;
    public static final int SOUND_MUSIC             =  1;
    public static final int SOUND_SFX               =  2;
    public static final int SOUND_SFX_MUSIC         =  3;
    public static final int SOUND_VOLUME_BGM        =  4;
    public static final int SOUND_VOLUME_SFX        =  5;
    public static final int VIBRATION               =  6;
    public static final int BACKLIGHT               =  7;
    public static final int ADS_OFF                 =  8;
    public static final int COUNT                   =  9;

}
