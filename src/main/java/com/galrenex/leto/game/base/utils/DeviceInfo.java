/*
 * Gives simple device facts from Build, the display and TelephonyManager.
 */
package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String SdkRelease() {
        // The Android version string, not the SDK level number.
        return Build.VERSION.RELEASE;
    }

    /** Screen width in px. */
    public static int getWidth(Context context) {
        // Gives the same value as BaseAppUtil.getDeviceWidth.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The IMEI, or "" where the app may not read it. */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei();
            // getImei can return null, for example when no IMEI is available, and that null is
            // turned into "".
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
