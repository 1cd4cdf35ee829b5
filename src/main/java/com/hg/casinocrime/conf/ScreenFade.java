package com.hg.casinocrime.conf;

/**
 * Defines possible screen fading implementations.
 */
public interface ScreenFade
{

    /** Screen is fading with colored rectangles. */
    public static final int RECT                    =  0;

}
