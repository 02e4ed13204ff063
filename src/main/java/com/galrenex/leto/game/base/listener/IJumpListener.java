package com.galrenex.leto.game.base.listener;

/**
 * Follows a jump to a mini game: its package is ready, it started, or it failed.
 */
public interface IJumpListener {
    void onLaunched();

    /**
     * Gets the local path of the package once it is ready.
     */
    void onDownloaded(String path);

    void onError(JumpError error, String message);
}
