// Stand-in for the Pangle ad SDK's init settings (com.bytedance.sdk.openadsdk.TTAdConfig): the loader
// reads the app id; the app name only labels a real ad and is not kept.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String mAppId;

    public String getAppId() {
        return mAppId;
    }

    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
