// Stand-in for the ad framework's AdManager. No ad network is connected: an ad is a plain
// placeholder banner (drawable "banner") put into the container Main hands over with setLayout.
package com.hg.framework.manager;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hg.casinocrime.R;

public class AdManager {

    /** Banner height in dp. */
    private static final int AD_HEIGHT = 50;

    private static ViewGroup container;
    private static View banner;

    public static void setLayout(View adContainer) {
        container = (ViewGroup) adContainer;
    }

    public static void init(String moduleId) {
    }

    /** Banner height in px. */
    public static int getAdHeight(String moduleId) {
        return (int) (AD_HEIGHT * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void requestAd(String moduleId) {
        final ViewGroup target = container;

        target.post(new Runnable() {
            @Override
            public void run() {
                ImageView view = new ImageView(target.getContext());
                view.setImageResource(R.drawable.banner);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                target.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                banner = view;
            }
        });
    }

    /** May be called off the UI thread (after the remove-ads purchase). */
    public static void dispose(String moduleId) {
        final View view = banner;
        banner = null;
        container = null;

        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });
        }
    }
}
