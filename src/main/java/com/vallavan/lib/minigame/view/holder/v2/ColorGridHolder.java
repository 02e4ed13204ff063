/*
 * Binds a compact game tile: the name, a one-decimal score, a rounded icon and a tinted
 * background. The tint comes from the game's own color string, or from a random pick among four
 * fallback colors when that string is empty, and tapping the tile sends the bound game to onJump.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.GameCenterActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.Arrays;
import java.util.List;

public class ColorGridHolder extends GameItemViewHolder<GameCenterData_Game> {
    public GameCenterData_Game game;
    // fallback background colors when the game has none
    public List<String> colors = Arrays.asList(
            "#34daa7",
            "#ffcd07",
            "#c181ff",
            "#ffab42"
    );

    public TextView nameView;
    public View bgView;
    public ImageView iconView;
    public TextView starView;
    public View iconContainer;

    public ColorGridHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        bgView = itemView.findViewById(MResource.getIdByName(context, "R.id.bg"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        starView = itemView.findViewById(MResource.getIdByName(context, "R.id.star"));
        iconContainer = itemView.findViewById(MResource.getIdByName(context, "R.id.icon_container"));

        // The 18dp corner clipping is set only above API level 21, so on 21 itself the icon
        // container keeps square corners.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            iconContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dip2px(itemView.getContext(), 18));
                }
            });
            iconContainer.setClipToOutline(true);
        }

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) gameSwitchListener.onJump(game, extendInfo);
                return true;
            }
        });
    }

    /**
     * The video layout is used only for COMPACT_COLOR_GRID_VIDEO and every other type gets the
     * plain grid layout; the same constructor looks up the same view ids in both.
     */
    public static ColorGridHolder create(Context context, ViewGroup parent, int type, IGameSwitchListener listener) {
        View v;
        if (type != GameCenterActivity.COMPACT_COLOR_GRID_VIDEO) {
            v = LayoutInflater.from(context).inflate(
                    MResource.getIdByName(context, "R.layout.leto_list_item_game_color_grid"),
                    parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(
                    MResource.getIdByName(context, "R.layout.leto_list_item_game_color_grid_video"),
                    parent, false);
        }
        return new ColorGridHolder(v, listener);
    }

    @Override
    public void bind(GameCenterData_Game game, int position) {
        this.game = game;

        nameView.setText(game.getName());
        // %.01f prints one decimal, so 8.26 shows as 8.3.
        starView.setText(String.format("%.01f", game.getStar_cnt()));
        int bgColor;
        if (TextUtils.isEmpty(game.getBackgroundcolor())) {
            // Math.random() * 4 floors to an index from 0 to 3, so each fallback is equally
            // likely; the pick changes each time the view is bound, even for the same game.
            bgColor = Color.parseColor(colors.get((int) (Math.random() * colors.size())));
        } else {
            // Spaces around the string are trimmed first; a string Color.parseColor cannot read
            // makes it throw.
            bgColor = Color.parseColor(game.getBackgroundcolor().trim());
        }
        // Applied as a tint list rather than a background color, so the background drawable's
        // shape is kept.
        bgView.setBackgroundTintList(ColorStateList.valueOf(bgColor));

        Context context = itemView.getContext();

        GlideUtil.loadRoundedCorner(context, game.getIcon(), iconView, 15);
    }
}
