/*
 * Abstract contract for a widget that tracks a list of GameModel downloads. Callers add and remove
 * games, set one as current, push progress per game and query the game being downloaded. It also
 * has the same show, hide, resume, pause, touch, padding and configuration hooks as BaseCoinFloat.
 */
package com.galrenex.leto.game.base.view;

import android.app.Activity;
import android.content.res.Configuration;

import com.galrenex.leto.game.base.bean.GameModel;

import java.util.List;

public abstract class BaseDownloadFloat {

    public abstract void setPadding(int left, int top, int right, int bottom);

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onTouch();

    public abstract boolean isShowing();

    public abstract void destroy();

    public abstract void setProgress(GameModel element,int progress);

    public abstract void onCancel();

    public abstract void setGameMode(GameModel element);

    public abstract List<GameModel> getGameList();

    public abstract void addGameMode(GameModel element);

    public abstract void removeGameMode(GameModel element);

    public abstract GameModel getDownloadingGameMode();

    public abstract void onConfigurationChanged(Activity context, Configuration newConfig);
}
