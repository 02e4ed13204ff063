package com.galrenex.leto.game.base.mgc.bean;

/**
 * The server's answer to addCoin: the coins added and the user's total.
 */
public class AddCoinResultBean {
    private int add_coins;
    private int coins;

    public int getAdd_coins() {
        return add_coins;
    }

    public int getCoins() {
        return coins;
    }
}
