/*
 * Sound group ids 0 to 5, one each for the intro, the menu loops, the in-game and briefing loops,
 * and the in-game and minigame effects.
 */
package com.hg.casinocrime.conf;

public interface SoundGroup
{

    public static final int INTRO                   =  0;
    public static final int MENU_LOOPS              =  1;
    public static final int LOOP_INGAME             =  2;
    public static final int LOOP_BRIEFING           =  3;
    public static final int SFX_INGAME              =  4;
    public static final int SFX_MINIGAME            =  5;

}
