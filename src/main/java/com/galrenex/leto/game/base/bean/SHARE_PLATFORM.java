package com.galrenex.leto.game.base.bean;

/**
 * The places a share can go: a WeChat chat or the WeChat Moments timeline.
 */
public enum SHARE_PLATFORM {
    /**
     * Declaration order fixes ordinal(): WEIXIN is 0 and WEIXIN_CIRCLE is 1.
     */
    WEIXIN,
    WEIXIN_CIRCLE
}
