package com.vallavan.lib.leto.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galrenex.leto.game.base.MgcAccountManager;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.listener.SyncUserInfoListener;
import com.galrenex.leto.game.base.testing.Wait;
import com.galrenex.leto.game.base.utils.StorageUtil;
import com.vallavan.lib.leto.main.LetoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays a mini game's script in a started game container: calls go to the container's api
 * manager, events are read from the container's last ServiceJSBridge call.
 */
public class GameScript {
    public final LetoActivity activity;

    public GameScript(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetoActivity.class).putExtras(extras);
        String appId = intent.getStringExtra("app_id");
        // The container is pointed at the source directory for this app id, which is where a
        // downloaded package is unpacked.
        intent.putExtra("app_path", StorageUtil.getMiniAppSourceDir(RuntimeEnvironment.getApplication(), appId).getAbsolutePath());
        activity = Robolectric.buildActivity(LetoActivity.class, intent).setup().get();
    }

    public GameScript(String appId) {
        this(new Intent().putExtra("app_id", appId));
    }

    /** Signs the host's user in as the host app does, through the server's account sync. */
    public static void signIn(String uid, String nickname) {
        // Fails via AssertionError when the sync reports failure. Otherwise waits until onSuccess
        // has run.
        final boolean[] synced = {false};
        MgcAccountManager.syncAccount(RuntimeEnvironment.getApplication(), uid, "", nickname, "", true,
                new SyncUserInfoListener() {
                    @Override
                    public void onSuccess(LoginResultBean bean) {
                        synced[0] = true;
                    }

                    @Override
                    public void onFail(String code, String message) {
                        throw new AssertionError(code + " " + message);
                    }
                });
        Wait.until(() -> synced[0]);
    }

    /** The container's WebView: the first view of its content. */
    public static WebView webView(Activity container) {
        // Relies on the WebView being the first child of the content view. Any other layout makes
        // the cast throw.
        return (WebView) ((ViewGroup) container.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Calls api and waits for its answer. */
    public JSONObject call(String api, String params) throws Exception {
        final String[] answer = {null};
        // Blocks until the api manager's callback delivers a non-null result string, which is then
        // parsed as a JSON object.
        activity.getApiManager().invoke(api, params, result -> answer[0] = result);
        Wait.until(() -> answer[0] != null);
        return new JSONObject(answer[0]);
    }

    /** The data of the last event the container sent to the script, or null if that was another event. */
    public JSONObject lastEvent(String event) throws Exception {
        String js = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        String prefix = "ServiceJSBridge.subscribeHandler(";
        // Only calls made through ServiceJSBridge.subscribeHandler are events. Anything else, or
        // no script yet, gives null.
        if (js == null || !js.startsWith(prefix)) {
            return null;
        }
        // The prefix and the closing ")" are stripped, and the arguments are wrapped in brackets
        // to parse as a JSON array. For example, subscribeHandler("onShow","{}") becomes
        // ["onShow","{}"].
        JSONArray args = new JSONArray("[" + js.substring(prefix.length(), js.length() - 1) + "]");
        // The first argument is the event name. The second is the event data, sent as a JSON
        // string.
        return event.equals(args.getString(0)) ? new JSONObject(args.getString(1)) : null;
    }
}
