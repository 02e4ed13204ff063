package com.pelnefen.game.ad.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Sets up Pangle (the Toutiao ad SDK) for the ad configs of that platform.
 */
public class ToutiaoADManager {

    public static TTAdConfig buildConfig(Context context, String appId, String appName) {
        return new TTAdConfig.Builder().appId(appId).appName(appName).build();
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }
}
