/*
 * Hooks a game center home list uses to create and post-process its view holders and to decide
 * whether Glide requests run while scrolling.
 */
package com.vallavan.lib.minigame.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;

public interface IGameCenterHomeDelegate {
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, IGameSwitchListener listener);
    public boolean shouldEnableGlideRequestWhenScrolling();
    public void onPostCreateViewHolder(RecyclerView.ViewHolder holder, int currentItemPosition);
}
