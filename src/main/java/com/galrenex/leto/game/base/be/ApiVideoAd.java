package com.galrenex.leto.game.base.be;

import android.content.Context;
import android.view.ViewGroup;

import com.galrenex.leto.game.base.api.be.RequestingCodeListener;
import com.galrenex.leto.game.base.be.bean.AdConfig;

/**
 * A video ad served by an ad API (config type 2) and played by the SDK itself. An ad that installs
 * an app asks its RequestingCodeListener for the install permission page and gets the result back
 * through handleInstallResult.
 */
public abstract class ApiVideoAd extends BaseVideoAd {
    /**
     * The constructor leaves this null; it stays null until setRequestingCodeListener is called.
     */
    protected RequestingCodeListener mRequestingCodeListener;

    public ApiVideoAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IVideoAdListener listener) {
        super(context, container, adConfig, orientation, listener);
    }

    /**
     * The subclass plays the video itself, so pausing and resuming it are its own job.
     */
    public abstract void pause();

    public abstract void resume();

    public abstract void handleInstallResult(Context context);

    public void setRequestingCodeListener(RequestingCodeListener listener) {
        mRequestingCodeListener = listener;
    }
}
