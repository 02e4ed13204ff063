/*
 * Adds a title line to the big-picture video card. The parent holder builds and binds the card,
 * and this holder then sets the title to the section's name.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.galrenex.leto.game.base.utils.MResource;

public class BigPicTitleVideoViewHolder extends BigPicVideoHolder {
    public TextView titleText;

    /**
     * The title view must exist in the layout inflated by create; the parent constructor runs
     * first and wires the rest of the card.
     */
    public BigPicTitleVideoViewHolder(View root, final IGameSwitchListener listener) {
        super(root, listener);
        Context context = root.getContext();
        titleText = root.findViewById(MResource.getIdByName(context, "R.id.title"));
    }

    public static BigPicTitleVideoViewHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View v = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_big_pic_title_v2_video"), parent, false);
        return new BigPicTitleVideoViewHolder(v, listener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        super.bind(data, position);
        // Uses the name of the GameCenterData section, not of its first game, and runs after
        // super.bind so the parent has filled the card first.
        titleText.setText(data.getName());
    }
}
