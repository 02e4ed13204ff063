/*
 * Checks that NotchScreenManager reports a notch and its height through the test copy of
 * HwNotchSizeUtil, and that it treats notch support as off when the app has not opted in.
 */
package com.galrenex.leto.game.base.utils.notchtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Window;

import com.huawei.android.util.HwNotchSizeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotchScreenManagerTest {

    @After
    public void tearDown() {
        // The notch size is static, so it is reset to null to keep later tests seeing no notch.
        HwNotchSizeUtil.notchSize = null;
    }

    @Test
    public void answersThroughTheImplementationNames() {
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        NotchScreenManager manager = NotchScreenManager.getInstance();
        // With no notch size set, the manager reports no notch and a height of 0.
        assertFalse(manager.hasNotch(window));
        assertEquals(0, manager.getNotchHeight(window));

        // The second element of the size array is read as the height, so {300, 84} gives 84.
        HwNotchSizeUtil.notchSize = new int[]{300, 84};
        assertTrue(manager.hasNotch(window));
        assertEquals(84, manager.getNotchHeight(window));
        // the app does not opt in with the android.notch_support meta-data
        assertFalse(manager.isNotchSupported(window));
    }
}
