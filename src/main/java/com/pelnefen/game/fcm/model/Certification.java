package com.pelnefen.game.fcm.model;

/**
 * Reply of the certification query: is_have_idcard is 1 when the server has an ID on file for the
 * user.
 */
public class Certification {
    public int is_have_idcard;
}
