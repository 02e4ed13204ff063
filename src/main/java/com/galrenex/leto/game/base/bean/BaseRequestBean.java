/*
 * Carries the app id, channel id and user token; it has setters but no getters, so other code sees
 * the values only through whatever serializes the bean.
 */
package com.galrenex.leto.game.base.bean;

/**
 * Fields most requests to the server carry.
 */
public class BaseRequestBean {
    private String app_id;
    private int channel_id;
    private String user_token;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
