/*
 * Holds seven reward settings as plain values behind getters and setters. Nothing is checked or
 * derived: each setter stores its argument unchanged, so probability, user_max or user_today_max
 * can hold negative values, and user_today_max can exceed user_max. Numeric fields read 0 or 0.0f
 * and the string reads null until set.
 */
package com.galrenex.leto.game.base.mgc.bean;

public class BenefitSettings_superreward {
    /**
     * An int rather than a boolean, so callers compare it against specific numbers; any value is
     * accepted.
     */
    private int is_allow;
    private int open_app_wait_time;
    private int probability;
    private float reward_money;
    /**
     * Kept as a free-form String with no parsing here, unlike the numeric limits beside it.
     */
    private String show_according_to_liveday;
    private int user_max;
    private int user_today_max;

    public BenefitSettings_superreward() {
    }

    public int getIs_allow() {
        return this.is_allow;
    }

    public int getOpen_app_wait_time() {
        return this.open_app_wait_time;
    }

    public int getProbability() {
        return this.probability;
    }

    public float getReward_money() {
        return this.reward_money;
    }

    public String getShow_according_to_liveday() {
        return this.show_according_to_liveday;
    }

    public int getUser_max() {
        return this.user_max;
    }

    public int getUser_today_max() {
        return this.user_today_max;
    }

    public void setIs_allow(int is_allow) {
        this.is_allow = is_allow;
    }

    public void setOpen_app_wait_time(int open_app_wait_time) {
        this.open_app_wait_time = open_app_wait_time;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public void setReward_money(float reward_money) {
        this.reward_money = reward_money;
    }

    public void setShow_according_to_liveday(String show_according_to_liveday) {
        this.show_according_to_liveday = show_according_to_liveday;
    }

    public void setUser_max(int user_max) {
        this.user_max = user_max;
    }

    public void setUser_today_max(int user_today_max) {
        this.user_today_max = user_today_max;
    }
}
