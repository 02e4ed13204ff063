/*
 * Holds ad-free state: a VIP flag, an ad-free-version flag, two long time values and a list of
 * AdFreeCoupon entries. All of them pass through plain accessors with no checks. The class
 * implements Serializable so the object can be serialized as a whole.
 */
package com.galrenex.leto.game.base.bean;

import java.io.Serializable;
import java.util.List;

public class SandboxAdFreeBean implements Serializable {
    boolean is_vip;
    boolean is_ad_free_version;
    /**
     * Both time fields are longs that default to 0. This class does not fix their unit.
     */
    long ad_free_end_time;
    long vip_expire_time;
    List<AdFreeCoupon> ad_free_coupons;

    /**
     * The accessor name differs from the field name ad_free_coupons. Code that maps by field name
     * sees ad_free_coupons, while callers use getAdFreeCouponList.
     */
    public List<AdFreeCoupon> getAdFreeCouponList() {
        return ad_free_coupons;
    }

    public long getAd_free_end_time() {
        return ad_free_end_time;
    }

    public long getVip_expire_time() {
        return vip_expire_time;
    }

    public boolean isIs_ad_free_version() {
        return is_ad_free_version;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setAdFreeCouponList(List<AdFreeCoupon> list) {
        this.ad_free_coupons = list;
    }

    public void setAd_free_end_time(long ad_free_end_time) {
        this.ad_free_end_time = ad_free_end_time;
    }

    public void setIs_ad_free_version(boolean is_ad_free_version) {
        this.is_ad_free_version = is_ad_free_version;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setVip_expire_time(long vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }
}
