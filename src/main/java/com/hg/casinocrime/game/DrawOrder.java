package com.hg.casinocrime.game;

/**
 * Keeps the people in the order DrawFunctions.drawMap draws them: by map row, then column, then
 * sub-position. Entries are people kinds: 1 the player, 100 + slot customers, 200 + slot
 * employees.
 */
public class DrawOrder {

    public static int[] drawOrderList;
    public static int drawOrderListLength;

    public static void initDrawOrder(int capacity) {
        drawOrderList = new int[capacity];
        drawOrderListLength = 0;
    }

    /**
     * Adds the kind at its sorted place; a kind already listed is moved there.
     */
    public static void insertDrawOrder(int kind) {
        deleteDrawOrder(kind);
        if (drawOrderListLength >= drawOrderList.length) {
            return;
        }
        long key = getKey(kind);
        int pos = 0;
        while (pos < drawOrderListLength && getKey(drawOrderList[pos]) <= key) {
            pos++;
        }
        System.arraycopy(drawOrderList, pos, drawOrderList, pos + 1, drawOrderListLength - pos);
        drawOrderList[pos] = kind;
        drawOrderListLength++;
    }

    /**
     * Re-sorts a listed kind after its position changed. movedBack tells that its position key
     * shrank; the kind is placed anew either way, so a wrong hint does no harm.
     */
    public static void correctDrawOrder(int kind, boolean movedBack) {
        for (int i = 0; i < drawOrderListLength; i++) {
            if (drawOrderList[i] == kind) {
                insertDrawOrder(kind);
                return;
            }
        }
    }

    public static void deleteDrawOrder(int kind) {
        for (int i = 0; i < drawOrderListLength; i++) {
            if (drawOrderList[i] == kind) {
                System.arraycopy(drawOrderList, i + 1, drawOrderList, i, drawOrderListLength - i - 1);
                drawOrderListLength--;
                drawOrderList[drawOrderListLength] = 0;
                return;
            }
        }
    }

    /**
     * Orders by tile row, tile column, then the sub-positions in y and x (at most half a tile,
     * far below 500). People without a row sort last.
     */
    private static long getKey(int kind) {
        int row = getPeopleRow(kind);
        if (row < 0) {
            return Long.MAX_VALUE;
        }
        short[] p = MovingObjects.people[row];
        return ((long) p[MovingObjects.PEOPLE_Y_POS] * 1024 + p[MovingObjects.PEOPLE_X_POS]) * 1000000L
                + (p[MovingObjects.PEOPLE_Y_SUB_POS] + 500) * 1000 + (p[MovingObjects.PEOPLE_X_SUB_POS] + 500);
    }

    /**
     * The people row holding the kind. The back-links of AIControl are tried first and checked,
     * then all rows are searched.
     */
    private static int getPeopleRow(int kind) {
        int row = -1;
        if (kind == MovingObjects.PEOPLE_KIND_PLAYER) {
            row = 0;
        } else if (kind >= MovingObjects.PEOPLE_KIND_EMPLOYEE && kind - MovingObjects.PEOPLE_KIND_EMPLOYEE < AIControl.employees.length) {
            row = AIControl.employees[kind - MovingObjects.PEOPLE_KIND_EMPLOYEE][AIControl.EMPLOYEE_BASE_REF];
        } else if (kind >= MovingObjects.PEOPLE_KIND_CUSTOMER && kind - MovingObjects.PEOPLE_KIND_CUSTOMER < AIControl.customers.length) {
            row = AIControl.customers[kind - MovingObjects.PEOPLE_KIND_CUSTOMER][AIControl.CUSTOMER_BASE_REF];
        }
        if (row >= 0 && row < MovingObjects.MAX_PEOPLE && MovingObjects.people[row][MovingObjects.PEOPLE_KIND] == kind) {
            return row;
        }
        for (int r = 0; r < MovingObjects.MAX_PEOPLE; r++) {
            if (MovingObjects.people[r][MovingObjects.PEOPLE_KIND] == kind) {
                return r;
            }
        }
        return -1;
    }
}
