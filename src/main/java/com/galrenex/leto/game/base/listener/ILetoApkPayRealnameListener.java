/*
 * Result callback with a no-argument onSuccess, or onFail carrying a package and message.
 */
package com.galrenex.leto.game.base.listener;

public interface ILetoApkPayRealnameListener {
    public void onSuccess();
    public void onFail(String pkg, String msg);
}
