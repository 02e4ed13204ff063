/*
 * Fetches one game's descriptor from the server and reports it through a listener. getGameInfo
 * fills a request bean with the game id and the stored user token. It posts the bean as JSON to
 * the getGameInfo endpoint, with caching off. HttpCallbackDecode decodes the answer into a
 * GameModel, and the anonymous callback maps the outcomes onto the listener.
 */
package com.galrenex.leto.game.base.interact;

import android.content.Context;

import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;

/**
 * Asks the server for one game's descriptor (its app id, name, icon and package url).
 */
public class GetGameInfoInteract {

    public interface GetGameInfoListener {
        void onSuccess(GameModel game);

        void onFail(String code, String message);
    }

    public static void getGameInfo(Context context, String gameId, final GetGameInfoListener listener) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.setApp_id(gameId);
        // When no login is stored, LoginManager gives an empty token, and the request is still
        // sent.
        bean.setUser_token(LoginManager.getUserToken(context));
        HttpCallbackDecode<GameModel> callback = new HttpCallbackDecode<GameModel>(context, null) {
            @Override
            public void onDataSuccess(GameModel data) {
                if (data != null) {
                    listener.onSuccess(data);
                } else {
                    // A successful envelope that carries no data is reported as a failure with
                    // code NO_DATA.
                    listener.onFail(LetoError.NO_DATA, "no data");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Server and network failures reach the listener with their code and message
                // unchanged.
                listener.onFail(code, msg);
            }
        };
        callback.setShowTs(false);
        new RxVolley.Builder()
                .shouldCache(false)
                .url(SdkApi.getGameInfo())
                .params(new HttpParamsBuild(new Gson().toJson(bean), false).getHttpParams())
                .callback(callback)
                .setTag("LetoGame")
                .doTask();
    }
}
