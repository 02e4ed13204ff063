/*
 * Receives the result of an ad load request for an InterstitialVideoAd and writes the outcome
 * directly into that ad's fields. On a non-empty list it reports a loaded task with status 0,
 * keeps the first bean and marks the ad loaded. It then posts a LoadSuccessRunnable to the UI
 * thread. On an empty or null list, or on failure, it clears the loaded and shown flags, reports
 * status 1 and a load-fail trace with the stored adType, and ends in handleLoadFail.
 */
package com.galrenex.leto.game.base.api.be;

import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.be.net.IAdCallback;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.galrenex.leto.game.base.statistic.IntegralTaskReportManager;
import com.galrenex.leto.game.base.trace.LetoTrace;

import java.util.List;

class LoadCallback implements IAdCallback {

    /**
     * The ad whose fields both callbacks read and write; this class keeps no state beyond the four
     * values given to the constructor.
     */
    final InterstitialVideoAd interstitialVideoAd;
    final int type;
    final AdConfig adConfig;
    final int adType;

    LoadCallback(InterstitialVideoAd interstitialVideoAd, int type, AdConfig adConfig, int adType) {
        this.interstitialVideoAd = interstitialVideoAd;
        this.type = type;
        this.adConfig = adConfig;
        this.adType = adType;
    }

    @Override
    public void onSuccess(List<MgcAdBean> mgcAdList) {
        interstitialVideoAd.dismissLoadingDialog();
        // A null list is treated like an empty one: both take the failure branch below.
        if (null != mgcAdList && mgcAdList.size() > 0) {
            IntegralTaskReportManager.sendLoadedIntegralTask(interstitialVideoAd._ctx, interstitialVideoAd._appConfig.getClientKey(), interstitialVideoAd._appConfig.getAppId(), type, null, adConfig.id, 0);
            // Only the first bean is kept, and any further entries are ignored.
            interstitialVideoAd._mgcAdBean = mgcAdList.get(0);
            interstitialVideoAd._loaded = true;
            interstitialVideoAd._loading = false;
            interstitialVideoAd.buildMgcAdBean(type, adConfig);
            // Listener notification and the loaded trace run later on the UI thread, after the
            // loaded flags and bean above are already set.
            interstitialVideoAd._module.runOnUiThread(new LoadSuccessRunnable(this));
        } else {
            interstitialVideoAd._loaded = false;
            interstitialVideoAd._shown = false;
            IntegralTaskReportManager.sendLoadedIntegralTask(interstitialVideoAd._ctx, interstitialVideoAd._appConfig.getClientKey(), interstitialVideoAd._appConfig.getAppId(), type, null, adConfig.id, 1);
            LetoAdInfo info = interstitialVideoAd.getLetoAdInfoFromAdConfig(adConfig);
            // The ad type reported is the one fixed when this callback was built, not one read
            // from the ad.
            AdDotManager.reportAdFailTrace(interstitialVideoAd._ctx, info, AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType, interstitialVideoAd._appConfig == null ? "" : interstitialVideoAd._appConfig.getAppId());
            interstitialVideoAd.handleLoadFail();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        LetoTrace.d(InterstitialVideoAd.TAG, "load video fail: " + msg);
        interstitialVideoAd._loaded = false;
        interstitialVideoAd._shown = false;
        LetoAdInfo info = interstitialVideoAd.getLetoAdInfoFromAdConfig(adConfig);
        AdDotManager.reportAdFailTrace(interstitialVideoAd._ctx, info, AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType,
                interstitialVideoAd._appConfig == null ? "" : interstitialVideoAd._appConfig.getAppId());
        IntegralTaskReportManager.sendLoadedIntegralTask(interstitialVideoAd._ctx, interstitialVideoAd._appConfig.getClientKey(), interstitialVideoAd._appConfig.getAppId(), type, null, adConfig.id, 1);
        // Only onFail closes a showing view dialog and destroys the video ad. It then nulls
        // _videoAd so the ad keeps no destroyed instance. Unlike onSuccess, it does not call
        // dismissLoadingDialog.
        if (interstitialVideoAd._viewDialog != null && interstitialVideoAd._viewDialog.isShowing()) {
            interstitialVideoAd._viewDialog.dismiss();
        }

        if (interstitialVideoAd._videoAd != null) {
            interstitialVideoAd._videoAd.destroy();
            interstitialVideoAd._videoAd = null;
        }
        // handleLoadFail runs last, after the flags are cleared and both reports are sent.
        interstitialVideoAd.handleLoadFail();
    }
}
