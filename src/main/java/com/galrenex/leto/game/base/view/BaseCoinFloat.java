/*
 * Declares without implementing the contract for a coin widget shown over a running game. It
 * covers padding, show, hide, resume, pause and touch hooks, game-info updates, coin and time
 * totals, exit-coin status, and end-of-game and configuration-change handling that receive the
 * Activity. Subclasses supply all behaviour.
 */
package com.galrenex.leto.game.base.view;

import android.app.Activity;
import android.content.res.Configuration;

import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.ILetoExitListener;

public abstract class BaseCoinFloat {

    /**
     * Int type codes 0 to 3. This class gives them no behaviour, so their meaning is left to
     * implementations and callers.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_COIN_NORMAL = 1;
    public static final int TYPE_NEW_COIN = 2;
    public static final int TYPE_RED_PACKET = 3;

    public abstract void setPadding(int left, int top, int right, int bottom);

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onTouch();

    public abstract boolean isShowing();

    public abstract long getTotalTime();

    public abstract void destroy();

    public abstract void onGameInfoUpdated(AppConfig appConfig);

    public abstract int getPendingCoin();

    public abstract int getTotalCoinAdded();

    public abstract void onLaunched();

    public abstract void onGameEnd(Activity context, ILetoExitListener exitListener);

    public abstract void onConfigurationChanged(Activity context, Configuration newConfig);

    public abstract boolean hasExitCoin();
}
