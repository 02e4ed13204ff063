/*
 * Runs the real-name flow against the server: queryCertification asks whether the user already has
 * an ID on record, and submitRealName posts a name and ID number after a local adult check.
 * Results reach the caller only through CertificationListener, with onStart fired before each
 * request goes out. A successful submission updates the saved login record and stores the name and
 * ID for the member through FcmSpUtil. isValidIdCard is a local format and checksum test that
 * makes no network call.
 */
package com.pelnefen.game.fcm.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.fcm.FcmApi;
import com.pelnefen.game.fcm.FcmManager;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.pelnefen.game.fcm.FcmUtils;
import com.pelnefen.game.fcm.listener.CertificationListener;
import com.pelnefen.game.fcm.model.Certification;
import com.pelnefen.game.fcm.model.IdCard;
import com.pelnefen.game.fcm.model.RealNameBean;
import com.galrenex.leto.game.base.bean.LetoUserIdCard;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 实名认证
 */
public class IdCardPresenter {

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public IdCardPresenter() {
    }


    /**
     * 是否需要 实名认证
     *
     */
    public void queryCertification(final Context context, final String userToken,final CertificationListener listener) {
        // onStart fires before the request, so the listener sees it even when the query later
        // fails.
        if(listener!=null){
            listener.onStart();
        }
        FcmApi.getCertification(context,new HttpCallbackDecode<Certification>(context,null){
            @Override
            public void onDataSuccess(Certification certification) {
                if(certification!=null){
                    // Only an is_have_idcard of exactly 1 counts as certified. Any other value
                    // goes to onCertificationFailed with the body, and the null-body and failure
                    // paths pass null, so listeners must accept a null Certification.
                    if(certification.is_have_idcard==1){
                        if(listener!=null){
                            listener.onCertified(certification);
                        }
                    } else {
                        if(listener!=null){
                            listener.onCertificationFailed(certification);
                        }
                    }

                } else {
                    if(listener!=null){
                        listener.onCertificationFailed(certification);
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if(listener!=null){
                    listener.onCertificationFailed(null);
                }
            }
        });
    }

    /**
     * The mobile fallback and adult check run before onStart. A rejected minor therefore gets
     * onError with no preceding onStart, and no request is sent. The stored or generated mobile
     * travels in the request's mgcu field.
     */
    public final void submitRealName(final Context context, String name, String idcard, final CertificationListener listener) {

        // 未获取到手机号时，生成一个虚拟号码
        String mobile = LoginManager.getMobile(context);
        // A null or empty stored mobile is replaced with a generated one so the request carries a
        // value.
        if (TextUtils.isEmpty(mobile))
        {
            mobile = LoginManager.generateMgcMobile(context);
        }
        //校验是否成年，未成年不注册
        if(!FcmManager.isMinorAllowed() && !FcmUtils.isAdult(idcard)){
            if(listener != null){
                listener.onError("-1","按照平台要求，未成年人被禁止玩游戏");
            }
            return;
        }
        RealNameBean bean = new RealNameBean(name, idcard,mobile);
        String json  = new Gson().toJson(bean);
        HttpParamsBuild httpParamsBuild= new HttpParamsBuild(json);
        HttpCallbackDecode httpCallbackDecode = new HttpCallbackDecode<IdCard>(context, httpParamsBuild.getAuthkey()) {
            @Override
            public void onDataSuccess(IdCard data) {
                try {
                    // Reading and saving run inside the try, so a failure there is only printed
                    // and the listener still receives onIdCardVerified.
                    LoginResultBean loginResultBean =  LoginManager.getUserLoginInfo(context);
                    // Birthday, real-name status and the adult flag are taken from the server's
                    // response, not from the submitted ID, and written back to the saved login
                    // record.
                    if(loginResultBean!=null && data!=null){
                        //更新出身日期
                        loginResultBean.setBirthday(data.getBirthday());
                        loginResultBean.setRealname_status(data.getRealname_status());
                                    loginResultBean.setIs_adult(data.getIs_adult());

                                    LoginManager.saveLoginInfo(context, loginResultBean);

                    }
                    // This runs whenever login info exists, even if the response body was null. It
                    // stores the name and ID as submitted, together with the member ID.
                    if (loginResultBean != null) {
                        LetoUserIdCard letoUserIdCard = new LetoUserIdCard();
                        letoUserIdCard.setMemId(loginResultBean.getMem_id());
                        letoUserIdCard.setName(name);
                        letoUserIdCard.setIdCard(idcard);
                                    FcmSpUtil.saveUserIdCardInfo(new Gson().toJson(letoUserIdCard));
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // This is called after the local saves and even when data is null, so listeners
                // must handle a null IdCard.
                if(listener!=null){
                    listener.onIdCardVerified(data);
                }

            }
            @Override
            public void onFailure(String errorNo, String strMsg) {
                if(listener!=null){
                    listener.onError(errorNo, strMsg);
                }
            }
        };
        httpCallbackDecode.setShowTs(true);
        // onStart is sent only after the minor check has passed, just before posting.
        if(listener!=null){
            listener.onStart();
        }
        RxVolley.post(SdkApi.checkRealName(),httpParamsBuild.getHttpParams(),httpCallbackDecode);

    }

    /**
     * 认证
     */
    public void verifyRealName(Context context, String name, String idcard, final CertificationListener listener) {
        // Delegates without change, so it behaves exactly like submitRealName.
        submitRealName(context, name, idcard, listener);
    }

    /**
     * 校验身份证
     */
    public boolean isValidIdCard(String id) {
        // Null and empty strings are rejected before the regex runs.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // The regex accepts either of two forms. The first is 18 characters: six digits starting
        // 1–9, a year beginning 18, 19 or 20, month 01–12, day 01–31, three digits, then a digit
        // or X/x. The second is 15 digits with a two-digit year. Days are not checked against the
        // month, so a month and day of 0231 passes.
        String regex = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
           boolean matches = Pattern.compile(regex).matcher(id).matches();
        if (matches) {
            // Only the 18-character form gets a checksum test; a 15-digit match falls through and
            // returns true.
            if (id.length() == 18) {
                try {
                    char[] charArray = id.toCharArray();
                    //拿出前17位字符
                    List<Integer> integers = Arrays.asList(new Integer[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2});
                    List<String> strings = Arrays.asList(new String[]{"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"});
                    int sum = 0;
                    // Each of the first 17 digits is multiplied by the weight at the same
                    // position. The regex has already ensured these are digits, so parseInt never
                    // sees an X.
                    for (int i = 0; i < integers.size(); i++) {
                        sum = sum + Integer.parseInt(String.valueOf(charArray[i])) * integers.get(i);
                    }
                    char verifyCode = charArray[17];
                    // The sum modulo 11 indexes the check table. For example, a sum of 100 gives
                    // 100 % 11 = 1, so the last character must be 0; a remainder of 2 requires X.
                    String last = strings.get(sum % 11);
                    // The comparison ignores case, so a trailing x matches X.
                    if (last.toUpperCase().equalsIgnoreCase(String.valueOf(verifyCode).toUpperCase())) {
                        return true;
                    } else {
                        Log.i("IdCardPresenter", "身份证最后一位:" + String.valueOf(verifyCode).toUpperCase() +
                                "错误,正确的应该是:" + last.toUpperCase());
                        return false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return matches;
    }
    /**
     * 校验身份证
     */
    public boolean checkIdCard(String id) {
        return isValidIdCard(id);
    }
}
