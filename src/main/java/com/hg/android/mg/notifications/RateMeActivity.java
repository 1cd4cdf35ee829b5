package com.hg.android.mg.notifications;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.hg.android.mg.MoreGames;
import com.hg.android.mg.R;

/**
 * Dialog to alert the user to rate the app (e. g. in Android Market).
 * 
 * @see MoreGames.Notifications
 */
public class RateMeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, and the icon can
		// only be set once the feature exists.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.dlg_rateme);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				android.R.drawable.ic_dialog_info);
	}

	/**
	 * Opens the market page of the app, marks all {@link RateMeNotification}s
	 * as {@code closed} and finishes this {@code Activity}.
	 * 
	 * @param v
	 *            The calling {@link View}.
	 */
	public void onClickRateNow(View v) {
		// launch the market and close all rate-me notifications
		try {
			ApplicationInfo ai = getApplicationInfo();
			Uri packageUrl = Uri.parse("market://details?id="
					+ ai.packageName);

			// If no activity handles the market URI this throws before the loop, so the
			// notifications stay open and will ask again; the activity finishes either way.
			startActivity(new Intent(Intent.ACTION_VIEW, packageUrl));
			Log.i(MoreGames.LOG_TAG, "open rate-url: " + packageUrl);

			for (RateMeNotification notification : MoreGames.Notifications
					.getNotifications(RateMeNotification.class)) {
				notification.close();
				notification.writeConfig(MoreGames.getSharedPreferences());
			}
		} catch (ActivityNotFoundException e) {
			Log.e(MoreGames.LOG_TAG, "Cannot launch market to rate the application.", e);
		}
		finish();
	}

	/**
	 * Finishes this {@code Activity} and {@link Notification#setup()} all
	 * {@link RateMeNotification}s. The user is nagged later.
	 * 
	 * @param v
	 *            The calling {@link View}.
	 */
	public void onClickRateLater(View v) {
		for (RateMeNotification notification : MoreGames.Notifications
				.getNotifications(RateMeNotification.class)) {
			// setup restarts the default wait of three days and five starts, and reopens the
			// notification.
			notification.setup();
			notification.writeConfig(MoreGames.getSharedPreferences());
		}
		finish();
	}

	/**
	 * Marks all {@link RateMeNotification}s as {@code closed} and finishes this
	 * {@code Activity}. The user will never see a nag notification again.
	 * 
	 * @param v
	 *            The calling {@link View}.
	 */
	public void onClickRateNever(View v) {
		for (RateMeNotification notification : MoreGames.Notifications
				.getNotifications(RateMeNotification.class)) {
			// The closed state is written, and writeConfig drops the stored timeout and count.
			notification.close();
			notification.writeConfig(MoreGames.getSharedPreferences());
		}
		finish();
	}
}
