/*
 * Callbacks for one preloaded slot: whether its ad loaded, and then, as separate events, the
 * start, progress, completion or failure of caching its video.
 */
package com.galrenex.leto.game.base.be;

/**
 * Events of one preloaded ad slot.
 */
public interface IPreloadEventListener {
    void onPreloadSuccess(AdCacheItem item);

    void onPreloadFailed(AdCacheItem item);

    void onPreloadVideoCacheStarted(AdCacheItem item);

    void onPreloadVideoCacheProgress(AdCacheItem item, int progress);

    void onPreloadVideoCacheCompleted(AdCacheItem item);

    void onPreloadVideoCacheFailed(AdCacheItem item);
}
