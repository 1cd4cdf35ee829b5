/*
 * Image group ids, each a distinct power of two from 1 to 32, so several groups fit into one int
 * mask; for example, GAME | ROOMS is 6.
 */
package com.hg.casinocrime.conf;

public interface ImageGroup
{

    public static final int MENU                    =  1;
    public static final int GAME                    =  2;
    public static final int ROOMS                   =  4;
    public static final int CHARACTERS              =  8;
    public static final int HUD                     = 16;
    public static final int PSX                     = 32;

} // </ImageGroup>
