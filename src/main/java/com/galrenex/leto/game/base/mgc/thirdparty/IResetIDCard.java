package com.galrenex.leto.game.base.mgc.thirdparty;

import android.app.Activity;

/**
 * The host's real-name verifier: it checks the user and answers through the request's notifyResetIDCardResult.
 */
public interface IResetIDCard {
    /**
     * This overloads Object.notify by its arguments and has nothing to do with monitors. The
     * answer comes through request.notifyResetIDCardResult.
     */
    void notify(Activity activity, ResetIDCardRequest request);
}
