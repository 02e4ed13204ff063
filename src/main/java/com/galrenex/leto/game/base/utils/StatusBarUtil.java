package com.galrenex.leto.game.base.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class StatusBarUtil {

    /** Height in px of the on-screen navigation buttons: real screen height less the usable height. */
    public static int getSoftButtonsBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }
}
