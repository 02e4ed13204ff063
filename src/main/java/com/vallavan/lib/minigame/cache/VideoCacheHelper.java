/*
 * Holds one lazily created VideoCache shared by all callers, plus an in-memory map of integer
 * positions by string key.
 */
package com.vallavan.lib.minigame.cache;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoCacheHelper {
    public static VideoCache instance;
    public static Map<String, Integer> positions = new HashMap<>();

    public static File getCacheFile(Context context, String videoUrl) {
        if (instance == null) {
            // 1024 * 1024 * 1024 is 1,073,741,824 bytes, which fits in an int.
            instance = new VideoCache(context, 1024 * 1024 * 1024);
        }
        return instance.getFile(videoUrl);
    }

    public static void setPosition(String key, int position) {
        positions.put(key, position);
    }

    /**
     * Returns 0 for a key with no saved position.
     */
    public static int getPosition(String key) {
        if (positions.containsKey(key)) {
            return positions.get(key);
        }
        return 0;
    }
}
