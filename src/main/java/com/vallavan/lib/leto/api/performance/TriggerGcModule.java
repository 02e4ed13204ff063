/*
 * Answers the runtime's triggerGC API call. The handler reads none of its arguments and at once
 * reports status 0 with no payload.
 */
package com.vallavan.lib.leto.api.performance;

import android.content.Context;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

@LetoApi(names = {"triggerGC"})
public class TriggerGcModule extends AbsModule {

    // Does nothing beyond the base module setup, which provides the context and app config that
    // other modules use.
    public TriggerGcModule(Context context) {
        super(context);
    }

    public void triggerGC(String callbackId, String paramsString, IApiCallback iApiCallback) {
        iApiCallback.onResult(AbsModule.packageResultData(callbackId, 0, null));
    }


}
