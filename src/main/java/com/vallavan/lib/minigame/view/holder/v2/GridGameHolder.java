/*
 * Shows one game as a grid tile with its name, icon, star rating and an optional date badge, and
 * clicking the tile passes the bound game to the switch listener. create inflates the tile layout,
 * and bind refills the views each time the holder is reused.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class GridGameHolder extends GameItemViewHolder<GameCenterData_Game> {
    public TextView nameView;
    public TextView dateView;
    public View dateBgView;
    public ImageView iconView;
    public TextView starView;

    public GameCenterData_Game game;

    public GridGameHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();

        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        dateView = itemView.findViewById(MResource.getIdByName(context, "R.id.date"));
        dateBgView = itemView.findViewById(MResource.getIdByName(context, "R.id.date_bg"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        starView = itemView.findViewById(MResource.getIdByName(context, "R.id.star"));

        // The game field is read at click time, so the listener gets the most recently bound game,
        // or null before any bind; nothing happens without a listener.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) {
                    gameSwitchListener.onJump(game, extendInfo);
                }
                return true;
            }
        });
    }

    /**
     * position is accepted but not used when building the holder.
     */
    public static GridGameHolder create(Context context, ViewGroup parent, int position, IGameSwitchListener listener) {
        int layoutId = MResource.getIdByName(context, "R.layout.leto_list_item_game_grid_v2");
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new GridGameHolder(itemView, listener);
    }

    @Override
    public void bind(GameCenterData_Game game, int position) {
        this.game = game;
        nameView.setText(game.getName());
        // Both branches set visibility because a recycled holder may still carry the previous
        // game's state; an empty or null date hides the whole badge background along with its
        // text.
        if (TextUtils.isEmpty(game.getGame_date())) {
            dateBgView.setVisibility(View.GONE);
        }
        else {
            dateBgView.setVisibility(View.VISIBLE);
            dateView.setText(game.getGame_date());
        }
        // One decimal place in the default locale, e.g. 3.94 is shown as "3.9".
        starView.setText(String.format("%.01f", game.getStar_cnt()));
        // The icon is loaded with corner radius 20 on every bind, replacing whatever the reused
        // view showed.
        GlideUtil.loadRoundedCorner(itemView.getContext(), game.getIcon(), iconView, 20);
    }
}
