package com.vallavan.lib.minigame.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.galrenex.leto.game.base.bean.GameExtendInfo;

/**
 * Base of every game-centre row and cell: the click listener, the click's section context
 * (filled by the adapter) and the bind of one item.
 */
public abstract class GameItemViewHolder<T> extends RecyclerView.ViewHolder {
    public IGameSwitchListener gameSwitchListener;
    /**
     * Null until the adapter's first bind. The topic picture row never gets one.
     */
    public GameExtendInfo extendInfo;

    public GameItemViewHolder(View itemView, IGameSwitchListener listener) {
        super(itemView);
        this.gameSwitchListener = listener;
    }

    /**
     * position counts within the bound list, which can differ from the adapter row (the topic
     * screen shifts it by one).
     */
    public abstract void bind(T data, int position);
}
