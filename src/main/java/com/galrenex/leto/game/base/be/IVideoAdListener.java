/*
 * Callbacks for one video ad's life, from load through playback to dismissal, each given the ad's
 * LetoAdInfo; only onAdLoaded also carries a request id, and only onFailed carries a message.
 */
package com.galrenex.leto.game.base.be;

import com.galrenex.leto.game.base.sdk.LetoAdInfo;

/**
 * Events of one video ad, from load to close.
 */
public interface IVideoAdListener {
    void onStimulateSuccess(LetoAdInfo info);

    void onVideoStart(LetoAdInfo info);

    void onVideoPause(LetoAdInfo info);

    void onVideoCache(LetoAdInfo info);

    void onVideoComplete(LetoAdInfo info);

    void onVideoSkip(LetoAdInfo info);

    void onAdLoaded(LetoAdInfo info, int requestId);

    void onFailed(LetoAdInfo info, String message);

    void onPresent(LetoAdInfo info);

    void onClick(LetoAdInfo info);

    void onDismissed(LetoAdInfo info);
}
