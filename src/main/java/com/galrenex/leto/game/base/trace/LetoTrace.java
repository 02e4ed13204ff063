/*
 * Wraps android.util.Log behind one static switch. Calls without a tag use "Leto".
 */
package com.galrenex.leto.game.base.trace;

import android.util.Log;

/**
 * The SDK's log: debug and info lines only in debug mode, warnings and errors always.
 */
public class LetoTrace {

    private static final String TAG = "Leto";

    /**
     * Static and false by default, so d and i print nothing until setDebugMode(true) is called.
     */
    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
