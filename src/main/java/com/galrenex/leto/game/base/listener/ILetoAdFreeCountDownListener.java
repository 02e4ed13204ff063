/*
 * Single callback that receives a Context and a long time count.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

public interface ILetoAdFreeCountDownListener {
    public void onAdFreeCountDownRequest(Context context, long timeCount);
}
