package com.galrenex.leto.game.base.be;

import android.content.Context;

import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.config.AppConfig;

/**
 * Where ad slots loaded ahead of use would be kept. Nothing in this SDK preloads an ad, so no slot
 * is ever found and every ad is loaded when it is asked for.
 */
public class AdPreloader {
    public static String TAG = "AdPreloader";

    private static AdPreloader sInstance;

    /**
     * The context is not kept; one instance serves every caller.
     */
    public static synchronized AdPreloader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdPreloader();
        }
        return sInstance;
    }

    public CachedAdItem findCachedInterstitialVideo(AdConfig adCfg, AppConfig appConfig, int adCategory) {
        // Always null, so callers load the ad themselves.
        return null;
    }
}
