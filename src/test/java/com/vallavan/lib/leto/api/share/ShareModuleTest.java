/*
 * Tests the routes taken by shareAppMessage and the answers of the share menu calls. With the
 * default share type, the call opens WebViewActivity, whose root holds a title TextView and a
 * WebView that loads the share URL. With share_type 1, the WeChat path first checks the WeChat
 * keys in the application meta-data and then looks for a share component, answering status 1 with
 * a resource message when either is missing.
 */
package com.vallavan.lib.leto.api.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrenex.leto.game.base.utils.MResource;
import com.vallavan.lib.leto.api.GameScript;
import com.vallavan.lib.leto.main.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareModuleTest {

    @Test
    public void sharingOutsideWeChatOpensTheSharePage() throws Exception {
        GameScript game = new GameScript("1001");
        assertEquals(0, game.call("shareAppMessage", "{\"title\":\"Play with me\"}").getInt("status"));
        // The shadow's queue is read at once with no wait, so the launch must already have
        // happened by the time the call returns.
        Intent started = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        // The page's first content child is a ViewGroup whose child 0 is the title and child 1 is
        // the web view, and the casts rely on that layout order.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(string(game, "R.string.leto_share"), ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("http://mini.share.example", shadowOf((WebView) root.getChildAt(1)).getLastLoadedUrl());
    }

    @Test
    public void weChatShareNeedsItsKeysAndAShareComponent() throws Exception {
        // share_type 1 switches shareAppMessage onto the WeChat path.
        GameScript game = new GameScript(new Intent().putExtra("app_id", "1001").putExtra("share_type", 1));
        JSONObject noKeys = game.call("shareAppMessage", "{}");
        assertEquals(1, noKeys.getInt("status"));
        assertEquals(string(game, "R.string.leto_error_wx_share_key_null"), noKeys.getString("errMsg"));

        Bundle meta = new Bundle();
        meta.putString("MGC_WECHAT_APPID", "wx1");
        meta.putString("MGC_WECHAT_APPSECRET", "secret");
        // Writes meta-data into the package info Robolectric reports for the app. The module then
        // finds the WeChat app id and secret and moves on to the share component check, which is
        // the next thing to fail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = meta;
        JSONObject noComponent = game.call("shareAppMessageDirectly", "{}");
        assertEquals(1, noComponent.getInt("status"));
        assertEquals(string(game, "R.string.leto_error_unsupport_share"), noComponent.getString("errMsg"));
    }

    @Test
    public void shareMenuCallsAnswerOk() throws Exception {
        GameScript game = new GameScript("1001");
        for (String api : new String[]{"showShareMenu", "hideShareMenu", "getShareInfo",
                "showShareMenuWithShareTicket", "updateShareMenuShareTicket"}) {
            assertEquals(api, 0, game.call(api, "{}").getInt("status"));
        }
        assertEquals(0, game.call("updateShareMenu", "{\"withShareTicket\":true}").getInt("status"));
        // An empty string, unlike "{}", makes updateShareMenu answer status 1.
        assertEquals(1, game.call("updateShareMenu", "").getInt("status"));
    }

    /**
     * Looks up a string resource by its "R.string.name" form through MResource, so the expected
     * text comes from the app's own resources.
     */
    private static String string(GameScript game, String name) {
        return game.activity.getString(MResource.getIdByName(game.activity, name));
    }
}
