package com.galrenex.leto.game.base.listener;

import com.galrenex.leto.game.base.be.bean.pulllive.PullLiveAd;

/**
 * Result of fetching the pull-live (awaken) ads from the server.
 */
public interface IAwakenAdListener {
    void onSuccess(PullLiveAd pullLiveAd);

    /**
     * MGCApiUtil.getPullLiveTask always passes -1 here, whatever code the server sent.
     */
    void onFail(int code, String msg);
}
