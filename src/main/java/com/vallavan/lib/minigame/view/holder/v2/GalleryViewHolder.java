/*
 * Shows a section's games as a horizontal scrolling strip whose items may play video. bind
 * attaches a GameListAdapter for the section's game list and then starts playback. The
 * VideoPlayController is given the inner RecyclerView and this holder, and this holder reports
 * which child holder to play through getCurrentVideoHolder. That choice is made by measuring which
 * visible child has the widest on-screen part. resumeVideo and pauseVideo pass through to the
 * controller, so an outer list can treat the whole strip as one video holder.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.GameListAdapter;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.vallavan.lib.minigame.view.video.VideoHolder;
import com.vallavan.lib.minigame.view.video.VideoPlayController;
import com.vallavan.lib.minigame.view.video.VideoTagProvider;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.MainHandler;

public class GalleryViewHolder extends GameItemViewHolder<GameCenterData> implements VideoTagProvider, VideoHolder {
    /**
     * Kept so a repeat bind with the same object can return early without rebuilding the adapter.
     */
    public GameCenterData data;

    public IGameSwitchListener listener;

    public RecyclerView recyclerView;
    public VideoPlayController videoController;
    public LinearLayoutManager layoutManager;

    public VideoHolder currentVideoHolder;
    /**
     * Fixed tag returned to whoever asks this holder, as a VideoTagProvider, for its tag.
     */
    public String videoTag;

    public GalleryViewHolder(View root, final IGameSwitchListener listener) {
        super(root, listener);
        this.listener = listener;
        videoTag = "gallery_video";
        Context context = root.getContext();
        recyclerView = root.findViewById(MResource.getIdByName(context, "R.id.list"));
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to five off-screen item views ready, so short scrolls back and forth reuse them
        // without rebinding.
        recyclerView.setItemViewCacheSize(5);

        videoController = new VideoPlayController(recyclerView, this);
    }

    private void playVisibleVideo() {
        videoController.play();
    }

    @Override
    public String getVideoTag() {
        return videoTag;
    }

    @Override
    public VideoHolder getCurrentVideoHolder() {
        // Recomputed on every call, so the answer follows the strip's current scroll position.
        findMostVisibleVideo();
        return  currentVideoHolder;
    }

    @Override
    public void resumeVideo() {
        videoController.play();
    }

    @Override
    public void pauseVideo() {
        videoController.pause();
    }

    // picks the video holder whose item shows the widest part on screen
    public final void findMostVisibleVideo() {
        // Reset first so the result is null when no visible child is a VideoHolder.
        currentVideoHolder = null;
        float maxVisibleWidth = 0f;
        Context context = itemView.getContext();
        if (context == null) return;
        // The 18dp margin is taken off each item's right edge before measuring, so the trailing
        // gap does not count as visible.
        float margin = DensityUtil.dip2px(context, 18);
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        for (int pos = firstPos; pos <= lastPos; pos++) {
            View itemView = layoutManager.findViewByPosition(pos);
            if (itemView != null) {
                float itemViewLeft = itemView.getX();
                float itemViewRight = itemViewLeft + itemView.getWidth() - margin;
                float visibleWidth = 0f;
                // Widths are measured against the display width, not the RecyclerView's width. On
                // a 1080px screen with 54px margin, an item at x = -200 and 900 wide gets right =
                // 646 and visible 646; one at x = 700 gets 1080 - 700 = 380.
                if (itemViewRight < 0) {
                    visibleWidth = 0;
                } else if (itemViewRight < displayMetrics.widthPixels) {
                    visibleWidth = itemViewRight - Math.max(0, itemViewLeft);
                } else {
                    visibleWidth = Math.max(0, displayMetrics.widthPixels - itemViewLeft);
                }
                // The strict comparison keeps the earlier position on a tie. Items that are not
                // VideoHolders are measured but never chosen.
                if (visibleWidth > maxVisibleWidth) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
                    if (viewHolder != null && viewHolder instanceof VideoHolder) {
                        maxVisibleWidth = visibleWidth;
                        currentVideoHolder = (VideoHolder) viewHolder;
                    }
                }
            }
        }
    }

    public static GalleryViewHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View v = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_gallery_v2"), parent, false);
        return new GalleryViewHolder(v, listener);
    }

    @Override
    public void bind(GameCenterData dt, int position) {
        // Compares references only, so an equal but different object still rebuilds the adapter.
        if (data == dt) {
            return;
        }

        data = dt;
        // extendInfo is updated with the section's compact value and id before the adapter is
        // built, so jumps from this strip carry the new section's identity.
        if (extendInfo != null) {
            extendInfo.setCompact(data.getCompact());
            extendInfo.setCompact_id(data.getId());
        }
        Context context = itemView.getContext();
        // The adapter is created with the first data's game list; a later bind swaps in an adapter
        // for the new data's list, keeping the recycled item views.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new GameListAdapter(context, data.getGameList(), data.getCompact(), listener));
        } else {
            recyclerView.swapAdapter(new GameListAdapter(context, data.getGameList(), data.getCompact(), listener), false);
        }
        // Playback is started through MainHandler's UI-thread runner after the adapter is
        // attached, so the controller sees the new list.
        MainHandler.runOnUIThread(() -> playVisibleVideo());
    }
}
