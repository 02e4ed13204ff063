package com.vallavan.lib.leto;

import android.content.Context;

import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.be.AdManager;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.interact.GetGameInfoInteract;
import com.galrenex.leto.game.base.listener.IJumpListener;
import com.galrenex.leto.game.base.listener.JumpError;
import com.galrenex.leto.game.base.http.RxVolleyManager;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.LetoSpUtil;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.vallavan.lib.minigame.GameCenterActivity;

/**
 * The SDK's entry for the host app: set up once, then jump to mini games.
 */
public class Leto {

    public static void init(Context context) {
        LetoSpUtil.init(context.getApplicationContext());
        FcmSpUtil.init(context.getApplicationContext());
        RxVolleyManager.init(context);
        AdManager.init(context.getApplicationContext());
        LoginManager.getUserLoginInfo(context); // LoginControl starts from the stored login
    }

    /**
     * Looks the game up on the server, then downloads and starts it.
     */
    public static void jumpMiniGameWithAppId(final Context context, final String gameId, final IJumpListener listener) {
        GetGameInfoInteract.getGameInfo(context, gameId, new GetGameInfoInteract.GetGameInfoListener() {
            @Override
            public void onSuccess(GameModel game) {
                GameLauncher.startGame(context, "", game.getAppId(), game, LetoScene.DEFAULT,
                        String.valueOf(System.currentTimeMillis()), listener);
            }

            @Override
            public void onFail(String code, String message) {
                if (listener != null) {
                    listener.onError(JumpError.NOT_FOUND, message);
                }
            }
        });
    }

    /**
     * Starts a game whose descriptor the caller already has (the game centre's lists).
     */
    public static void jumpGameWithGameInfo(Context context, String srcAppId, String appId, GameModel game,
                                            LetoScene scene, GameExtendInfo info, String clientKey,
                                            IJumpListener listener) {
        GameLauncher.startGame(context, srcAppId, appId, game, scene, clientKey, listener);
    }

    /**
     * Opens the game centre.
     */
    public static void startGameCenter(Context context) {
        startGameCenter(context, null, null, null);
    }

    /**
     * Opens the game centre in the given orientation ("landscape" or "portrait"), from the mini game
     * srcAppId at srcAppPath.
     */
    public static void startGameCenter(Context context, String orientation, String srcAppId, String srcAppPath) {
        GameCenterActivity.start(context, orientation, srcAppId, srcAppPath);
    }
}
