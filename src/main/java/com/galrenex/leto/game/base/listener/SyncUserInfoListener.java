/*
 * Receives the result of an account sync: a login result on success, or a code and a message.
 */
package com.galrenex.leto.game.base.listener;

import com.galrenex.leto.game.base.bean.LoginResultBean;

public interface SyncUserInfoListener {
    void onSuccess(LoginResultBean result);

    void onFail(String code, String message);
}
