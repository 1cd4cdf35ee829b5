/*
 * Checks two Util helpers under Robolectric. The first is record stores: bytes written to the
 * stream from writeRecordStore only exist and read back after flushRecordStore, and a second write
 * replaces the first. The second is random: the one-argument form stays from 0 up to but not
 * including its bound, and the two-argument form includes both ends.
 */
package com.hg.casinocrime.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hg.casinocrime.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void recordStoreKeepsTheLastWholeRecord() throws Exception {
        GameDriver.start();
        // Store 22 must start absent, so the existence check after the flush shows that the flush
        // created it.
        assertFalse(Util.doesRecordStoreExist(22));

        DataOutputStream out = Util.writeRecordStore(22);
        out.writeInt(1234);
        out.writeShort(-2);
        Util.flushRecordStore();
        assertTrue(Util.doesRecordStoreExist(22));
        DataInputStream in = Util.readRecordStore(22);
        assertEquals(1234, in.readInt());
        assertEquals(-2, in.readShort());

        Util.writeRecordStore(22).writeByte(7);    // replaces, does not append
        Util.flushRecordStore();
        in = Util.readRecordStore(22);
        // An available count of 1 shows that the earlier six bytes (a 4-byte int and a 2-byte
        // short) are gone, not kept ahead of the new byte.
        assertEquals(1, in.available());
        assertEquals(7, in.readByte());
    }

    @Test
    public void randomStaysInItsBounds() {
        // Bounds of 0 or below give 0 rather than throwing.
        assertEquals(0, Util.random(0));
        assertEquals(0, Util.random(-20));
        assertEquals(5, Util.random(5, 5));
        boolean low = false;
        boolean high = false;
        for (int i = 0; i < 1000; i++) {
            assertEquals(0, Util.random(1));
            int r = Util.random(3);
            assertTrue(r >= 0 && r < 3);
            r = Util.random(25, 27);                // both ends included
            assertTrue(r >= 25 && r <= 27);
            // Over 1000 draws from only three values, both ends turning up shows the upper bound
            // 27 is really reachable, not just never exceeded.
            low |= r == 25;
            high |= r == 27;
        }
        assertTrue(low && high);
    }
}
