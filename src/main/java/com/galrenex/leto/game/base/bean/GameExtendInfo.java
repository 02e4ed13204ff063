package com.galrenex.leto.game.base.bean;

import java.io.Serializable;

/**
 * Where in the game centre a game was clicked: the section's style (compact), the section's id
 * and the item's position.
 */
public class GameExtendInfo implements Serializable {
    /**
     * Every field is an int, so default Java serialization covers the whole object.
     */
    private int compact;
    private int compact_id;
    private int position;

    public int getCompact() {
        return compact;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }

    public int getCompact_id() {
        return compact_id;
    }

    public void setCompact_id(int compact_id) {
        this.compact_id = compact_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
