/*
 * Result callback for a VIP card request: onSuccess carries a VipCardResultBean, and onFail
 * carries a code and message.
 */
package com.galrenex.leto.game.base.listener;

import com.galrenex.leto.game.base.mgc.bean.VipCardResultBean;

public interface ILetoVipCardListener {
    /**
     * 获取Vip信息，并且是安全用户
     */
    public void onSuccess(VipCardResultBean infoBean);

    /**
     * 获取异常
     */
    public void onFail(String code, String errorMsg);
}
