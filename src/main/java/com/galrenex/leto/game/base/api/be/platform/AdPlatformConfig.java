/*
 * Holds per-platform display settings as public fields with matching getters and setters: a
 * platform name, splash image width and height, and three express-mode flags. The flags start true
 * and the splash sizes start at zero until they are set. The name is given to the constructor and
 * can be replaced later. No method validates or derives any value.
 */
package com.galrenex.leto.game.base.api.be.platform;

public class AdPlatformConfig {
    public String platformName;
    /**
     * Splash sizes stay 0 until their setters run; nothing here rejects zero or negative values.
     */
    public int _splashImageWidth;
    public int _splashImageHeight;

    /**
     * All three flags default to true, so a config whose setters are never called reports true
     * from each is... getter.
     */
    public boolean _isExpressRewardVideo = true;
    public boolean _isExpressFeed = true;
    public boolean _isGDTNativeExpressFeed2 = true;

    public AdPlatformConfig(String name) {
        platformName = name;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getSplashImageHeight() {
        return _splashImageHeight;
    }

    public int getSplashImageWidth() {
        return _splashImageWidth;
    }

    public boolean isExpressFeed() {
        return _isExpressFeed;
    }

    public boolean isExpressRewardVideo() {
        return _isExpressRewardVideo;
    }

    public boolean isGDTNativeExpressFeed2() {
        return _isGDTNativeExpressFeed2;
    }

    public void setExpressFeed(boolean express) {
        _isExpressFeed = express;
    }

    public void setExpressRewardVideo(boolean express) {
        _isExpressRewardVideo = express;
    }

    public void setGDTNativeExpressFeed2(boolean isGDTNativeExpressFeed2) {
        this._isGDTNativeExpressFeed2 = isGDTNativeExpressFeed2;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setSplashImageHeight(int size) {
        this._splashImageHeight = size;
    }

    public void setSplashImageWidth(int size) {
        this._splashImageWidth = size;
    }
}
