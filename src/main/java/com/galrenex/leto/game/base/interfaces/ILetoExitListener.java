package com.galrenex.leto.game.base.interfaces;

/**
 * Told by a float widget when the game may close; no call is made on it in this SDK.
 */
public interface ILetoExitListener {
}
