/*
 * Menu icon offsets of +1 on X and -1 on Y.
 */
package com.hg.casinocrime.conf;

public interface Offset
{

    public static final int MENU_ICON_X             =  1;
    public static final int MENU_ICON_Y             = -1;

}
