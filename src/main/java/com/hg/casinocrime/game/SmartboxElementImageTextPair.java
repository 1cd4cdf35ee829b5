/*
 * Pairs an image ID and frame with a string array, all stored exactly as passed.
 */
package com.hg.casinocrime.game;

public class SmartboxElementImageTextPair  {
    public short ImageID;
    public short frameID;
    public String[] Text;

    public SmartboxElementImageTextPair(short _ImageID, short _frameID, String[] _Text) {
        ImageID = _ImageID;
        frameID = _frameID;
        Text = _Text;
    }
}
