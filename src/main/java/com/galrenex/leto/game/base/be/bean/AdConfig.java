package com.galrenex.leto.game.base.be.bean;

/**
 * One ad source of the server's ad config. type: 1 SDK ad, 2 API ad, 3 rewarded-video page, 4 to 7
 * download-task page, 8 push-app page. The snake_case fields are the server's keys; ad_type,
 * strategy_index and request_tag are set by AdManager for the orientation list the config is in.
 */
public class AdConfig {
    public int id;
    public int type;
    public String platform;
    public String app_id;
    public String app_name;
    /**
     * One position id per orientation; getAdType's 15 or 18 tells which orientation list the
     * config sits in.
     */
    public String interstitial_video_pos_id;
    public String interstitial_video_horizontal_pos_id;
    public int self_render;
    public double ecpm_price;
    public boolean is_default;
    public int task_success_coins;
    public int skip_video_num;
    /**
     * The server does not send these three; AdManager sets them per orientation list, so they stay
     * 0 or null until it does.
     */
    public int ad_type;
    public int strategy_index;
    public String request_tag;

    public String getPlatform() {
        return platform;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getAppName() {
        return app_name;
    }

    /**
     * 15 for a portrait interstitial video, 18 for a landscape one.
     */
    public int getAdType() {
        return ad_type;
    }

    public double getEcpmPrice() {
        return ecpm_price;
    }

    public boolean isDefault() {
        return is_default;
    }

    public String getRequestTag() {
        return request_tag;
    }

    public int getStrategyIndex() {
        return strategy_index;
    }

    public int getTask_success_coins() {
        return task_success_coins;
    }

    public int getSkipVideoNum() {
        return skip_video_num;
    }

    /**
     * 0 for the platform's template (express) ad, 1 for a self-rendered one.
     */
    public int getSelf_render() {
        return self_render;
    }
}
