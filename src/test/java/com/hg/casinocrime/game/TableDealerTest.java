package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hg.casinocrime.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A blackjack table dealt by an employee in a campaign without tips: no minigame runs, and the
 * guests' result follows from the dealer's skills.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableDealerTest {

    /** The employee kind with the best blackjack skill. */
    private static final int DEALER_KIND = 1;

    @Test
    public void anEmployeeDealsAndTheResultFollowsTheSkills() {
        Play.startCampaignWithoutTips();
        Tables.sellSlotMachines();
        int table = Tables.buyAndPlace(1, 1, 7, 2);
        Tables.buyAndPlace(2, 0, 11, 6);

        // the employee is called on the phone and comes in
        Play.recentre();
        Play.tapField(11, 6);
        Play.option(0);
        assertTrue(Game.employeeSelectMode);
        while (ListControl.employeeSelectListPersons[ListControl.employeePersonSlot] != DEALER_KIND) {
            Play.tapBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW);
        }
        takeEmployee();
        assertEquals(Game.GLOBAL_INFO_MODE_EMPLOYEE_HIRED, Play.acceptBox());
        assertTrue(GameDriver.runUntil(() -> Game.employeeList[DEALER_KIND] == AIControl.EMPLOYEE_STATUS_HIRED, 20000));
        int employee = -1;
        for (int i = 0; i < MovingObjects.MAX_EMPLOYEES; i++) {
            if (AIControl.employees[i][AIControl.EMPLOYEE_STATUS] == AIControl.EMPLOYEE_STATUS_HIRED) {
                employee = i;
            }
        }
        int dealer = AIControl.employees[employee][AIControl.EMPLOYEE_BASE_REF];

        // sent to the table with its second option, the employee stands at the dealer field
        Play.recentre();
        Play.tapField(7, 2);
        Play.option(1);
        assertTrue(Game.employeeSelectMode);
        takeEmployee();
        assertFalse(Game.employeeSelectMode);
        assertTrue(Play.play(() -> MovingObjects.people[dealer][MovingObjects.PEOPLE_STATUS] == MovingObjects.PEOPLE_STATUS_WAIT_TO_DO_SERVICE, 10000));
        assertEquals(table, MovingObjects.people[dealer][MovingObjects.PEOPLE_TARGET_USE_OBJECT]);
        assertEquals(2, StaticObjects.objectList[StaticObjects.STATIC_OBJECT_USE_STATUS_SERVER][table]);

        // guests sit down and the employee deals: each guest's result is parked until the game ends
        assertTrue(Play.play(() -> MovingObjects.people[dealer][MovingObjects.PEOPLE_STATUS] == MovingObjects.PEOPLE_STATUS_USE, 25000));
        assertFalse(Game.minigameBlackjackMode);
        // the counters as rounds dealt before this one left them
        int employeeCash = Game.employeeBlackjackX1Cash;
        int totalCash = Game.totalBlackjackX1Cash;
        int won = Game.blackjackWon;
        int lost = Game.blackjackLost;
        List<Integer> guests = new ArrayList<>();
        Set<Integer> results = new HashSet<>();
        for (int r = 1; r < MovingObjects.MAX_PEOPLE; r++) {
            int kind = MovingObjects.people[r][0];
            if (kind >= 100 && kind < 200 && AIControl.customers[kind - 100][AIControl.CUSTOMER_STATUS_ATTRIBUTE] != 0) {
                guests.add(r);
                results.add((int) AIControl.customers[kind - 100][AIControl.CUSTOMER_STATUS_ATTRIBUTE]);
                assertEquals(MovingObjects.PEOPLE_STATUS_USE, MovingObjects.people[r][MovingObjects.PEOPLE_STATUS]);
            }
        }
        int n = guests.size();
        assertTrue(n >= 1 && n <= 3);
        assertEquals(1, results.size());
        int parked = results.iterator().next();
        int win = parked < AIControl.GENERAL_FAIL ? parked : -(parked & 1023);
        int cheat = AIControl.employees[employee][AIControl.EMPLOYEE_CHEAT_SKILL];
        assertTrue("result " + win + " for cheat skill " + cheat + " and " + n + " guests",
                possibleResults(cheat, n).contains(win));

        // when the game is over every guest pays or is paid, booked to the employee
        assertTrue(Play.play(() -> {
            for (int r : guests) {
                if (AIControl.customers[MovingObjects.people[r][0] - 100][AIControl.CUSTOMER_STATUS_ATTRIBUTE] != 0) {
                    return false;
                }
            }
            return true;
        }, 15000));
        assertEquals(n * win, Game.employeeBlackjackX1Cash - employeeCash);
        assertEquals(n * win, Game.totalBlackjackX1Cash - totalCash);
        assertEquals(n, Game.blackjackWon - won + Game.blackjackLost - lost);
        assertEquals(win > 0 ? n : 0, Game.blackjackWon - won);
        assertEquals(0, Game.playerBlackjackX1Cash);
        assertEquals(0, Game.playerBlackjackWon + Game.playerBlackjackLost);
    }

    /**
     * Every result the deal can give: the stake is 20 plus a tenth of the cheat skill, raised by
     * all of it for each further guest; each of the twenty duels the dealer loses takes a twelfth
     * of the stake. With more losses than 20 minus a fifth of the cheat skill the house pays a
     * tenth of all losses on top. Losses are halved, wins blended with a quarter of the stake.
     */
    private static Set<Integer> possibleResults(int cheat, int guests) {
        int stake = 20 + cheat / 10;
        stake += (guests - 1) * 100 * stake / 100;
        Set<Integer> results = new HashSet<>();
        for (int lost = 0; lost <= 20; lost++) {
            int price = stake - lost * stake / 12;
            boolean wins = price > 0;
            if (lost > 20 - cheat / 5) {
                price = Math.min(price, 0) - lost * stake / 10;
                wins = false;
            }
            results.add(wins ? (price * 75 + stake * 25) / 100 : price / 2);
        }
        return results;
    }

    /** Takes the shown employee with the fire key. */
    private static void takeEmployee() {
        assertTrue(GameDriver.runUntil(() -> Game.justKeypressed <= 0, 1000));
        GameDriver.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }
}
