package com.galrenex.leto.game.base.bean;

/**
 * A user of the host app, synced to the server by MgcAccountManager.syncAccount (also its request
 * body); guid is the host's user id.
 */
public class ThirdUser {
    /**
     * guid and mobile have getters, while nickname and portrait are only set; all four reach the
     * server when the object is serialized as the body.
     */
    private String guid;
    private String mobile;
    private String nickname;
    private String portrait;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
