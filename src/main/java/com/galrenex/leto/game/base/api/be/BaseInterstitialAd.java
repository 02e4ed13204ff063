package com.galrenex.leto.game.base.api.be;

/**
 * Base of an interstitial ad: the ad category and the scene name sent with its reports. The scene
 * name is the category as text, as AdAbsModule gives it.
 */
public class BaseInterstitialAd {
    private int mAdCategory = 0;
    /**
     * Starts as "0", the initial category as text. Setting the category later does not change it.
     */
    private String mAdSceneName = String.valueOf(0);

    public int getAdCategory() {
        return mAdCategory;
    }

    public void setAdCategory(int adCategory) {
        mAdCategory = adCategory;
    }

    public String getAdSceneName() {
        return mAdSceneName;
    }

    public void setAdSceneName(String sceneName) {
        mAdSceneName = sceneName;
    }
}
