/*
 * Reads an installed app's label, version and launch-activity orientation into a GameModel.
 */
package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galrenex.leto.game.base.bean.GameModel;

public class GameUtil {

    /**
     * The GameModel of an installed APK game, read from the package: name, version, and the orientation of its
     * launch activity ("landscape" or "portrait"); null when the package is not installed.
     */
    public static GameModel getApkGameModel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            // Flags 0 are enough, since only the label, versionName and applicationInfo are used.
            info = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        GameModel model = new GameModel();
        model.setName(String.valueOf(pm.getApplicationLabel(info.applicationInfo)));
        // versionName can be null when the package declares none.
        model.setVersion(info.versionName);
        // Portrait stays in place when there is no launch activity, when its lookup fails, or when
        // it has a non-landscape orientation such as unspecified.
        model.setDeviceOrientation("portrait");
        // Null for packages without a launcher activity.
        Intent launch = pm.getLaunchIntentForPackage(packageName);
        if (launch != null && launch.getComponent() != null) {
            try {
                int orientation = pm.getActivityInfo(launch.getComponent(), 0).screenOrientation;
                // Only these four landscape constants switch the model to landscape.
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
                    model.setDeviceOrientation("landscape");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return model;
    }
}
