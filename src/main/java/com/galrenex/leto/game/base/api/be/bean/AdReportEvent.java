package com.galrenex.leto.game.base.api.be.bean;

/**
 * Ad events sent to the ad trace report; getValue is the number on the wire.
 */
public enum AdReportEvent {
    /**
     * These numbers are what the server receives, so renumbering changes the meaning of every
     * trace.
     */
    LETO_AD_REQUEST(1),
    LETO_AD_LOADED(2),
    LETO_AD_LOAD_FAIL(3),
    LETO_AD_SHOW(4),
    LETO_AD_CLICK(5),
    LETO_AD_CLOSE(6),
    LETO_AD_VIDEO_COMPLETE(7),
    LETO_AD_PULL_LIFE_SCCUCESS(8);

    private final int mValue;

    AdReportEvent(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
