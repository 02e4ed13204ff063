package com.pelnefen.game.base.bean;

/**
 * The account's property on the server: its coins.
 */
public class MgcPropertyResultBean {
    private String mobile;
    private int coins;

    public String getMobile() {
        return mobile;
    }

    public int getCoins() {
        return coins;
    }
}
