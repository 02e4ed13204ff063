/*
 * UI-thread follow-up to a successful MgcLoadCallback load. It builds ad info from the callback's
 * config and passes it to notifyAdLoaded. It then sends the loaded trace with game id, package and
 * scene name, and calls showIfNeeded last.
 */
package com.galrenex.leto.game.base.api.be;

import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;

class MgcLoadSuccessRunnable implements Runnable {

    final MgcLoadCallback callback;

    MgcLoadSuccessRunnable(MgcLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LetoAdInfo info = callback.interstitialVideoAd.getLetoAdInfoFromAdConfig(callback.adConfig);
        callback.interstitialVideoAd.notifyAdLoaded(info);
        // The ad type is read from the ad at run time, because MgcLoadCallback carries none.
        int adType = callback.interstitialVideoAd.getAdType();
        AdDotManager.reportAdTrace(callback.interstitialVideoAd._ctx, info, AdReportEvent.LETO_AD_LOADED.getValue(), adType, callback.interstitialVideoAd._appConfig == null ? "" : callback.interstitialVideoAd._appConfig.getAppId(), "", callback.interstitialVideoAd._sbGameId, callback.interstitialVideoAd._sbGamePkg, callback.interstitialVideoAd.getAdSceneName());
        callback.interstitialVideoAd.showIfNeeded();
    }
}
