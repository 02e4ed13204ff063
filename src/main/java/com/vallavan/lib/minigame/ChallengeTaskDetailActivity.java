/*
 * Opens GameDetailActivity's screen for a game and changes only its info text, which is set after
 * super.onCreate returns.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.os.Bundle;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * The screen of a challenge game (game_type 2).
 */
public class ChallengeTaskDetailActivity extends GameDetailActivity {

    public static void start(Activity activity, GameCenterData_Game game) {
        activity.startActivity(intent(activity, ChallengeTaskDetailActivity.class, game));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoView.setText("挑战游戏");
    }
}
