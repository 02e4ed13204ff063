package com.galrenex.leto.game.base.utils.notchtools.helper;

import android.content.Context;

/**
 * Shared notch state and the height helper of the vendor implementations.
 */
public class NotchStateFlags {

    /** Set once NotchScreenManager has been asked for. */
    public static boolean managerUsed = false;

    /** The notch height in px on vendor ROMs, where it equals the status bar's height. */
    public static int getNotchHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
