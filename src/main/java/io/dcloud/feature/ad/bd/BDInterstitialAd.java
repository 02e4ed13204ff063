/*
 * Adapts a Baidu express interstitial ad to the IRewardModule contract. loadReward resets the
 * per-load state, creates an ExpressInterstitialAd with this object as its listener and starts
 * loading. The SDK callbacks then set adStatus, loadTotalTime and errorJson and forward the
 * outcome to the RewardResultListener. showReward displays the ad only once it reports ready, so
 * loadReward must come first. Clicks and exposures are reported on a background thread, and
 * getResult summarises the last load as JSON.
 */
package io.dcloud.feature.ad.bd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.TestUtil;
import io.dcloud.common.util.ThreadPool;
import io.dcloud.feature.ad.IADBaseModule;
import io.dcloud.feature.ad.IRewardModule;
import io.dcloud.feature.gg.AdSplashUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BDInterstitialAd extends IRewardModule implements ExpressInterstitialListener {

    /**
     * Start of the current load in milliseconds; loadTotalTime is measured from it when the load
     * succeeds or fails.
     */
    protected long loadTime = 0;
    private JSONObject urlCallback;
    private JSONObject errorJson;
    private Activity mActivityUseByReward;
    private IADBaseModule.RewardResultListener listener;
    private String adpid;
    private String dcloudAdid;
    ExpressInterstitialAd interstitialVideoAd;

    public BDInterstitialAd(String AdGroup, JSONObject urlCallback, Activity act) {
        AD_TAG = "";
        this.urlCallback = urlCallback;
        this.mActivityUseByReward = act;
    }

    @Override
    public void loadReward(String adpid, String adid, JSONObject dcADData, IADBaseModule.RewardResultListener listener) {
        // Resets the previous attempt's outcome so getResult never mixes two loads; adStatus -1
        // marks a load still pending.
        this.loadTime = 0;
        this.loadTotalTime = 0;
        errorJson = null;
        adStatus = -1;
        this.adpid = adpid;
        dcloudAdid = adid;
        this.listener = listener;
        // An empty slot id fails at once without touching the SDK, and any ad object from an
        // earlier load is left as it was.
        if (PdrUtil.isEmpty(adpid)) {
            listener.error(-9999, mActivityUseByReward.getString(R.string.dcloud_ad_error_adpid_null), false);
            return;
        }
        BDAdInitManager.getInstance().init(mActivityUseByReward);
        interstitialVideoAd = new ExpressInterstitialAd(mActivityUseByReward, adpid);
        interstitialVideoAd.setLoadListener(this);
        // The timestamp is taken just before load(), so the measured time covers the whole fetch.
        loadTime = System.currentTimeMillis();
        interstitialVideoAd.load();
    }

    @Override
    public void showReward() {
        if (interstitialVideoAd != null) {
            if (interstitialVideoAd.isReady()) {
                interstitialVideoAd.show(mActivityUseByReward);
            } else {
                // A loaded ad that is not ready reports its error with the final flag true, while
                // load failures in fail() pass false.
                listener.error(-9999, mActivityUseByReward.getString(R.string.dcloud_ad_error_ad_expired_bd), true);
            }
        } else if (listener != null) {
            listener.error(-9999, mActivityUseByReward.getString(R.string.dcloud_ad_error_load_first), true);
        }
    }

    @Override
    public void destroyReward() {
        if (interstitialVideoAd != null) {
            interstitialVideoAd.destroy();
            // Clearing the field makes a later showReward report the load-first error instead of
            // reusing a destroyed ad.
            interstitialVideoAd = null;
        }
    }

    @Override
    public void onAdClick() {
        // Type 41 is submitted for clicks and 40 for exposures in onADExposed.
        commitData(41);
        if (listener != null) {
            listener.click();
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.close(false);
        }
    }

    @Override
    public void onAdFailed(int i, String s) {
        fail(i, s);

    }

    /**
     * Shared by onAdFailed, onNoAd and onVideoDownloadFailed: it records the code and message,
     * sets adStatus to 0 and the elapsed time, then notifies the listener. For example, loadTime
     * 1000 and a failure at 1750 give loadTotalTime 750.
     */
    private void fail(int i, String data) {
        errorJson = new JSONObject();
        try {
            errorJson.put("code", i);
            errorJson.put("msg", data);
        } catch (JSONException e) {
        }
        adStatus = 0;
        loadTotalTime = System.currentTimeMillis() - loadTime;
        if (listener != null) {
            listener.error(i, data, false);
        }
    }

    @Override
    public void onNoAd(int i, String s) {
        fail(i, s);
    }

    @Override
    public void onADExposed() {
        AdSplashUtil.saveADShowCount(dcloudAdid, "");
        commitData(40);
    }

    @Override
    public void onADExposureFailed() {
        if (listener != null) {
            listener.error(-9999, "", true);
        }
    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onADLoaded() {

    }

    @Override
    public void onAdCacheFailed() {

    }

    /**
     * Success is signalled here, not in the empty onADLoaded, so listener.load() fires only after
     * the video has downloaded; adStatus 1 marks it.
     */
    @Override
    public void onVideoDownloadSuccess() {
        adStatus = 1;
        loadTotalTime = System.currentTimeMillis() - loadTime;
        if (listener != null) {
            listener.load();
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        // The SDK supplies no code for this failure, so the fixed value -3030002 is reported.
        fail(-3030002, "");
    }

    /**
     * extData is built on the calling thread and gets the urlCallback value only when that value
     * is non-empty. The stored app and ad ids are read inside the pooled task, off the calling
     * thread.
     */
    private void commitData(int type) {
        final HashMap extData = new HashMap<>();
        if (urlCallback != null) {
            String addat = urlCallback.optString("");
            if (!PdrUtil.isEmpty(addat)) {
                extData.put("", addat);
            }
        }
        ThreadPool.self().addThreadTask(new Runnable() {
            @Override
            public void run() {

                String appid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "appid");
                String adid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "adid");
                TestUtil.PointTime.commitTid(mActivityUseByReward, appid, "127", adid, type,
                        BDAdInitManager.getInstance().getAppKey(), adpid, dcloudAdid, extData);
            }
        });
    }

    @Override
    public JSONObject getResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("mediaId", BDAdInitManager.getInstance().getAppKey());
            result.put("slotId", adpid);
            result.put("provider", "");
            result.put("", adStatus);
            // errMsg is added only after a failure, because only fail() sets adStatus 0 and fills
            // errorJson.
            if (adStatus == 0 && errorJson != null) {
                result.put("errMsg", errorJson);
            }
            result.put("", "127");
            result.put("time", loadTotalTime);
        } catch (JSONException e) {
        }
        return result;
    }
}
