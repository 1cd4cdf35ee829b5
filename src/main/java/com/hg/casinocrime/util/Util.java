package com.hg.casinocrime.util;

import com.hg.casinocrime.Main;
import com.hg.casinocrime.conf.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * Random numbers, fixed-point sine, data files from the assets and the record store (one file per
 * record id in the app's files folder).
 */
public class Util {

    private static final Random random = new Random();

    /** sin of 512 steps per turn, 16.16 fixed point. */
    private static final int[] sinTable = new int[512];

    static {
        for (int i = 0; i < sinTable.length; i++) {
            sinTable[i] = (int) Math.round(Math.sin(2 * Math.PI * i / 512) * 65536);
        }
    }

    /** The record being written by this thread (the game thread and the UI thread both save). */
    private static final ThreadLocal<PendingRecord> pendingRecord = new ThreadLocal<PendingRecord>();

    private static class PendingRecord {
        final int id;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        PendingRecord(int id) {
            this.id = id;
        }
    }

    /** A value in [0, n); 0 when n <= 0. */
    public static int random(int n) {
        return n <= 0 ? 0 : (random.nextInt() & 0x7FFFFFFF) % n;
    }

    /** A value in [min, max], both ends included; min when max <= min. */
    public static int random(int min, int max) {
        return max <= min ? min : min + random(max - min + 1);
    }

    /** v clamped to [min, max]; min wins when max < min. */
    public static int clip(int v, int min, int max) {
        if (v > max) {
            v = max;
        }
        if (v < min) {
            v = min;
        }
        return v;
    }

    /** sin of angle a in 512ths of a turn, 16.16 fixed point. */
    public static int sinLook(int a) {
        return sinTable[a & 511];
    }

    public static int cosLook(int a) {
        return sinTable[(a + 128) & 511];
    }

    /** The asset of that name ("/gt" reads assets/gt), or null if there is none. */
    public static InputStream getResourceAsStream(String name) {
        try {
            return Main.getInstance().getAssets().open(name.startsWith("/") ? name.substring(1) : name);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean doesRecordStoreExist(int id) {
        return recordFile(id).length() > 0;
    }

    /** The whole record. */
    public static DataInputStream readRecordStore(int id) throws IOException {
        File file = recordFile(id);
        byte[] bytes;
        synchronized (Util.class) {
            bytes = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(bytes);
            }
        }
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }

    /** Starts the new content of a record; flushRecordStore() stores it. */
    public static DataOutputStream writeRecordStore(int id) {
        PendingRecord pending = new PendingRecord(id);
        pendingRecord.set(pending);
        return new DataOutputStream(pending.bytes);
    }

    /** Replaces the record started last by this thread with what was written to it. */
    public static void flushRecordStore() throws IOException {
        PendingRecord pending = pendingRecord.get();
        pendingRecord.remove();
        File file = recordFile(pending.id);
        File temp = new File(file.getPath() + ".tmp");
        synchronized (Util.class) {
            try (OutputStream out = new FileOutputStream(temp)) {
                pending.bytes.writeTo(out);
            }
            if (!temp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        }
    }

    private static File recordFile(int id) {
        return new File(Main.getInstance().getFilesDir(), Config.RECORDSTORE_NAME + "_" + id);
    }
}
