package com.hg.framework.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.hg.android.mg.MoreGames;
import com.hg.casinocrime.BaseMenuActivity;
import com.hg.casinocrime.Main;
import com.hg.casinocrime.R;

/**
 * Dialog modules by name. "MyInfoDialog" shows the info dialog (name, version, vendor);
 * "DefaultDialog" hands on to the rate-me notification, which keeps its own counters and timeout.
 * May be called from any thread.
 */
public class DialogManager {

    /**
     * requestType is a {@link DialogRequestType} ordinal. Neither module needs it: the info dialog
     * always shows, the rate-me notification always decides by its counters.
     */
    public static void requestDialog(String moduleId, int requestType) {
        if ("MyInfoDialog".equals(moduleId)) {
            // asked for by the options dialog of a menu
            final Activity activity = BaseMenuActivity.getInstance();

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInfoDialog(activity);
                }
            });
        } else if ("DefaultDialog".equals(moduleId)) {
            final Main main = Main.getInstance();

            main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MoreGames.Notifications.requestNotification(main);
                }
            });
        }
    }

    private static void showInfoDialog(Activity activity) {
        final Resources res = activity.getResources();

        String appName = res.getString(R.string.T_APPNAME);
        if (activity.getPackageName().contains("free")) {
            appName = res.getString(R.string.T_APPNAME_FREE);
        }

        String version = "1.0.0";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the default version
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.T_MENU_INFO)
                .setMessage(appName + " v" + version + "\n© " + res.getString(R.string.T_VENDOR))
                .setPositiveButton(R.string.T_INAPP_OK, null)
                .show();
    }
}
