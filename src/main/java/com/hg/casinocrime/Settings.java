/*
 * Static options-menu helpers that an Activity forwards its menu callbacks to. The menu is
 * inflated once, then relabelled before each display from HG option slots 1 (sound), 6 (vibration)
 * and 7 (backlight), where 0 means off and any other value means on. Selecting one of those items
 * flips its slot between 0 and 1, applies the matching side effect and persists all options
 * through HG.writeOptions. The info item shows a modal dialog with the app name and version.
 */
package com.hg.casinocrime;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.hg.casinocrime.sound.Sound;
import com.hg.j2me.J2MEActivity;
import com.hg.j2me.R;

public class Settings {

	public static boolean onCreateOptionsMenu(Activity caller, Menu menu) {
		MenuInflater inflater = caller.getMenuInflater();
		inflater.inflate(R.menu.settings, menu);
		return true;
	}

	/**
	 * Runs before each showing of the menu, so icons and titles always match the current option
	 * values rather than the state at inflation time.
	 */
	public static boolean onPrepareOptionsMenu(Activity caller, Menu menu) {
		Resources res = caller.getResources();
		MenuItem item;

		item = menu.findItem(R.id.settings_sound);
		if ( HG.getOption(1) == 0 ) {
			item.setIcon(R.drawable.settings_sound_off);
			item.setTitle(res.getString(R.string.T_MENU_OPTIONS_SOUND) + " " + res.getString(R.string.T_MENU_OFF));
		} else {
			item.setIcon(R.drawable.settings_sound_on);
			item.setTitle(res.getString(R.string.T_MENU_OPTIONS_SOUND) + " " + res.getString(R.string.T_MENU_ON));
		}

		item = menu.findItem(R.id.settings_vibra);
		if ( HG.getOption(6) == 0 ) {
			item.setIcon(R.drawable.settings_vibra_off);
			item.setTitle(res.getString(R.string.T_MENU_OPTIONS_VIBRATION) + " " + res.getString(R.string.T_MENU_OFF));
		} else {
			item.setIcon(R.drawable.settings_vibra_on);
			item.setTitle(res.getString(R.string.T_MENU_OPTIONS_VIBRATION) + " " + res.getString(R.string.T_MENU_ON));
		}

		item = menu.findItem(R.id.settings_light);
		if ( HG.getOption(7) == 0 ) {
			item.setIcon(R.drawable.settings_backlight_off);
			item.setTitle(res.getString(R.string.T_MENU_OPTIONS_BACKLIGHT) + " " + res.getString(R.string.T_MENU_OFF));
		} else {
			item.setIcon(R.drawable.settings_backlight_on);
			item.setTitle(res.getString(R.string.T_MENU_OPTIONS_BACKLIGHT) + " " + res.getString(R.string.T_MENU_ON));
		}
		
		return true;
	}

	public static boolean onOptionsItemSelected(Activity caller, MenuItem item) {
		Resources res;
		boolean result = false;

		// Returns true only for the four handled ids; any other id yields false so the caller can
		// pass the item on.
		switch (item.getItemId()) {
		case R.id.settings_info:
			res = caller.getResources();
			AlertDialog.Builder builder = new AlertDialog.Builder(caller);
			// add plain text
			String appName = res.getString(R.string.T_APPNAME);
			// A package name containing "free" selects the alternate application name.
			if (caller.getPackageName().contains("free")) {
				appName = res.getString(R.string.T_APPNAME_FREE);
			}
			// Fallback shown if the package lookup throws NameNotFoundException.
			String version = "1.0.0";
			try {
				PackageManager pm = caller.getPackageManager();
				PackageInfo pinfo = pm.getPackageInfo(caller.getPackageName(), 0);
				version = pinfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				// keep the default version
			}
			builder.setMessage("© 2010 " + res.getString(R.string.T_VENDOR) + "\n" + appName + " v" + version);
			builder.setCancelable(false);
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();

			result = true;
			break;
		case R.id.settings_light:
			// Besides flipping slot 7, the keep-screen-on flag is applied to both the menu layout
			// and the game view; each is null-checked because either activity may have no live
			// instance.
			if ( HG.getOption(7) == 0 ) {
				HG.setOption(7, 1);
				if ( MenuActivity.getInstance() != null ) {
					MenuActivity.getInstance().findViewById(R.id.menu_main_layout).setKeepScreenOn(true);
				}
				if ( J2MEActivity.getInstance() != null ) {
					J2MEActivity.getInstance().getView().setKeepScreenOn(true);
				}
			} else {
				HG.setOption(7, 0);
				if ( MenuActivity.getInstance() != null ) {
					MenuActivity.getInstance().findViewById(R.id.menu_main_layout).setKeepScreenOn(false);
				}
				if ( J2MEActivity.getInstance() != null ) {
					J2MEActivity.getInstance().getView().setKeepScreenOn(false);
				}
			}
			HG.writeOptions();
			result = true;
			break;
		case R.id.settings_sound:
			// Turning sound on sets slot 2 together with slot 1, then reads the current background
			// loop group, clears it with -1 and sets it again with true, so the same group is
			// re-applied once sound is enabled.
			if ( HG.getOption(1) == 0 ) {
				HG.setOption(2, 1);
				HG.setOption(1, 1);
				int backgroundGroup = Sound.getBackgroundLoopGroup();
				Sound.setBackgroundLoopGroup(-1);
				Sound.setBackgroundLoopGroup(backgroundGroup, true);
			} else {
				// Turning sound off clears both slots and stops every playing sound immediately.
				HG.setOption(2, 0);
				HG.setOption(1, 0);
				Sound.stopAll();
			}
			HG.writeOptions();
			result = true;
			break;
		case R.id.settings_vibra:
			if ( HG.getOption(6) == 0 ) {
				HG.setOption(6, 1);
			} else {
				HG.setOption(6, 0);
			}
			// Each toggle is written out before returning true, so the change persists across
			// restarts.
			HG.writeOptions();
			result = true;
			break;
		}

		return result;
	}

	
}
