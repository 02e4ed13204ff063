/*
 * Holds a data_type and a data_version. The version is kept as text and converted to a number only
 * when it is read.
 */
package com.galrenex.leto.game.base.mgc.bean;

public class VersionConfig {
    public int data_type;
    public String data_version;

    public VersionConfig() {
    }

    public int getData_type() {
        return this.data_type;
    }

    /**
     * Parses on every call, so "42" returns 42L. A null, empty or non-numeric version throws
     * NumberFormatException here rather than in the setter.
     */
    public long getData_version() {
        return Long.parseLong(this.data_version);
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public void setData_version(String data_version) {
        this.data_version = data_version;
    }
}
