package com.vallavan.lib.minigame.view.video;

/**
 * Tells a VideoPlayController which holder of its list should play now (null for none).
 */
public interface VideoTagProvider {
    /**
     * The returned holder must come from the controller's own list, or be null.
     */
    VideoHolder getCurrentVideoHolder();
}
