/*
 * Passed to LetoAppProxy.installApkPackage; it reports success, or failure with a message.
 */
package com.galrenex.leto.game.base.listener;

public interface ILetoApkInstallListener {
    public void onAppInstalled();
    public void onAppInstallFailed(String msg);
}
