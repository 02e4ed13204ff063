/*
 * Wraps a full-screen video ad from the bytedance TTAdSdk behind the BaseVideoAd contract. onInit
 * initializes the SDK only if it is not yet initialized and creates a TTAdNative. load then
 * requests an ad for mPosId and mOrientation, and show displays it while forwarding its events to
 * mVideoAdListener. The inherited loading, loaded and mFailed flags, plus a timeout started per
 * request and cleared on any result, track one load cycle. Calls must run load, then wait for
 * onAdLoaded, then show; showing clears the stored ad, so every show needs a fresh load.
 */
package com.pelnefen.game.ad.toutiao;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galrenex.leto.game.base.be.BaseVideoAd;
import com.galrenex.leto.game.base.be.IVideoAdListener;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.utils.BaseAppUtil;

public class ToutiaoFullVideoAD extends BaseVideoAd {
    private static final String TAG = ToutiaoFullVideoAD.class.getSimpleName();
    /**
     * Created in onInit, and created again in loadAd if onInit failed before assigning it.
     */
    private TTAdNative mTTAdNative;
    /**
     * Ad from the last successful load; null means nothing is ready, either because no load
     * succeeded or because it was already shown.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Lets the "downloading" log line fire once per active download; onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;

    public ToutiaoFullVideoAD(Context context, ViewGroup containerView, AdConfig adConfig, int orientation, IVideoAdListener listener) {
        super(context, containerView, adConfig, orientation, listener);

    }

    @Override
    protected void onInit() {
        try {
            // SDK initialization is process-wide, so later instances skip it and only create their
            // own TTAdNative.
            if (!TTAdSdk.isInitSuccess()) {
                Log.d(TAG, "init TTAdSdk....");
                String applicationName = BaseAppUtil.getAppName(mContext, mContext.getPackageName());
                // A non-empty app name in the ad config overrides the label read from the package.
                if (!TextUtils.isEmpty(mAdCfg.getAppName())) {
                    applicationName = mAdCfg.getAppName();
                }
                TTAdSdk.init(mContext, ToutiaoADManager.buildConfig(mContext, mAppId, applicationName));
            }
            // 创建TTAdNative对象
            mTTAdNative = ToutiaoADManager.getTTAdManager().createAdNative(mContext);
        } catch (Throwable t) {
            // Failures are only printed, which can leave mTTAdNative null; loadAd covers that by
            // creating it again.
            t.printStackTrace();
        }
    }

    @Override
    public int getActionType() {
        // Derived from the loaded ad's interaction type; once show has cleared the ad, this falls
        // back to the base class value.
        if (mttFullVideoAd != null) {
            return ttInteractionType2ActionType(mttFullVideoAd.getInteractionType());
        }
        return super.getActionType();
    }

    @Override
    public void show() {
        try {
            showVideoAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void load() {
        try {
            loadAd(mPosId, mOrientation);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        try {
            loading = false;
            loaded = false;
            clearTimeout();
            if (mContainer != null) {
                mContainer.removeAllViews();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handlerTimeOut() {

    }

    private void loadAd(String codeId, int orientation) {
        try {
            if (mTTAdNative == null) {
                mTTAdNative = ToutiaoADManager.getTTAdManager().createAdNative(mContext);
            }
            AdSlot adSlot = null;
            // A self_render value of 0 selects the template (express) slot, which also declares a
            // 500x500 dp view size; any other value builds the same slot without an express size.
            if (mAdCfg.getSelf_render() == 0) {
                adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(500, 500) // 期望模板广告view的size,单位dp
                        .setOrientation(orientation)
                        .build();
            } else {
                adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)//请求定向全屏视频
                        .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                        .build();
            }


            //请求广告
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                // A failed request marks the ad as failed, stops the timeout and passes the SDK's
                // message on to the listener.
                @Override
                public void onError(int code, String message) {
                    Log.i(TAG, "fullVideoAd load fail. code =" + code + " -- error：" + message);
                    mFailed = true;
                    loaded = false;
                    loading = false;
                    clearTimeout();
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onFailed(mAdInfo, message);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    Log.i(TAG, "fullVideoAd loaded");
                    loaded = true;
                    loading = false;
                    mFailed = false;
                    clearTimeout();
                    mttFullVideoAd = ad;
                    if (mttFullVideoAd != null) {
                        if (mVideoAdListener != null) {
                            mVideoAdListener.onAdLoaded(mAdInfo, 1);
                        }
                    } else {
                        loaded = false;
                        mFailed = true;
                        if (mVideoAdListener != null) {
                            mVideoAdListener.onFailed(mAdInfo, "load ad is null");
                        }
                    }
                }

                // Both cache callbacks are ignored, so readiness is reported at load time, not
                // when the video is cached.
                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                }
            });

            // Flags and timer are set only after the request is handed over; an exception before
            // this point goes to the catch and reports "load fail" without starting a timer.
            loading = true;
            startTimeout();
        } catch (Throwable t) {
            t.printStackTrace();
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "load fail");
            }
        }
    }

    private void showVideoAd() {
        if (mttFullVideoAd == null) {
            Log.i(TAG, "rewardVideoAd instance is null");
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "rewardVideoAd is not ready");
            }
            return;
        }
        mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            // One SDK event feeds two listener calls, presentation first and then video start.
            @Override
            public void onAdShow() {
                Log.i(TAG, "fullVideoAd onAdShow");
                if (mVideoAdListener != null) {
                    mVideoAdListener.onPresent(mAdInfo);
                }
                //统计广告开启
                if (mVideoAdListener != null) {
                    mVideoAdListener.onVideoStart(mAdInfo);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "fullVideoAd onAdVideoBarClick");
                if (mVideoAdListener != null) {
                    mVideoAdListener.onClick(mAdInfo);
                }
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "fullVideoAd onAdClose");
                // Closing resets the flags, so the owner must call load before the next show.
                loaded = false;
                loading = false;
                if (mVideoAdListener != null) {
                    mVideoAdListener.onDismissed(mAdInfo);
                }
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "fullVideoAd onVideoComplete");
                //统看广告完成
                if (mAdInfo != null) {
                    // The play-end flag is set on mAdInfo before the listener runs, so
                    // onVideoComplete already sees it.
                    mAdInfo.setVideoPlayEnd(true);
                }
                if (mVideoAdListener != null) {
                    mVideoAdListener.onVideoComplete(mAdInfo);
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "fullVideoAd onSkippedVideo");
                if (mVideoAdListener != null) {
                    mVideoAdListener.onVideoSkip(mAdInfo);
                }
            }
        });
        // Download events are only logged; none of them reach mVideoAdListener.
        mttFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                mHasShowDownloadActive = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;

                    Log.i(TAG, "下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                Log.i(TAG, "下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                Log.i(TAG, "下载失败，点击下载区域重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                Log.i(TAG, "下载失败，点击下载区域重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {

                Log.i(TAG, "安装完成，点击下载区域打开");
            }
        });
        mttFullVideoAd.showFullScreenVideoAd((Activity) mContext);
        // Makes each loaded ad single-use.
        mttFullVideoAd = null;
    }


}
