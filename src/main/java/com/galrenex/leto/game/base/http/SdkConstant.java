package com.galrenex.leto.game.base.http;

/**
 * Values every request shares. deviceMd5 stays empty until RxVolleyManager.init.
 */
public class SdkConstant {

    public static final String SDK_VERSION = "1.0.0";

    /** MD5 of the device's ANDROID_ID, set by RxVolleyManager.init. */
    public static String deviceMd5 = "";

    /** The code of a successful server answer in the {code, msg, data} envelope. */
    public static final int CODE_SUCCESS = 200;
}
