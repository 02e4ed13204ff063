package com.vallavan.lib.minigame.bean;

import java.io.Serializable;

/**
 * The user's rank in a ladder game's season; 0 when not enrolled.
 */
public class MyLadderRank implements Serializable {
    /**
     * The ladder screen shows it only when it is above 0.
     */
    private int rank;

    public int getRank() {
        return rank;
    }
}
