/*
 * Trades a game's login code for the user's info. getUserInfo builds an org.json body with app_id
 * and code and posts it to the getUserInfo endpoint. The decoded Gson JsonObject is then turned
 * into an org.json JSONObject by parsing its text again.
 */
package com.galrenex.leto.game.base.interact;

import android.content.Context;

import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trades a game's login code for the user's info as the game sees it (userInfo, rawData,
 * signature, encryptedData, iv).
 */
public class GetUserInfoInteract {

    public interface GetUserInfoListener {
        void onSuccess(JSONObject json);

        void onFail(String errNo, String msg);
    }

    public static void getUserInfo(Context context, String appId, String code, final GetUserInfoListener listener) {
        JSONObject body = new JSONObject();
        // put declares JSONException; if it is thrown, the listener gets UNKNOW_EXCEPTION and no
        // request is made.
        try {
            body.put("app_id", appId);
            body.put("code", code);
        } catch (JSONException e) {
            listener.onFail(LetoError.UNKNOW_EXCEPTION, e.getMessage());
            return;
        }
        HttpCallbackDecode<JsonObject> callback = new HttpCallbackDecode<JsonObject>(context, null) {
            @Override
            public void onDataSuccess(JsonObject data) {
                try {
                    // String.valueOf turns null data into "null", which JSONObject cannot parse,
                    // so null data ends as DATA_PARSE_ERROR rather than a null success.
                    listener.onSuccess(new JSONObject(String.valueOf(data)));
                } catch (JSONException e) {
                    listener.onFail(LetoError.DATA_PARSE_ERROR, e.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(code, msg);
            }
        };
        callback.setShowTs(false);
        // Unlike the other interact calls, the body carries no user token, only app_id and code.
        new RxVolley.Builder()
                .shouldCache(false)
                .url(SdkApi.getUserInfo())
                .params(new HttpParamsBuild(body.toString(), false).getHttpParams())
                .callback(callback)
                .setTag("LetoGame")
                .doTask();
    }
}
