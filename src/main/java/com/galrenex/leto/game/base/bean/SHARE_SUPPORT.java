package com.galrenex.leto.game.base.bean;

/**
 * The share channel the host app offers.
 */
public enum SHARE_SUPPORT {
    /**
     * This is the only constant, so a switch over this enum has one case.
     */
    WEIXIN
}
