package com.vallavan.lib.minigame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A topic: its banner picture and the games it gathers.
 */
public class GameCenterData_Topic implements Serializable {
    /**
     * Bound to row 0 of the topic screen.
     */
    private String icon;
    /**
     * Must not be null, because the topic screen counts it.
     */
    private List<GameCenterData_Game> gameList;

    public String getIcon() {
        return icon;
    }

    public List<GameCenterData_Game> getGameList() {
        return gameList;
    }
}
