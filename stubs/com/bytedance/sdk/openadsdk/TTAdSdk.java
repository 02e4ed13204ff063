// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service is rebuilt; init succeeds,
// loads give an ad and showing plays the callbacks a shown ad would.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager sManager;

    public static boolean isInitSuccess() {
        return sManager != null;
    }

    public static void init(Context context, TTAdConfig config) {
        sManager = new TTAdManager(config);
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
