package com.galrenex.leto.game.base.be.net;

import android.content.Context;

import com.galrenex.leto.game.base.be.bean.mgc.MgcAdBean;

import java.util.List;

/**
 * MGC's own ads (the download tasks of the integral wall).
 */
public class MgcAdBeanConverter {

    /**
     * No MGC ad source is served here, so every load fails.
     */
    public static void load(Context context, IAdCallback callback) {
        // The callback runs before load returns, on the caller's thread.
        callback.onFail(-1, "no mgc ad");
    }

    /**
     * The ad to show from a loaded list: the first one.
     */
    public static MgcAdBean convert(Context context, List<MgcAdBean> list) {
        // An empty list throws IndexOutOfBoundsException, and a null one NullPointerException.
        return list.get(0);
    }
}
