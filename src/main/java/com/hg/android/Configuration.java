package com.hg.android;

import com.hg.android.CoreTypes.NSDictionary;

/**
 * The app's remote feature configuration. This build ships none, so every key and feature
 * reads as not configured (null).
 */
public class Configuration {

    public static String getConfigString(String key) {
        return null;
    }

    public static NSDictionary getFeature(String name) {
        return null;
    }

    public static String getFeatureConfigString(String feature, String attribute) {
        return null;
    }
}
