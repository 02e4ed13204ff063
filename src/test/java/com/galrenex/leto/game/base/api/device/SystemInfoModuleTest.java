package com.galrenex.leto.game.base.api.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.DisplayMetrics;

import com.vallavan.lib.leto.main.GameContainers;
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
        LetoActivity game = GameContainers.start("1001");
        DisplayMetrics dm = game.getResources().getDisplayMetrics();
        JSONObject info = GameContainers.call(game, "getSystemInfo", "{}");
        assertEquals(3.0, info.getDouble("pixelRatio"), 0.001);
        assertEquals(dm.widthPixels / 3, info.getInt("screenWidth"));
        assertEquals(dm.heightPixels / 3, info.getInt("screenHeight"));
        assertEquals(LetoActivity.FRAMEWORK_VERSION, info.getString("SDKVersion"));
        assertEquals("android", info.getString("platform"));
        assertFalse(info.getBoolean("isNotchScreen"));
        assertEquals(0, info.getInt("notchHeight"));
    }
}
