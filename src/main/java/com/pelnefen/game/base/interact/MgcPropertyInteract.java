/*
 * Fetches an MgcPropertyResultBean for a mobile number, but only for a logged-in user. After the
 * LoginControl check, the number is serialized into POST parameters and the builder's auth key
 * goes to the callback. The result or failure is passed straight to the listener.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.MgcPropertyRequestBean;
import com.pelnefen.game.base.bean.MgcPropertyResultBean;
import com.galrenex.leto.game.base.db.LoginControl;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;

public class MgcPropertyInteract {

    public interface MgcPropertyListener {
        void onSuccess(MgcPropertyResultBean data);

        void onFail(String error_code, String error_msg);

    }

    /**
     * An instance method, unlike the static helpers nearby, and it has no try/catch. An exception
     * while building the request propagates to the caller instead of reaching onFail.
     */
    public void getMgcProperty(final Context context, String mobile, final MgcPropertyListener listener) {
        if (!LoginControl.isLogin()) {
            if (listener != null) {
                // When not logged in, this fails at once with code "-1" and a message meaning "not
                // logged in", and no request is sent.
                listener.onFail("-1", "未登录");
            }
            return;
        }

        MgcPropertyRequestBean requestBean = new MgcPropertyRequestBean();
        requestBean.setMobile(mobile);
        String json = new Gson().toJson(requestBean);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
        HttpCallbackDecode<MgcPropertyResultBean> myHttpCallback = new HttpCallbackDecode<MgcPropertyResultBean>(context, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(MgcPropertyResultBean data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if (listener != null) {
                    listener.onFail(errorNo, strMsg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        };
        myHttpCallback.setShowTs(true);
        new RxVolley.Builder().url(SdkApi.getMgcProperty()).params(httpParamsBuild.getHttpParams()).httpMethod(RxVolley.Method.POST).callback(myHttpCallback).setTag("LetoGame").doTask();
    }

}
