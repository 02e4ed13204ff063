/*
 * Metadata for one cached video, which VideoCache saves as a JSON list.
 */
package com.vallavan.lib.minigame.cache;

import java.io.Serializable;

public class CacheEntry implements Serializable {
    public String url;
    public String fileName;
    public long totalLength;
    public long lastAccessTime;
}
