/*
 * Handles the result of an ad load for an InterstitialVideoAd in the same order as LoadCallback,
 * with three differences. The whole list goes to MgcAdBeanConverter to produce the bean. The
 * reported ad type is read from getAdType() at each report. onFail leaves any view dialog and
 * video ad untouched. Success posts an MgcLoadSuccessRunnable to the UI thread. Empty, null or
 * failed results clear the loaded and shown flags, report status 1 and end in handleLoadFail.
 */
package com.galrenex.leto.game.base.api.be;

import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.be.net.IAdCallback;
import com.galrenex.leto.game.base.be.net.MgcAdBeanConverter;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.galrenex.leto.game.base.statistic.IntegralTaskReportManager;
import com.galrenex.leto.game.base.trace.LetoTrace;

import java.util.List;

class MgcLoadCallback implements IAdCallback {

    /**
     * The ad whose fields this callback writes; no ad type is stored here, unlike LoadCallback.
     */
    final InterstitialVideoAd interstitialVideoAd;
    final int type;
    final AdConfig adConfig;

    MgcLoadCallback(InterstitialVideoAd interstitialVideoAd, int type, AdConfig adConfig) {
        this.interstitialVideoAd = interstitialVideoAd;
        this.type = type;
        this.adConfig = adConfig;
    }

    @Override
    public void onSuccess(List<MgcAdBean> mgcAdList) {
        interstitialVideoAd.dismissLoadingDialog();
        if (null != mgcAdList && mgcAdList.size() > 0) {
            IntegralTaskReportManager.sendLoadedIntegralTask(interstitialVideoAd._ctx, interstitialVideoAd._appConfig.getClientKey(), interstitialVideoAd._appConfig.getAppId(), type, null, adConfig.id, 0);
            // The converter receives the context and the full list, which is known to be non-null
            // and non-empty at this point.
            interstitialVideoAd._mgcAdBean = MgcAdBeanConverter.convert(interstitialVideoAd._ctx, mgcAdList);
            interstitialVideoAd._loaded = true;
            interstitialVideoAd._loading = false;
            interstitialVideoAd.buildMgcAdBean(type, adConfig);
            interstitialVideoAd._module.runOnUiThread(new MgcLoadSuccessRunnable(this));
        } else {
            interstitialVideoAd._loaded = false;
            interstitialVideoAd._shown = false;
            LetoAdInfo info = interstitialVideoAd.getLetoAdInfoFromAdConfig(adConfig);
            // The ad type is asked of the ad when the report is made, so it reflects the ad's
            // state at this moment.
            int adType = interstitialVideoAd.getAdType();
            AdDotManager.reportAdFailTrace(interstitialVideoAd._ctx, info, AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType,
                    interstitialVideoAd._appConfig == null ? "" : interstitialVideoAd._appConfig.getAppId());
            IntegralTaskReportManager.sendLoadedIntegralTask(interstitialVideoAd._ctx, interstitialVideoAd._appConfig.getClientKey(), interstitialVideoAd._appConfig.getAppId(), type, null, adConfig.id, 1);
            interstitialVideoAd.handleLoadFail();
        }
    }

    /**
     * Only flags, reports and handleLoadFail are touched here: no dialog is dismissed and _videoAd
     * is neither destroyed nor cleared.
     */
    @Override
    public void onFail(int code, String msg) {
        LetoTrace.d(InterstitialVideoAd.TAG, "load video fail: " + msg);
        interstitialVideoAd._loaded = false;
        interstitialVideoAd._shown = false;
        LetoAdInfo info = interstitialVideoAd.getLetoAdInfoFromAdConfig(adConfig);
        int adType = interstitialVideoAd.getAdType();
        AdDotManager.reportAdFailTrace(interstitialVideoAd._ctx, info, AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType,
                interstitialVideoAd._appConfig == null ? "" : interstitialVideoAd._appConfig.getAppId());
        IntegralTaskReportManager.sendLoadedIntegralTask(interstitialVideoAd._ctx, interstitialVideoAd._appConfig.getClientKey(), interstitialVideoAd._appConfig.getAppId(), type, null, adConfig.id, 1);

        interstitialVideoAd.handleLoadFail();
    }
}
