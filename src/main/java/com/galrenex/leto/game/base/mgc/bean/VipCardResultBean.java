/*
 * Wraps a list of VipCardBean goods together with the buy_agreement text. The class is
 * Serializable, and a serialized instance carries the list along with it.
 */
package com.galrenex.leto.game.base.mgc.bean;

import java.io.Serializable;
import java.util.List;

public class VipCardResultBean implements Serializable {
    public String buy_agreement;
    /**
     * Serialization also requires the runtime List implementation to be Serializable; VipCardBean
     * elements already are.
     */
    public List<VipCardBean> goods_list;

    public VipCardResultBean() {
    }

    public String getBuy_agreement() {
        return this.buy_agreement;
    }

    public List<VipCardBean> getGoods_list() {
        return this.goods_list;
    }

    public void setBuy_agreement(String buy_agreement) {
        this.buy_agreement = buy_agreement;
    }

    public void setGoods_list(List<VipCardBean> goods_list) {
        this.goods_list = goods_list;
    }
}
