/*
 * Asks the server for a login code that the signed-in user can present to one game. getCode sends
 * the app id and the stored user token to the getCode endpoint, with caching off.
 * HttpCallbackDecode decodes the answer into a Gson JsonObject. The callback pulls the code string
 * out of that object for the listener and passes every failure on unchanged.
 */
package com.galrenex.leto.game.base.interact;

import android.content.Context;

import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;

/**
 * Asks the server for a login code of the signed-in user in one game (the game then trades it
 * for a session or the user's info).
 */
public class GetLoginCodeInteract {

    public interface GetCodeListener {
        void onSuccess(String code);

        void onFail(String errNo, String msg);
    }

    public static void getCode(Context context, String appId, final GetCodeListener listener) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setApp_id(appId);
        bean.setUser_token(LoginManager.getUserToken(context));
        HttpCallbackDecode<JsonObject> callback = new HttpCallbackDecode<JsonObject>(context, null) {
            @Override
            public void onDataSuccess(JsonObject data) {
                // The code is the "code" field of the data object; for example, data
                // {"code":"abc"} gives "abc". Null data or a missing field becomes a NO_DATA
                // failure with the message "no code".
                if (data != null && data.has("code")) {
                    listener.onSuccess(data.get("code").getAsString());
                } else {
                    listener.onFail(LetoError.NO_DATA, "no code");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(code, msg);
            }
        };
        callback.setShowTs(false);
        new RxVolley.Builder()
                .shouldCache(false)
                .url(SdkApi.getCode())
                .params(new HttpParamsBuild(new Gson().toJson(bean), false).getHttpParams())
                .callback(callback)
                .setTag("LetoGame")
                .doTask();
    }
}
