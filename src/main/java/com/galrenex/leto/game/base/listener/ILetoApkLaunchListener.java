/*
 * Passed to LetoAppProxy.launchApkApp to report launch, foreground, background, termination, or
 * launch failure with a message.
 */
package com.galrenex.leto.game.base.listener;

public interface ILetoApkLaunchListener {
    public void onAppLaunched();
    public void onAppEnterForeground();
    public void onAppEnterBackground();
    public void onAppTerminated();
    public void onAppLaunchFailed(String msg);
}
