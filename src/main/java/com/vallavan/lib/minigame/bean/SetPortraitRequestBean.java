/*
 * Request body for a user call that carries a portrait string and a type number; type starts at 6
 * unless a caller sets another value.
 */
package com.vallavan.lib.minigame.bean;

import android.content.Context;

import com.galrenex.leto.game.base.mgc.bean.BaseUserRequestBean;

public class SetPortraitRequestBean extends BaseUserRequestBean {

    public SetPortraitRequestBean(Context context) {
        super(context);
    }

    private int type = 6;
    
    private String portrait;

    public String getPortrait() {
        return portrait;
    }

    public int getType() {
        return type;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setType(int type) {
        this.type = type;
    }
}
