/*
 * Two interval numbers, 3 for graphics and 90 for sounds, plus ids 0 to 2 named APPLICATION,
 * INGAME and MAIN_MENU.
 */
package com.hg.casinocrime.conf;

public interface Loading
{

    public static final int INTERVAL_GRAPHICS       = 3;
    public static final int INTERVAL_SOUNDS         = 90;
    public static final int APPLICATION             =  0;
    public static final int INGAME                  =  1;
    public static final int MAIN_MENU               =  2;

}
