/*
 * Sends the host user's uid, mobile, nickname and avatar to the server's account-sync endpoint as
 * one JSON body. When the server answers with login data, that data is stored through LoginManager
 * and the user is stored in LetoSpUtil, both before the listener hears about it. A failure from
 * the server, an empty answer, or an exception thrown while posting each reaches the listener as
 * onFail with an error code.
 */
package com.galrenex.leto.game.base;

import android.content.Context;

import com.google.gson.Gson;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.bean.ThirdUser;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.listener.SyncUserInfoListener;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.LetoSpUtil;
import com.kymjs.rxvolley.RxVolley;

/**
 * Brings the host app's user into the SDK: the server makes or updates the account of that uid and
 * answers its login, which LoginManager keeps.
 */
public class MgcAccountManager {

    /**
     * Every call reaches the server: its one caller, the uni-app plug-in, always forces the sync.
     */
    public static void syncAccount(Context context, String uid, String mobile, String nickname, String avatarUrl,
                                   boolean forceSync, final SyncUserInfoListener listener) {
        // Maps the host's fields onto the SDK's ThirdUser; the uid becomes the guid.
        final ThirdUser user = new ThirdUser();
        user.setGuid(uid);
        user.setMobile(mobile);
        user.setNickname(nickname);
        user.setPortrait(avatarUrl);
        // The request and its callback hold only the application context, so an Activity passed in
        // is not kept alive while the request is in flight.
        final Context appContext = context.getApplicationContext();
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(user));
        // The decoder receives the auth key of this same params build, tying the answer to this
        // request.
        HttpCallbackDecode<LoginResultBean> callback = new HttpCallbackDecode<LoginResultBean>(appContext, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(LoginResultBean data) {
                // A successful response with no payload is treated as a failure with NO_DATA, and
                // nothing is saved.
                if (data == null) {
                    listener.onFail(LetoError.NO_DATA, "no data");
                    return;
                }
                // The login is saved before the listener runs, so code in onSuccess can already
                // read the new login state.
                LoginManager.saveLoginInfo(appContext, data);
                LetoSpUtil.saveThirdUser(user);
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The base class handles the failure first, then the caller is told.
                super.onFailure(code, msg);
                listener.onFail(code, msg);
            }
        };
        callback.setShowTs(false);
        try {
            RxVolley.post(SdkApi.syncAccount(), httpParamsBuild.getHttpParams(), callback);
        } catch (Exception e) {
            // Only exceptions thrown synchronously while the post is being set up land here;
            // network errors arrive through onFailure.
            listener.onFail(LetoError.UNKNOW_EXCEPTION, e.getMessage());
        }
    }
}
