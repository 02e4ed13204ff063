/*
 * Callbacks for play starting, pausing, and reaching a time limit.
 */
package com.pelnefen.game.fcm.listener;

public interface PlayTimeListener {

    void onPlayStart();

    void onPlayPause();

    void onTimeLimitReached();
}
