package com.galrenex.leto.game.base.statistic;

/**
 * Event codes reported from the game centre; getValue returns the explicit code.
 */
public enum GameCenterEvent {

    /**
     * Codes are explicit, so reordering the constants does not change what getValue returns.
     */
    LETO_GAME_CENTER_GAME_CLICK(1);
    final int nativeInt;

    GameCenterEvent(int i) {
        nativeInt = i;
    }

    public int getValue() {
        return nativeInt;
    }
}
