/*
 * Enumerates mini-game lifecycle statistic events (info, download, unzip, launch, heartbeat,
 * pause, continue, exit and background download), each holding a fixed integer code that getValue
 * returns.
 */
package com.galrenex.leto.game.base.statistic;

public enum MiniGameEvent {

    UNSET_0(0),
    LETO_GAME_INFO(1),
    LETO_GAME_DOWNLOAD_START(2),
    LETO_GAME_DOWNLOAD_END(3),
    LETO_GAME_DOWNLOAD_FAIL(4),
    LETO_GAME_UNZIP_START(5),
    LETO_GAME_UNZIP_END(6),
    LETO_GAME_UNZIP_FAIL(7),
    LETO_GAME_LAUNCH_START(8),
    LETO_GAME_LAUNCH_END(9),
    LETO_GAME_LAUNCH_FAIL(10),
    LETO_GAME_HEART(11),
    LETO_GAME_PAUSE(12),
    LETO_GAME_CONTINUE(13),
    LETO_GAME_EXIT_CLICK(14),
    LETO_GAME_EXIT(15),
    LETO_GAME_DOWNLOAD_BACKGROUND(16);
    /**
     * Each code currently equals the constant's ordinal; reordering or inserting constants would
     * make the two differ, while getValue keeps returning the stored code.
     */
    final int nativeInt;

    MiniGameEvent(int i) {
        nativeInt = i;
    }

    public int getValue() {
        return nativeInt;
    }

}
