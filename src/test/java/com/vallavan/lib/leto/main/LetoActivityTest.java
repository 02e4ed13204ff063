/*
 * Tests the script bridge of LetoActivity. The requested orientation follows the orientation
 * extra. invokeHandler answers go back through ServiceJSBridge.invokeCallbackHandler with the
 * caller's callback id, invokeSync returns its answer directly, unknown names answer status 1, and
 * checkVersion emits an event through subscribeHandler. lastAnswer recovers the answer object from
 * the JavaScript that the shadow web view last evaluated.
 */
package com.vallavan.lib.leto.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.vallavan.lib.leto.api.GameScript;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LetoActivityTest {

    /** The answer inside the last ServiceJSBridge call the container made. */
    private static JSONObject lastAnswer(ShadowWebView webView) throws Exception {
        String js = webView.getLastEvaluatedJavascript();
        // Keeps the text from the quote after the first ", " up to the last ')'. For
        // ServiceJSBridge.invokeCallbackHandler(7, "{...}"), that leaves the quoted JSON string
        // "{...}", still escaped.
        String quoted = js.substring(js.indexOf(", \"") + 2, js.lastIndexOf(')'));
        // The event form has a trailing ", 0" argument, which is removed so that only the quoted
        // string remains.
        if (quoted.endsWith(", 0")) {
            quoted = quoted.substring(0, quoted.length() - 3);
        }
        // Wrapping the literal as {"v": ...} lets JSONObject unescape the string, and the
        // unescaped text is then parsed as the answer object.
        return new JSONObject((String) new JSONObject("{\"v\":" + quoted + "}").get("v"));
    }

    @Test
    public void scriptCallsReachModulesByApiNameAndAnswersGoBackThroughTheWebView() throws Exception {
        LetoActivity portrait = new GameScript("1001").activity;
        // With no orientation extra, the activity asks for portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, new GameScript(new Intent().putExtra("app_id", "1002")
                .putExtra("orientation", "landscape")).activity.getRequestedOrientation());
        ShadowWebView shadow = shadowOf(GameScript.webView(portrait));
        // The bridge is fetched from the shadow under the interface name that the activity
        // registers.
        LetoActivity.JsBridge bridge = (LetoActivity.JsBridge) shadow.getJavascriptInterface(LetoActivity.JS_INTERFACE);

        bridge.invokeHandler("triggerGC", "{}", 7);
        assertTrue(shadow.getLastEvaluatedJavascript().startsWith("ServiceJSBridge.invokeCallbackHandler(7, "));
        assertEquals(0, lastAnswer(shadow).getInt("status"));

        // X_m names reach method m; mSync reaches m when there is no mSync.
        bridge.invokeHandler("UserInfoButton_destroy", "{\"buttonId\":3}", 8);
        assertEquals("UserInfoButton_destroy:ok", lastAnswer(shadow).getString("errMsg"));
        JSONObject written = new JSONObject(bridge.invokeSync("FileSystemManager_writeFileSync",
                "{\"filePath\":\"wdfile://a.txt\",\"data\":\"hello\",\"encoding\":\"utf8\"}"));
        assertEquals(0, written.getInt("status"));
        JSONObject read = new JSONObject(bridge.invokeSync("FileSystemManager_readFileSync",
                "{\"filePath\":\"wdfile://a.txt\",\"encoding\":\"utf8\"}"));
        assertEquals("hello", read.getString("data"));

        bridge.invokeHandler("noSuchApi", "{}", 9);
        // A name that no module handles still gets a callback, with status 1.
        assertEquals(1, lastAnswer(shadow).getInt("status"));

        // Events go to ServiceJSBridge.subscribeHandler.
        bridge.invokeHandler("checkVersion", "{}", 10);
        assertTrue(shadow.getLastEvaluatedJavascript().startsWith("ServiceJSBridge.subscribeHandler(\"onAppCheckForUpdate\", "));
        // checkVersion's result arrives as the event data, which carries a hasUpdate key.
        assertTrue(lastAnswer(shadow).has("hasUpdate"));
    }
}
