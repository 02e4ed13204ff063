/*
 * Counts down the given limit and records each interval as played time through
 * FcmSpUtil.tryPlayFor. When the countdown finishes, it records one last interval and, if the
 * activity still exists, shows FcmDialogs.showDialog with false over it. The activity is held
 * weakly so the timer does not keep it alive.
 */
package com.pelnefen.game.fcm.timer;

import android.app.Activity;

import com.pelnefen.game.fcm.FcmDialogs;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.galrenex.leto.game.base.trace.LetoTrace;

import java.lang.ref.WeakReference;

public class PlayLimitTimer extends CountdownTimer {
    public static final String TAG = "c";

    public long limitMillis;
    public long playMillis;
    public WeakReference activityRef;

    public boolean enabled = false;
    public PlayLimitTimer(Activity activity, long countdownMs, long intervalMs, boolean reality) {
        super(countdownMs, intervalMs);
        activityRef = new WeakReference(activity);
        limitMillis = countdownMs;
        playMillis = intervalMs;

        enabled = reality;
        callback = new TimerCallback() {
            @Override
            public void onTick(long elapsedMillis) {
                PlayLimitTimer.this.onTick(elapsedMillis);
            }

            @Override
            public void onFinish() {
                PlayLimitTimer.this.onCountdownFinished();
            }
        };
    }

    /**
     * The argument is ignored. playMillis equals the constructor's interval, so each tick adds one
     * interval.
     */
    public void onTick(long elapsedMillis) {
        FcmSpUtil.tryPlayFor(playMillis);
    }

    @Override
    public void start() {
        super.start();
    }

    public void onCountdownFinished() {
        LetoTrace.d(TAG, "onFinish");
        FcmSpUtil.tryPlayFor(playMillis);

        // No dialog appears once the activity has been collected, though the time is still
        // recorded.
        if(activityRef.get() != null){
            FcmDialogs.showDialog(((Activity)activityRef.get()).getFragmentManager(), false);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
