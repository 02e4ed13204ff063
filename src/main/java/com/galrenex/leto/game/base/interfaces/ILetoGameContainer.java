package com.galrenex.leto.game.base.interfaces;

/**
 * A context that hosts a mini game.
 */
public interface ILetoGameContainer {
    /**
     * The version of the game framework this context runs.
     */
    String getFrameworkVersion();
}
