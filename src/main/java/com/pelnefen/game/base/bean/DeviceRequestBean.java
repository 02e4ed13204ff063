package com.pelnefen.game.base.bean;

/**
 * Device report: what happened on the device (type).
 */
public class DeviceRequestBean {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
