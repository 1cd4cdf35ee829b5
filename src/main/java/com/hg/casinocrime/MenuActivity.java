package com.hg.casinocrime;

import android.os.Bundle;

/**
 * The menu activity outside the game: main menu and cheat menu. Started by
 * {@link BaseMenuActivity#setMenuState(eMenuStates, boolean)} through Main.switchActivity.
 */
public class MenuActivity extends BaseMenuActivity {

    /**
     * The menu the next MenuActivity opens with; consumed by onCreate. Null opens the main menu.
     */
    private static eMenuStates pendingState;

    /**
     * Hides the inherited one-argument version, which starts MenuActivity without telling it the
     * state. MENU_IGM still goes to the in-game menu.
     */
    public static void setMenuState(eMenuStates state) {
        if (state != eMenuStates.MENU_IGM) {
            pendingState = state;
        }

        BaseMenuActivity.setMenuState(state, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        createMenu = pendingState != null ? pendingState : eMenuStates.MENU_MAIN;
        pendingState = null;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityChange() {
        super.onActivityChange();

        finish();
        ReflectAPI.overridePendingTransition(this, R.anim.activity_enter, R.anim.activity_exit);
    }

    /**
     * Backing out of the main menu ends the application; leaving for the game does not.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isFinishing() && !isActivityTransition) {
            HG.handleCommand(4100, 0);
        }
    }
}
