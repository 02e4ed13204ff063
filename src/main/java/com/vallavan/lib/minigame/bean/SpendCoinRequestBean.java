/*
 * Request body for spending coins: it holds the spend scene, the coin amount and the game id as
 * plain fields with getters and setters. It builds on the base user request, which takes a
 * Context.
 */
package com.vallavan.lib.minigame.bean;

import android.content.Context;

import com.galrenex.leto.game.base.mgc.bean.BaseUserRequestBean;

public class SpendCoinRequestBean extends BaseUserRequestBean {

    public SpendCoinRequestBean(Context context) {
        super(context);
    }

    private int coins_scene; //金币消耗场景
    private int coins_num; //消耗金币数

    /**
     * 金币消耗的游戏，判断哪个游戏参与的消耗
     */
    private String game_id;

    public int getCoins_num() {
        return coins_num;
    }

    public int getCoins_scene() {
        return coins_scene;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setCoins_num(int coins_num) {
        this.coins_num = coins_num;
    }

    public void setCoins_scene(int coins_scene) {
        this.coins_scene = coins_scene;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
