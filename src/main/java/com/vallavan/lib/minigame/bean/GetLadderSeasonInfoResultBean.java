package com.vallavan.lib.minigame.bean;

import java.io.Serializable;

/**
 * Season info of a ladder game; ticket is the entry price.
 */
public class GetLadderSeasonInfoResultBean implements Serializable {
    /**
     * 0 when the key is absent.
     */
    private int ticket;

    public int getTicket() {
        return ticket;
    }
}
