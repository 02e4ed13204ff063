package com.galrenex.leto.game.base.listener;

// 该接口供宿主使用
public interface ILetoUseAdFreeConfirmListener {
    /**
     * 确认免广告过滤
     * @param appId
     * @param scene
     * @return
     */
    public boolean filter(String appId, int scene);

    /**
     * 获取后台配置免广告开关
     *
     * @return
     */
    public boolean hasAdFreeCoupon(String appId, int scene);
}
