/*
 * Drives the interstitial video ad API of a LetoActivity the way a game script would, and checks
 * what comes back. ScriptRecorder catches the scripts sent to the WebView instead of running them.
 * The ServiceJSBridge.subscribeHandler calls among those scripts are parsed into the ordered event
 * names and payloads the game would receive, while the host's callback records its own calls
 * beside them. One test serves configs from the test server and edits that server's state between
 * rounds, first to force a failed first config and then to leave an empty list. The other test
 * uses a skip credit with no configs at all.
 */
package com.galrenex.leto.game.base.api.be;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.be.AdManager;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.db.LoginControl;
import com.galrenex.leto.game.base.listener.ILetoInterstitialVideoAdCallBack;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.galrenex.leto.server.AdsRoutes;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.LetoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InterstitialVideoAdTest.ScriptRecorder.class)
public class InterstitialVideoAdTest {

    /** Keeps every script the container sends to the game. */
    @Implements(WebView.class)
    public static class ScriptRecorder extends ShadowWebView {
        /**
         * Static so that the shadow and the test share it; setUp clears it, and the first test
         * clears it again between rounds.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Only records the script: it is not run, and the callback is never called.
            scripts.add(script);
        }
    }

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Names of the host callback's calls, in order; only onLoad, onShow, onClick and onClose add
     * to it.
     */
    private final List<String> hostCalls = new ArrayList<>();
    private LetoActivity activity;

    /** AdManager keeps its instance and configs for the JVM, whoever called init: each test starts and ends without. */
    @Before
    @After
    public void resetAds() throws Exception {
        Field instance = AdManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Also clears the skip count so the 3 set by one test does not reach another, and switches
        // debug mode back off for the same reason.
        LoginControl.setSkipAdNum(0);
        LetoTrace.setDebugMode(false);
    }

    @Before
    public void setUp() {
        ScriptRecorder.scripts.clear();
        LetoEvents.setLetoInterstitialVideoAdCallBack(new ILetoInterstitialVideoAdCallBack() {
            public void onLoad(LetoAdInfo info, String appId) { hostCalls.add("onLoad"); }
            public void onShow(LetoAdInfo info, String appId) { hostCalls.add("onShow"); }
            public void onClick(LetoAdInfo info, String appId) { hostCalls.add("onClick"); }
            public void onClose(LetoAdInfo info, String appId) { hostCalls.add("onClose"); }
            public void onVideoAdStart(LetoAdInfo info, String appId) { }
            public void onVideoAdComplete(LetoAdInfo info, String appId) { }
        });
        // The activity is built for game 1001 in portrait, and each test talks to it through its
        // ApiManager.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetoActivity.class)
                .putExtra("app_id", "1001").putExtra("app_path", "/tmp").putExtra("orientation", "portrait");
        activity = Robolectric.buildActivity(LetoActivity.class, intent).setup().get();
    }

