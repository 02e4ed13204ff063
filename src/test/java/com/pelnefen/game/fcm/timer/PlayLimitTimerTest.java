/*
 * Confirms that PlayLimitTimer adds each elapsed interval to FcmSpUtil's trial play time. After
 * its duration it shows the trial-ended dialog, whose positive button finishes the activity. Time
 * is driven by idling Robolectric's paused main looper.
 */
package com.pelnefen.game.fcm.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.pelnefen.game.fcm.FcmSpUtil;
import com.pelnefen.game.fcm.R;
import com.vallavan.lib.leto.Leto;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayLimitTimerTest {

    @Test
    public void addsEachIntervalToTrialTimeThenShowsExitDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Leto.init(activity);
        // Trial time persists in storage, so only the increase from this baseline is checked.
        long trial = FcmSpUtil.tryPlayTime();
        new PlayLimitTimer(activity, 1000, 300, false).start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(trial + 900, FcmSpUtil.tryPlayTime());
        // No dialog yet at 900 ms, still before the 1000 ms duration.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // At 1200 ms the fourth tick brings the credited time to 1200, and the finish adds 300
        // more, for 1500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Runs tasks queued for the current time by the step above before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // the last interval is credited by the tick and again at the end
        assertEquals(trial + 1500, FcmSpUtil.tryPlayTime());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.leto_fcm_content_trial), shadowOf(dialog).getMessage().toString());
        // The click's handler runs on the looper, so the test idles once more before checking that
        // the activity is finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
