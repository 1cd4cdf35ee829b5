package com.hg.android.mg.notifications;

import android.content.Context;
import android.content.Intent;

import com.hg.android.mg.MoreGames;

/**
 * Used for asking your users in a non interfering * friendly fashion * ;-) to
 * rate your app in Android Market.
 * 
 * @see MoreGames.Notifications
 */
public class RateMeNotification extends Notification {

	public RateMeNotification() {
		super();
	}

	@Override
	public void display(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, RateMeActivity.class);
		// Counters are reset after the activity starts; its buttons then overwrite this state with
		// closed or a fresh setup.
		context.startActivity(intent);
		
		// setup the next notification timeout and the remaining starts
		setup();
		writeConfig(MoreGames.getSharedPreferences());
	}
}
