package com.galrenex.leto.game.base.be;

import android.content.Context;

import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds ad slots loaded ahead of use; a slot found for a config is handed over and leaves the cache.
 */
public class AdPreloader {
    public static String a = "AdPreloader";

    private static AdPreloader sInstance;
    private final List<CachedAdItem> _items = new ArrayList<>();

    public static synchronized AdPreloader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdPreloader();
        }
        return sInstance;
    }

    /**
     * A slot of the same platform and type in the same ad category, that is not still loading and
     * matches the game's orientation.
     */
    public CachedAdItem findCachedInterstitialVideo(AdConfig adCfg, AppConfig appConfig, int adCategory) {
        boolean landscape = !"portrait".equalsIgnoreCase(appConfig.getRequestedOrientation());
        for (CachedAdItem item : _items) {
            if (item.platformMatched(adCfg) && item.typeMatched(adCfg) && item.getAdCategory() == adCategory
                    && item.isLandscape() == landscape && !item.isLoading()) {
                _items.remove(item);
                return item;
            }
        }
        return null;
    }
}
