/*
 * Fetches lock-screen games for an app id and hands the raw result list to a
 * LockScreenGameListener. The app id goes into a BaseRequestBean, is serialized to JSON and turned
 * into POST parameters by HttpParamsBuild, whose auth key is also given to the callback. The
 * request is queued through RxVolley with the "LetoGame" tag.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.bean.LockScreenGameResultBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;

import java.util.List;

public class LockScreenGameInteract {

    public interface LockScreenGameListener {
        void onSuccess(List<LockScreenGameResultBean> data);

        void onFail(String error_code, String error_msg);

    }


    public static void getLockScreenGame(final Context context, String appId, final LockScreenGameListener listener) {
        try {
            BaseRequestBean requestBean = new BaseRequestBean();
            requestBean.setApp_id(appId);
            String json = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
            HttpCallbackDecode<List<LockScreenGameResultBean>> myHttpCallback = new HttpCallbackDecode<List<LockScreenGameResultBean>>(context, httpParamsBuild.getAuthkey()) {
                @Override
                public void onDataSuccess(List<LockScreenGameResultBean> data) {
                    // The data is forwarded as received, with no null check or re-parse, so the
                    // listener may receive null.
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                }

                @Override
                public void onFailure(String error_code, String error_msg) {
                    if (listener != null) {
                        listener.onFail(error_code, error_msg);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            myHttpCallback.setShowTs(false);

            new RxVolley.Builder().url(SdkApi.getLockScreenGame()).params(httpParamsBuild.getHttpParams()).httpMethod(RxVolley.Method.POST).callback(myHttpCallback).setTag("LetoGame").doTask();
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions before queuing use the literal code "-1" rather than a LetoError
            // constant, and the message may be null.
            if (listener != null) {
                listener.onFail("-1", e.getMessage());
            }
        }
    }


}
