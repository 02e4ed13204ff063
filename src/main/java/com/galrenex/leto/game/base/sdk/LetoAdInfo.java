/*
 * Holds one ad's facts as a plain bean that the caller fills through setters. Only the platform
 * and the source index can be read back in Java; every other field leaves the object only when
 * JSON serialization reads the fields directly.
 */
package com.galrenex.leto.game.base.sdk;

/**
 * What the host and the game are told about one ad. It is sent to the game as Gson JSON, so the
 * field names are the keys the script reads.
 */
public class LetoAdInfo {
    private String adPlatform;
    private int adPlatformId;
    private String adAppId;
    private String adsourceId;
    /**
     * Kept as a double, so a value such as 12.5 goes into the JSON unrounded.
     */
    private double ecpm;
    private String adPlaceId;
    /**
     * The setter is named setDefault, but the JSON key is the field name isDefault.
     */
    private boolean isDefault;
    private String requestTag;
    private String adSourceName;
    /**
     * Defaults to 0 until set, and it is one of the two values readable through a getter.
     */
    private int adSourceIndex;
    /**
     * Defaults to false until setVideoPlayEnd is called.
     */
    private boolean videoPlayEnd;

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdPlatformId(int adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAdsourceId(String adsourceId) {
        this.adsourceId = adsourceId;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public int getAdSourceIndex() {
        return adSourceIndex;
    }

    public void setAdSourceIndex(int adSourceIndex) {
        this.adSourceIndex = adSourceIndex;
    }

    public void setVideoPlayEnd(boolean videoPlayEnd) {
        this.videoPlayEnd = videoPlayEnd;
    }
}
