package com.galrenex.leto.game.base.config;

import android.content.Context;

import com.galrenex.leto.game.base.utils.MD5Util;

import java.io.File;

/**
 * Where downloaded packages are kept: one file per URL in the app's "apk" folder, written to a
 * temp file first and renamed when complete.
 */
public class FileConfig {

    public static String getApkFilePath(Context context, String url) {
        File dir = new File(context.getFilesDir(), "apk");
        dir.mkdirs();
        // The URL's MD5 names the file, so the same URL always maps to the same path, <md5>.apk.
        return new File(dir, MD5Util.encode(url) + ".apk").getAbsolutePath();
    }

    public static String getApkFileTempPath(Context context, String url) {
        // Appended to the full path, giving <md5>.apk.tmp in the same folder, so the final rename
        // stays within one directory.
        return getApkFilePath(context, url) + ".tmp";
    }
}
