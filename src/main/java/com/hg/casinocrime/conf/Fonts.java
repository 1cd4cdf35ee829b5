/*
 * Font ids and the slots of a font offset array, as constants. INGAME, MENU_TITLE, MENU_TEXT and
 * SMALL share id 1, and MENU_ITEM, PAUSE and SMALL_BOLD share id 2.
 */
package com.hg.casinocrime.conf;

public interface Fonts
{

    public static final int DEFAULT                 =  0;
    public static final int INGAME                  =  1;
    public static final int MENU_TITLE              =  1;
    public static final int MENU_TEXT               =  1;
    public static final int MENU_ITEM               =  2;
    public static final int SMALL                   =  1;
    public static final int PAUSE                   =  2;
    public static final int SMALL_BOLD              =  2;

    /** Number of entries for an offset array. */
    public static final int OFFSET_ARRAY_ENTRIES    =  4;
    /**
     * Slots 0 to 3, one for each of the OFFSET_ARRAY_ENTRIES.
     */
    public static final int PROPERTY_OFFSET_X       =  0;
    public static final int PROPERTY_OFFSET_Y       =  1;
    public static final int PROPERTY_OFFSET_H       =  2;
    public static final int PROPERTY_HEIGHT         =  3;

}
