package com.allarel.cn.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value cache of the app (token, user, court, verify state) in SharedPreferences.
 */
public class CacheUtil {

    private static final String NAME = "cache";
    private SharedPreferences preferences;

    private CacheUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static CacheUtil getInstance(Context context) {
        return new CacheUtil(context);
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
