package com.galrenex.leto.game.base;

/**
 * Where a mini game was started from.
 */
public enum LetoScene {
    DEFAULT,
    GAME,
    GAMECENTER
}
