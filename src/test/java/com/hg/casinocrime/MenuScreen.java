package com.hg.casinocrime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hg.casinocrime.BaseMenuActivity.eMenuStates;

/** Test steps on a menu activity run by the GameDriver. */
final class MenuScreen {

    final BaseMenuActivity menu;

    MenuScreen(BaseMenuActivity menu) {
        this.menu = menu;
    }

    /** Waits until the menu activity of that class is up and shows the given menu with its fades done. */
    static <T extends BaseMenuActivity> MenuScreen await(Class<T> cls, eMenuStates expected) {
        assertTrue("up: " + expected, GameDriver.runUntil(() -> GameDriver.activity(cls) != null
                && shows(GameDriver.activity(cls), expected), 30000));
        return new MenuScreen(GameDriver.activity(cls));
    }

    /** Clicks the view and waits until the menu shows the expected menu with its fades done. */
    void open(View view, eMenuStates expected) {
        view.performClick();
        assertTrue("to " + expected, GameDriver.runUntil(() -> shows(menu, expected), 5000));
    }

    /** The scroller is shown and has a list. */
    void assertShown(int scrollerId) {
        View scroller = menu.findViewById(scrollerId);
        assertEquals(View.VISIBLE, scroller.getVisibility());
        assertTrue(((ViewGroup) ((ViewGroup) scroller).getChildAt(0)).getChildCount() > 0);
    }

    /** The child of the scroller's list with that text. */
    View button(int scrollerId, int textId) {
        ViewGroup list = (ViewGroup) ((ViewGroup) menu.findViewById(scrollerId)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child).getText().toString().equals(menu.getString(textId))) {
                return child;
            }
        }
        throw new AssertionError("no button " + menu.getString(textId));
    }

    View view(int id) {
        return menu.findViewById(id);
    }

    String text(int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    void shot(String name) {
        GameDriver.shot(menu.getWindow().getDecorView(), name);
    }

    private static boolean shows(BaseMenuActivity menu, eMenuStates expected) {
        return !menu.menuHistory.isEmpty() && menu.menuHistory.peek() == expected && !menu.animationActive;
    }
}
