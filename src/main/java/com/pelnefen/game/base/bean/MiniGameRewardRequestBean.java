package com.pelnefen.game.base.bean;

public class MiniGameRewardRequestBean {
    private String app_id;
    private String mobile;
    private int amount;
    private String packagename;
    private String user_token;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
