// Stand-in for the Pangle ad SDK's manager (com.bytedance.sdk.openadsdk.TTAdManager).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final TTAdConfig mConfig;

    TTAdManager(TTAdConfig config) {
        mConfig = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(mConfig);
    }

    /**
     * Fixed strings here and below; the real manager reports the installed SDK and plugin
     * versions.
     */
    public String getSDKVersion() {
        return "stub-1.0";
    }

    public String getPluginVersion() {
        return "stub-plugin-1.0";
    }
}
