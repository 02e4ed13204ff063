/*
 * Shows a single picture, given only as a URL, in a topic list with rounded corners. It has no
 * click handling and keeps no state besides its image view; create inflates the picture layout and
 * bind loads the URL into it each time the holder is reused.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

public class TopicPicHolder extends GameItemViewHolder<String> {

    public ImageView picView;

    public TopicPicHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        picView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.pic"));
    }

    public static TopicPicHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        int layoutId = MResource.getIdByName(context, "R.layout.leto_list_item_topic_pic");
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new TopicPicHolder(itemView, listener);
    }

    @Override
    public void bind(String url, int position) {
        GlideUtil.loadRoundedCorner(itemView.getContext(), url, picView, 22);
    }
}
