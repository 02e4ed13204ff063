/*
 * A ladder-game detail screen that shows the user's rank, carried as a second extra, in the base
 * screen's detail line.
 */
package com.vallavan.lib.minigame;

import android.content.Context;
import android.os.Bundle;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.MyLadderRank;

/**
 * The screen of a ladder game (game_type 4) with the user's rank, when known.
 */
public class LadderGameDetailActivity extends GameDetailActivity {
    private static final String EXTRA_RANK = "rank";

    public static void start(Context context, GameCenterData_Game game, MyLadderRank rank) {
        // putExtra returns the same Intent, so the rank travels alongside the game. The rank may
        // be null.
        context.startActivity(intent(context, LadderGameDetailActivity.class, game).putExtra(EXTRA_RANK, rank));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLadderRank rank = (MyLadderRank) getIntent().getSerializableExtra(EXTRA_RANK);
        // A rank of 3 shows the rank label followed by 3. A null rank, or a rank of 0 or less,
        // shows the plain ladder label instead.
        infoView.setText(rank != null && rank.getRank() > 0 ? "我的排名: " + rank.getRank() : "排位赛");
    }
}
