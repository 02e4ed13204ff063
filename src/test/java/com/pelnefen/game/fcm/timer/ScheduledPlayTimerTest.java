/*
 * Exercises ScheduledPlayTimer, which adds played time to FcmSpUtil's daily counter. It shows a
 * dialog when play time is up or when the current time falls outside the config's allowed hours.
 * Configs are parsed from JSON with Gson, and time runs on Robolectric's paused main looper.
 * latestMessage idles the looper before reading the newest dialog's text. The time-up text comes
 * from the config's messages when present, otherwise from a string resource.
 */
package com.pelnefen.game.fcm.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.pelnefen.game.fcm.R;
import com.pelnefen.game.fcm.model.FcmConfig;
import com.vallavan.lib.leto.Leto;

import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScheduledPlayTimerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Leto.init(activity);
    }

    private static FcmConfig config(String json) {
        return new Gson().fromJson(json, FcmConfig.class);
    }

    private String latestMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog has been shown yet.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void addsTodayTimeWithinHoursThenShowsTimeUpDialog() {
        // 00:00 to 23:59 covers nearly the whole day, so the allowed-hours check does not
        // interfere with the ticks.
        FcmConfig allDay = config("{\"start_time\":\"00:00\",\"end_time\":\"23:59\"}");
        long today = FcmSpUtil.todayPlayTime();
        new ScheduledPlayTimer(activity, false, 1000, 300, allDay).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(today + 900, FcmSpUtil.todayPlayTime());
        assertNull(latestMessage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The last tick is credited once here: 4 × 300 = 1200.
        assertEquals(today + 1200, FcmSpUtil.todayPlayTime());
        // With false as the second constructor argument, the time-up dialog shows the minor text.
        assertEquals(activity.getString(R.string.leto_fcm_content_minor), latestMessage());
    }

    @Test
    public void showsDialogOutsideAllowedHours() {
        // Start and end are both twelve hours from now, so the current time lies outside the
        // allowed hours.
        String away = LocalTime.now().plusHours(12).format(DateTimeFormatter.ofPattern("HH:mm"));
        FcmConfig closed = config("{\"start_time\":\"" + away + "\",\"end_time\":\"" + away + "\"}");
        long today = FcmSpUtil.todayPlayTime();
        ScheduledPlayTimer timer = new ScheduledPlayTimer(activity, true, 1000, 300, closed);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The out-of-hours text is showing after the first tick.
        assertEquals(activity.getString(R.string.leto_fcm_content_time), latestMessage());
        // once the activity is collected, a tick still counts its time
        timer.activityRef.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Two ticks of 300 give 600, so the dialog did not stop the counting.
        assertEquals(today + 600, FcmSpUtil.todayPlayTime());
    }

    @Test
    public void timeUpMessageIsTheServersElseTheResource() {
        FcmConfig holiday = config("{\"is_holiday\":1,\"start_time\":\"00:00\",\"end_time\":\"23:59\","
                + "\"messages\":{\"holiday_time\":\"No more play today\"}}");
        // onScheduleFinished is called directly, without start, so only the choice of message is
        // tested.
        new ScheduledPlayTimer(activity, true, 100, 100, holiday).onScheduleFinished();
        // is_holiday 1 with a holiday_time entry in messages uses that server text.
        assertEquals("No more play today", latestMessage());
        FcmConfig workday = config("{\"is_holiday\":0,\"start_time\":\"00:00\",\"end_time\":\"23:59\"}");
        new ScheduledPlayTimer(activity, true, 100, 100, workday).onScheduleFinished();
        // is_holiday 0 with no messages falls back to the workday resource.
        assertEquals(activity.getString(R.string.leto_fcm_content_workday), latestMessage());
    }
}
