/*
 * Binds a titled row whose games scroll horizontally in a nested RecyclerView backed by
 * GameListAdapter. bind copies the card's compact type and id into extendInfo, then builds or
 * replaces the adapter for the new data. It passes the same listener along, so taps inside the row
 * reach it.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.GameListAdapter;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.galrenex.leto.game.base.utils.MResource;

public class GridListHolder extends GameItemViewHolder<GameCenterData> {
    /**
     * Kept here so that each new GameListAdapter gets the listener.
     */
    public IGameSwitchListener listener;
    public TextView nameView;
    public TextView moreView;
    public RecyclerView listView;

    public GridListHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        this.listener = listener;
        Context context = itemView.getContext();
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        moreView = itemView.findViewById(MResource.getIdByName(context, "R.id.more"));
        listView = itemView.findViewById(MResource.getIdByName(context, "R.id.list"));
        // The more link is hidden here and nothing shown re-enables it.
        moreView.setVisibility(View.GONE);
        // Keeps up to five off-screen child views cached before they go to the recycled pool.
        listView.setItemViewCacheSize(5);

        moreView.setOnClickListener(v -> {

        });
    }

    public static GridListHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View v = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_single_grid_list_v2"), parent, false);
        return new GridListHolder(v, listener);
    }

    public GameCenterData data;

    @Override
    public void bind(GameCenterData data, int position) {
        // Binding the same object again, compared by reference, is skipped, so a row scrolled back
        // into view keeps its adapter and scroll position.
        if (this.data == data) {
            return;
        }

        this.data = data;

        // extendInfo may be null; when present it records which card the row's games come from.
        if (extendInfo != null) {
            extendInfo.setCompact(data.getCompact());
            extendInfo.setCompact_id(data.getId());
        }

        nameView.setText(data.getName());

        Context context = itemView.getContext();

        // The adapter is built from the first bound data; a later bind swaps in an adapter for the
        // new data, keeping the recycled item views.
        if (listView.getAdapter() == null) {
            // The layout manager is set only once, together with the first adapter.
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            GameListAdapter adapter = new GameListAdapter(context, this.data, listener);
            listView.setAdapter(adapter);
        } else {
            listView.swapAdapter(new GameListAdapter(context, this.data, listener), false);
        }
    }
}
