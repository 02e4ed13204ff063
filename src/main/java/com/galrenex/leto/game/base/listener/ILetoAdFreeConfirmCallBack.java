package com.galrenex.leto.game.base.listener;

import android.content.Context;

import com.galrenex.leto.game.base.mgc.thirdparty.AdFreeConfirmRequest;

/**
 * 二次确认弹框
 */
public interface ILetoAdFreeConfirmCallBack {
    /**
     * 确认是否
     * @param context
     * @param request
     */
    public void onAdFreeConfirmRequest(Context context, AdFreeConfirmRequest request);
}
