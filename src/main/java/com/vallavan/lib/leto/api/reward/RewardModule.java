/*
 * Serves two runtime APIs, getGameReward and showRewardToast. getGameReward checks the context and
 * the JSON params. It then builds a reward request from the app id, the login user id and token,
 * the package name and the requested amount, and posts it with RxVolley. The decoded HTTP callback
 * runs later: it either queues a reward toast on the main thread and reports status 0, or reports
 * status 1 with an errCode/errMsg object. showRewardToast hands the raw params string to
 * RewardToast on the main looper and reports success at once.
 */
package com.vallavan.lib.leto.api.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.MiniGameRewardRequestBean;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.widget.RewardToast;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"getGameReward", "showRewardToast"})
public class RewardModule extends AbsModule {

    // Read once from the app config at construction, so it reflects the context passed to the
    // constructor.
    private String miniAppTempPath;

    public RewardModule(Context context) {
        super(context);
        miniAppTempPath = _appConfig.getMiniAppTempPath(context);
    }

    public void getGameReward(final String callbackId, String paramsString, final IApiCallback iApiCallback) {
        final String url = SdkApi.getGameReward();
        try {
            // The context check comes before any parsing, so an invalid context yields status 1
            // with only errMsg, whatever the params hold.
            if (IsNotValidateContext()) {
                JSONObject res0 = new JSONObject();
                try {
                    res0.put("errMsg", "context is null or destroy");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                iApiCallback.onResult(AbsModule.packageResultData(callbackId, 1, res0));
                return;
            }

            // Malformed params throw here and fall to the outer catch, which reports status 1 with
            // no payload.
            JSONObject jsonObject = new JSONObject(paramsString);
            // has() only checks that the key is present, so {"amount":"abc"} passes; optInt then
            // yields 0 and a request for amount 0 is sent, while {"amount":"5"} is coerced to 5.
            if (!jsonObject.has("amount")) {
                JSONObject res = new JSONObject();
                res.put("errCode", "1101");
                res.put("errMsg", "the amount is must");
                handlerCallBackResult(iApiCallback, callbackId, 1, res);
                return ;
            }

            final int amount = jsonObject.optInt("amount");
            // The login user id is sent in the request's mobile field, next to the user token read
            // from the same login store.
            String userId = LoginManager.getUserId(getContext());
            MiniGameRewardRequestBean miniGameRewardRequestBean = new MiniGameRewardRequestBean();
            miniGameRewardRequestBean.setApp_id(_appConfig.getAppId());
            miniGameRewardRequestBean.setMobile(userId);
            miniGameRewardRequestBean.setAmount(amount);
            miniGameRewardRequestBean.setPackagename(getContext().getPackageName());
            miniGameRewardRequestBean.setUser_token(LoginManager.getUserToken(getContext()));

            // This callback runs after doTask returns, so amount, callbackId and iApiCallback are
            // captured as finals; exactly one of its two branches reports the result.
            HttpCallbackDecode<Object> httpCallbackDecode = new HttpCallbackDecode<Object>(getContext(), null) {
                @Override
                public void onDataSuccess(Object data) {
                    // A successful response with a null decoded payload is treated as a failure
                    // and gets the same errCode/errMsg as onFailure.
                    if (data != null) {
                        LetoTrace.d("AdConfig", "getNewAdConfig: " + new Gson().toJson(data));
                        final JSONObject res = new JSONObject();
                        try {
                            // The toast payload uses the requested amount, a fixed title and a
                            // duration of 1; nothing from the response data goes into it.
                            int duration = 1;
                            res.put("amount", amount);
                            res.put("title", "获得游戏奖励");
                            res.put("duration", duration);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The toast is posted to the main looper so it runs on the UI thread. The
                        // success result just below is reported without waiting for the toast to
                        // show.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                RewardToast.show(RewardModule.this.getContext(), res.toString());
                            }
                        });
                        RewardModule.this.handlerCallBackResult(iApiCallback, callbackId, 0, null);
                    } else {
                        JSONObject res = new JSONObject();
                        try {
                            res.put("errCode", "-1");
                            res.put("errMsg", "no response");
                        } catch (Exception e) {
                            LetoTrace.w("RewardModule", "getGameReward failed, assemble exception message to json error!");
                        }
                        RewardModule.this.handlerCallBackResult(iApiCallback, callbackId, 1, res);
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    // The server's code and message are dropped; the game always sees errCode "-1"
                    // and "no response" here.
                    JSONObject res = new JSONObject();
                    try {
                        res.put("errCode", "-1");
                        res.put("errMsg", "no response");
                    } catch (Exception e) {
                        LetoTrace.w("RewardModule", "getGameReward failed, assemble exception message to json error!");
                    }
                    RewardModule.this.handlerCallBackResult(iApiCallback, callbackId, 1, res);
                }
            };

            // The request bean is turned into JSON with Gson and wrapped as the HTTP params.
            HttpParamsBuild httpParamBuild = new HttpParamsBuild(new Gson().toJson(miniGameRewardRequestBean), false);
            // Caching is off, so every call reaches the server rather than returning a stored
            // reward response.
            new RxVolley.Builder().shouldCache(false).url(url).params(httpParamBuild.getHttpParams()).callback(httpCallbackDecode).setTag("LetoGame").doTask();
        } catch (Exception e) {
            // Catches JSON errors from the params and anything thrown while building or starting
            // the request, and reports status 1 with no payload.
            iApiCallback.onResult(AbsModule.packageResultData(callbackId, 1, null));
        }
    }

    // paramsString is passed to RewardToast unchecked, and success is reported before the posted
    // toast runs.
    public void showRewardToast(final String callbackId, final String paramsString, final IApiCallback iApiCallback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                RewardToast.show(getContext(), paramsString);
            }
        });
        iApiCallback.onResult(AbsModule.packageResultData(callbackId, 0, null));
    }

}
