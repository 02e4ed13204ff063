/*
 * Carries two string identifiers, app_id and mem_id, through plain accessors. Both stay null until
 * set.
 */
package com.galrenex.leto.game.base.mgc.bean;

public class DrawCashNumberRequestBean {
    private String app_id;
    private String mem_id;

    public DrawCashNumberRequestBean() {
    }

    public String getApp_id() {
        return this.app_id;
    }

    public String getMem_id() {
        return this.mem_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }
}
