/*
 * Single hook that gets a Context and a RealNameAuthRequest whenever real-name authentication is
 * requested.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

import com.galrenex.leto.game.base.mgc.thirdparty.RealNameAuthRequest;

public interface ILetoRealNameAuthenticationCallback {
    public void requestRealNameAuth(Context context, RealNameAuthRequest request);
}
