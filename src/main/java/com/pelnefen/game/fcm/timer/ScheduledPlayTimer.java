/*
 * Counts down like PlayLimitTimer but also checks a daily play window from FcmConfig. Every tick
 * records one interval through FcmSpUtil.todayPlayFor, and while the clock is outside the start
 * and end times it shows a dialog. When the countdown ends it shows a dialog again, choosing
 * holiday or workday text. showMessage, set from activeClose, selects between
 * FcmDialogs.showDialog and showMessageDialog in both places, and message text falls back from
 * config entries to string resources.
 */
package com.pelnefen.game.fcm.timer;

import android.app.Activity;
import android.text.TextUtils;

import com.pelnefen.game.fcm.FcmDialogs;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.pelnefen.game.fcm.R;
import com.pelnefen.game.fcm.TimeUtils;
import com.pelnefen.game.fcm.model.FcmConfig;
import com.galrenex.leto.game.base.trace.LetoTrace;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScheduledPlayTimer extends CountdownTimer {
    public static final String TAG = "d";

    public long countdownMillis;
    public long playMillis;
    public WeakReference activityRef;

    public SimpleDateFormat timeFormat;
    public int startTime;
    public int endTime;
    public boolean holiday;
    public FcmDialogs dialog = null;

    public boolean showMessage = false;

    public FcmConfig config = null;

    /**
     * realityConfig must be non-null, since its start time, end time and holiday flag are read
     * here, even though later code also checks config for null.
     */
    public ScheduledPlayTimer(Activity activity, boolean activeClose, long countdownMs, long intervalMs, FcmConfig realityConfig) {
        super(countdownMs, intervalMs);

        timeFormat = new SimpleDateFormat("HHmmss");
        holiday = false;
        activityRef = new WeakReference(activity);
        showMessage = activeClose;
        countdownMillis = countdownMs;
        playMillis = intervalMs;

        config = realityConfig;
        startTime = realityConfig.obtainStartTime();
        endTime = realityConfig.obtainEndTime();
        // Only an is_holiday equal to 1 counts as a holiday.
        holiday = realityConfig.is_holiday == 1 ? true : false;

        callback = new TimerCallback() {
            @Override
            public void onTick(long elapsedMillis) {
                ScheduledPlayTimer.this.onTick(elapsedMillis);
            }

            @Override
            public void onFinish() {
                ScheduledPlayTimer.this.onScheduleFinished();
            }
        };
    }

    /**
     * Time is recorded before the window check, so it counts even on ticks that show a dialog.
     */
    public void onTick(long elapsedMillis) {
        LetoTrace.d(TAG, "onTick: countdown " + countdownMillis + "  ----- onTick " + elapsedMillis);
        Activity activity = (Activity) activityRef.get();
        FcmSpUtil.todayPlayFor(playMillis);

        // 当前时间不在可游戏时段内时弹出提示
        long currentMinutes = currentMinutes();

        // Outside the allowed window a dialog appears on every tick, not once; none once the
        // activity has been collected.
        if (activity != null && (currentMinutes > endTime || currentMinutes < startTime)) {
            if (!showMessage) {
                dialog = FcmDialogs.showDialog(activity.getFragmentManager(), true);
            } else {
                // The text comes from the config's play_time message. It falls back to
                // leto_fcm_content_time when that message is empty or there is no config.
                String message = "";
                if (config != null) {
                    message = config.obtainMessageByType("play_time");
                }
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.leto_fcm_content_time);
                }
                dialog =  FcmDialogs.showMessageDialog(activity.getFragmentManager(), getString(R.string.leto_warm_tip),
                                message, getString(R.string.leto_ok_to_exit));
            }
        }
    }

    /**
     * Formats the current time in the device's default zone as HHmmss, for example 143005, and
     * hands it to TimeUtils.parseTime. The result is compared with the config's start and end
     * values, so both must be on parseTime's scale.
     */
    public final int currentMinutes() {
        String currentTime = timeFormat.format(new Date());
        return TimeUtils.parseTime(currentTime);
    }

    public void onScheduleFinished() {
        LetoTrace.d(TAG, "onFinish");

        // A collected activity means no dialog and no message lookup.
        if(activityRef.get() == null){
            return;
        }

        Activity activity = ((Activity)activityRef.get());

        if (!showMessage) {
            FcmDialogs.showDialog(activity.getFragmentManager(), true);
        } else {
            String message = "";
            // Holidays use holiday_time, falling back to leto_fcm_content_holiday. Other days use
            // normal_time, falling back to leto_fcm_content_workday.
            if (isHoliday()) {
                if (config != null) {
                    message = config.obtainMessageByType("holiday_time");
                }
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.leto_fcm_content_holiday);
                }
            } else {
                if (config != null) {
                    message = config.obtainMessageByType("normal_time");
                }
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.leto_fcm_content_workday);
                }
            }

            // Reached when both the config text and the resource lookup came back empty, for
            // example if getString no longer found the activity.
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.leto_fcm_content_holiday);
            }
            FcmDialogs.showMessageDialog(activity.getFragmentManager(), getString(R.string.leto_warm_tip),
                    message, getString(R.string.leto_ok_to_exit));
        }
    }

    public final boolean isHoliday() {
        return holiday;
    }

    /**
     * Returns an empty string instead of failing once the activity has been collected.
     */
    public final String getString(int id) {
        if (activityRef.get() != null) {
            return ((Activity) activityRef.get()).getString(id);
        }
        return "";
    }
}
