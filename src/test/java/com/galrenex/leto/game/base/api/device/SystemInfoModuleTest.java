package com.galrenex.leto.game.base.api.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.DisplayMetrics;

import com.vallavan.lib.leto.api.GameScript;
import com.vallavan.lib.leto.main.LetoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoModuleTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void getSystemInfoAnswersTheValuesCachedFromTheContainer() throws Exception {
        GameScript game = new GameScript("1001");
        DisplayMetrics dm = game.activity.getResources().getDisplayMetrics();
        JSONObject info = game.call("getSystemInfo", "{}");
        assertEquals(3.0, info.getDouble("pixelRatio"), 0.001);
        assertEquals(dm.widthPixels / 3, info.getInt("screenWidth"));
        assertEquals(dm.heightPixels / 3, info.getInt("screenHeight"));
        assertEquals(LetoActivity.FRAMEWORK_VERSION, info.getString("SDKVersion"));
        assertEquals("android", info.getString("platform"));
        assertFalse(info.getBoolean("isNotchScreen"));
        assertEquals(0, info.getInt("notchHeight"));
    }
}
