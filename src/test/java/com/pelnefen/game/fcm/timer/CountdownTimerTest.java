/*
 * Covers CountdownTimer's ticks and finish on Robolectric's paused main looper, where idleFor
 * advances the fake clock and runs whatever falls due. timer() wires a callback that logs each
 * onTick with its argument, and each onFinish, into events. The last test only checks that a
 * string resource can be found by name.
 */
package com.pelnefen.game.fcm.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    private final List<String> events = new ArrayList<>();

    private CountdownTimer timer(long duration, long interval) {
        CountdownTimer timer = new CountdownTimer(duration, interval);
        timer.callback = new TimerCallback() {
            @Override
            public void onTick(long elapsedMillis) {
                events.add("tick " + elapsedMillis);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        return timer;
    }

    @Test
    public void ticksEachIntervalThenFinishesPastTheDuration() {
        timer(1000, 300).start();
        // 900 ms at a 300 ms interval gives three ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(3, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // At 1200 ms the fourth tick runs and, now past the 1000 ms duration, is followed by
        // finish. Each tick reports 300, the interval, not a running total.
        assertEquals(List.of("tick 300", "tick 300", "tick 300", "tick 300", "finish"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After finish nothing else is posted, however long the looper runs.
        assertEquals(5, events.size());
    }

    @Test
    public void cancelStopsTicking() {
        CountdownTimer timer = timer(1000, 300);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Cancelling after the first tick leaves no later tick and no finish.
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(List.of("tick 300"), events);
    }

    @Test
    public void resourcesAreFoundByName() {
        Context ctx = RuntimeEnvironment.getApplication();
        int id = ctx.getResources().getIdentifier("leto_app_name", "string", ctx.getPackageName());
        // getIdentifier returns 0 when no resource has that name.
        assertNotEquals(0, id);
        assertEquals("Leto", ctx.getString(id));
    }
}
