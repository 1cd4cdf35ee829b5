package com.hg.casinocrime.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The draw order follows the field walk of drawMap (row, column, sub-position) as people move. */
@RunWith(RobolectricTestRunner.class)
public class DrawOrderTest {

    @Before
    public void setUp() {
        // as Game.onEnter: the list first, then the people
        DrawOrder.initDrawOrder(100);
        MovingObjects.initPeople();
    }

    private static int person(int x, int y, int kind) {
        int row = MovingObjects.createPeople(x, y, kind, 0);
        if (kind >= 200) {
            AIControl.employees[kind - 200][AIControl.EMPLOYEE_BASE_REF] = (short) row;
        } else if (kind >= 100) {
            AIControl.customers[kind - 100][AIControl.CUSTOMER_BASE_REF] = (short) row;
        }
        DrawOrder.insertDrawOrder(kind);
        return row;
    }

    private static int[] order() {
        return Arrays.copyOf(DrawOrder.drawOrderList, DrawOrder.drawOrderListLength);
    }

    @Test
    public void peopleAreKeptInFieldOrderAsTheyMoveAndLeave() {
        MovingObjects.createPlayer(5, 5, 0);
        int guest = person(9, 2, 100);
        person(3, 5, 101);
        int dealer = person(4, 9, 200);
        assertArrayEquals(new int[] {100, 101, 1, 200}, order());

        // moves through the program's own position change
        MovingObjects.changePosition(dealer, 0, 0, true, false);
        assertArrayEquals(new int[] {200, 100, 101, 1}, order());
        MovingObjects.changePosition(guest, 6, 5, true, false);
        assertArrayEquals(new int[] {200, 101, 1, 100}, order());

        // on one field the sub-position decides: a step back up-left goes before the player
        MovingObjects.changePosition(guest, 5, 5, true, false);
        MovingObjects.people[guest][MovingObjects.PEOPLE_Y_SUB_POS] = -3;
        DrawOrder.correctDrawOrder(100, true);
        assertArrayEquals(new int[] {200, 101, 100, 1}, order());
        Play.assertDrawOrderSorted();

        // leaving removes the entry, and a later correction does not bring it back
        MovingObjects.deletePeople(dealer);
        DrawOrder.correctDrawOrder(200, false);
        assertArrayEquals(new int[] {101, 100, 1}, order());
        assertEquals(0, DrawOrder.drawOrderList[3]);

        // a loaded game inserts everybody again: the same order whatever the insertion order
        DrawOrder.initDrawOrder(100);
        for (int r = MovingObjects.MAX_PEOPLE - 1; r >= 0; r--) {
            if (MovingObjects.people[r][0] != 0) {
                DrawOrder.insertDrawOrder(MovingObjects.people[r][0]);
            }
        }
        assertArrayEquals(new int[] {101, 100, 1}, order());
    }
}
