package com.vallavan.lib.minigame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the game centre; compact is its view type. Gson fills it by field name.
 */
public class GameCenterData implements Serializable {
    private int id;
    private String name;
    /**
     * Used by GameListAdapter as the view type, and it chooses between topics and games.
     */
    private int compact;
    private List<GameCenterData_Game> gameList;
    /**
     * Read only for a topic section. Gson leaves it null when the key is absent.
     */
    private List<GameCenterData_Topic> topicList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCompact() {
        return compact;
    }

    public List<GameCenterData_Game> getGameList() {
        return gameList;
    }

    public List<GameCenterData_Topic> getTopicList() {
        return topicList;
    }
}
