/*
 * Wraps a list of PullAdBean wake-up ad entries with a data version number. Both fields stay null
 * and 0 until their setters run.
 */
package com.galrenex.leto.game.base.be.bean.pulllive;

import java.util.List;

public class PullLiveAd {

    List<PullAdBean> awaken_list;

    long data_version;

    public List<PullAdBean> getAwaken_list() {
        return awaken_list;
    }

    public long getData_version() {
        return data_version;
    }

    public void setAwaken_list(List<PullAdBean> awaken_list) {
        this.awaken_list = awaken_list;
    }

    public void setData_version(long data_version) {
        this.data_version = data_version;
    }
}
