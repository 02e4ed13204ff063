/*
 * Drives SMS-code login: postSmsCode asks the server to send a code to a mobile number, and
 * postLogin submits the number and code to log in or register. Both build a Gson request carrying
 * the stored user token, wrap it in HttpParamsBuild and post it with RxVolley, reporting back
 * through LoginCallback. A successful login saves the returned LoginResultBean through
 * LoginManager and broadcasts a GetCoinEvent. The public non-final methods are thin wrappers over
 * LoginManager or the two post methods.
 */
package com.pelnefen.game.fcm.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.fcm.listener.LoginCallback;
import com.galrenex.leto.game.base.bean.LoginMobileRequestBean;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.bean.SmsSendRequestBean;
import com.galrenex.leto.game.base.bean.SmsSendResultBean;
import com.galrenex.leto.game.base.event.GetCoinEvent;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.trace.LetoTrace;

import org.greenrobot.eventbus.EventBus;

public class MobileLoginPresenter {

    public void sendSmsCode(Context context,String mobile, LoginCallback loginCallback) {
       postSmsCode(context,mobile,loginCallback);
    }

    public final void postSmsCode(final Context context, String mobile, final LoginCallback loginCallback) {

        SmsSendRequestBean smsSendRequest = new SmsSendRequestBean();
        // This request and postLogin both send smstype 2 along with the stored user token.
        smsSendRequest.setUser_token(LoginManager.getUserToken(context) );
        smsSendRequest.setMobile(mobile);
        smsSendRequest.setSmstype("2");

        HttpParamsBuild paramsBuild = new HttpParamsBuild(new Gson().toJson(smsSendRequest));
        HttpCallbackDecode httpCallback = new HttpCallbackDecode<SmsSendResultBean>(context, paramsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(SmsSendResultBean data) {
                // A non-null response is reported through onLogout. A null body produces no
                // success callback, only the finish hook below.
                if ( data != null ) {
                    if ( loginCallback != null ) {
                        loginCallback.onLogout();
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if ( loginCallback != null ) {
                    loginCallback.onLoginFailure(errorNo, strMsg);
                }
            }

            // onLoginStart is invoked from the finish hook rather than before posting, so callers
            // receive it when the request ends.
            @Override
            public void onFinish() {
                super.onFinish();
                if ( loginCallback != null ) {
                    loginCallback.onLoginStart();
                }
            }
        };
        httpCallback.setShowTs(true);

        RxVolley.post(SdkApi.getSendCode(), paramsBuild.getHttpParams(), httpCallback);
    }

    public void loginByMobile(Context context,String mobile, String smsCode, LoginCallback loginCallback) {
       postLogin(context,mobile,smsCode,loginCallback);
    }

    public String getMobile(Context context) {
       return LoginManager.getMobile(context);
    }

    public final void postLogin(final Context context, String mobile, String smsCode, final LoginCallback loginCallback) {
        LoginMobileRequestBean loginMobileRequest = new LoginMobileRequestBean();
        // mgc_mobile is filled from LoginManager.getUserId, not from the mobile argument, which
        // goes in the mobile field.
        loginMobileRequest.setMgc_mobile(LoginManager.getUserId(context) );
        loginMobileRequest.setMobile(mobile);
        loginMobileRequest.setSmscode(smsCode);
        loginMobileRequest.setSmstype("2");
        loginMobileRequest.setUser_token(LoginManager.getUserToken(context));

        HttpParamsBuild paramsBuild = new HttpParamsBuild(new Gson().toJson(loginMobileRequest));

        HttpCallbackDecode httpCallback = new HttpCallbackDecode<LoginResultBean>(context, paramsBuild.getAuthkey()) {

            // Errors go to onVerifyFailure here, whereas postSmsCode uses onLoginFailure.
            @Override
            public void onFailure(String errorNo, String strMsg) {
                if ( loginCallback != null ) {
                    loginCallback.onVerifyFailure(errorNo, strMsg);
                }
            }

            @Override
            public void onDataSuccess(LoginResultBean loginResultBean) {
                // Saving comes before the event and the callback, so listeners that read
                // LoginManager see the new login. A null result reports nothing besides the finish
                // hook.
                if (loginResultBean != null) {
                    LoginManager.saveLoginInfo(context, loginResultBean);
                    LetoTrace.d("FcmManager", "save user: " + new Gson().toJson(loginResultBean));

                    EventBus.getDefault().post(new GetCoinEvent());
                    if ( loginCallback != null ) {
                        loginCallback.onLoginSuccess(loginResultBean);
                    }
                }
            }

            // As in postSmsCode, onLoginStart is sent when the request finishes.
            @Override
            public void onFinish() {
                if ( loginCallback != null ) {
                    loginCallback.onLoginStart();
                }
            }
        };
        httpCallback.setShowTs(true);
        RxVolley.post(SdkApi.getLoginRegister(), paramsBuild.getHttpParams(), httpCallback);
    }





    public boolean isSignedIn(Context context) {
        return LoginManager.isSignedIn(context);
    }
}
