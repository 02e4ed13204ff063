/*
 * Verifies a user token with the server and reports a LoginResultBean through a three-method
 * listener. The token and the integer channel id go into a BaseRequestBean, are serialized to JSON
 * and sent as POST parameters through RxVolley. The listener's onFinish2 is driven by the
 * callback's onFinish, and also by the catch block when setup fails.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.utils.BaseAppUtil;

public class UserVerifyInteract {

    public interface UserVerifyListener {
        void onSuccess(LoginResultBean data);

        void onFail(String error_code, String error_msg);

        void onFinish2();

    }


    /**
     * Any exception before the request is queued is reported as onFail(UNKNOW_EXCEPTION, message),
     * then onFinish2.
     */
    public static void verifyUser(final Context context, final String userToken, final UserVerifyListener listener) {

        try {
            BaseRequestBean requestBean = new BaseRequestBean();
            requestBean.setUser_token(userToken);
            // The channel id must parse as an int. A non-numeric value throws
            // NumberFormatException, which is reported below.
            requestBean.setChannel_id(Integer.parseInt(BaseAppUtil.getChannelID(context)));
            String json = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
            // The callback is given a null auth key rather than the builder's key.
            HttpCallbackDecode<LoginResultBean> myHttpCallback = new HttpCallbackDecode<LoginResultBean>(context, null) {
                @Override
                public void onDataSuccess(LoginResultBean data) {
                    // A null payload is dropped: onSuccess is skipped and no onFail is sent from
                    // here.
                    if (data != null) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                }

                @Override
                public void onFailure(String error_code, String error_msg) {
                    // The base class handles the failure first, and only then is the listener
                    // told.
                    super.onFailure(error_code, error_msg);
                    if (listener != null) {
                        listener.onFail(error_code, error_msg);
                    }
                }

                @Override
                public void onFinish() {
                    // Runs the base onFinish before signalling onFinish2.
                    super.onFinish();
                    if (listener != null) {
                        listener.onFinish2();
                    }

                }
            };

            myHttpCallback.setShowTs(true);
            new RxVolley.Builder().url(SdkApi.verifyUser())
                    .params(httpParamsBuild.getHttpParams()).httpMethod(RxVolley.Method.POST).callback(myHttpCallback).setTag("LetoGame").doTask();
        } catch (Exception e) {
            // With a null listener, the exception is swallowed without being printed.
            if (listener != null) {
                listener.onFail(LetoError.UNKNOW_EXCEPTION, e.getMessage());
                listener.onFinish2();
            }
        }

    }


}
