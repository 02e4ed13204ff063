package com.galrenex.leto.game.base.listener;

import com.galrenex.leto.game.base.sdk.LetoAdInfo;

/**
 * The host's interstitial video ad events; the second argument of every callback is the game's appId.
 */
public interface ILetoInterstitialVideoAdCallBack extends ILetoAdListener {

    /**
     * appId names the game showing the ad, not the ad itself.
     */
    void onVideoAdStart(LetoAdInfo adInfo, String appId);

    void onVideoAdComplete(LetoAdInfo adInfo, String appId);
}
