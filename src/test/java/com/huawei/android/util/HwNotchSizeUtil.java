package com.huawei.android.util;

/**
 * Test double of the Huawei ROM's notch API that AndroidPNotchScreen reaches by reflection; no notch unless a test
 * sets one.
 */
public class HwNotchSizeUtil {

    /**
     * Null means no notch. Tests set it to a pair whose second element is read as the height, then
     * reset it.
     */
    public static int[] notchSize;

    public static boolean hasNotchInScreen() {
        return notchSize != null;
    }

    public static int[] getNotchSize() {
        return notchSize;
    }
}
