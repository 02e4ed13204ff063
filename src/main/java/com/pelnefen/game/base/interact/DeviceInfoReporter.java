/*
 * Sends a device-info report carrying only the given type. The type goes into a DeviceRequestBean,
 * is serialized to JSON, turned into parameters by HttpParamsBuild with a false second flag, and
 * sent as a GET through RxVolley. Both callback methods are empty, so the caller never learns the
 * outcome.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.DeviceRequestBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;

public class DeviceInfoReporter {

    public static void reportDeviceInfo(Context context, int input_type) {
        try {
            DeviceRequestBean requestBean = new DeviceRequestBean();
            requestBean.setType(input_type);
            HttpCallbackDecode<Object> callback = new HttpCallbackDecode<Object>(context, null) {

                @Override
                public void onDataSuccess(Object data) {

                }

                @Override
                public void onFailure(String errorNo, String strMsg) {

                }
            };
            // The inner catch takes any Throwable from serializing or sending. The outer one
            // catches Exceptions from building the bean or the callback.
            try {
                String json = new Gson().toJson(requestBean);
                HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json, false);
                RxVolley.get(SdkApi.reportDeviceInfo(), httpParamsBuild.getHttpParams(), callback);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
