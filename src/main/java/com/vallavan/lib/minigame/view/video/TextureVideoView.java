/*
 * Plays one video file onto the view's surface through a MediaPlayer that the view owns.
 * setVideoPath releases any earlier player, builds a new one and prepares it asynchronously. Until
 * the prepared callback sets prepared, start and seekTo only record requests, which that callback
 * then applies. The surface arrives separately through the texture callbacks and is attached
 * whichever comes first, the player or the surface. release() drops the player and every pending
 * request; it runs on each new path, and on detach when nothing is playing.
 */
package com.vallavan.lib.minigame.view.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A TextureView that plays one video file through a MediaPlayer. seekTo and start called before
 * the player is prepared are kept and run once it is.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * This is true only between the prepared callback and the next release, error or new path.
     * Each player call that needs a prepared state checks it first.
     */
    private boolean prepared;
    private boolean startWhenPrepared;
    private int seekWhenPrepared;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public TextureVideoView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setVideoPath(String path) {
        release();
        mediaPlayer = new MediaPlayer();
        // The outside listener runs before the recorded seek and start. Since prepared is already
        // true, any seekTo or start it calls acts at once.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            // A pending seek of 0 is skipped, because playback begins at the start anyway.
            if (seekWhenPrepared > 0) mp.seekTo(seekWhenPrepared);
            if (startWhenPrepared) mp.start();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            // Under MediaPlayer's contract, returning false makes the player call the completion
            // listener next.
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
        });
        // This covers a surface that was ready before this path was set; otherwise
        // onSurfaceTextureAvailable attaches the surface later.
        if (surface != null) mediaPlayer.setSurface(surface);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void start() {
        // Before preparation this only records the request, and the prepared callback starts
        // playback.
        startWhenPrepared = true;
        if (mediaPlayer != null && prepared) mediaPlayer.start();
    }

    public void pause() {
        // Clearing the flag also cancels a start that is still waiting for preparation.
        startWhenPrepared = false;
        if (isPlaying()) mediaPlayer.pause();
    }

    public void seekTo(int msec) {
        seekWhenPrepared = msec;
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo(msec);
    }

    public int getCurrentPosition() {
        // Before preparation this returns the pending seek, so calling seekTo(500) and then this
        // method reads back 500.
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : seekWhenPrepared;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
        seekWhenPrepared = 0;
    }

    /**
     * A player that is not playing is released with its view; a playing one goes on until its
     * holder pauses it, which saves the position.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A view detached while playing keeps its player and surface callbacks, so playback
        // continues.
        if (!isPlaying()) {
            release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // A player created before the surface existed receives the surface here.
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player lets go of the surface before the surface is released. Returning true lets
        // TextureView release the SurfaceTexture itself.
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
