package com.vallavan.lib.leto.api.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.vallavan.lib.leto.main.GameContainers;
import com.vallavan.lib.leto.main.LetoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingApiTest {

    @Test
    public void getSettingFollowsTheRecordPermissionAndOpenSettingAnswersZero() throws Exception {
        LetoActivity game = GameContainers.start("1001");
        assertFalse(GameContainers.call(game, "getSetting", "{}").getJSONObject("authSetting").getBoolean("scope.record"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(GameContainers.call(game, "getSetting", "{}").getJSONObject("authSetting").getBoolean("scope.record"));
        assertEquals(0, GameContainers.call(game, "openSetting", "{}").getInt("status"));
    }
}
