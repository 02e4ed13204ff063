/*
 * Sends the user's name and ID card number, with a mobile number, to the real-name check endpoint
 * and reports the result. The request body is the JSON of a RealNameBean. The decoded IdCard reply
 * is used to update the cached login info before the listener hears of success, and failures go
 * straight to the listener.
 */
package com.pelnefen.game.fcm;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.fcm.listener.OnIdCardListener;
import com.pelnefen.game.fcm.model.IdCard;
import com.pelnefen.game.fcm.model.RealNameBean;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;

public class RealNameHelper {

    /**
     * 实名认证接口
     */
    public static void checkIdCard(Context context, String userName, String idCard, OnIdCardListener onIdCardListener) {
        String mobile = LoginManager.getMobile(context);
        // When no mobile is stored, one from LoginManager.generateMgcMobile is sent instead, so
        // the request always carries a mobile value.
        if (TextUtils.isEmpty(mobile)) {
            mobile = LoginManager.generateMgcMobile(context);
        }
        RealNameBean realNameBean = new RealNameBean(userName, idCard, mobile);
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(new Gson().toJson(realNameBean));
        // The callback is built with the auth key from the same HttpParamsBuild as the request, so
        // it decodes the reply of this request.
        HttpCallbackDecode<IdCard> httpCallbackDecode = new HttpCallbackDecode<IdCard>(context, httpParamsBuild.getAuthkey()) {

            @Override
            public void onDataSuccess(IdCard data) {
                // The birthday, real-name status and adult flag are copied into the saved login
                // info only when both that info and the reply are non-null. Errors here are only
                // printed, and the listener below is still called, even when data is null.
                try {
                    LoginResultBean userinfo = LoginManager.getUserLoginInfo(context);
                    if (userinfo != null) {
                        if (data != null) {
                            userinfo.setBirthday(data.getBirthday());
                            userinfo.setRealname_status(data.getRealname_status());
                            userinfo.setIs_adult(data.getIs_adult());
                            LoginManager.saveLoginInfo(context, userinfo);
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if(onIdCardListener!=null){
                    onIdCardListener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if(onIdCardListener!=null){
                    onIdCardListener.onFail(errorNo, strMsg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };

        httpCallbackDecode.setShowTs(true);
        // The call returns at once, and the outcome arrives later through the callback above.
        RxVolley.post(SdkApi.checkRealName(), httpParamsBuild.getHttpParams(), httpCallbackDecode);
    }
}
