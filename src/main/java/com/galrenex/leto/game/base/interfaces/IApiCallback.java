package com.galrenex.leto.game.base.interfaces;

/**
 * Receives the result string of one api call.
 */
public interface IApiCallback {
    /**
     * Takes the result of the invoke call it was passed to.
     */
    void onResult(String result);
}
