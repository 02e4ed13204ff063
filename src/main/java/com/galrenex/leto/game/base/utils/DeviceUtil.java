package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtil {

    /** Free space a game download needs at least. */
    private static final long MIN_FREE_SPACE = 100L * 1024 * 1024;

    public static boolean isUsbDebug(Context context) {
        // Reads 0 when the setting is absent, so an unknown state counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int state = tm.getSimState();
        // SIM_STATE_UNKNOWN, for example while the SIM is still loading, counts as no card.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /** True when the shared (external) storage has room for a game. */
    public static boolean checkFreeSpace() {
        // The limit is 100 MiB, or 104,857,600 bytes. A storage that cannot be read reports 0
        // usable bytes and fails the check.
        return Environment.getExternalStorageDirectory().getUsableSpace() >= MIN_FREE_SPACE;
    }
}
