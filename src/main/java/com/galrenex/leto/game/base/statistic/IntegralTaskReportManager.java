/*
 * Builds a JSON body describing one integral-wall task load and POSTs it to the ad-trace endpoint.
 * The HTTP result goes straight to the caller's HttpCallback.
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import com.google.gson.JsonObject;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;

/**
 * Reports how loading a download task of the integral wall went (status 0 loaded, 1 failed).
 */
public class IntegralTaskReportManager {

    public static void sendLoadedIntegralTask(Context context, String clientKey, String appId, int type, HttpCallback callback, int cfgId, int status) {
        JsonObject body = new JsonObject();
        body.addProperty("event", "integral_task_loaded");
        body.addProperty("client_key", clientKey);
        body.addProperty("app_id", appId);
        body.addProperty("type", type);
        body.addProperty("cfg_id", cfgId);
        body.addProperty("status", status);
        // The JSON is turned into a string and wrapped by HttpParamsBuild before the POST. Nothing
        // is checked here, so a null clientKey or appId is sent as a JSON null.
        RxVolley.post(SdkApi.reportAdTrace(), new HttpParamsBuild(body.toString()).getHttpParams(), callback);
    }
}
