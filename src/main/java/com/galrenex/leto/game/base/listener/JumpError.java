package com.galrenex.leto.game.base.listener;

/**
 * Why a jump to a mini game failed.
 */
public enum JumpError {
    /**
     * The game could not be found, as opposed to failing to download.
     */
    NOT_FOUND,
    DOWNLOAD_FAILED
}
