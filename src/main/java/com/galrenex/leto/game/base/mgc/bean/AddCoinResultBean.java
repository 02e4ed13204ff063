package com.galrenex.leto.game.base.mgc.bean;

/**
 * The server's answer to addCoin: the coins added.
 */
public class AddCoinResultBean {
    /**
     * Gson fills this from the JSON field add_coins. It is 0 when the field is absent.
     */
    private int add_coins;

    public int getAdd_coins() {
        return add_coins;
    }
}
