package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.conf.Texts;
import com.hg.casinocrime.util.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

/**
 * Guests in a campaign without tips: they play the slot machines, whose jackpot share the player
 * sets, and use the bar, coffee, snacks and seat the player builds; unhappy ones leave.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestsJobsTest {

    private static final int FOUNTAIN = 13;

    @Test
    public void guestsPlaySlotMachinesAndMeetTheirNeeds() {
        Play.startCampaignWithoutTips();
        int money = Game.money;

        // slot machines: a guest plays, the game pays out, half to the cash and half to the jackpot
        int day = Game.currentDay % 7;
        assertTrue(GameDriver.runUntil(() -> Game.statsCashMadeBySlotmachine[day] > 0, 20000));
        int paid = Game.statsCashMadeBySlotmachine[day];
        assertEquals(0, paid % DesignGameData.slotmachinePayout[0]);
        assertTrue(Game.cashFromSlotmachine > 0 && Game.statsCashSpendForJackpot[day] > 0);
        assertEquals(paid, Game.cashFromSlotmachine + Game.statsCashSpendForJackpot[day]);
        assertTrue(GameDriver.runUntil(() -> Game.outstandingMoney == 0, 3000));
        assertEquals(money + Game.cashFromSlotmachine, Game.money);

        // the player sets the jackpot share to all at a slot machine: the slider's right end, then OK
        Play.recentre();
        Play.tapField(13, 1);
        Play.option(0);
        assertTrue(Game.jackpotSetMode);
        int[] slider = Pointer.pointerBox[Pointer.POINTER_JACKPOT_BAR];
        GameDriver.tap(slider[2] - 1, (slider[1] + slider[3]) / 2);
        assertEquals(ListControl.maxJackpotSetting, ListControl.currentJackpotSetting);
        int[] screen = Pointer.pointerBox[Pointer.POINTER_WARE_REFILL_SCREEN];
        GameDriver.tap(screen[0] + 4, screen[1] + 4);
        assertFalse(Game.jackpotSetMode);
        // the player walks to the machine and sets it
        assertEquals(Language.get(Texts.JACKPOT_HIGH), Play.openBox().trim());
        assertEquals(Game.GLOBAL_INFO_MODE_JACKPOT_SET, Game.globalInfoModeKind);
        assertEquals(100, Game.jackpotShare);
        Play.acceptBox();
        // now every game pays into the jackpot, which turns into reputation
        int played = Game.statsCashMadeBySlotmachine[day];
        int cash = Game.cashFromSlotmachine;
        int jackpot = Game.statsCashSpendForJackpot[day];
        int fame = Game.reputationComponent[Game.REPUTATION_BY_JACKPOT] + Game.outstandingReputation;
        assertTrue(GameDriver.runUntil(() -> Game.statsCashMadeBySlotmachine[day] > played, 20000));
        int payout = Game.statsCashMadeBySlotmachine[day] - played;
        assertEquals(cash, Game.cashFromSlotmachine);
        assertEquals(jackpot + payout, Game.statsCashSpendForJackpot[day]);
        assertEquals(fame + 3 * payout, Game.reputationComponent[Game.REPUTATION_BY_JACKPOT] + Game.outstandingReputation);

        // needs: the player builds a bar, coffee, snacks, a seat and a fountain, which spreads
        // happiness over the fields around it for the guests there
        int bar = build(3, 0, 9, 1);
        int coffee = build(3, 1, 11, 6);
        int snacks = build(3, 2, 6, 1);
        int chair = build(4, 0, 8, 6);
        Play.show(8, 4);
        Play.buy(4, 3);
        int[] fountain = Play.placeableNear(8, 4);
        assertEquals(0, GameData.getMapEffectionHappyness(fountain[0] + 1, fountain[1]));
        Play.place(fountain);
        assertEquals(DesignGameData.objectTypeList[FOUNTAIN][10], GameData.getMapEffectionHappyness(fountain[0] + 1, fountain[1]));
        // the guests inside, and those who come in later, grow thirsty, hungry and tired
        // (skipping the hours that takes)
        boolean[] needy = new boolean[MovingObjects.MAX_CUSTOMERS];
        boolean[] marked = new boolean[MovingObjects.MAX_CUSTOMERS];
        // they go to the bar, the snacks and the coffee or seat, showing what they want, which
        // restores those needs, and pay
        boolean[] used = new boolean[StaticObjects.MAX_OBJECTS];
        boolean[] served = new boolean[3];
        Set<Integer> bubbles = new HashSet<>();
        assertTrue(GameDriver.runUntil(() -> {
            for (int o = 0; o < StaticObjects.MAX_OBJECTS; o++) {
                used[o] |= StaticObjects.objectList[StaticObjects.STATIC_OBJECT_USE_STATUS_CUSTOMER][o] == StaticObjects.STATIC_OBJECT_STATUS_IN_USE;
            }
            for (int i = 0; i < MovingObjects.MAX_CUSTOMERS; i++) {
                short[] guest = AIControl.customers[i];
                marked[i] &= guest[AIControl.CUSTOMER_STATUS] > 0;
                if (!marked[i] && guest[AIControl.CUSTOMER_STATUS] > 0 && MovingObjects.people[guest[0]][MovingObjects.PEOPLE_STATUS] < 100) {
                    guest[AIControl.CUSTOMER_FRESHNESS] = 2000;
                    guest[AIControl.CUSTOMER_SATED] = 2000;
                    guest[AIControl.CUSTOMER_WAKENESS] = 2000;
                    marked[i] = needy[i] = true;
                }
                // followed until the guest is gone and its slot free or taken by a newcomer
                needy[i] &= guest[AIControl.CUSTOMER_STATUS] > 0
                        && MovingObjects.people[guest[0]][MovingObjects.PEOPLE_STATUS] != MovingObjects.PEOPLE_STATUS_RUNNING_OUTSIDE_TO_ENTER;
                if (needy[i]) {
                    bubbles.add((int) guest[AIControl.CUSTOMER_LAST_EMOTICON]);
                    served[0] |= guest[AIControl.CUSTOMER_FRESHNESS] > 5000;
                    served[1] |= guest[AIControl.CUSTOMER_SATED] > 5000;
                    served[2] |= guest[AIControl.CUSTOMER_WAKENESS] > 5000;
                }
            }
            return used[bar] && used[snacks] && (used[coffee] || used[chair]) && served[0] && served[1] && served[2];
        }, 60000));
        assertTrue(bubbles.contains(MovingObjects.EMOTICON_WANT_DRINK));
        assertTrue(bubbles.contains(MovingObjects.EMOTICON_FEELS_HUNGRY));
        assertTrue(bubbles.contains(MovingObjects.EMOTICON_WANT_COFFEE) || bubbles.contains(MovingObjects.EMOTICON_WANT_SIT));
        assertTrue(Game.statsCashMadeByOthers[day] > 0);

        // the unhappiest guest inside (its mood skipped down to the edge) shows it and leaves
        int[] unhappy = {-1};
        assertTrue(GameDriver.runUntil(() -> {
            for (int i = 0; i < MovingObjects.MAX_CUSTOMERS; i++) {
                short[] guest = AIControl.customers[i];
                if (guest[AIControl.CUSTOMER_STATUS] > 0 && MovingObjects.people[guest[0]][MovingObjects.PEOPLE_STATUS] < 100 && (unhappy[0] < 0
                        || guest[AIControl.CUSTOMER_CURRENT_HAPPYNESS] < AIControl.customers[unhappy[0]][AIControl.CUSTOMER_CURRENT_HAPPYNESS])) {
                    unhappy[0] = i;
                }
            }
            return unhappy[0] >= 0;
        }, 10000));
        short[] guest = AIControl.customers[unhappy[0]];
        guest[AIControl.CUSTOMER_CURRENT_HAPPYNESS] = (short) Math.min(guest[AIControl.CUSTOMER_CURRENT_HAPPYNESS], 600);
        int row = guest[AIControl.CUSTOMER_BASE_REF];
        boolean[] left = new boolean[2];
        assertTrue(GameDriver.runUntil(() -> {
            left[0] |= MovingObjects.people[row][MovingObjects.PEOPLE_STATUS] == MovingObjects.PEOPLE_STATUS_LEAVE_BUILDING;
            left[1] |= guest[AIControl.CUSTOMER_LAST_EMOTICON] == MovingObjects.EMOTICON_FEELS_UNHAPPY;
            return left[0] && left[1];
        }, 20000));
    }

    /** Buys the item of that shop tab and places it at (x, y) or as near as it fits; returns its object slot. */
    private static int build(int tab, int steps, int x, int y) {
        Play.show(x, y);
        Play.buy(tab, steps);
        int[] field = Play.placeableNear(x, y);
        Play.place(field);
        return StaticObjects.getObjectIDAtPosition(field[0], field[1]);
    }
}
