/*
 * Builds ad trace bodies as JSON and posts them to SdkApi.reportAdTrace. Every body starts with
 * the same common fields from trace: event, ad_type, app_id and the serialized ad info. Each
 * report method then adds its own fields, such as game and scene ids, a channel id, or a fail
 * flag. showDot makes a plain GET to an ad's report URL through OkHttpUtil. None of these methods
 * returns a result to the caller.
 */
package com.galrenex.leto.game.base.api.be;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.OkHttpUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Sends ad traces (AdReportEvent values) to the server, and hits the report URLs of an ad.
 */
public class AdDotManager {
    private static final String TAG = "AdDotManager";

    /**
     * Game trace: the common fields plus game, sandbox game and scene identifiers. The context
     * argument is not used when building the body.
     */
    public static void reportAdTrace(Context context, LetoAdInfo adInfo, int event, int adType, String appId, String gameId,
                                     String sbGameId, String sbGamePkg, String sceneName) {
        JsonObject body = trace(adInfo, event, adType, appId);
        body.addProperty("game_id", gameId);
        body.addProperty("sb_game_id", sbGameId);
        body.addProperty("sb_game_pkg", sbGamePkg);
        body.addProperty("scene", sceneName);
        send(body);
    }

    public static void reportAdTrace(Context context, LetoAdInfo adInfo, int event, int adType, String channelId) {
        // Channel trace: app_id is sent as an empty string, and the channel id is added.
        JsonObject body = trace(adInfo, event, adType, "");
        body.addProperty("channel_id", channelId);
        send(body);
    }

    public static void reportAdFailTrace(Context context, LetoAdInfo adInfo, int event, int adType, String appId) {
        JsonObject body = trace(adInfo, event, adType, appId);
        // Same fields as a normal trace, plus "fail": true.
        body.addProperty("fail", true);
        send(body);
    }

    /**
     * Hits a report URL; callback gets the answer, or nothing is told when it is null.
     */
    public static void showDot(String url, Callback callback) {
        // A null or empty URL means no request is made and the callback is never called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The default callback logs failures and closes the response, which releases its
        // connection back to OkHttp.
        OkHttpUtil.get(url, null, callback != null ? callback : new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LetoTrace.w(TAG, "dot failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    private static JsonObject trace(LetoAdInfo adInfo, int event, int adType, String appId) {
        JsonObject body = new JsonObject();
        body.addProperty("event", event);
        body.addProperty("ad_type", adType);
        body.addProperty("app_id", appId);
        // Gson turns a null adInfo into JSON null, so ad_info is always present in the body.
        body.add("ad_info", new Gson().toJsonTree(adInfo));
        return body;
    }

    private static void send(JsonObject body) {
        LetoTrace.d(TAG, "trace: " + body);
        // An empty HttpCallback means the server's answer and any error are both ignored; the body
        // is only logged at debug level first.
        RxVolley.post(SdkApi.reportAdTrace(), new HttpParamsBuild(body.toString()).getHttpParams(), new HttpCallback() {
        });
    }
}
