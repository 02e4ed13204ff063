/*
 * Runs on the UI thread after LoadCallback records a successful load. It rebuilds the ad info from
 * the callback's config and passes it to notifyAdLoaded. It then sends a loaded trace with the
 * callback's adType, game id, package and scene name, and finally calls showIfNeeded.
 */
package com.galrenex.leto.game.base.api.be;

import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;

class LoadSuccessRunnable implements Runnable {

    final LoadCallback callback;

    LoadSuccessRunnable(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LetoAdInfo info = callback.interstitialVideoAd.getLetoAdInfoFromAdConfig(callback.adConfig);
        callback.interstitialVideoAd.notifyAdLoaded(info);
        AdDotManager.reportAdTrace(callback.interstitialVideoAd._ctx, info, AdReportEvent.LETO_AD_LOADED.getValue(), callback.adType, callback.interstitialVideoAd._appConfig == null ? "" : callback.interstitialVideoAd._appConfig.getAppId(), "", callback.interstitialVideoAd._sbGameId, callback.interstitialVideoAd._sbGamePkg, callback.interstitialVideoAd.getAdSceneName());
        // showIfNeeded comes only after the loaded notification and trace have gone out.
        callback.interstitialVideoAd.showIfNeeded();
    }
}
