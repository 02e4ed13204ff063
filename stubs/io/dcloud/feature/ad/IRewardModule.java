// Stand-in for DCloud's ad feature: the base of a rewarded/interstitial ad adapter (io.dcloud.feature.ad.IRewardModule).
package io.dcloud.feature.ad;

import org.json.JSONObject;

public abstract class IRewardModule {
    public String AD_TAG;
    /** Milliseconds the last load took. */
    public long loadTotalTime;
    /** -1 loading, 0 failed, 1 loaded. */
    public int adStatus;

    public abstract void loadReward(String adpid, String adid, JSONObject dcADData, IADBaseModule.RewardResultListener listener);

    public abstract void showReward();

    public abstract void destroyReward();

    public abstract JSONObject getResult();
}
