/*
 * Holds four int settings, intervaltime, open, per and type, stored exactly as set with no range
 * checks.
 */
package com.galrenex.leto.game.base.mgc.bean;

public class GameExitInterstitial {
    /**
     * Package-private fields, so same-package code can bypass the accessors.
     */
    int intervaltime;
    int open;
    int per;
    int type;

    public GameExitInterstitial() {
    }

    public int getIntervaltime() {
        return this.intervaltime;
    }

    public int getOpen() {
        return this.open;
    }

    public int getPer() {
        return this.per;
    }

    public int getType() {
        return this.type;
    }

    public void setIntervaltime(int intervaltime) {
        this.intervaltime = intervaltime;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public void setType(int type) {
        this.type = type;
    }
}
