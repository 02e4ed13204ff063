/*
 * Abstract hook for APK games: it starts, launches and installs them, reporting launch and install
 * results through the listener interfaces. It can also read an installed package's version name
 * and check whether a game id is installed.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

import com.galrenex.leto.game.base.bean.GameModel;

public abstract class LetoAppProxy {

	public abstract void startApkApp(Context context, final GameModel gm);
	public abstract void launchApkApp(Context context, String packageName, final ILetoApkLaunchListener launchListener);
	public abstract void installApkPackage(Context context, String apkPath, final ILetoApkInstallListener installListener);
	public abstract String getApkVersionName(Context context, String packageName);
    public abstract boolean installedApkGame(Context context, String gameId);
}
