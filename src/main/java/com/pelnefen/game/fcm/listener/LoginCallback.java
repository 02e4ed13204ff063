package com.pelnefen.game.fcm.listener;

import com.galrenex.leto.game.base.bean.LoginResultBean;

/**
 * Login lifecycle. onVerifyFailure is separate from onLoginFailure and reports a check that fails
 * after login.
 */
public interface LoginCallback {
    /**
     * 登录开始
     */
    void onLoginStart();

    /**
     * 登录成功
     * @param response 用户信息
     */
    void onLoginSuccess(LoginResultBean response);

    /**
     * 登录失败
     * @param errorNo 错误码
     * @param strMsg  错误信息
     */
    void onLoginFailure(String errorNo, String strMsg);

    /**
     * 用户退出登录回调
     */
    void onLogout();

    /**
     * 登录后校验失败
     * @param errorNo 错误码
     * @param strMsg  错误信息
     */
    void onVerifyFailure(String errorNo, String strMsg);
}
