/*
 * Stores an icon image and frame with a bar image, fill colour and fill percentage as given. The
 * constructor leaves Text null.
 */
package com.hg.casinocrime.game;

public class SmartboxElementIconBarPair  {
    public short ImageID;
    public short frameID;
    public int barImage;
    public int fillColor;
    public int fillPercentage;
    public String[] Text;

    public SmartboxElementIconBarPair(short _ImageID, short _frameID, int _barImage, int _fillColor, int _fillPercentage) {
        ImageID = _ImageID;
        frameID = _frameID;
        barImage = _barImage;
        fillColor = _fillColor;
        barImage = _barImage;
        fillPercentage = _fillPercentage;

    }
}
