/*
 * Stores a VIP flag as an int and an expiry time as a string, and exposes the flag as a boolean.
 */
package com.galrenex.leto.game.base.bean;

import com.galrenex.leto.game.base.utils.TimeUtil;

public class LoginVipInfoBean {

    private String vip_expire_time;

    private int is_vip;

    /**
     * Converts the stored expiry string with TimeUtil.dateToStamp, then passes the result to
     * TimeUtil.fromToday.
     */
    public String getVip_expire_day() {
        return TimeUtil.fromToday(TimeUtil.dateToStamp(vip_expire_time));
    }

    public String getVip_expire_time() {
        return vip_expire_time;
    }

    /**
     * Only an is_vip of exactly 1 counts as VIP; 0, 2 or any other value gives false.
     */
    public boolean isVip() {
        return is_vip ==1 ?true:false;
    }

    /**
     * Writes back 1 or 0, so a setVip then isVip round trip returns the same boolean.
     */
    public void setVip(boolean is_vip) {
        this.is_vip = is_vip ? 1:0;
    }

    public void setVip_expire_time(String vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }
}
