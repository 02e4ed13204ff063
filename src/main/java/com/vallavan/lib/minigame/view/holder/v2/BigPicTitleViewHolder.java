/*
 * Adds a title line to the big-picture card. BigPicViewHolder does all sizing, clicks and game
 * binding, and this holder then sets the title from the section's name.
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

public class BigPicTitleViewHolder extends BigPicViewHolder {
    public TextView titleText;

    public BigPicTitleViewHolder(View root, final IGameSwitchListener listener) {
        super(root, listener);
        Context context = root.getContext();

        titleText = root.findViewById(MResource.getIdByName(context, "R.id.title"));
    }

    public static BigPicTitleViewHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        // Inflates the titled v2 layout, which must contain every view id that BigPicViewHolder
        // looks up, plus the title id.
        View v = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_big_pic_title_v2"), parent, false);
        return new BigPicTitleViewHolder(v, listener);
    }

    @Override
    public void bind(GameCenterData data, int position) {
        super.bind(data, position);
        // Runs after super.bind, so the title shows the section name even when the parent returns
        // early because it has no first game.
        titleText.setText(data.getName());
    }
}
