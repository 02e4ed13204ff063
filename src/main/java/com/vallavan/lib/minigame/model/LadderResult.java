/*
 * Plain holder for one game's ladder result numbers.
 */
package com.vallavan.lib.minigame.model;

public class LadderResult {
    public String gameId;
    public int rank;
    public int up;
    public int ticket;
    public int score;
    public int bestScore;
    public int count;
    public float defeatPercent;
}
