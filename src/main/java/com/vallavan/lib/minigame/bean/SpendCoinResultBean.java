/*
 * Serializable result of a coin spend that carries the remaining coins for today and the account's
 * total coins.
 */
package com.vallavan.lib.minigame.bean;

import java.io.Serializable;

public class SpendCoinResultBean implements Serializable {
    private int today_coins; // 今天剩余金币数
    private int total_coins; // 账户总金币数

    public int getToday_coins() {
        return today_coins;
    }

    public int getTotal_coins() {
        return total_coins;
    }

    public void setToday_coins(int today_coins) {
        this.today_coins = today_coins;
    }

    public void setTotal_coins(int total_coins) {
        this.total_coins = total_coins;
    }
}
