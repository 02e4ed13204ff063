/*
 * Shows one ladder-game list row: a wide banner image, the play count and the player's ladder
 * rank, or a status text where no rank applies. The constructor looks up views and strings through
 * MResource by name and sizes the banner from the screen width. Rows are filled through bindRank,
 * which stores the game and rank that the row's click handler later reads. So bindRank must run
 * before a click for the detail screen to get non-null data. A click either shows the
 * season-not-open dialog or opens LadderGameDetailActivity, depending on the shared
 * SharedData.seasonNotOpen flag.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.LadderGameDetailActivity;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.MyLadderRank;
import com.vallavan.lib.minigame.model.SharedData;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DialogUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class LadderGameViewHolder extends GameItemViewHolder<GameCenterData_Game> {
    public TextView rankText;
    public TextView rankLabel1;
    public TextView rankLabel2;
    public ImageView picView;
    public TextView playNumText;

    /**
     * Set by bindRank and read by the click handler, so a click before any bind passes null for
     * both.
     */
    public GameCenterData_Game currentGame;
    public MyLadderRank ladderRank;
    public String notEnrollText;
    public String seasonNotOpenText;

    public LadderGameViewHolder(View root, IGameSwitchListener listener) {
        super(root, listener);

        Context context = root.getContext();
        rankText = root.findViewById(MResource.getIdByName(context, "R.id.leto_rank"));
        rankLabel1 = root.findViewById(MResource.getIdByName(context, "R.id.leto_rank_label_1"));
        rankLabel2 = root.findViewById(MResource.getIdByName(context, "R.id.leto_rank_label_2"));
        picView = root.findViewById(MResource.getIdByName(context, "R.id.leto_pic"));
        playNumText = root.findViewById(MResource.getIdByName(context, "R.id.leto_play_num"));

        // Both texts are loaded once here because bindRank and the click handler reuse them on
        // every bind and click.
        notEnrollText = context.getString(MResource.getIdByName(context, "R.string.leto_cgc_not_enroll"));
        seasonNotOpenText = context.getString(MResource.getIdByName(context, "R.string.leto_season_not_open"));

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        // The banner spans the screen width minus 17dp on each side. If 17dp converts to 51px on a
        // 1080px screen, w = 1080 - 102 = 978 and h = 978 * 123 / 325 = 370, after integer
        // division.
        int w = outMetrics.widthPixels - DensityUtil.dip2px(context, 17) * 2;
        int h = w * 123 / 325;//宽高比 325:123

        ViewGroup.LayoutParams params = picView.getLayoutParams();
        params.height = h;
        params.width = w;
        picView.setLayoutParams(params);

        root.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The flag is read at click time, not at bind time, so a row bound earlier follows
                // the current season state.
                if(SharedData.seasonNotOpen) {
                    DialogUtil.showErrorDialog(root.getContext(), seasonNotOpenText);
                } else {
                    LadderGameDetailActivity.start(root.getContext(), currentGame, ladderRank);
                }
                return true;
            }
        });
    }

    public static LadderGameViewHolder create(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_ladder_game"), parent, false);
        // No switch listener is passed, so this holder reacts to clicks only through its own
        // handler.
        return new LadderGameViewHolder(v, null);
    }

    /**
     * Filling this row needs the rank as well, so this override leaves the views unchanged and
     * callers use bindRank.
     */
    @Override
    public void bind(GameCenterData_Game data, int position) {

    }

    public void bindRank(GameCenterData_Game data, MyLadderRank rank, int position) {
        this.currentGame = data;
        this.ladderRank = rank;
        // A missing rank and any rank of 1000 or more share one branch: either the season-not-open
        // text with the labels hidden, or a capped "999+" with the labels shown.
        if(rank == null || rank.getRank() >= 1000){
            if(SharedData.seasonNotOpen) {
                rankLabel1.setVisibility(View.GONE);
                rankLabel2.setVisibility(View.GONE);
                rankText.setText(seasonNotOpenText);
            } else {
                rankLabel1.setVisibility(View.VISIBLE);
                rankLabel2.setVisibility(View.VISIBLE);
                rankText.setText(999 + "+");
            }
        } else if(rank.getRank() > 0) {
            rankLabel1.setVisibility(View.VISIBLE);
            rankLabel2.setVisibility(View.VISIBLE);
            rankText.setText(rank.getRank() + "");
        } else {
            rankLabel1.setVisibility(View.GONE);
            rankLabel2.setVisibility(View.GONE);
            rankText.setText(notEnrollText);
        }

        Context context = itemView.getContext();
        // Loads the game picture with 12 rounded corners and uses the default drawable as the
        // placeholder.
        GlideUtil.loadRoundedCorner(context, data.getPic(), picView, 12, MResource.getIdByName(context, "R.drawable.leto_mgc_game_default_pic"));

        // The play count is inserted as text before a fixed unit suffix, so any scaling of the
        // number is left to getPlay_num.
        playNumText.setText(String.format("%s万人", currentGame.getPlay_num()));
    }
}
