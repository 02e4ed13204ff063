package com.galrenex.leto.game.base.bean;

/**
 * A game the server offers on the lock screen.
 */
public class LockScreenGameResultBean {
    /**
     * There are no setters; a JSON parser fills these private fields by their names.
     */
    private int game_id;
    private String name;

    public int getGame_id() {
        return game_id;
    }

    public String getName() {
        return name;
    }
}
