package com.galrenex.leto.game.base.interfaces;

/**
 * Dispatches an api call of the game's script to the module registered under its name.
 */
public interface IApiManager {
    /**
     * apiName picks the module. params goes through as text, and the result returns through
     * callback.
     */
    void invoke(String apiName, String params, IApiCallback callback);
}
