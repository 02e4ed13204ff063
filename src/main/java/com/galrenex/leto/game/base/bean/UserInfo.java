package com.galrenex.leto.game.base.bean;

/**
 * A remembered login (UserLoginDao).
 */
public class UserInfo {
    public String username;
    /**
     * The three fields match the three columns of the userlogin table.
     */
    public String password;
    public String mobile;
}
