/*
 * Typed get and set helpers over the app's default SharedPreferences. Each call fetches the
 * preferences again. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.example.administrator.shawbeframe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 读写默认的 SharedPreferences
 */
public class SharePreferenceUtil {

    private static SharedPreferences getPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        // If the key was stored with another type, the typed getter throws ClassCastException.
        return getPref(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        return getPref(context).getInt(key, defValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        getPref(context).edit().putInt(key, value).apply();
    }

    public static long getPrefLong(Context context, String key, long defValue) {
        return getPref(context).getLong(key, defValue);
    }

    public static void setPrefLong(Context context, String key, long value) {
        getPref(context).edit().putLong(key, value).apply();
    }

    /**
     * Removes only this key; other keys in the default file stay, such as the token that
     * VolleyHelper saves there.
     */
    public static void clearKeyValue(Context context, String key) {
        getPref(context).edit().remove(key).apply();
    }
}
