package com.galrenex.leto.game.base.be.bean.mgc;

/**
 * One push-app ad shown by PushAppActivity.
 */
public class PushAdBean {
    /**
     * Only the title is carried; nothing else of the push-app ad is kept here.
     */
    public String title;
}
