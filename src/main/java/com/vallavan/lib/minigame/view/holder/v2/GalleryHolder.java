/*
 * Binds a wide gallery card showing a rounded picture, a circular icon with a white border, the
 * name, category, score and the game's publicity text. create sizes each card to a fixed share of
 * the screen width, and both the card and its play button send the bound game to onJump.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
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

public class GalleryHolder extends GameItemViewHolder<GameCenterData_Game> {
    public GameCenterData_Game game;
    public TextView nameView;
    public ImageView iconView;
    public ImageView picView;
    public TextView starView;
    public TextView categoryView;
    public TextView descView;
    public Button playButton;

    public GalleryHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        picView = itemView.findViewById(MResource.getIdByName(context, "R.id.pic"));
        starView = itemView.findViewById(MResource.getIdByName(context, "R.id.star"));
        categoryView = itemView.findViewById(MResource.getIdByName(context, "R.id.category"));
        descView = itemView.findViewById(MResource.getIdByName(context, "R.id.desc"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.play"));

        // The card and the play button act alike, reporting the game from the latest bind together
        // with extendInfo.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) gameSwitchListener.onJump(game, extendInfo);
                return true;
            }
        });
        playButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) gameSwitchListener.onJump(game, extendInfo);
                return true;
            }
        });
    }

    public static GalleryHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View v = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_list_item_gallery_v2"),
                parent, false);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Cards take 88.52% of the screen width; for example, 1080px gives (int) 956.016 = 956px.
        // The layout params exist here because the view was inflated against the parent.
        v.getLayoutParams().width = (int) (dm.widthPixels * 0.8852f);

        return new GalleryHolder(v, listener);
    }

    @Override
    public void bind(GameCenterData_Game game, int position) {
        this.game = game;

        nameView.setText(game.getName());
        descView.setText(game.getPublicity());
        // %.01f prints the score with one decimal.
        starView.setText(String.format("%.01f", game.getStar_cnt()));
        categoryView.setText(game.getMarker());

        Context context = itemView.getContext();

        GlideUtil.loadRoundedCorner(context, game.getPic(), picView, 20);
        // The icon is cropped to a circle with a white border of width 3.
        GlideUtil.loadCircleWithBorder(context, game.getIcon(), iconView, 3, Color.WHITE);
    }
}
