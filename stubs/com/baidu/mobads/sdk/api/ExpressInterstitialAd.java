// Stand-in for the Baidu ad SDK's interstitial (com.baidu.mobads.sdk.api.ExpressInterstitialAd): no ad
// service is rebuilt; a load with an ad place id gives a ready ad, and showing it plays the exposure and
// close callbacks, all on the main thread.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ExpressInterstitialAd {
    private final String mAdPlaceId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ExpressInterstitialListener mListener;
    private boolean mReady;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        mAdPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(mAdPlaceId)) {
                    mListener.onNoAd(-1, "no ad for an empty ad place id");
                    return;
                }
                mReady = true;
                mListener.onADLoaded();
                mListener.onAdCacheSuccess();
                mListener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show(Activity activity) {
        mReady = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onADExposed();
                    mListener.onAdClose();
                }
            }
        });
    }

    public void destroy() {
        mReady = false;
        mListener = null;
    }
}
