/*
 * Result callback for a VIP info request: onSuccess carries a LoginVipInfoBean, and onFail carries
 * a code and message.
 */
package com.galrenex.leto.game.base.listener;

import com.galrenex.leto.game.base.bean.LoginVipInfoBean;

public interface ILetoVipInfoListener {

    /**
     * 获取Vip信息，并且是安全用户
     */
    public void onSuccess(LoginVipInfoBean infoBean);


    /**
     * 获取异常
     */
    public void onFail(String code, String errorMsg);
}
