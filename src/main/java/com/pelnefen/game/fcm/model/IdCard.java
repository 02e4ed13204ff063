package com.pelnefen.game.fcm.model;

/**
 * Reply of the real-name check: the birth date (yyyy-MM-dd) read from the ID, the real-name
 * status (1 verified) and whether the holder is an adult (1) or not (0).
 */
public class IdCard {
    private String birthday;
    private int realname_status;
    private int is_adult;

    public String getBirthday() {
        return birthday;
    }

    public int getRealname_status() {
        return realname_status;
    }

    public int getIs_adult() {
        return is_adult;
    }
}
