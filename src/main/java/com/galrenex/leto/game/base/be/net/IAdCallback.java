/*
 * Reports an MGC ad load: the ads, or a code and message; MgcAdBeanConverter.load always fails
 * with -1.
 */
package com.galrenex.leto.game.base.be.net;

import com.galrenex.leto.game.base.be.bean.mgc.MgcAdBean;

import java.util.List;

/**
 * Result of loading MGC ads.
 */
public interface IAdCallback {
    void onSuccess(List<MgcAdBean> mgcAdList);

    void onFail(int code, String msg);
}
