/*
 * Shows one game inside a topic list with its name, description, star rating and icon, plus a play
 * button. The card and the button share one action: both pass the bound game and extendInfo to the
 * switch listener and do nothing when no listener was given. bind refills all views each time the
 * holder is reused, and the stored game field is what the click handlers read.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class TopicGameHolder extends GameItemViewHolder<GameCenterData_Game> {

    public TextView nameView;
    public ImageView iconView;
    public TextView starView;
    public TextView descView;
    public Button playButton;

    public GameCenterData_Game game;

    public TopicGameHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();

        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        starView = itemView.findViewById(MResource.getIdByName(context, "R.id.star"));
        descView = itemView.findViewById(MResource.getIdByName(context, "R.id.desc"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.play"));

        // Both listeners read the game field at click time, so they report the latest bind, or
        // null if clicked before any bind.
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

    public static TopicGameHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        int layoutId = MResource.getIdByName(context, "R.layout.leto_list_item_topic_game");
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new TopicGameHolder(itemView, listener);
    }

    @Override
    public void bind(GameCenterData_Game game, int position) {
        this.game = game;
        nameView.setText(game.getName());
        descView.setText(game.getPublicity());
        // One decimal place in the default locale, e.g. 4.56 is shown as "4.6".
        starView.setText(String.format("%.01f", game.getStar_cnt()));
        // The icon is reloaded with corner radius 20 on every bind, so a recycled view never keeps
        // the previous game's icon once the load finishes.
        GlideUtil.loadRoundedCorner(itemView.getContext(), game.getIcon(), iconView, 20);
    }
}
