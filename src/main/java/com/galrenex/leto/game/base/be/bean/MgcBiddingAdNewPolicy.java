/*
 * Holds one bidding ad policy payload: a preload switch, a version number and a list of
 * MgcBiddingAdPolicy entries. Plain getters and setters pass each value straight through with no
 * checks.
 */
package com.galrenex.leto.game.base.be.bean;

import java.util.List;

public class MgcBiddingAdNewPolicy {

    private int is_open_preloading;// 是否开启预加载  1:开启，0：不开启
    long data_version;
    /**
     * Until set, data_list is null and data_version is 0, so readers must handle a missing list.
     */
    List<MgcBiddingAdPolicy> data_list;

    public List<MgcBiddingAdPolicy> getData_list() {
        return data_list;
    }

    public long getData_version() {
        return data_version;
    }

    public int getIs_open_preloading() {
        return is_open_preloading;
    }

    public void setData_list(List<MgcBiddingAdPolicy> data_list) { this.data_list = data_list; }

    public void setData_version(long data_version) { this.data_version = data_version; }

    public void setIs_open_preloading(int is_open_preloading) {
        this.is_open_preloading = is_open_preloading;
    }
}
