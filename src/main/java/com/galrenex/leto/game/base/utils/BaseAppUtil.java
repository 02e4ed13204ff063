/*
 * Reads facts about the host app from PackageManager and resources. Every manifest lookup goes
 * through getMetaData, which never returns null, so a missing key or package gives a default value
 * instead of an exception.
 */
package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The host app's facts: its name, its manifest meta-data (the channel id among them) and its screen width.
 */
public class BaseAppUtil {

    /** Manifest meta-data key of the host's channel id (an integer). */
    public static final String META_CHANNEL_ID = "MGC_CHANNEL_ID";

    public static String getChannelID(Context context) {
        // Integer meta-data comes back as an Integer object, so a value of 12 becomes "12". A
        // missing key gives "0".
        Object value = getMetaData(context).get(META_CHANNEL_ID);
        return value == null ? "0" : String.valueOf(value);
    }

    public static boolean getMetaBooleanValue(Context context, String key) {
        // Bundle.getBoolean gives false when the key is missing or holds a non-boolean value.
        return getMetaData(context).getBoolean(key);
    }

    public static String getMetaStringValue(Context context, String key) {
        Object value = getMetaData(context).get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Falls back to an empty Bundle when the app has no meta-data or cannot find its own package.
     * Callers can then call get without a null check.
     */
    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Returns the label shown in the launcher, or "" when the package is not installed.
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isInstallApp(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters here; the returned PackageInfo is ignored.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getDeviceWidth(Context context) {
        // widthPixels follows the current orientation, so the value changes when the screen
        // rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
