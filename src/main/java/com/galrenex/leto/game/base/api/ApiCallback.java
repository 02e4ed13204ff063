package com.galrenex.leto.game.base.api;

import com.galrenex.leto.game.base.interfaces.IApiCallback;

/**
 * A callback that remembers the api name and params it was made for.
 */
public class ApiCallback implements IApiCallback {
    protected String event;
    protected String params;

    public ApiCallback(String event, String params) {
        this.event = event;
        this.params = params;
    }

    /**
     * Does nothing here; a subclass overrides it to use the result with event and params.
     */
    @Override
    public void onResult(String result) {
    }
}
