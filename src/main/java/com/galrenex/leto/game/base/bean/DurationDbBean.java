/*
 * Carries a user id, a game id, a play duration and a game type, and turns them into Android
 * ContentValues. The values are keyed by the four public constants, ready for a database write.
 */
package com.galrenex.leto.game.base.bean;

import android.content.ContentValues;

public class DurationDbBean {
    /**
     * These strings are the keys that toContentValues writes, so renaming one changes which column
     * receives the value.
     */
    public static final String GAME_ID = "gameId";
    public static final String GAME_DURATION = "gameDuration";
    public static final String USER_ID = "userId";
    public static final String GAME_TYPE = "gameType";

    private String gameId;
    private long duraion;
    private String userId;
    private int gameType;//游戏类型

    public DurationDbBean(String userId, String gameId, long duraion, int gameType) {
        this.userId = userId;
        this.gameId = gameId;
        this.duraion = duraion;
        this.gameType = gameType;
    }

    /**
     * Builds a new ContentValues on each call. The duration goes in as a long, the type as an int,
     * and both ids as strings, which may be null.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(GAME_ID, gameId);
        values.put(GAME_DURATION, duraion);
        values.put(USER_ID, userId);
        values.put(GAME_TYPE, gameType);
        return values;
    }

    @Override
    public String toString() {
        return "DurationDbBean{" +
                "gameId='" + gameId + '\'' +
                ", gameType='" + gameType + "\'" +
                ", duration=" + duraion +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Leaves both ids null and the duration and type at 0.
     */
    public DurationDbBean() {}
}
