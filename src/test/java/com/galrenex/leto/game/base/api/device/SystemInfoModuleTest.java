/*
 * Checks the answer of getSystemInfo on a 360 by 640 dp device at xxhdpi, where each dp is three
 * pixels. The first test calls it through a GameScript for game 1001. The second builds a
 * SystemInfoModule on ContainerProvider, a context that wraps the game's LetoActivity without
 * being one. It calls onCreate and then getSystemInfo, and checks that the module still reads the
 * container's values.
 */
package com.galrenex.leto.game.base.api.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;

import com.galrenex.leto.game.base.api.PendingApiInvocation;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.IApiManager;
import com.galrenex.leto.game.base.interfaces.ILetoContainer;
import com.galrenex.leto.game.base.interfaces.ILetoContainerProvider;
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
        // Screen sizes come back in dp: a width of 1080 pixels divided by the ratio 3 gives 360,
        // using integer division.
        assertEquals(dm.widthPixels / 3, info.getInt("screenWidth"));
        assertEquals(dm.heightPixels / 3, info.getInt("screenHeight"));
        assertEquals(LetoActivity.FRAMEWORK_VERSION, info.getString("SDKVersion"));
        assertEquals("android", info.getString("platform"));
        // This device has no notch, so the flag is false and the height is 0.
        assertFalse(info.getBoolean("isNotchScreen"));
        assertEquals(0, info.getInt("notchHeight"));
    }

    /** A context that is no Activity but hands out the game container it wraps. */
    static class ContainerProvider extends ContextWrapper implements ILetoContainer, ILetoContainerProvider {
        final LetoActivity container;

        ContainerProvider(LetoActivity container) {
            // Context calls not overridden here go to the wrapped activity.
            super(container);
            this.container = container;
        }

        @Override public ILetoContainer getLetoContainer() { return container; }
        @Override public IApiManager getApiManager() { return container.getApiManager(); }
        @Override public AppConfig getAppConfig() { return container.getAppConfig(); }
        /**
         * Returns the wrapper rather than the activity, so the module's context is not an
         * Activity.
         */
        @Override public Context getLetoContext() { return this; }
        /**
         * Drops permission requests and subscribe events; this test uses neither.
         */
        @Override public void onPermissionRequested(String[] permissions, PendingApiInvocation invocation) { }
        @Override public void notifyServiceSubscribeHandler(String event, String params, int viewId) { }
        @Override public String getFrameworkVersion() { return container.getFrameworkVersion(); }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aModuleOnAContainerProviderIsSetUpToo() throws Exception {
        GameScript game = new GameScript("1001");
        SystemInfoModule module = new SystemInfoModule(new ContainerProvider(game.activity));
        // Calls onCreate first, so the module takes its values from the container before
        // getSystemInfo answers.
        module.onCreate();
        String[] answer = {null};
        // The answer is read right after the call, so it must arrive synchronously.
        module.getSystemInfo("getSystemInfo", "{}", result -> answer[0] = result);
        JSONObject info = new JSONObject(answer[0]);
        assertEquals(LetoActivity.FRAMEWORK_VERSION, info.getString("SDKVersion"));
        // The 640 dp here equals the device's pixel height divided by 3.
        assertEquals(640, info.getInt("screenHeight"));
    }
}
