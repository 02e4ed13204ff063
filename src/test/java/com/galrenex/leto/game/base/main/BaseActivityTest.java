/*
 * Drives a LetoActivity, used here as a BaseActivity, through its lifecycle with Robolectric and
 * checks LetoActivityManager along the way. The activity stays on the static activity stack from
 * create until destroy, and isFront is true only between resume and pause. showLoading and
 * dismissLoading show and hide a dialog.
 */
package com.galrenex.leto.game.base.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.vallavan.lib.leto.main.LetoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void registersWhileAliveAndIsFrontWhileResumed() {
        LetoActivityManager manager = LetoActivityManager.getInstance();
        // The stack is static and can be null before any activity has been created, hence the null
        // check before clearing it.
        if (LetoActivityManager.getActivityStack() != null) {
            LetoActivityManager.getActivityStack().clear(); // activities left by earlier tests
        }
        // the game container is the SDK's BaseActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetoActivity.class).putExtra("app_id", "1001");
        // Only onCreate has run, so the activity is already on the stack but must not count as
        // front.
        ActivityController<LetoActivity> controller = Robolectric.buildActivity(LetoActivity.class, intent).create();
        BaseActivity activity = controller.get();
        assertTrue(LetoActivityManager.getActivityStack().contains(activity));
        assertFalse(manager.isFront());

        // After onResume the manager reports the app as being in the foreground.
        controller.start().resume();
        assertTrue(manager.isFront());
        activity.showLoading("loading");
        // The newest dialog Robolectric has seen is taken to be the loading dialog that
        // showLoading just opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        activity.dismissLoading();
        assertFalse(loading.isShowing());

        // After onPause the activity no longer counts as front, while it stays on the stack until
        // it is destroyed.
        controller.pause();
        assertFalse(manager.isFront());
        controller.stop().destroy();
        assertFalse(LetoActivityManager.getActivityStack().contains(activity));
    }
}
