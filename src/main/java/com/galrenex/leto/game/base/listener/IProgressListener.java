package com.galrenex.leto.game.base.listener;

/**
 * Follows a long task such as unpacking a package.
 */
public interface IProgressListener {
    /**
     * The counts are long, so sizes past 2 GB fit without overflow.
     */
    void onProgressUpdate(long progress, long current, long max);

    void onComplete();

    void abort();
}
