/*
 * Single callback that receives the GameModel whose game is to be downloaded.
 */
package com.galrenex.leto.game.base.listener;

import com.galrenex.leto.game.base.bean.GameModel;

public interface ILetoApkDownloadCallBack {
    void downloadGame(GameModel gameModel);
}
