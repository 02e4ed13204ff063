package com.pelnefen.game.base.view.photopicker.utils;

import java.io.File;
import java.util.Locale;

/**
 * File checks of the photo picker.
 */
public class PhotoFileUtils {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /**
     * True for an existing, readable, non-empty file whose name is that of an image.
     */
    public static boolean isValidPath(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead() || file.length() == 0) {
            return false;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
