package com.galrenex.leto.game.base.be;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;

/**
 * One video ad of one platform. The subclass loads and shows it through the platform's SDK and
 * reports to mVideoAdListener; mAdInfo describes the config it was made from.
 */
public abstract class BaseVideoAd extends BaseAd {
    public static final int ACTION_TYPE_UNKNOWN = 0;
    public static final int ACTION_TYPE_BROWSER = 1;
    public static final int ACTION_TYPE_DOWNLOAD = 2;
    /**
     * Load timeout in ms: 15 s from startTimeout until handlerTimeOut.
     */
    private static final int TIMEOUT = 15000;

    protected Context mContext;
    protected ViewGroup mContainer;
    protected AdConfig mAdCfg;
    protected String mAppId;
    public String mPosId;
    protected int mOrientation;
    protected IVideoAdListener mVideoAdListener;
    protected LetoAdInfo mAdInfo;
    protected boolean loaded;
    protected boolean loading;
    protected boolean mFailed;
    /**
     * A main-looper handler, so handlerTimeOut runs on the main thread whichever thread started
     * the timeout.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            handlerTimeOut();
        }
    };

    public BaseVideoAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IVideoAdListener listener) {
        mContext = context;
        mContainer = container;
        mAdCfg = adConfig;
        mOrientation = orientation;
        mVideoAdListener = listener;
        mAppId = adConfig.getApp_id();
        // Config ad type 15 is the portrait list and uses the portrait position id.
        mPosId = adConfig.getAdType() == 15 ? adConfig.interstitial_video_pos_id : adConfig.interstitial_video_horizontal_pos_id;
        mAdInfo = new LetoAdInfo();
        mAdInfo.setAdPlatform(adConfig.getPlatform());
        mAdInfo.setAdPlatformId(adConfig.id);
        mAdInfo.setAdAppId(mAppId);
        mAdInfo.setAdsourceId(mPosId);
        // The same position id serves as both the source id and the place id.
        mAdInfo.setAdPlaceId(mPosId);
        mAdInfo.setEcpm(adConfig.getEcpmPrice());
        mAdInfo.setDefault(adConfig.isDefault());
        mAdInfo.setRequestTag(adConfig.getRequestTag());
        mAdInfo.setAdSourceName(adConfig.getPlatform());
        mAdInfo.setAdSourceIndex(adConfig.getStrategyIndex());
        // onInit runs last here, so it sees these fields set. A subclass's own field initializers
        // have not run yet when it is called.
        onInit();
    }

    protected abstract void onInit();

    public abstract void load();

    public abstract void show();

    public abstract void destroy();

    /**
     * Called on the main thread when a load started with startTimeout has not ended in time.
     */
    protected abstract void handlerTimeOut();

    /**
     * What a click on the ad does, ACTION_TYPE_*; unknown until the platform tells.
     */
    public int getActionType() {
        return ACTION_TYPE_UNKNOWN;
    }

    /**
     * Pangle's interaction types: 2 and 3 open a page, 4 downloads an app.
     */
    protected int ttInteractionType2ActionType(int interactionType) {
        // For example, 3 gives ACTION_TYPE_BROWSER, and 5 or any other unlisted value gives
        // ACTION_TYPE_UNKNOWN.
        switch (interactionType) {
            case 2:
            case 3:
                return ACTION_TYPE_BROWSER;
            case 4:
                return ACTION_TYPE_DOWNLOAD;
            default:
                return ACTION_TYPE_UNKNOWN;
        }
    }

    protected void startTimeout() {
        // Removing first keeps at most one pending timeout; calling again restarts the full 15 s.
        mHandler.removeCallbacks(mTimeoutRunnable);
        mHandler.postDelayed(mTimeoutRunnable, TIMEOUT);
    }

    protected void clearTimeout() {
        // Must be called when a load ends; otherwise handlerTimeOut still fires later.
        mHandler.removeCallbacks(mTimeoutRunnable);
    }

    public boolean isFailed() {
        return mFailed;
    }

    public void setVideoAdListener(IVideoAdListener listener) {
        mVideoAdListener = listener;
    }

    public void setContext(Context context) {
        // Only the context is replaced; the container and listener stay as they were.
        mContext = context;
    }
}
