package com.galrenex.leto.game.base.listener;

import android.content.Context;

import com.galrenex.leto.game.base.mgc.thirdparty.AdFreeRequest;

/**
 * 免广告判断接口
 */
public interface ILetoAdFreeCallBack {

    /**
     * 调用获取免广告券接口
     *
     * @param context
     * @param request
     */
    public void onAdFreeRequest(Context context, AdFreeRequest request);

    /**
     * 获取appId 对应的免广告时间
     *
     * @param context
     * @param request
     */
    public void onGetAdFreeRequest(Context context, AdFreeRequest request);
}
