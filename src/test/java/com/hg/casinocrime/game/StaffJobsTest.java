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

/**
 * Employees and research in a campaign without tips: hired on the phone, sent to the research
 * lab and fired, all through taps on the game canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaffJobsTest {

    private static final int PHONE = 4;
    private static final int LAB = 5;

    /** Fields of the phone and the lab. */
    private static int[] phone;
    private static int[] lab;

    @Test
    public void employeesAreHiredSentToResearchAndFired() {
        Play.startCampaignWithoutTips();
        Play.recentre();
        Play.buy(2, 0);
        assertEquals(PHONE, Game.placingObject);
        phone = Play.placeableNear(9, 1);
        Play.place(phone);
        Play.recentre();
        Play.buy(2, 1);
        assertEquals(LAB, Game.placingObject);
        lab = Play.placeableNear(11, 6);
        Play.place(lab);

        // hiring: the player walks to the phone, the employee comes in and is paid
        int fireable = hire(0);
        int unfireable = hire(2);
        assertEquals(DesignGameData.employeeKinds[0][5] + DesignGameData.employeeKinds[2][5],
                Game.statsCashSpendForEmployees[Game.currentDay % 7]);
        // the first level takes two employees: a third call is refused
        Play.recentre();
        Play.tapField(phone[0], phone[1]);
        Play.option(0);
        takeEmployee();
        assertEquals(Language.get(Texts.TOO_MUCH_EMPLOYEES), Play.openBox().trim());
        assertEquals(Game.GLOBAL_INFO_MODE_TOO_MUCH_EMPLOYEES, Game.globalInfoModeKind);
        Play.acceptBox();
        assertEquals(2, AIControl.getNumberOfEmployees(AIControl.EMPLOYEE_STATUS_HIRED));

        // research: sent to the lab, the cheat item is still locked behind the cash item
        sendToLab(unfireable);
        pick(1);
        assertEquals(Game.GLOBAL_INFO_MODE_PICK_STH_UNLOCKED, Game.globalInfoModeKind);
        Play.acceptBox();
        assertTrue(Game.researchListMode);
        pick(0);
        assertFalse(Game.researchListMode);
        int worker = AIControl.employees[unfireable][AIControl.EMPLOYEE_BASE_REF];
        assertTrue(GameDriver.runUntil(() -> MovingObjects.people[worker][MovingObjects.PEOPLE_STATUS] == MovingObjects.PEOPLE_STATUS_USE, 20000));
        // working at the lab, this kind of employee cannot be fired
        Play.tapField(MovingObjects.people[worker][1], MovingObjects.people[worker][2]);
        assertEquals(Language.get(Texts.EMPLOYEE_CANT_FIRE), Play.openBox().trim());
        assertEquals(Game.GLOBAL_INFO_MODE_FAIL_TO_FIRE, Game.globalInfoModeKind);
        Play.acceptBox();
        assertEquals(AIControl.EMPLOYEE_STATUS_HIRED, AIControl.employees[unfireable][AIControl.EMPLOYEE_STATUS]);
        // the work left drops by ten times the research skill per step until the item is done
        int skill = DesignGameData.employeeKinds[2][3];
        assertTrue(GameDriver.runUntil(() -> ListControl.cheatUpgradeAvailable[0] < DesignGameData.cheatResearchList[0][0] * 100, 5000));
        assertEquals(0, (DesignGameData.cheatResearchList[0][0] * 100 - ListControl.cheatUpgradeAvailable[0]) % (10 * skill));
        String done = Play.openBox();
        assertEquals(Game.GLOBAL_INFO_MODE_CHEAT_RESEARCHED, Game.globalInfoModeKind);
        assertTrue(done.startsWith(Language.get(Texts.RESEARCH_CHEAT_RESEARCHED) + " " + Language.get(DesignGameData.cheatResearchList[0][1])));
        Play.acceptBox();
        assertTrue(ListControl.isListItemAvailable(ListControl.LIST_CHEAT_UPGRADES, 0));
        assertEquals(1, Game.cheatUpgradesResearched);
        assertTrue(ListControl.isCheatUpgradeEnabled(1, 999));

        // the other employee researches the unlocked item and is fired at the lab
        sendToLab(fireable);
        pick(1);
        int other = AIControl.employees[fireable][AIControl.EMPLOYEE_BASE_REF];
        assertTrue(GameDriver.runUntil(() -> MovingObjects.people[other][MovingObjects.PEOPLE_STATUS] == MovingObjects.PEOPLE_STATUS_USE, 20000));
        Play.tapField(MovingObjects.people[other][1], MovingObjects.people[other][2]);
        assertTrue(Play.openBox().startsWith(Language.get(Texts.FIRE_EMPLOYEE_NOW)));
        assertEquals(Game.GLOBAL_INFO_MODE_ASK_FOR_FIRE, Game.globalInfoModeKind);
        Play.acceptBox();
        assertEquals(AIControl.EMPLOYEE_STATUS_LOOKING_FOR_JOB_AND_CALLABLE, AIControl.employees[fireable][AIControl.EMPLOYEE_STATUS]);
        assertEquals(MovingObjects.PEOPLE_STATUS_LEAVE_BUILDING, MovingObjects.people[other][MovingObjects.PEOPLE_STATUS]);
        assertFalse(ListControl.isListItemAvailable(ListControl.LIST_CHEAT_UPGRADES, 1));
        assertTrue(GameDriver.runUntil(() -> MovingObjects.people[other][MovingObjects.PEOPLE_KIND] == 0, 20000));
        assertEquals(1, AIControl.getNumberOfEmployees(AIControl.EMPLOYEE_STATUS_HIRED));
    }

    /** Calls the employee of that kind on the phone; returns its employee slot once it came in. */
    private static int hire(int kind) {
        Play.recentre();
        Play.tapField(phone[0], phone[1]);
        Play.option(0);
        assertTrue(Game.employeeSelectMode);
        while (ListControl.employeeSelectListPersons[ListControl.employeePersonSlot] != kind) {
            Play.tapBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW);
        }
        takeEmployee();
        assertFalse(Game.employeeSelectMode);
        assertEquals(Language.get(Texts.EMPLOYEE_HIRED), Play.openBox().trim());
        assertEquals(Game.GLOBAL_INFO_MODE_EMPLOYEE_HIRED, Game.globalInfoModeKind);
        Play.acceptBox();
        int slot = -1;
        for (int i = 0; i < MovingObjects.MAX_EMPLOYEES; i++) {
            if (AIControl.employees[i][AIControl.EMPLOYEE_STATUS] != 0 && AIControl.employees[i][AIControl.EMPLOYEE_KIND_REF] == kind) {
                slot = i;
            }
        }
        assertEquals(AIControl.EMPLOYEE_STATUS_HIRED_BUT_NOT_ARRIVED_YET, AIControl.employees[slot][AIControl.EMPLOYEE_STATUS]);
        int s = slot;
        assertTrue(GameDriver.runUntil(() -> AIControl.employees[s][AIControl.EMPLOYEE_STATUS] == AIControl.EMPLOYEE_STATUS_HIRED, 20000));
        int row = AIControl.employees[slot][AIControl.EMPLOYEE_BASE_REF];
        assertEquals(1, GameData.coordIsInRoom(MovingObjects.people[row][1], MovingObjects.people[row][2]));
        return slot;
    }

    /**
     * Taps the shown employee's card (its upper part: the switch arrows' tap boxes reach into the
     * card's lower part and over the OK button).
     */
    private static void takeEmployee() {
        int[] card = Pointer.pointerBox[Pointer.POINTER_EMPLOYEE_SELECT_BOX];
        GameDriver.tap((card[0] + card[2]) / 2, card[1] + (card[3] - card[1]) / 4);
    }

    /** Sends the employee in that slot to the lab; its research list opens. */
    private static void sendToLab(int slot) {
        Play.recentre();
        Play.tapField(lab[0], lab[1]);
        Play.option(1);
        assertTrue(Game.employeeSelectMode);
        while (ListControl.getEmployeeIDfromListelement(ListControl.employeePersonSlot) != slot) {
            Play.tapBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW);
        }
        takeEmployee();
        assertTrue(Game.researchListMode);
    }

    /** Taps a research item of the open list: once to select it, once more to start it. */
    private static void pick(int item) {
        int box = -1;
        for (int i = 0; i < ListDrawFunctions.numberOfResearchItemsOnScreen; i++) {
            if (ListControl.researchList[ListControl.researchSlotOffset + i] == item) {
                box = i;
            }
        }
        assertTrue(box >= 0);
        if (ListControl.researchSlot != box) {
            Play.tapBox(Pointer.POINTER_MULTI_SELECTION_BOX_1 + box);
        }
        Play.tapBox(Pointer.POINTER_MULTI_SELECTION_BOX_1 + box);
    }
}
