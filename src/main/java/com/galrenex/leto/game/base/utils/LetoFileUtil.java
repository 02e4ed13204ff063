package com.galrenex.leto.game.base.utils;

import android.content.Context;

import java.io.File;

/**
 * Small text (JSON) files kept under the app's files folder, by name.
 */
public class LetoFileUtil {

    public static void saveJson(Context context, String json, String fileName) {
        FileUtil.write(new File(context.getFilesDir(), fileName), json, "utf-8");
    }

    /** The file's text, or "" when there is none. */
    public static String loadStringFromFile(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return "";
        }
        return FileUtil.readContent(file, "utf-8");
    }
}
