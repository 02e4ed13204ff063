/*
 * Serves login, getUserInfo, checkSession, code2Session and authorize for a mini app, answering
 * each through the callback with status 0 or 1. login fetches a code and stores it in the app
 * config. code2Session sends that stored code to the server, then saves the returned session_key
 * both in shared preferences and as the config's user token. checkSession posts that token and
 * succeeds only when the server status is 1, so the calls are meant to run in that order.
 * getUserInfo caches server user info in a file and falls back to the cached copy on failure,
 * while authorize checks only the record-audio permission.
 */
package com.galrenex.leto.game.base.api.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.api.PendingApiInvocation;
import com.galrenex.leto.game.base.api.bean.JsCode2SessionRequestBean;
import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.interact.GetLoginCodeInteract;
import com.galrenex.leto.game.base.interact.GetUserInfoInteract;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.LetoFileUtil;
import com.galrenex.leto.game.base.utils.SharePreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "login",
        "getUserInfo",
        "checkSession",
        "code2Session",
        "authorize",
})
public class LoginModule extends AbsModule {
    // Used only as a precondition: when it is empty, getUserInfo, login and checkSession fail at
    // once without any network call.
    private String tempPath;

    public LoginModule(Context context) {
        super(context);
        this.tempPath = _appConfig.getMiniAppTempPath(context);
    }

    // Behaves exactly like code2Session with the same arguments.
    public void refreshSession(String api, String params, IApiCallback callback) {
        code2Session(api, params, callback);
    }

    public void authorize(String api, String params, IApiCallback callback) {
        JSONObject result = new JSONObject();
        try {
            JSONObject paramsJSONObject = new JSONObject(params);
            // Only scope.record is checked, and the match ignores case; any other scope, or none,
            // is answered OK without checking any permission.
            if ("scope.record".equalsIgnoreCase(paramsJSONObject.optString("scope"))) {
                boolean recordPermission = ContextCompat
                        .checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
                if (recordPermission) {
                    result.put("errMsg", "OK");
                    callback.onResult(packageResultData(0, result));
                } else {
                    // When the permission is missing, the whole call is packed into a
                    // PendingApiInvocation and handed to the container's permission request. No
                    // answer is sent from here in that case.
                    PendingApiInvocation invocation = new PendingApiInvocation();
                    invocation.event = api;
                    invocation.params = params;
                    invocation.callback = callback;
                    if (getLetoContainer() != null) {
                        mWeakReferenceLetoContainer.get().onPermissionRequested(new String[] {Manifest.permission.RECORD_AUDIO}, invocation);
                    }
                }
            } else {
                result.put("errMsg", "OK");
                callback.onResult(packageResultData(0, result));
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(1, null));
        }
    }

    public void code2Session(String api, String params, IApiCallback callback) {

        // This is the only place in the method where a null callback is guarded; the asynchronous
        // paths pass the callback to handlerCallBackResult.
        if (IsNotValidateContext()) {
            if (callback != null) {
                callback.onResult(packageResultData(api, 1, null));
            }
            return;
        }

        String url = SdkApi.code2Session();

        try {
            JsCode2SessionRequestBean requestBean = new JsCode2SessionRequestBean();
            // The request carries the app id and the code that login stored in the config, so
            // code2Session relies on login having run first; grant_type and secret are fixed
            // strings.
            requestBean.setAppid(_appConfig.getAppId());
            requestBean.setGrant_type("1");
            requestBean.setSecret("1");
            requestBean.setJs_code(_appConfig.getCode());

            HttpCallbackDecode httpCallback = new HttpCallbackDecode<Object>(this.getContext(), null) {

                @Override
                public void onDataSuccess(Object data) {
                    if (data != null) {
                        // Whatever object the callback decoded is re-serialised with Gson so that
                        // session_key can be read by name. If the key is missing, optString stores
                        // and returns an empty string.
                        String gameUserString = new Gson().toJson(data);
                        try {
                            JSONObject json = new JSONObject(gameUserString);
                            String sessionKey = json.optString("session_key");
                            // The preference key is "leto_" + appId + "_session_key", one per mini
                            // app. The same value becomes the user token that checkSession later
                            // sends.
                            SharePreferencesUtil.saveString(getContext(), "leto_" + _appConfig.getAppId()
                                    + "_session_key", sessionKey);
                            JSONObject result = new JSONObject();
                            result.put("session_key", sessionKey);
                            _appConfig.setUserToken(sessionKey);

                            handlerCallBackResult(callback, api, 0, result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handlerCallBackResult(callback, api, 1, null);
                        }
                    } else {
                        handlerCallBackResult(callback, api, 1, null);
                    }

                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    JSONObject result = new JSONObject();
                    // A null server message is replaced so the failure result always carries an
                    // exception text.
                    String errMessage = strMsg != null ? strMsg : "code2Session onFailure";
                    try {
                        result.put("exception", errMessage);
                        handlerCallBackResult(callback, api, 1, result);
                    } catch (Exception e) {
                        LetoTrace.w("UserModule", "code2Session failed, assemble exception message to json " +
                                "error!");
                    }
                }

            };

            // The request bean is sent as JSON through the HTTP parameter builder.
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(requestBean), false);
            // Responses are not cached, and the request is tagged "LetoGame".
            new RxVolley.Builder()
                    .shouldCache(false)
                    .url(url)
                    .params(httpParamsBuild.getHttpParams())
                    .callback(httpCallback)
                    .setTag("LetoGame")
                    .doTask();
        } catch (Exception e) {
            // Any exception thrown while the request is being built is reported as a plain failure
            // with no data.
            e.printStackTrace();
            handlerCallBackResult(callback, api, 1, null);
        }
    }

