/*
 * Describes one purchasable card: id, name, tag, description, price, discount price and a status
 * flag. It is Serializable so instances can be passed as serialized objects. Several accessors use
 * names that differ from their fields; getDescription reads describe, getPrice reads cost and
 * getDiscount_price reads dis_cost.
 */
package com.galrenex.leto.game.base.mgc.bean;

import java.io.Serializable;

public class VipCardBean implements Serializable {
    /**
     * The prices are strings, so any numeric comparison must parse them first.
     */
    public String cost;
    public String describe;
    public String dis_cost;
    public int id;
    public String name;
    /**
     * isStatus and setStatus expose this flag; it defaults to false.
     */
    public boolean status;
    public String tag;

    public VipCardBean() {
    }

    public String getDescription() {
        return this.describe;
    }

    public String getDiscount_price() {
        return this.dis_cost;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPrice() {
        return this.cost;
    }

    public String getTag() {
        return this.tag;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setDescription(String describe) {
        this.describe = describe;
    }

    public void setDiscount_price(String dis_cost) {
        this.dis_cost = dis_cost;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String cost) {
        this.cost = cost;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
