package com.galrenex.leto.game.base.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Waits for asynchronous callbacks under Robolectric's paused main looper: runs the main looper's
 * due tasks until the condition holds, or fails after the timeout.
 */
public class Wait {

    private static final long TIMEOUT_MS = 10000;

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // Runs the callbacks already posted to the main looper, so the condition sees their
            // effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a result on the last pass still
            // counts.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + TIMEOUT_MS + " ms");
            }
            try {
                // The short pause lets background threads make progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
