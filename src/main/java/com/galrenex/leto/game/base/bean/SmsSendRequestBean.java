package com.galrenex.leto.game.base.bean;

/**
 * Request to send an SMS code to a mobile number; smstype names the code's purpose.
 */
public class SmsSendRequestBean {
    /**
     * Setters only; the field names are the JSON keys of the request body.
     */
    private String user_token;
    private String mobile;
    private String smstype;

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmstype(String smstype) {
        this.smstype = smstype;
    }
}
