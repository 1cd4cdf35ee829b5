package com.hg.framework;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import androidx.appcompat.app.AlertDialog;

import com.hg.j2me.J2MEActivity;

import java.util.Map;

/**
 * Device and app facts for the game code. The activity it answers for is the game activity,
 * which lives as long as the app does.
 */
public class FrameworkWrapper {

    /** The value of key in data as a boolean, def when it is absent. */
    public static boolean getBooleanProperty(String key, Map<String, String> data, boolean def) {
        String value = data.get(key);
        return value != null ? Boolean.parseBoolean(value.trim()) : def;
    }

    public static boolean isVibraSupported() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        return vibrator != null && vibrator.hasVibrator();
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static Activity getActivity() {
        return J2MEActivity.getInstance();
    }

    public static String getPackageName() {
        return getActivity().getPackageName();
    }

    /** A dialog builder in the theme of the given activity. */
    public static AlertDialog.Builder createAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
