package com.galrenex.leto.game.base.mgc.util;

import android.content.Context;

import com.google.gson.JsonObject;
import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.be.bean.pulllive.PullLiveAd;
import com.galrenex.leto.game.base.listener.IAwakenAdListener;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.bean.VersionConfig;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;

import java.util.List;

/**
 * The account's coin and config calls to the server.
 */
public class MGCApiUtil {

    /** Adds coin to the signed-in user's coins on the server; type says what they are for. */
    public static void addCoin(Context context, String appId, int coin, String desc, int type, HttpCallbackDecode callback) {
        JsonObject body = new JsonObject();
        body.addProperty("app_id", appId);
        // The token is read from the stored login each call. With no stored login it is empty.
        body.addProperty("user_token", LoginManager.getUserToken(context));
        body.addProperty("coin", coin);
        body.addProperty("desc", desc);
        body.addProperty("type", type);
        RxVolley.post(SdkApi.addCoin(), new HttpParamsBuild(body.toString()).getHttpParams(), callback);
    }

    /** The server's data version of each kind of config. */
    public static void getConfigVersionNew(Context context, HttpCallbackDecode<List<VersionConfig>> callback) {
        BaseRequestBean body = new BaseRequestBean();
        // Only the channel is set in the body. The channel id must parse as an int, or parseInt
        // throws.
        body.setChannel_id(Integer.parseInt(BaseAppUtil.getChannelID(context)));
        RxVolley.post(SdkApi.getConfigVersion(), new HttpParamsBuild(new Gson().toJson(body)).getHttpParams(), callback);
    }

    /** True when the server holds a newer version of config kind dataType than localVersion. */
    public static boolean needUpdateOnConfig(List<VersionConfig> configs, long localVersion, int dataType) {
        // The first entry of dataType decides, and later duplicates are ignored. A kind the server
        // does not list gives false. E.g. server 5 vs local 3 gives true, and 5 vs 5 gives false.
        // A null list throws.
        for (VersionConfig config : configs) {
            if (config.getData_type() == dataType) {
                return config.getData_version() > localVersion;
            }
        }
        return false;
    }

    /** The server's pull-live (awaken) ads; dataVersion is the version held locally. */
    public static void getPullLiveTask(Context context, long dataVersion, final IAwakenAdListener listener) {
        JsonObject body = new JsonObject();
        // Sent as a string here, while getConfigVersionNew sends the channel id as an int.
        body.addProperty("channel_id", BaseAppUtil.getChannelID(context));
        body.addProperty("data_version", dataVersion);
        HttpCallbackDecode<PullLiveAd> callback = new HttpCallbackDecode<PullLiveAd>(context, null) {
            @Override
            public void onDataSuccess(PullLiveAd data) {
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The server's code is dropped, so the listener always gets -1 with the message.
                listener.onFail(-1, msg);
            }
        };
        callback.setShowTs(false);
        RxVolley.post(SdkApi.getPullLiveTask(), new HttpParamsBuild(body.toString()).getHttpParams(), callback);
    }
}
