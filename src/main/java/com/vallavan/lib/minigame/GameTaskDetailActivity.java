/*
 * A task-game detail screen: the base detail screen with a fixed label written into its detail
 * line.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.os.Bundle;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * The screen of a task game (game_type 1).
 */
public class GameTaskDetailActivity extends GameDetailActivity {

    public static void start(Activity activity, GameCenterData_Game game) {
        activity.startActivity(intent(activity, GameTaskDetailActivity.class, game));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run after super.onCreate, because that call is what sets infoView.
        infoView.setText("任务游戏");
    }
}
