/*
 * Wraps a video ad in a cache slot, which passes the context and config to its superclass; generic
 * cache code reads the ad as a BaseAd through getLetoAd and video code through getVideoAd, and
 * both return the same object.
 */
package com.galrenex.leto.game.base.be;

import android.content.Context;

import com.galrenex.leto.game.base.be.bean.AdConfig;

/**
 * A preloaded slot that holds a video ad.
 */
public class CachedAdItem extends AdCacheItem {
    private final BaseVideoAd _videoAd;

    public CachedAdItem(Context context, AdConfig adCfg, BaseVideoAd videoAd) {
        super(context, adCfg);
        _videoAd = videoAd;
    }

    public BaseVideoAd getVideoAd() {
        return _videoAd;
    }

    @Override
    public BaseAd getLetoAd() {
        return _videoAd;
    }
}
