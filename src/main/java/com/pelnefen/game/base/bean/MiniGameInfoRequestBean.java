package com.pelnefen.game.base.bean;

public class MiniGameInfoRequestBean {
    private String game_id;

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
