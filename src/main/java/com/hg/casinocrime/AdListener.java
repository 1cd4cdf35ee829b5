/*
 * Switches the ad view's background according to the ad result: any failure, first or refreshed,
 * shows a banner drawable, and any received ad sets an opaque black background instead.
 */
package com.hg.casinocrime;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.admob.android.ads.AdView;
import com.admob.android.ads.SimpleAdListener;
import com.hg.j2me.J2MEActivity;
import com.hg.j2me.R;

public class AdListener extends SimpleAdListener {

	/**
	 * Cached banner drawable, loaded from the activity's resources on the first failure and reused
	 * on every later one.
	 */
	Drawable	bannerBackground;
	
	public void onFailedToReceiveAd(AdView view) {
		onFailed(view);
	}
	
	public void onFailedToReceiveRefreshedAd(AdView view) {
		onFailed(view);
	}

	public void onReceiveAd(AdView view) {
		onReceive(view);		
	}

	public void onReceiveRefreshedAd(AdView view) {
		onReceive(view);		
	}

	private void onFailed(AdView view) {
		System.out.println("Failed");
		// Loads the drawable only once per listener; later failures reuse the same instance.
		if (bannerBackground == null) {
			Resources r = J2MEActivity.getInstance().getResources();
			bannerBackground = r.getDrawable(R.drawable.banner);
		}
		view.setBackgroundDrawable(bannerBackground);
	}
	
	private void onReceive(AdView view) {
		System.out.println("Receive");
		view.setBackgroundColor(0xFF000000);
	}
}
