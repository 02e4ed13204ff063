package com.vallavan.lib.minigame.cache;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Lazily creates one shared 1 GiB cache; the instance check is not synchronized.
 */
public class VideoCacheHelper {
    public static VideoCache instance;
    public static Map<String, Integer> expectedSizes = new HashMap<>();

    public static File getCacheFile(Context context, String videoUrl) {
        if (instance == null) {
            instance = new VideoCache(context, 1024 * 1024 * 1024);
        }
        return instance.getFile(videoUrl);
    }

    public static void setExpectedSize(String videoUrl, int size) {
        expectedSizes.put(videoUrl, size);
    }

    /**
     * Returns 0 for a URL with no expected size.
     */
    public static int getExpectedSize(String videoUrl) {
        if (expectedSizes.containsKey(videoUrl)) {
            return expectedSizes.get(videoUrl);
        }
        return 0;
    }
}
