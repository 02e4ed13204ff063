/*
 * Bridges JS calls into the Leto SDK. Each @UniJSMethod method runs on the UI thread, uses the
 * context of the inherited mUniSDKInstance, and answers by invoking the given UniJSCallback with a
 * JSON object holding code and message. show opens the game center when no gameId is given and
 * otherwise launches that game, answering through an IJumpListener. loadData filters out missing
 * user data and hands the rest to syncAccount, which passes the profile fields to
 * MgcAccountManager. Codes differ by method: init and show use 0 for success and 1 for failure,
 * while syncAccount uses 1 for success and 0 for failure.
 */
package com.galrenex.uniapp.letosdk;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.vallavan.lib.leto.Leto;
import com.galrenex.leto.game.base.MgcAccountManager;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.listener.IJumpListener;
import com.galrenex.leto.game.base.listener.JumpError;
import com.galrenex.leto.game.base.listener.SyncUserInfoListener;
import com.galrenex.leto.game.base.trace.LetoTrace;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * 自定义插件类
 * 扩展 UniModule 类，使用 @UniJSMethod 修饰的函数可以在 JS 中调用。
 */
public class LetoSdkModule extends UniModule {

    private static final String TAG = "letoSdk";


    /**
     * Logs the flag through android Log independently of LetoTrace, then forwards it. A throwable
     * is only printed and never reaches JS.
     */
    @UniJSMethod(uiThread = true)
    public void setDebugMode(boolean isDebug) {
        Log.e(TAG, "is debug trace: " + isDebug);
        try {
            LetoTrace.setDebugMode(isDebug);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Does no setup itself. It only acknowledges with code 0, and does nothing when the callback
     * is null; the SDK is initialised in LetoSdkAppProxy.
     */
    @UniJSMethod(uiThread = true)
    public void init(UniJSCallback success) {
        try {

            if (success != null) {
                JSONObject successInfo = new JSONObject();
                successInfo.put("code", 0);
                successInfo.put("message", "init success");
                success.invoke(successInfo);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Either callback may be null and is then skipped. On the game-center path success is reported
     * as soon as startGameCenter returns; for a game id it waits for onLaunched.
     */
    @UniJSMethod(uiThread = true)
    public void show(JSONObject options, final UniJSCallback success, final UniJSCallback fail) {
        try {
            if (options == null){
                Log.d(TAG, "start game center on gameInfo = null");
                Leto.startGameCenter(mUniSDKInstance.getContext());
                if (success != null) {
                    JSONObject successInfo = new JSONObject();
                    successInfo.put("code", 0);
                    successInfo.put("message", "show game center success");
                    success.invoke(successInfo);
                }
                return;
            }

            String gid = options.getString("gameId");
            // TextUtils.isEmpty treats null and "" alike, so a missing or empty gameId both take
            // the game-center path.
            if (TextUtils.isEmpty(gid)){
                Log.d(TAG, "start game center on gid = null");
                Leto.startGameCenter(mUniSDKInstance.getContext());
                if (success != null) {
                    JSONObject successInfo = new JSONObject();
                    successInfo.put("code", 0);
                    successInfo.put("message", "show game center success");
                    success.invoke(successInfo);
                }
                return;
            }

            Log.d(TAG, "start game on gid = " + gid);

            // Success and failure for this path are reported from the listener callbacks, not from
            // this method.
            Leto.jumpMiniGameWithAppId(mUniSDKInstance.getContext(), gid, new IJumpListener() {
                @Override
                public void onLaunched() {
                    if (success != null) {
                        JSONObject successInfo = new JSONObject();
                        successInfo.put("code", 0);
                        successInfo.put("message", "show game success");
                        success.invoke(successInfo);
                    }
                }

                @Override
                public void onDownloaded(String s) {

                }

                @Override
                public void onError(JumpError jumpError, String s) {
                    if (fail != null){
                        JSONObject failInfo = new JSONObject();
                        failInfo.put("code", 1);
                        failInfo.put("message", "show game error: " + s);
                        fail.invoke(failInfo);
                    }
                }
            });

        }catch (Throwable e){
            // Any throwable from the setup steps ends here and reaches JS as code 1 with its
            // localized message.
            e.printStackTrace();

            if (fail != null){
                JSONObject failInfo = new JSONObject();
                failInfo.put("code", 1);
                failInfo.put("message", "show game error: " + e.getLocalizedMessage());
                fail.invoke(failInfo);
            }
        }
    }

    @UniJSMethod(uiThread = true)
    public void loadData(JSONObject userInfo, UniJSCallback success, UniJSCallback fail) {
        Log.e(TAG, "loadData...");
        if (userInfo == null){
            if (success != null) {
                JSONObject successInfo = new JSONObject();
                successInfo.put("code", 0);
                successInfo.put("message", "load data success: userinfo=null");
                success.invoke(successInfo);
            }
            return;
        }
        String uid = userInfo.getString("uid");
        if (TextUtils.isEmpty(uid)){
            if (success != null) {
                JSONObject successInfo = new JSONObject();
                successInfo.put("code", 0);
                successInfo.put("message", "load data success: uid=null");
                success.invoke(successInfo);
            }
            return;
        }

        // Reached only with a non-empty uid, so syncAccount's own null and uid checks do not fire
        // on this path.
        syncAccount(userInfo, success, fail);
    }

    public void syncAccount(JSONObject userInfo, final UniJSCallback success, final UniJSCallback fail){

        try
        {
            if (userInfo == null)
            {
                Log.e(TAG, "syncAccount fail: userinfo is null");

                if (fail != null)
                {
                    JSONObject errorInfo = new JSONObject();
                    errorInfo.put("code", 0);
                    errorInfo.put("message", "缺失用户参数");
                    fail.invoke(errorInfo);
                }
                return;
            }
            final String uid = userInfo.getString("uid");
            Log.d(TAG, String.format("syncAccount：uid= %s", uid));

            if (TextUtils.isEmpty(uid))
            {
                if (fail != null)
                {
                    JSONObject errorInfo = new JSONObject();
                    errorInfo.put("code", 0);
                    errorInfo.put("message", "缺失用户uid参数");
                    fail.invoke(errorInfo);
                }
                return;
            }

            // These three fields are not checked and are passed on as read, in the order uid,
            // mobile, nickname, photo.
            final String userMobile = userInfo.getString("mobile");
            final String userHeaderPic = userInfo.getString("photoUrl");
            final String userNickname = userInfo.getString("userName");

            try
            {
                MgcAccountManager.syncAccount(mUniSDKInstance.getContext(), uid, userMobile, userNickname, userHeaderPic, true, new SyncUserInfoListener()
                {
                    @Override
                    public void onSuccess(LoginResultBean result)
                    {
                        if (success != null)
                        {
                            JSONObject successInfo = new JSONObject();
                            // Success here uses code 1, and user_info holds the result serialised
                            // to a JSON string, not a nested object.
                            successInfo.put("code", 1);
                            successInfo.put("message", "success");
                            successInfo.put("user_info", JSONObject.toJSONString(result));
                            success.invoke(successInfo);
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                        if (fail != null)
                        {
                            JSONObject errorInfo = new JSONObject();
                            errorInfo.put("code", 0);
                            errorInfo.put("message", "fail: code=" + code + ", message=" + message);
                            fail.invoke(errorInfo);
                        }
                    }
                });
            }catch (Throwable t){
                // A throwable while starting the sync is only printed, and neither callback is
                // invoked.
                t.printStackTrace();
            }

        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
