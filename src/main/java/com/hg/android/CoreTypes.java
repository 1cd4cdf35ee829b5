package com.hg.android;

import java.util.HashMap;

/**
 * Container types of the configuration.
 */
public class CoreTypes {

    /** A dictionary of named values. */
    public static class NSDictionary {

        private final HashMap<String, Object> objects = new HashMap<String, Object>();

        public void setObject(String key, Object value) {
            objects.put(key, value);
        }
    }
}
