package com.galrenex.leto.game.base.interfaces;

/**
 * A context that hands out the game container it holds.
 */
public interface ILetoContainerProvider {
    /**
     * Lets code that holds only a Context reach its container.
     */
    ILetoContainer getLetoContainer();
}
