package com.hg.casinocrime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hg.android.mg.MoreGames;
import com.hg.casinocrime.util.InAppBilling;
import com.hg.framework.manager.AdManager;
import com.hg.j2me.J2MEActivity;

/**
 * The launcher activity and host of the game MIDlet HG: its content is the RelativeLayout
 * game_layout holding the game view.
 */
public class Main extends J2MEActivity {

    private static Main instance;

    public static Main getInstance() {
        return instance;
    }

    /** Starts an activity from the game activity. */
    public static void switchActivity(Class<?> activity) {
        instance.startActivity(new Intent(instance, activity));
    }

    /** The application object the ad container is handed to. */
    public static Main getApplicationInstance() {
        return instance;
    }

    /** Hands the ad container on to the ad framework. */
    public void setLayout(View adLayout) {
        AdManager.setLayout(adLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);

        RelativeLayout layout = new RelativeLayout(this);
        layout.setId(R.id.game_layout);
        layout.addView(getView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);

        ProductFlavorsManager.init();
        ProductFlavorsManager.initInterstitials();
        InAppBilling.getInstance().init();
        MoreGames.init(this);

        // one MIDlet per process: the game keeps its state in statics
        if (HG.instance == null) {
            new HG();
        }
        startMIDlet(HG.instance);
    }

    @Override
    protected void onDestroy() {
        InAppBilling.getInstance().onDestroy();
        super.onDestroy();
    }
}
