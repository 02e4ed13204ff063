package com.vallavan.lib.minigame.view.video;

/**
 * A list item that can play a muted preview: resumeVideo starts it, pauseVideo stops it and saves
 * the position under getVideoTag.
 */
public interface VideoHolder {
    String getVideoTag();

    /**
     * Called by VideoPlayController when another holder becomes current, and on its pause.
     */
    void pauseVideo();

    void resumeVideo();
}
