package com.galrenex.leto.game.base.api.adpush;

import android.content.Context;

import com.galrenex.leto.game.base.be.bean.mgc.PushAdBean;

/**
 * The push-app ads to offer in place of a video.
 */
public class PushAppManager {
    private static PushAppManager sInstance;

    /**
     * Synchronized, so callers on any thread share one instance.
     */
    public static synchronized PushAppManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushAppManager();
        }
        return sInstance;
    }

    /**
     * No push-app ads are served here, so there is none to offer.
     */
    public PushAdBean getActivityPushAd(Context context) {
        // Always null; callers must handle that.
        return null;
    }
}
