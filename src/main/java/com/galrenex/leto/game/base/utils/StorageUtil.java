package com.galrenex.leto.game.base.utils;

import android.content.Context;

import java.io.File;

/**
 * Folders of the mini games under the app's files: leto/<appId>/source holds the unpacked package.
 */
public class StorageUtil {

    public static File getMiniAppDir(Context context, String appId) {
        return new File(context.getFilesDir(), "leto" + File.separator + appId);
    }

    public static File getMiniAppSourceDir(Context context, String appId) {
        return new File(getMiniAppDir(context, appId), "source");
    }
}
