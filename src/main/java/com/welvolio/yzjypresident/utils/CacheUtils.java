/*
 * Static storage for strings and booleans in the app-private SharedPreferences file "config",
 * opened through the application context on each call. Getters fall back to an empty string or
 * false for missing keys.
 */
package com.welvolio.yzjypresident.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences缓存（键见 OptionsConstants）
 */
public class CacheUtils {
    private static final String CACHE_FILE = "config";

    private static SharedPreferences getSp() {
        return UIUtils.getContext().getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static void setString(String key, String value) {
        // commit() writes on the calling thread before returning, so a read straight after sees
        // the value.
        getSp().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).commit();
    }
}
