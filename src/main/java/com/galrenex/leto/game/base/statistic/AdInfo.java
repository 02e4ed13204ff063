/*
 * A write-only bean of one watched video ad: five snake_case fields with setters and no getters.
 */
package com.galrenex.leto.game.base.statistic;

/**
 * One ad play, as reported when a video ad has been watched.
 */
public class AdInfo {
    /**
     * ad_type and origin are plain ints, so they stay 0 until set.
     */
    private int ad_type;
    private String app_id;
    private String channel_id;
    private String mobile;
    private int origin;

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }
}
