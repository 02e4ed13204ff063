package com.galrenex.leto.game.base.listener;

/**
 * Every query is keyed by appId and scene, except the info getter, which returns a String.
 */
public interface ILetoAdFreeListener {
    /**
     * 判断是否免广告
     * @param appId
     * @return
     */
    public boolean isAdFree(String appId, int scene);

    /**
     * 获取小游戏的免广告券信息，包括免广告剩余时间，appId
     * @return
     */
    public String getGameAfFreeInfo(String apId);

    /**
     * 是否有免广告券
     * @return
     */
    public boolean hasAdFreeCoupon(String appId, int scene);
}
