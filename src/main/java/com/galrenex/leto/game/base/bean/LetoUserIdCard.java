/*
 * Holds an identity card number, a name and a member id as plain strings behind getters and
 * setters. It implements Serializable, so an instance can be serialized as a whole.
 */
package com.galrenex.leto.game.base.bean;

import java.io.Serializable;

public class LetoUserIdCard implements Serializable {

    String idCard;//身份证

    String name;//姓名

    String memId;//用户id

    public String getIdCard() {
        return idCard;
    }

    public String getMemId() {
        return memId;
    }

    public String getName() {
        return name;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
