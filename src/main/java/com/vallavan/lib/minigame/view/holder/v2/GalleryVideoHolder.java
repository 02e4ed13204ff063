/*
 * Shows one game as a gallery card with a muted, looping preview video that plays inside rounded,
 * clipped containers. bind fills the text and images for a game, derives the cacheKey used to
 * store and restore playback position, and first tears down any video left from the previous game.
 * resumeVideo builds a TextureVideoView on demand, keeps it invisible until the player is
 * prepared, and seeks to the saved position. pauseVideo saves the position if the video is playing
 * and destroys the view. Errors reset the player and retry one second later from the furthest
 * known position, while the card and its play button both pass the bound game to the switch
 * listener.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.cache.VideoCacheHelper;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.vallavan.lib.minigame.view.video.TextureVideoView;
import com.vallavan.lib.minigame.view.video.VideoHolder;
import com.vallavan.lib.minigame.view.video.VideoPlayController;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GalleryVideoHolder extends GameItemViewHolder<GameCenterData_Game> implements VideoHolder {
    public View bgCover;
    public TextView nameView;
    public ImageView iconView;
    public ImageView picView;
    public TextView starView;
    public TextView categoryView;
    public View flashCover;
    public TextView descView;
    public Button playButton;
    public FrameLayout playerContainer;

    public TextureVideoView videoView;

    public GameCenterData_Game game;
    /**
     * Key for the saved playback position, "gallery_" followed by the game id; it is null until
     * the first bind and doubles as the video tag.
     */
    public String cacheKey;

    public GalleryVideoHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        bgCover = itemView.findViewById(MResource.getIdByName(context, "R.id.bg_cover"));
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        picView = itemView.findViewById(MResource.getIdByName(context, "R.id.pic"));
        starView = itemView.findViewById(MResource.getIdByName(context, "R.id.star"));
        categoryView = itemView.findViewById(MResource.getIdByName(context, "R.id.category"));
        flashCover = itemView.findViewById(MResource.getIdByName(context, "R.id.flash_cover"));
        descView = itemView.findViewById(MResource.getIdByName(context, "R.id.desc"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.play"));
        playerContainer = itemView.findViewById(MResource.getIdByName(context, "R.id.player_container"));

        // Rounds the card background with 20 dp corners; without setClipToOutline the outline
        // would only shape shadows, not what is drawn.
        bgCover.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DensityUtil.dip2px(itemView.getContext(), 20f));
            }
        });
        bgCover.setClipToOutline(true);

        // The player container is clipped the same way, so the video surface added to it shares
        // the card's rounded corners.
        playerContainer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DensityUtil.dip2px(itemView.getContext(), 20f));
            }
        });
        playerContainer.setClipToOutline(true);

        // The flash overlay uses the same shape, so the fade in fadeFlash does not show square
        // corners.
        flashCover.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DensityUtil.dip2px(itemView.getContext(), 20f));
            }
        });
        flashCover.setClipToOutline(true);

        // The game field is read at click time, so a recycled holder reports whichever game was
        // bound last, or null before any bind.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) {
                    gameSwitchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
        playButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) {
                    gameSwitchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
    }

    /**
     * Returns cacheKey, so the tag is null before the first bind and changes with every bind.
     */
    @Override
    public String getVideoTag() {
        return cacheKey;
    }

    @Override
    public void pauseVideo() {
        if (videoView == null) {
            return;
        }
        // The position is saved only while playing; a paused or not yet started player leaves
        // whatever position was stored earlier.
        if (videoView.isPlaying()) {
            videoView.pause();
            VideoCacheHelper.setPosition(cacheKey, videoView.getCurrentPosition());
        }
        // The view is released, removed and nulled, so the next resumeVideo starts with a new view
        // and listeners.
        videoView.release();

        playerContainer.removeView(videoView);
        videoView = null;
    }

    public static GalleryVideoHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        int layoutId = MResource.getIdByName(context, "R.layout.leto_list_item_gallery_v2_video");
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new GalleryVideoHolder(itemView, listener);
    }

    /**
     * The MediaPlayer argument is ignored; the position is read from videoView, and nothing is
     * saved once pauseVideo has cleared it.
     */
    private void saveProgress(MediaPlayer mp) {
        if (videoView != null) {
            VideoCacheHelper.setPosition(cacheKey, videoView.getCurrentPosition());
        }
    }

    @Override
    public void bind(GameCenterData_Game game, int position) {
        // pauseVideo must run before cacheKey is overwritten below, so the old game's position is
        // stored under the old key; the empty check skips it on the first bind.
        if (!TextUtils.isEmpty(cacheKey)) {
            pauseVideo();
        }

        this.game = game;
        // For a game whose id is 42 the key becomes "gallery_42".
        cacheKey = String.format("gallery_%d", game.getId());

        nameView.setText(game.getName());
        descView.setText(game.getPublicity());
        // One decimal place in the default locale, e.g. 4.56 is shown as "4.6".
        starView.setText(String.format("%.01f", game.getStar_cnt()));
        categoryView.setText(game.getMarker());

        Context context = itemView.getContext();
        if (!TextUtils.isEmpty(this.game.getVideoUrl())) {
            // The returned file is discarded here, and the call is skipped when the game has no
            // video URL.
            VideoCacheHelper.getCacheFile(context, this.game.getVideoUrl());
        }

        // The picture uses radius 20 to match the card outlines, and the smaller icon uses 9.
        GlideUtil.loadRoundedCorner(context, game.getPic(), picView, 20);
        GlideUtil.loadRoundedCorner(context, game.getIcon(), iconView, 9);
    }

    /**
     * Flashes the overlay to half opacity and back, 150 ms in then 150 ms out played one after the
     * other, so a non-null endAction runs about 300 ms after the call.
     */
    public final void fadeFlash(Runnable endAction) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator in  = ObjectAnimator.ofFloat(flashCover, "alpha", 0f, 0.5f);
        in.setDuration(150);
        ObjectAnimator out  = ObjectAnimator.ofFloat(flashCover, "alpha", 0.5f, 0f);
        out.setDuration(150);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        animatorSet.playSequentially(in, out);
        animatorSet.start();
    }

    @Override
    public void resumeVideo() {
        // If the video is already playing, nothing is done, so repeated calls neither restart
        // playback nor re-flash.
        if (videoView != null && videoView.isPlaying()) {
            return;
        }
        // bind must have run first because game is dereferenced here; a game without a video URL
        // keeps showing its static picture.
        if (TextUtils.isEmpty(game.getVideoUrl())) {
            return;
        }
        Context context = itemView.getContext();

        fadeFlash(null);

        // The view is created once per pause and resume cycle; alpha 0 hides it until onPrepared,
        // so the picture stays visible instead of an empty surface while the file loads.
        if (videoView == null) {
            videoView = VideoPlayController.createVideoView(context);
            videoView.setOnPreparedListener(mp -> GalleryVideoHolder.this.onPrepared(mp));
            videoView.setOnErrorListener(((mp, what, extra) -> GalleryVideoHolder.this.onError(context, mp, what, extra)));
            videoView.setOnCompletionListener(mp -> GalleryVideoHolder.this.saveProgress(mp));

            videoView.setAlpha(0f);

            playerContainer.addView(videoView);
        }
        try {
            // Playback resumes from the position saved under cacheKey; any failure tears the view
            // down through pauseVideo, so a later resume starts fresh.
            videoView.setVideoPath(VideoCacheHelper.getCacheFile(context, game.getVideoUrl()).getAbsolutePath());
            videoView.seekTo(VideoCacheHelper.getPosition(cacheKey));
            videoView.start();
        } catch (Exception e) {
            pauseVideo();
        }
    }

    /**
     * Preview playback is silent and looping, and the view becomes visible only once the player is
     * prepared.
     */
    private void onPrepared(MediaPlayer mp) {
        mp.setVolume(0, 0);
        mp.setLooping(true);

        if (videoView != null) {
            videoView.setAlpha(1.0f);
        }
    }

    private boolean onError(Context context, MediaPlayer mp, int what, int extra) {
        // Retries from whichever position is later, e.g. a player at 3000 ms and a saved 5000 ms
        // gives 5000.
        final int targetPosition = Math.max(mp.getCurrentPosition(), VideoCacheHelper.getPosition(cacheKey));
        try {
            mp.reset();
            // retry one second later from the furthest known position
            MainHandler.runOnUIThread(() -> retryPlay(context, targetPosition), 1000);

        } catch (Throwable e) {

        }
        // Returning true reports the error to the player as handled.
        return true;
    }

    private void retryPlay(Context context, int position) {
        try {
            // During the one-second delay pauseVideo may have cleared videoView, in which case the
            // retry is dropped; any exception during the retry is ignored.
            if (videoView != null && game != null && !TextUtils.isEmpty(game.getVideoUrl())) {

                videoView.setVideoPath(VideoCacheHelper.getCacheFile(context, game.getVideoUrl()).getAbsolutePath());
                videoView.seekTo(position);
                videoView.start();
            }
        } catch (Exception e) {

        }
    }
}
