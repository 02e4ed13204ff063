package com.vallavan.lib.minigame;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.galrenex.leto.game.base.bean.GameExtendInfo;

/**
 * Told when a game-centre cell is clicked; it opens or starts the game. game may be null when a
 * cell is clicked before its first bind.
 */
public interface IGameSwitchListener {
    /**
     * extendInfo carries what the adapter set on the holder: compact, section id and position.
     */
    void onJump(GameCenterData_Game game, GameExtendInfo extendInfo);
}
