/*
 * Checks that each view of the share dialog reaches the right listener call: the WeChat and
 * Moments entries report WEIXIN and WEIXIN_CIRCLE, while close and back both lead to cancel, and
 * every choice dismisses the dialog.
 */
package com.vallavan.lib.leto.api.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.galrenex.leto.game.base.bean.SHARE_PLATFORM;
import com.galrenex.leto.game.base.utils.MResource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void eachChoiceReachesItsListenerCall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ShareDialog.ShareDialogListener listener = new ShareDialog.ShareDialogListener() {
            @Override
            public void onPlatformSelected(SHARE_PLATFORM platform) {
                calls.add(platform.name());
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };
        // The view ids are resolved by their resource names through MResource at run time.
        for (String id : new String[]{"R.id.leto_ll_wechat", "R.id.leto_ll_wechatmoments", "R.id.leto_ll_close"}) {
            // A new dialog is shown on each round, because the click in the previous round
            // dismissed it.
            Dialog dialog = new ShareDialog().show(activity, listener);
            assertTrue(dialog.isShowing());
            dialog.findViewById(MResource.getIdByName(activity, id)).performClick();
            assertFalse(dialog.isShowing());
        }
        // back (or a tap outside) cancels too
        new ShareDialog().show(activity, listener).onBackPressed();
        // Dialog cancellation is delivered through a message on the main looper, so the back press
        // reaches the listener's cancel only after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The order matches the steps taken: three clicks, with the close click giving the first
        // cancel, and then the back press giving the second.
        assertEquals(List.of("WEIXIN", "WEIXIN_CIRCLE", "cancel", "cancel"), calls);
    }
}
