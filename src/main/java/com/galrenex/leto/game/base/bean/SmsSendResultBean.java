package com.galrenex.leto.game.base.bean;

/**
 * Reply of the SMS request: the number the code went to; callers only check that a reply came.
 */
public class SmsSendResultBean {
    /**
     * A public field with no getter; the parser sets it from the reply's mobile key.
     */
    public String mobile;
}
