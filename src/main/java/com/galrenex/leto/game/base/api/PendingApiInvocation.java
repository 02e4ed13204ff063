package com.galrenex.leto.game.base.api;

import com.galrenex.leto.game.base.interfaces.IApiCallback;

/**
 * An api call parked until the container has the permissions it asked for.
 */
public class PendingApiInvocation {
    /**
     * The three fields together make the call to run later; this class sets none of them.
     */
    public String event;
    public String params;
    public IApiCallback callback;
}
