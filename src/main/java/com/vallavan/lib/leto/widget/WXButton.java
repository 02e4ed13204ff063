package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * A native button that the mini game's script places over the game (feedback, user info,
 * open setting, game club). UIUtil builds and lays it out from the script's style.
 */
public class WXButton extends TextView {

    public WXButton(Context context) {
        super(context);
    }
}
