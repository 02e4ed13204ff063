/*
 * Holds one arpu float with its date string, both stored and returned unchanged.
 */
package com.galrenex.leto.game.base.mgc.bean;

public class LocalUserArpuBean {
    private float arpu;
    private String date;

    public LocalUserArpuBean() {
    }

    public float getArpu() {
        return this.arpu;
    }

    public String getDate() {
        return this.date;
    }

    public void setArpu(float arpu) {
        this.arpu = arpu;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
