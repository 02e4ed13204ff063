/*
 * Shows a large card for the first game of a GameCenterData section. The card has a cover picture,
 * a blurred copy of it, an icon, a star rating, a category, a rank and a download count. The
 * constructor finds the views, rounds the background, fixes the picture size from the device width
 * and wires two click targets. bind stores the first game in currentGame, and both click handlers
 * read that field to call the switch listener's onJump with extendInfo.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.List;

public class BigPicViewHolder extends GameItemViewHolder<GameCenterData> {
    public TextView nameText;
    public FrameLayout picContainer;
    public ImageView picView, picBlurView;
    public ImageView iconView;
    public ImageView[] starViews;
    public TextView rankText;
    public TextView categoryText;
    public TextView downloadText;
    public Button playButton;
    public View bgView;
    public TextView rateText;

    /**
     * Shared by bind and both click handlers; it stays null until the first bind.
     */
    public GameCenterData_Game currentGame;

    public BigPicViewHolder(View root, final IGameSwitchListener listener) {
        super(root, listener);
        Context context = root.getContext();

        nameText = root.findViewById(MResource.getIdByName(context, "R.id.name"));
        picContainer = root.findViewById(MResource.getIdByName(context, "R.id.pic_container"));
        picView = root.findViewById(MResource.getIdByName(context, "R.id.pic"));
        rateText = root.findViewById(MResource.getIdByName(context, "R.id.rate"));
        picBlurView = root.findViewById(MResource.getIdByName(context, "R.id.pic2"));
        iconView = root.findViewById(MResource.getIdByName(context, "R.id.icon"));
        starViews = new ImageView[] {
                root.findViewById(MResource.getIdByName(context, "R.id.star1")),
                root.findViewById(MResource.getIdByName(context, "R.id.star2")),
                root.findViewById(MResource.getIdByName(context, "R.id.star3")),
                root.findViewById(MResource.getIdByName(context, "R.id.star4")),
                root.findViewById(MResource.getIdByName(context, "R.id.star5")),
        };
        rankText = root.findViewById(MResource.getIdByName(context, "R.id.rank"));
        categoryText = root.findViewById(MResource.getIdByName(context, "R.id.category"));
        downloadText = root.findViewById(MResource.getIdByName(context, "R.id.download"));
        playButton = root.findViewById(MResource.getIdByName(context, "R.id.play"));

        bgView = root.findViewById(MResource.getIdByName(context, "R.id.bg"));
        // The outline is recomputed from the view's current size. Together with clipping, this
        // gives the background 20dp rounded corners at any size.
        bgView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(),
                        view.getHeight(), DensityUtil.dip2px(root.getContext(), 20));
            }
        });
        bgView.setClipToOutline(true);
        // The whole card and the play button lead to the same jump, and both skip it when no
        // listener was given.
        root.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) {
                    gameSwitchListener.onJump(currentGame, extendInfo);
                }
                return true;
            }
        });

        playButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                if (gameSwitchListener != null) {
                    gameSwitchListener.onJump(currentGame, extendInfo);
                }
                return true;
            }
        });

        // Width is 207/334 of the device width (as DeviceInfo reports it) minus 13dp on each side;
        // height keeps a 207:329 ratio. If 13dp converts to 39px on a 1080px device, w = 1002 *
        // 207 / 334 = 621 and h = 621 * 329 / 207 = 987.
        int w = (DeviceInfo.getWidth(context) - DensityUtil.dip2px(context, 13) * 2)
                * 207 / 334;
        int h = w * 329 / 207;
        // The cast requires the picture container's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picContainer.getLayoutParams();
        params.height = h;
        params.width = w;
        picContainer.setLayoutParams(params);
    }

    public static BigPicViewHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View v = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_big_pic_v2"), parent, false);
        return new BigPicViewHolder(v, listener);
    }

    @Override
    public void bind(GameCenterData data, int position) {

        List<GameCenterData_Game> gameList = data.getGameList();
        // Only the first game is shown, so the list must hold at least one entry; a null first
        // entry leaves the views as the previous bind left them.
        this.currentGame = gameList.get(0);

        if (currentGame == null) {
            return;
        }

        Context context = itemView.getContext();
        nameText.setText(currentGame.getName());
        {
            {
                // Shows the raw score with one decimal, for example 7 becomes "7.0", while the
                // stars below show half that value.
                rateText.setText(String.format("%.01f", currentGame.getStar_cnt()));

                // Stars show half the score, capped at five. For a score of 7: 7 / 2 = 3.5, full =
                // 3, and 3.5 % 1 = 0.5 sets half. Stars 0 to 2 become full, star 3 becomes half,
                // and star 4 becomes empty.
                int full = (int) Math.min(starViews.length, currentGame.getStar_cnt() / 2f);
                boolean half = currentGame.getStar_cnt() / 2f % 1f >= 0.5f;
                for (int i = 0; i < full; i++) {
                    starViews[i].setImageResource(MResource.getIdByName(context, "R.mipmap.leto_star_full_yellow_v2"));
                }
                // The empty loop starts after index full because that slot gets a half or empty
                // star just below. When full is 5, both this loop and that slot are skipped.
                for (int i = full + 1; i < starViews.length; i++) {
                    starViews[i].setImageResource(MResource.getIdByName(context, "R.mipmap.leto_star_empty_v2"));
                }
                if (full < starViews.length) {
                    starViews[full].setImageResource(MResource.getIdByName(context, half ? "R.mipmap.leto_star_half_v2" : "R.mipmap.leto_star_empty_v2"));
                }

                categoryText.setText(currentGame.getMarker());
                rankText.setText(currentGame.getRank());
                downloadText.setText(currentGame.getDownloadTimes());
            }
            // The icon, the rounded cover picture and the blurred backdrop all use the same game's
            // images. The boolean flags select which corners of the cover are rounded, as
            // GlideUtil defines them.
            GlideUtil.loadRoundedCorner(context, currentGame.getIcon(), iconView, 13);
            GlideUtil.loadRoundedCorner(context, currentGame.getPic(), picView, 20,
                    MResource.getIdByName(context, "R.mipmap.leto_big_pic_v2_placeholder"),
                    true, false, true, false);
            GlideUtil.loadBlur(context, currentGame.getPic(), picBlurView, 20, 4);
        }
    }
}
