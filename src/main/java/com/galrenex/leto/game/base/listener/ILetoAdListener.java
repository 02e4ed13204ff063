package com.galrenex.leto.game.base.listener;

import com.galrenex.leto.game.base.sdk.LetoAdInfo;

/**
 * Ad events. onClick carries a click type where the other three callbacks carry a scene.
 */
public interface ILetoAdListener {

    /**
     * 广告加载成功
     *
     * @param adInfo 广告对象
     */
    void onLoad(LetoAdInfo adInfo, String scene);


    /**
     * 广告展示
     * @param adInfo
     */
    void onShow(LetoAdInfo adInfo, String scene);

    /**
     * 广告点击
     *
     * @param adInfo
     * @param type 点击类型
     */
    void onClick(LetoAdInfo adInfo, String type);

    /**
     * 广告关闭
     * @param adInfo
     */
    void onClose(LetoAdInfo adInfo, String scene);
}
