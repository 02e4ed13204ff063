/*
 * Checks that getSetting reports scope.record from the app's RECORD_AUDIO grant, false before
 * Robolectric grants it and true afterwards, and that openSetting answers status 0.
 */
package com.vallavan.lib.leto.api.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.vallavan.lib.leto.api.GameScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingApiTest {

    @Test
    public void getSettingFollowsTheRecordPermissionAndOpenSettingAnswersZero() throws Exception {
        GameScript game = new GameScript("1001");
        assertFalse(game.call("getSetting", "{}").getJSONObject("authSetting").getBoolean("scope.record"));
        // The grant is made on the application's shadow, and the same game sees it on its next
        // call, so the permission is read again on every getSetting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(game.call("getSetting", "{}").getJSONObject("authSetting").getBoolean("scope.record"));
        assertEquals(0, game.call("openSetting", "{}").getInt("status"));
    }
}
