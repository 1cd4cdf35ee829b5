package com.hg.casinocrime;

import android.os.Bundle;

import com.hg.framework.FrameworkWrapper;

/**
 * The menu opened from the running game: the in-game menu and the help pages the game links to.
 * The state comes as the ordinal in the extra "&lt;package&gt;.MenuState".
 */
public class IngameMenuActivity extends BaseMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        createMenu = eMenuStates.values()[getIntent().getIntExtra(
                FrameworkWrapper.getPackageName() + ".MenuState", eMenuStates.MENU_IGM.ordinal())];

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityChange() {
        super.onActivityChange();

        finish();
        ReflectAPI.overridePendingTransition(this, R.anim.activity_enter, R.anim.activity_exit);
    }
}
