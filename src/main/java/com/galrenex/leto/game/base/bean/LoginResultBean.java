package com.galrenex.leto.game.base.bean;

/**
 * The server's account record, answered by account sync, phone login and token check; LoginManager
 * keeps the signed-in one.
 */
public class LoginResultBean {
    /**
     * fastjson takes each key from the getter name, so getMem_id gives "mem_id" and
     * getRealname_status gives "realname_status". Renaming a getter changes the key the script
     * sees.
     */
    private String mem_id;
    private String username;
    private String mobile;
    private String nickname;
    private String portrait;
    private String user_token;
    private String birthday;
    private int realname_status;
    private int is_adult;

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    // fastjson reads the getters when the uni-app plug-in hands the login to the script as user_info
    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(int realname_status) {
        this.realname_status = realname_status;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public void setIs_adult(int is_adult) {
        this.is_adult = is_adult;
    }
}
