/*
 * Holds one game's server record behind accessors; the fields pass through unchanged, except
 * is_cpl, which isCpl turns into a boolean.
 */
package com.galrenex.leto.game.base.bean;

/**
 * A game as the server describes it (mini game, APK or CPL game).
 */
public class GameModel {
    private int id;
    private String appId;
    private String name;
    private String icon;
    private String packageurl;
    private String version;
    private String deviceOrientation;
    /**
     * Kept as the server's int; only the value 1 counts as a CPL game, so 0, 2 or any other value
     * reads as not CPL.
     */
    private int is_cpl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public void setPackageurl(String packageurl) {
        this.packageurl = packageurl;
    }

    /**
     * version has a setter but no getter, so nothing reads it back through this class.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceOrientation() {
        return deviceOrientation;
    }

    public void setDeviceOrientation(String deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    /**
     * Example: after setIs_cpl(1) this returns true; after setIs_cpl(2) it returns false.
     */
    public boolean isCpl() {
        return is_cpl == 1;
    }

    public void setIs_cpl(int is_cpl) {
        this.is_cpl = is_cpl;
    }
}
