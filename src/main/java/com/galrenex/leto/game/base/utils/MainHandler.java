package com.galrenex.leto.game.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main thread; runOnUIThread posts to it, also when already on it.
 */
public class MainHandler extends Handler {

    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    public static void runOnUIThread(Runnable runnable) {
        getInstance().post(runnable);
    }

    public static void runOnUIThread(Runnable runnable, long delayMillis) {
        getInstance().postDelayed(runnable, delayMillis);
    }

    public void removeUITask(Runnable runnable) {
        removeCallbacks(runnable);
    }
}
