package com.hg.android;

import android.app.Activity;
import android.view.View;

/**
 * Window handling shared by the activities.
 */
public class Framework {

    private static final Framework instance = new Framework();

    public static Framework getInstance() {
        return instance;
    }

    /** Immersive full screen: status and navigation bars hidden until swiped in. */
    public void hideSystemUI(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
