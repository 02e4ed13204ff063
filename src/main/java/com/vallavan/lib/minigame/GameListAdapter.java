/*
 * Fills the inner, horizontal RecyclerView of one game-centre row, in one of two modes chosen by
 * the constructor. Built from a bare game list, data stays null and each cell's type depends on
 * whether its game has a video. Built from a GameCenterData section, every cell takes the
 * section's compact as its view type, and a topic section counts and binds topics instead of
 * games. Before each bind, the adapter fills a GameExtendInfo with the compact, the section id and
 * the position, so the holder can report where a click came from.
 */
package com.vallavan.lib.minigame;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.ColorGridHolder;
import com.vallavan.lib.minigame.view.holder.v2.GalleryHolder;
import com.vallavan.lib.minigame.view.holder.v2.GalleryVideoHolder;
import com.vallavan.lib.minigame.view.holder.v2.GridGameHolder;
import com.vallavan.lib.minigame.view.holder.v2.TopicBannerHolder;
import com.galrenex.leto.game.base.bean.GameExtendInfo;

import java.util.List;

/**
 * The inner, horizontal list of a section. A gallery list (built from a game list) shows a
 * GalleryVideoHolder for a game with a video and a GalleryHolder otherwise; a section's list shows
 * its topics as banners, or its games as colour tiles or grid cells, by the section's compact.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameItemViewHolder> {
    /**
     * These types are read only when data is null, so they need not differ from the compact values
     * used in section mode.
     */
    private static final int TYPE_GALLERY = 0;
    private static final int TYPE_GALLERY_VIDEO = 1;

    private final Context context;
    private final List<GameCenterData_Game> games;
    private final int compact;
    private final GameCenterData data;
    private final IGameSwitchListener listener;

    public GameListAdapter(Context context, List<GameCenterData_Game> games, int compact, IGameSwitchListener listener) {
        this(context, games, compact, null, listener);
    }

    public GameListAdapter(Context context, GameCenterData data, IGameSwitchListener listener) {
        this(context, data.getGameList(), data.getCompact(), data, listener);
    }

    private GameListAdapter(Context context, List<GameCenterData_Game> games, int compact, GameCenterData data, IGameSwitchListener listener) {
        this.context = context;
        this.games = games;
        this.compact = compact;
        this.data = data;
        this.listener = listener;
    }

    private boolean isTopics() {
        // Both conditions are needed: with a compact of COMPACT_TOPIC but no data (gallery mode),
        // the adapter still lists games.
        return data != null && compact == GameCenterActivity.COMPACT_TOPIC;
    }

    @Override
    public int getItemCount() {
        // In topic mode the count comes from the section's topics, so the section's gameList is
        // not read here.
        return isTopics() ? data.getTopicList().size() : games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Gallery mode: a null or empty videoUrl gives TYPE_GALLERY, and any other text gives
        // TYPE_GALLERY_VIDEO.
        if (data == null) {
            return TextUtils.isEmpty(games.get(position).getVideoUrl()) ? TYPE_GALLERY : TYPE_GALLERY_VIDEO;
        }
        // The section's compact is itself the view type, so every cell of one section uses the
        // same kind of holder.
        return compact;
    }

    @Override
    public GameItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (data == null) {
            return viewType == TYPE_GALLERY_VIDEO ? GalleryVideoHolder.create(context, parent, listener)
                    : GalleryHolder.create(context, parent, listener);
        }
        switch (viewType) {
            case GameCenterActivity.COMPACT_TOPIC:
                return TopicBannerHolder.create(context, parent, listener);
            case GameCenterActivity.COMPACT_COLOR_GRID:
            case GameCenterActivity.COMPACT_COLOR_GRID_VIDEO:
                // Both colour-grid compacts share one holder, which receives viewType to tell the
                // video variant from the plain one.
                return ColorGridHolder.create(context, parent, viewType, listener);
            // Any other compact, including an unknown value, falls back to a grid cell.
            default:
                return GridGameHolder.create(context, parent, 0, listener);
        }
    }

    @Override
    public void onBindViewHolder(GameItemViewHolder holder, int position) {
        // A fresh info object on every bind stops a recycled holder from reporting its previous
        // item's position.
        GameExtendInfo info = new GameExtendInfo();
        info.setCompact(compact);
        // Gallery mode has no section, so its compact_id is 0.
        info.setCompact_id(data != null ? data.getId() : 0);
        info.setPosition(position);
        holder.extendInfo = info;
        if (isTopics()) {
            // A topic banner receives the whole section plus the index, not one topic.
            holder.bind(data, position);
        } else {
            holder.bind(games.get(position), position);
        }
    }
}
