/*
 * Reads and writes strings in one private SharedPreferences file named by NAME. apply writes to
 * disk in the background, but a getString right after it already sees the new value.
 */
package com.brirono.rzys.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the app's one preferences file.
 */
public class PreferenceUtils {

    private static final String NAME = "rzys";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /** Returns "" when the key is missing. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }
}
