package com.galrenex.leto.game.base.listener;

import com.galrenex.leto.game.base.bean.SHARE_PLATFORM;

/**
 * Hears how a share to a platform went.
 */
public interface ILetoShareListener {
    void onStart(SHARE_PLATFORM platform);

    void onCancel(SHARE_PLATFORM platform);

    void onResult(SHARE_PLATFORM platform);

    /**
     * errMsg is the cause as a Throwable, not a message string.
     */
    void onError(SHARE_PLATFORM platform, Throwable errMsg);
}
