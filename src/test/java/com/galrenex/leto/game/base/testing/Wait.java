package com.galrenex.leto.game.base.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Waits for asynchronous callbacks under Robolectric's paused main looper: runs the main looper's
 * due tasks until the condition holds, or fails after the timeout.
 */
public class Wait {

    public static final long TIMEOUT_MS = 10000;

    public static void until(BooleanSupplier condition) {
        until(condition, TIMEOUT_MS);
    }

    public static void until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
