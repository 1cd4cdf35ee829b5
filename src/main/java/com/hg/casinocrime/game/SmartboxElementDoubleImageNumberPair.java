/*
 * Holds a left and a right image/frame/value triple as public shorts, all set once by the
 * constructor and readable directly by callers.
 */
package com.hg.casinocrime.game;

public class SmartboxElementDoubleImageNumberPair  {
    public short leftImageID;
    public short leftFrameID;
    public short leftValue;
    public short rightImageID;
    public short rightFrameID;
    public short rightValue;

    public SmartboxElementDoubleImageNumberPair(short _leftImageID, short _leftFrameID, short _leftValue, short _rightImageID, short _rightFrameID, short _rightValue) {
        leftImageID = _leftImageID;
        leftFrameID = _leftFrameID;
        leftValue = _leftValue;
        rightImageID = _rightImageID;
        rightFrameID = _rightFrameID;
        rightValue = _rightValue;
    }
}
