/*
 * Binds one featured game card: a resized cover picture with a blurred backdrop, the name, a score
 * with five star images, category, rank and download text, and a muted looping video that plays
 * over the picture. bind fills the views and records a card key from the data id. resumeVideo then
 * builds a TextureVideoView on demand, points it at the cached file for the video URL and seeks to
 * the position stored under that key. pauseVideo stores the position, releases the player and
 * drops it, so each resume starts from a fresh view. Errors reset the MediaPlayer and retry a
 * second later through retryPlay, and taps on the card or its button both go to onJump.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.cache.VideoCacheHelper;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.vallavan.lib.minigame.view.video.TextureVideoView;
import com.vallavan.lib.minigame.view.video.VideoHolder;
import com.vallavan.lib.minigame.view.video.VideoPlayController;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.io.File;
import java.util.List;

public class BigPicVideoHolder extends GameItemViewHolder<GameCenterData> implements VideoHolder {

    /**
     * Set in bind to "card_<id>"; it names the saved playback position in VideoCacheHelper and is
     * returned as the video tag. It is empty until the first bind, which is how bind tells whether
     * a player may need tearing down.
     */
    public String cardKey;
    public GameCenterData_Game game;
    public TextView nameView;
    public FrameLayout picContainer;
    public ImageView picView;
    public TextView rateView;
    public ImageView pic2View;
    public ImageView iconView;
    public ImageView[] starViews;
    public TextView rankView;
    public TextView categoryView;
    public TextView downloadView;
    public Button playButton;
    public View bgView;
    public View flashCover;
    /**
     * Null whenever no video is showing: pauseVideo releases and clears it and resumeVideo creates
     * a new one, so every use checks for null first.
     */
    public TextureVideoView player;
    public FrameLayout picFrame;
    public FrameLayout playerContainer;

    public BigPicVideoHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        picContainer = itemView.findViewById(MResource.getIdByName(context, "R.id.pic_container"));
        picView = itemView.findViewById(MResource.getIdByName(context, "R.id.pic"));
        rateView = itemView.findViewById(MResource.getIdByName(context, "R.id.rate"));
        pic2View = itemView.findViewById(MResource.getIdByName(context, "R.id.pic2"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));

        starViews = new ImageView[]{
                itemView.findViewById(MResource.getIdByName(context, "R.id.star1")),
                itemView.findViewById(MResource.getIdByName(context, "R.id.star2")),
                itemView.findViewById(MResource.getIdByName(context, "R.id.star3")),
                itemView.findViewById(MResource.getIdByName(context, "R.id.star4")),
                itemView.findViewById(MResource.getIdByName(context, "R.id.star5")),
        };

        rankView = itemView.findViewById(MResource.getIdByName(context, "R.id.rank"));
        categoryView = itemView.findViewById(MResource.getIdByName(context, "R.id.category"));
        downloadView = itemView.findViewById(MResource.getIdByName(context, "R.id.download"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.play"));
        bgView = itemView.findViewById(MResource.getIdByName(context, "R.id.bg"));
        flashCover = itemView.findViewById(MResource.getIdByName(context, "R.id.flash_cover"));
        player = itemView.findViewById(MResource.getIdByName(context, "R.id.player"));
        // Looks up the same id as picContainer, so both fields hold the same view.
        picFrame = itemView.findViewById(MResource.getIdByName(context, "R.id.pic_container"));
        playerContainer = itemView.findViewById(MResource.getIdByName(context, "R.id.player_container"));

        // Clips the background to 20dp corners; the outline is computed from the view's current
        // size, so it follows the card as measured.
        bgView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(itemView.getContext(), 20));
            }
        });
        bgView.setClipToOutline(true);
        // The flash cover gets the same 20dp corners so the flash matches the card's shape.
        flashCover.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(itemView.getContext(), 20));
            }
        });
        flashCover.setClipToOutline(true);

        // The card and the play button act alike, reporting the game from the latest bind together
        // with extendInfo.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) gameSwitchListener.onJump(game, extendInfo);
                return true;
            }
        });
        playButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) gameSwitchListener.onJump(game, extendInfo);
                return true;
            }
        });

        // keep the picture at a 207:329 aspect ratio
        int picContainerWidth = (DeviceInfo.getWidth(context) - DensityUtil.dip2px(context, 13) * 2) * 207 / 334;
        // With a 1080px screen at density 3, 13dp is 39px, so the width is (1080 - 78) * 207 / 334
        // = 621 and the height is 621 * 329 / 207 = 987; multiplying before dividing keeps integer
        // rounding small.
        int picContainerHeight = picContainerWidth * 329 / 207;
        // The cast requires the picture container to sit inside a LinearLayout in the inflated
        // layout.
        LinearLayout.LayoutParams picContainerParams = (LinearLayout.LayoutParams) picContainer.getLayoutParams();
        picContainerParams.height = picContainerHeight;
        picContainerParams.width = picContainerWidth;
        picContainer.setLayoutParams(picContainerParams);
    }

    /**
     * Inflates against the parent without attaching, so the parent's layout params apply while the
     * RecyclerView attaches the view itself.
     */
    public static BigPicVideoHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View v = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_list_item_big_pic_v2_video"),
                parent,
                false);
        return new BigPicVideoHolder(v, listener);
    }

    @Override
    public String getVideoTag() {
        return cardKey;
    }

    /**
     * The position is saved only while the player is still playing; a stopped player is released
     * without touching the stored position. Removing it from the container and nulling the field
     * makes the next resumeVideo build a new one.
     */
    @Override
    public void pauseVideo() {
        if (player == null) {
            return;
        }

        if (player.isPlaying()) {
            player.pause();
            savePosition(null);
        }
        player.release();
        playerContainer.removeView(player);
        player = null;
    }

    @Override
    public void bind(GameCenterData gameCenterData, int position) {
        // A non-empty key means this holder already showed a card, so its player is torn down
        // before the views are reused for new data.
        if (!TextUtils.isEmpty(cardKey)) {
            pauseVideo();
        }

        List<GameCenterData_Game> gameList = gameCenterData.getGameList();
        // Only the first game of the card's list is shown.
        game = gameList.get(0);

        if (game == null) {
            return;
        }


        // The key comes from the card id, not from the game; for example, id 42 gives "card_42".
        cardKey = String.format("card_%d", gameCenterData.getId());

        Context context = itemView.getContext();

        nameView.setText(game.getName());
        rateView.setText(String.format("%.01f", game.getStar_cnt()));
        // the score is out of 10, each star stands for 2 points
        int whole = (int) Math.min(starViews.length, game.getStar_cnt() / 2);
        // For a score of 7.0, 7.0 / 2 = 3.5, so whole = 3 and the .5 fraction sets half: stars 0–2
        // are full, star 3 is half and star 4 is empty. A score of 10 gives whole = 5, clamped to
        // the array length, and no half star.
        boolean half = game.getStar_cnt() / 2 % 1 >= .5;

        for (int i = 0; i < whole; i++) {
            starViews[i].setImageResource(MResource.getIdByName(context, "R.mipmap.leto_star_full_yellow_v2"));
        }

        // Starts after index whole, which the block below fills as half or empty.
        for (int i = whole + 1; i < starViews.length; i++) {
            starViews[i].setImageResource(MResource.getIdByName(context, "R.mipmap.leto_star_empty_v2"));
        }

        // Skipped when all five stars are full, since index whole would then be past the end of
        // the array.
        if (whole < starViews.length) {
            starViews[whole].setImageResource(MResource.getIdByName(context, half ?
                    "R.mipmap.leto_star_half_v2" :
                    "R.mipmap.leto_star_empty_v2"));
        }

        categoryView.setText(game.getMarker());
        rankView.setText(game.getRank());
        downloadView.setText(game.getDownloadTimes());

        if (!TextUtils.isEmpty(game.getVideoUrl())) {
            VideoCacheHelper.getCacheFile(context, game.getVideoUrl());
        }

        GlideUtil.loadRoundedCorner(context, game.getIcon(), iconView, 13);
        GlideUtil.loadRoundedCorner(context, game.getPic(), picView, 20,
                MResource.getIdByName(context, "R.mipmap.leto_big_pic_v2_placeholder"),
                true, false, true, false);
        // The same picture is drawn blurred into the second image view as a backdrop.
        GlideUtil.loadBlur(context, game.getPic(), pic2View, 20, 4);
    }

    /**
     * Flashes the cover from alpha 0 to 0.5 in 200 ms, then back to 0 in 200 ms. When the set
     * ends, about 400 ms after start, it runs onEnd if that is not null.
     */
    public final void fadeCoverThen(Runnable onEnd) {
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(flashCover, "alpha", 0, 0.5f);
        fadeIn.setDuration(200);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(flashCover, "alpha", 0.5f, 0);
        fadeOut.setDuration(200);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) onEnd.run();
            }
        });
        as.playSequentially(fadeIn, fadeOut);
        as.start();
    }

    @Override
    public void resumeVideo() {
        // Returns early while video is already playing, so a repeated call neither restarts
        // playback nor flashes the cover.
        if (player != null && player.isPlaying()) {
            return;
        }
        Context context = itemView.getContext();

        // The flash plays on every resume that gets past the check above, whatever the playback
        // outcome.
        fadeCoverThen(null);

        if (player == null) {
            // A new player starts invisible at alpha 0 and only onPrepared shows it, so the static
            // picture stays visible until the media is prepared.
            player = VideoPlayController.createVideoView(context);
            player.setOnPreparedListener(this::onPrepared);
            player.setOnErrorListener((mp, what, extra) -> onError(context, mp, what, extra));
            // Completion also stores the current position under the card key.
            player.setOnCompletionListener(this::savePosition);
            player.setAlpha(0);
            playerContainer.addView(player);
        }

        try {
            File cacheFile = VideoCacheHelper.getCacheFile(context, game.getVideoUrl());
            player.setVideoPath(cacheFile.getAbsolutePath());
            // Resumes from the position saved under this card's key.
            int position = VideoCacheHelper.getPosition(cardKey);
            player.seekTo(position);
            player.start();
        } catch (Exception e) {
            // Any exception while setting up playback tears the player down again.
            pauseVideo();
        }
    }

    /**
     * Mutes both channels and loops the video, then reveals the player; the null check covers the
     * player having been cleared in the meantime.
     */
    private void onPrepared(MediaPlayer mp) {
        mp.setVolume(0f, 0f);
        mp.setLooping(true);
        if (player != null) {
            player.setAlpha(1f);
        }
    }

    private boolean onError(Context context, MediaPlayer mp, int what, int extra) {
        // Takes whichever position is further along, the player's own or the stored one, so the
        // retry does not go back; for example, 5000 ms stored and 3200 ms reported gives 5000.
        int position = Math.max(mp.getCurrentPosition(), VideoCacheHelper.getPosition(cardKey));
        try {
            mp.reset();
            // retry one second later from the furthest known position
            MainHandler.runOnUIThread(() -> retryPlay(context, position), 1000);
        } catch (Throwable ignored) {
        }
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called for it.
        return true;
    }

    private void retryPlay(Context context, int position) {
        try {
            // Does nothing if pauseVideo cleared the player during the one-second delay or the
            // game has no video URL; any failure is dropped and the player is left as it is.
            if (player != null && game != null && !TextUtils.isEmpty(game.getVideoUrl())) {
                File cacheFile = VideoCacheHelper.getCacheFile(context, game.getVideoUrl());
                player.setVideoPath(cacheFile.getAbsolutePath());
                player.seekTo(position);
                player.start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The MediaPlayer argument is ignored and the position is read from the view, so pauseVideo
     * can pass null; nothing is saved once the player has been cleared.
     */
    private void savePosition(MediaPlayer mp) {
        if (player != null) {
            VideoCacheHelper.setPosition(cardKey, player.getCurrentPosition());
        }
    }
}
