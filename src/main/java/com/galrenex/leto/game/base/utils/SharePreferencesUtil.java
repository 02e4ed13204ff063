package com.galrenex.leto.game.base.utils;

import android.content.Context;

public class SharePreferencesUtil {

    /** The file used when the caller names none. */
    private static final String DEFAULT_SP_NAME = "leto_sp";

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String loadString(Context context, String key) {
        return context.getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveLong(Context context, String spName, String key, long value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long loadLong(Context context, String spName, String key, long defValue) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getLong(key, defValue);
    }
}
