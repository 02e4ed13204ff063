/*
 * Callback that starts a game-center game from an Activity, given the game and its extend info.
 */
package com.vallavan.lib.minigame.delegate;

import android.app.Activity;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;

public interface ILetoGameCenterLauncher {

    void startGame(Activity activity, GameCenterData_Game data, GameExtendInfo info);
}