    @Test
    public void interstitialVideoFromServerConfigs() throws Exception {
        // Leto.init fetches the ad configs, so a script can create and show in its first turn.
        LetoTrace.setDebugMode(true);
        Leto.init(RuntimeEnvironment.getApplication());
        // Waits until init has made the AdManager and its configs yield an active interstitial
        // video config.
        Wait.until(() -> AdManager.getInstance() != null && activeConfig() != null);
        // A Pangle config: load, show and a close that ended the video.
        invoke("AppInterstitialVideoAd_create", "{\"adId\":1}");
        invoke("AppInterstitialVideoAd_show", "{\"adId\":1}");
        Wait.until(() -> events().contains("onAppInterstitialVideoAdClose"));
        assertEquals(List.of("onAppInterstitialVideoAdLoad", "onAppInterstitialVideoAdShow", "onAppInterstitialVideoAdClose"), events());
        assertTrue(lastEvent().getBoolean("isEnded"));
        // the finished video is reported
        assertEquals("reward_video_play_complete reason= benefit=0", ShadowLog.getLogsForTag("ThirdDotManager").get(0).msg);
        // The payload's adInfo names the platform of the config that served the ad.
        assertEquals("toutiao", lastEvent().getJSONObject("adInfo").getString("adPlatform"));
        assertEquals(List.of("onLoad", "onShow", "onClose"), hostCalls);

        // The first config fails to load (no position id), so the next one is shown.
        JsonArray configs = AdsRoutes.state.getAsJsonObject("ad_config").getAsJsonArray("interstitial_video");
        // A deep copy, so clearing the position id on it leaves the served original intact.
        JsonObject broken = configs.get(0).getAsJsonObject().deepCopy();
        broken.addProperty("interstitial_video_pos_id", "");
        // With one config A, the list becomes [A, A] and then [A with an empty position id, A], so
        // the broken config comes first.
        configs.add(configs.get(0));
        configs.set(0, broken);
        ScriptRecorder.scripts.clear();
        invoke("AppInterstitialVideoAd_create", "{\"adId\":2}");
        // Waiting for the broken config to be active shows the manager has taken the edited list
        // before show is called.
        Wait.until(() -> activeConfig() != null && activeConfig().interstitial_video_pos_id.isEmpty());
        invoke("AppInterstitialVideoAd_show", "{\"adId\":2}");
        // An error also ends the wait, so a failed fallback fails on the assertion rather than on
        // a timeout.
        Wait.until(() -> events().contains("onAppInterstitialVideoAdClose") || events().contains("onAppInterstitialVideoAdError"));
        // The failed load of the first config is not reported to the game, which sees the same
        // three events as before.
        assertEquals(List.of("onAppInterstitialVideoAdLoad", "onAppInterstitialVideoAdShow", "onAppInterstitialVideoAdClose"), events());
        assertEquals(2, lastEvent().getInt("adId"));

        // No config at all: the game gets "暂无广告".
        configs.remove(1);
        configs.remove(0);
        ScriptRecorder.scripts.clear();
        invoke("AppInterstitialVideoAd_create", "{\"adId\":3}");
        Wait.until(() -> activeConfig() == null);
        invoke("AppInterstitialVideoAd_show", "{\"adId\":3}");
        Wait.until(() -> !events().isEmpty());
        assertEquals(List.of("onAppInterstitialVideoAdError"), events());
        assertEquals("暂无广告", lastEvent().getString("errMsg"));
    }

    @Test
    public void skipCreditClosesWithoutAnAd() throws Exception {
        // Sets three skip credits without calling Leto.init, so no ad config exists in this test.
        LoginControl.setSkipAdNum(3);
        invoke("AppInterstitialVideoAd_create", "{\"adId\":5}");
        invoke("AppInterstitialVideoAd_show", "{\"adId\":5}");
        Wait.until(() -> !events().isEmpty());
        assertEquals(List.of("onAppInterstitialVideoAdClose"), events());
        assertTrue(lastEvent().getBoolean("isEnded"));
        assertFalse(lastEvent().has("adInfo"));
        // The show spends one credit, taking 3 to 2, and the host callback is never called.
        assertEquals(2, LoginControl.getSkipAdNum());
        assertTrue(hostCalls.isEmpty());
    }

    private void invoke(String api, String params) {
        // Drops the API's direct result; what the game receives is read from the recorded scripts.
        activity.getApiManager().invoke(api, params, result -> { });
    }

    private static AdConfig activeConfig() {
        return AdManager.getInstance().getActiveInterstitialVideoAdConfig(false, Configuration.ORIENTATION_PORTRAIT, 0);
    }

    /** The names of the events sent to the game, in order. */
    private static List<String> events() {
        List<String> names = new ArrayList<>();
        for (JSONArray args : subscribeCalls()) {
            // The first argument of each call is the event name.
            names.add(args.optString(0));
        }
        return names;
    }

    private static JSONObject lastEvent() throws JSONException {
        List<JSONArray> calls = subscribeCalls();
        // Parses the second argument of the latest call as the payload; with no call recorded,
        // get(-1) throws.
        return new JSONObject(calls.get(calls.size() - 1).getString(1));
    }

    private static List<JSONArray> subscribeCalls() {
        List<JSONArray> calls = new ArrayList<>();
        String prefix = "ServiceJSBridge.subscribeHandler(";
        // Scans a copy, so scripts recorded while the loop runs do not disturb it.
        for (String script : new ArrayList<>(ScriptRecorder.scripts)) {
            if (script.startsWith(prefix)) {
                try {
                    // Drops the prefix and the closing parenthesis and wraps the rest in brackets,
                    // so subscribeHandler("a","{}") parses as the array ["a","{}"].
                    calls.add(new JSONArray("[" + script.substring(prefix.length(), script.length() - 1) + "]"));
                } catch (JSONException e) {
                    throw new IllegalStateException(script, e);
                }
            }
        }
        return calls;
    }
}
