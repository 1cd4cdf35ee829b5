// Stand-in for the maker's remote configuration (the online config): no server for it can be had
// here. It reads the app's asset "configuration.properties" once: key=value lines, where a line
// feature.attribute=value gives an attribute of a feature.
package com.hg.android;

import com.hg.android.CoreTypes.NSDictionary;
import com.hg.framework.FrameworkWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Configuration {

    private static final String ASSET = "configuration.properties";

    private static Properties values;

    private static synchronized Properties values() {
        if (values == null) {
            Properties read = new Properties();
            try (InputStream in = FrameworkWrapper.getActivity().getAssets().open(ASSET)) {
                read.load(in);
            } catch (IOException e) {
                // no configuration: every key reads as not configured
            }
            values = read;
        }
        return values;
    }

    public static String getConfigString(String key) {
        return values().getProperty(key);
    }

    /** The feature's attributes, or null when the configuration has none of it. */
    public static NSDictionary getFeature(String name) {
        NSDictionary feature = null;
        String prefix = name + ".";
        for (String key : values().stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                if (feature == null) {
                    feature = new NSDictionary();
                }
                feature.setObject(key.substring(prefix.length()), values().getProperty(key));
            }
        }
        return feature;
    }

    public static String getFeatureConfigString(String feature, String attribute) {
        return values().getProperty(feature + "." + attribute);
    }
}
