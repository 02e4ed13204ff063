package com.galrenex.leto.game.base.listener;

import com.galrenex.leto.game.base.bean.SafeUserBean;

/**
 * 获取安全验证返回的id bean类
 */
public interface ILetoSafeUserListener {

    /**
     * 获取成功，并且是安全用户
     *
     * @param safeUserBean
     */
    public void onSuccess(SafeUserBean safeUserBean);


    /**
     * 获取异常
     */
    public void onFail(String code, String errorMsg);
}
