/*
 * Reports the same APK events as the launch listener: launch, foreground, background, termination
 * and launch failure. Here each event names its package and appId.
 */
package com.galrenex.leto.game.base.listener;

public interface ILetoApkLifecycleListener {
    public void onAppLaunched(String packageName, String appId);
    public void onAppEnterForeground(String packageName, String appId);
    public void onAppEnterBackground(String packageName, String appId);
    public void onAppTerminated(String packageName, String appId);
    public void onAppLaunchFailed(String packageName, String appId);
}
