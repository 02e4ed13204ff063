/*
 * Keeps at most one list preview playing. Each play() asks the provider which holder should play,
 * pauses the previously current holder only if it differs, and then resumes the new one. The
 * constructor's scroll listener calls play() each time scrolling comes to rest. pause() stops the
 * current holder and forgets it.
 */
package com.vallavan.lib.minigame.view.video;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps one preview playing in a list: the holder the provider names plays, the one before it is
 * paused. It plays again each time the list stops scrolling.
 */
public class VideoPlayController {
    private final VideoTagProvider provider;
    private VideoHolder current;

    public VideoPlayController(RecyclerView recyclerView, VideoTagProvider provider) {
        this.provider = provider;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    play();
                }
            }
        });
    }

    public void play() {
        VideoHolder holder = provider.getCurrentVideoHolder();
        // The same holder is not paused before being resumed, so a scroll that settles on the same
        // video keeps it running without a break.
        if (current != null && current != holder) {
            current.pauseVideo();
        }
        // If the provider returns null, nothing is current after the previous holder has been
        // paused.
        current = holder;
        if (holder != null) {
            holder.resumeVideo();
        }
    }

    public void pause() {
        if (current != null) {
            current.pauseVideo();
            current = null;
        }
    }

    public static TextureVideoView createVideoView(Context context) {
        TextureVideoView view = new TextureVideoView(context);
        // MATCH_PARENT is set in both directions, so the view fills the FrameLayout it is placed
        // in.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
