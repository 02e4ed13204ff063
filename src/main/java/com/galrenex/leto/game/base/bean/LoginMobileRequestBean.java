/*
 * Carries a phone login request behind setters only: two mobile-number fields, the SMS code with
 * its smstype, and the user token.
 */
package com.galrenex.leto.game.base.bean;

/**
 * Login by mobile number and the SMS code sent to it.
 */
public class LoginMobileRequestBean {
    /**
     * Kept apart from mobile; setting one does not fill the other.
     */
    private String mgc_mobile;
    private String mobile;
    private String smscode;
    private String smstype;
    private String user_token;

    public void setMgc_mobile(String mgc_mobile) {
        this.mgc_mobile = mgc_mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public void setSmstype(String smstype) {
        this.smstype = smstype;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
