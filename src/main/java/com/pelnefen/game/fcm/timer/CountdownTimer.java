/*
 * Repeats a tick on an Android Handler every interval until accumulated time exceeds the duration,
 * then reports finish through a TimerCallback. State lives in public fields shared with
 * subclasses, which install their own callback in their constructors.
 */
package com.pelnefen.game.fcm.timer;

import android.os.Handler;

public class CountdownTimer {
    // 毫秒控制
    public long durationMillis;
    public long intervalMillis;

    public boolean finished = false;
    public long startedAt = 0;
    public long elapsedMillis = 0;
    public TimerCallback callback;

    public Handler handler;
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                // Elapsed time grows before the check, and finishing needs it to exceed the
                // duration strictly. With 3000 ms and 1000 ms, ticks come at 1000, 2000 and 3000;
                // the fourth run reaches 4000, ticks once more and finishes.
                elapsedMillis += intervalMillis;
                if (elapsedMillis > durationMillis) {
                    finished = true;
                    if (callback != null) {
                        // Every tick passes the interval length, not the running total.
                        callback.onTick(intervalMillis);
                        callback.onFinish();
                    }
                } else {
                    if (callback != null) {
                        callback.onTick(intervalMillis);
                    }
                    handler.postDelayed(tickRunnable, intervalMillis);
                }
            }
        }
    };

    public CountdownTimer(long durationMs, long intervalMs) {
        durationMillis = durationMs;
        intervalMillis = intervalMs;
        // Handler() binds to the constructing thread's Looper, so the timer must be built on a
        // Looper thread, and its callbacks run there.
        handler = new Handler();
    }

    /**
     * This does not reset elapsedMillis or finished, so after cancel a later start posts a run
     * that does nothing.
     */
    public void start() {
        if (handler != null) {
            handler.postDelayed(tickRunnable, intervalMillis);
        }
    }

    public void cancel() {
        // Setting finished also stops a run that is already executing from rescheduling itself.
        finished = true;
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }
}
