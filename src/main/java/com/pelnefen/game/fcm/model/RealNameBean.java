/*
 * Holds the name, ID number and mobile value that submitRealName serializes with Gson as its
 * request body.
 */
package com.pelnefen.game.fcm.model;

/**
 * 实名认证请求 参数
 */
public class RealNameBean {
    public String name;
    public String idNum;
    public String mgcu;

    public RealNameBean(String name, String idNum, String mgcu) {
        this.name = name;
        this.idNum = idNum;
        this.mgcu = mgcu;
    }
}
