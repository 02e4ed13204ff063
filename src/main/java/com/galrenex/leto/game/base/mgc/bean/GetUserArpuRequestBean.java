/*
 * Extends BaseRequestBean with three extra string fields, day, mgcu and mobile. The fields are set
 * and read directly, with no parsing or validation.
 */
package com.galrenex.leto.game.base.mgc.bean;

import com.galrenex.leto.game.base.bean.BaseRequestBean;

public class GetUserArpuRequestBean extends BaseRequestBean {
    private String day;
    /**
     * Unlike day and mobile, mgcu is package-private and reachable without its accessors inside
     * this package.
     */
    String mgcu;
    private String mobile;

    public GetUserArpuRequestBean() {
    }

    public String getDay() {
        return this.day;
    }

    public String getMgcu() {
        return this.mgcu;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMgcu(String mgcu) {
        this.mgcu = mgcu;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
