/*
 * Receives CountdownTimer's per-interval ticks and a single finish notification.
 */
package com.pelnefen.game.fcm.timer;

public interface TimerCallback {

    /**
     * CountdownTimer passes its interval length here, not a running total.
     */
    void onTick(long elapsedMillis);
    void onFinish();
}