    public void getUserInfo(final String api, String params, final IApiCallback callback) {
        String url = SdkApi.getUserInfo();
        // Fails fast when either the temp path or the endpoint URL is empty.
        if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(url)) {
            callback.onResult(packageResultData(api, 1, null));
            return;
        }
        if (IsNotValidateContext()) {
            if (callback != null) {
                callback.onResult(packageResultData(api, 1, null));
            }
            return;
        }

        try {
            // Passes the code stored by login; the listener answers asynchronously on its own.
            GetUserInfoInteract.getUserInfo(getContext(), _appConfig.getAppId(), _appConfig.getCode(),
                    new GetUserInfoInteract.GetUserInfoListener() {

                        // A fresh result is first written to the "GAME_USER_INFO" file, then
                        // returned unchanged as success.
                        @Override
                        public void onSuccess(JSONObject json) {
                            //保存到本地
                            LetoFileUtil.saveJson(getContext(), json.toString(), "GAME_USER_INFO");
                            handlerCallBackResult(callback, api, 0, json);
                        }

                        @Override
                        public void onFail(String errorNo, String strMsg) {
                            // On server failure, the last cached copy is returned as a success.
                            // The call fails only when there is no cached copy or it cannot be
                            // parsed as JSON.
                            String gameUserString = LetoFileUtil.loadStringFromFile(getContext(), "GAME_USER_INFO");
                            if (!TextUtils.isEmpty(gameUserString)) {
                                try {
                                    JSONObject json = new JSONObject(gameUserString);
                                    handlerCallBackResult(callback, api, 0, json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    handlerCallBackResult(callback, api, 1, null);
                                }
                            } else {
                                handlerCallBackResult(callback, api, 1, null);
                            }
                        }

                    });
        } catch (Exception e) {
            callback.onResult(packageResultData(api, 1, null));

        }
    }

    public void login(final String api, String params, final IApiCallback callback) {
        String url = SdkApi.getCode();
        if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(url)) {
            callback.onResult(packageResultData(api, 1, null));
            return;
        }

        if (IsNotValidateContext()) {
            if (callback != null) {
                callback.onResult(packageResultData(api, 1, null));
            }
            return;
        }

        try {
            GetLoginCodeInteract.getCode(getContext(), _appConfig.getAppId(), new GetLoginCodeInteract.GetCodeListener() {
                @Override
                public void onSuccess(String code) {
                    try {
                        // An empty code counts as failure even though the request itself
                        // succeeded.
                        if (!TextUtils.isEmpty(code)) {
                            JSONObject result = new JSONObject();
                            result.put("code", code);
                            // The code is kept in the config for the later code2Session and
                            // getUserInfo calls.
                            _appConfig.setCode(code);

                            handlerCallBackResult(callback, api, 0, result);
                        } else {
                            handlerCallBackResult(callback, api, 1, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handlerCallBackResult(callback, api, 1, null);
                    }
                }

                @Override
                public void onFail(String errorNo, String strMsg) {
                    JSONObject data = new JSONObject();
                    try {
                        // An empty server message is replaced by a fixed default text.
                        data.put("fail", TextUtils.isEmpty(strMsg) ? "未知错误" : strMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The failure object is sent even if the put failed, in which case it is
                    // empty.
                    handlerCallBackResult(callback, api, 1, data);
                }
            });
        } catch (Exception e) {
            callback.onResult(packageResultData(api, 1, null));
        }

    }

    public void checkSession(final String api, String params, final IApiCallback callback) {
        String url = SdkApi.checkSession();
        if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(url)) {
            callback.onResult(packageResultData(api, 1, null));
            return;
        }

        if (IsNotValidateContext()) {
            if (callback != null) {
                callback.onResult(packageResultData(api, 1, null));
            }
            return;
        }

        try {
            BaseRequestBean requestBean = new BaseRequestBean();
            // The token comes from the config, where code2Session set it from the server's
            // session_key.
            requestBean.setUser_token(_appConfig.getUserToken(getContext()));

            HttpCallbackDecode httpCallback = new HttpCallbackDecode<Object>(getContext(), null) {

                @Override
                public void onDataSuccess(Object data) {
                    if (data != null) {
                        String gameUserString = new Gson().toJson(data);
                        try {
                            JSONObject serverJson = new JSONObject(gameUserString);
                            // optInt gives 0 when status is missing, so only an explicit status of
                            // 1 counts as a valid session.
                            int status = serverJson.optInt("status");

                            if (status == 1) {

                                handlerCallBackResult(callback, api, 0, null);
                            } else {
                                handlerCallBackResult(callback, api, 1, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handlerCallBackResult(callback, api, 1, null);
                        }

                    } else {
                        handlerCallBackResult(callback, api, 1, null);
                    }

                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    JSONObject result = new JSONObject();
                    String errMessage = strMsg != null ? strMsg : "checkSession onFailure";
                    try {
                        result.put("exception", errMessage);
                        handlerCallBackResult(callback, api, 1, result);
                    } catch (Exception e) {
                        LetoTrace.w("UserModule", "checkSession failed, assemble exception message to json " +
                                "error!");
                    }
                }

            };

            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(requestBean), false);
            new RxVolley.Builder()
                    .shouldCache(false)
                    .url(url)
                    .params(httpParamsBuild.getHttpParams())
                    .callback(httpCallback)
                    .setTag("LetoGame")
                    .doTask();

        } catch (Exception e) {
            // Errors while building or sending the request are reported as failure with no data.
            handlerCallBackResult(callback, api, 1, null);
        }

    }
}
