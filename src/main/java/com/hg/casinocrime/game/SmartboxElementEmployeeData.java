/*
 * Wraps one short slot number, stored unchanged.
 */
package com.hg.casinocrime.game;

public class SmartboxElementEmployeeData  {
    public short slot;

    public SmartboxElementEmployeeData(short _slot) {
        slot = _slot;
    }
}
