/*
 * Moves the user between mini games. navigateBackMiniProgram builds a deep-link URI to the source
 * app recorded in _appConfig and starts it with an ACTION_VIEW intent. navigateToMiniProgram looks
 * up game info by appId and launches that game. If the lookup fails, it makes one retry with a
 * random recommended game, and the callback then fires asynchronously from those lookups.
 * navigateToMoreMiniProgram opens the game center. Result codes are 0 for success and 1 for
 * failure, plus 2 when there is no source app to go back to.
 */
package com.vallavan.lib.leto.api.open;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vallavan.lib.leto.GameLauncher;
import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.interact.GetRecommentGameInteract;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.interact.GetGameInfoInteract;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.utils.BaseAppUtil;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "navigateToMiniProgram",
        "navigateBackMiniProgram",
        "navigateToMoreMiniProgram",
})
public class MiniProgramNavigationApi extends AbsModule {

    public MiniProgramNavigationApi(Context context) {
        super(context);
    }

    // Runs synchronously and ignores args. All target data comes from _appConfig's source app
    // fields.
    public void navigateBackMiniProgram(String apiName, String args, IApiCallback callback) {
        if (IsNotValidateContext()) {
            JSONObject resultData = new JSONObject();
            try {
                resultData.put("errMsg", "context is null or destroy");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            callback.onResult(packageResultData(apiName, 1, resultData));
            return;
        }
        String appId = this._appConfig.getSrcAppId();
        if (TextUtils.isEmpty(appId)) {
            JSONObject resultData = new JSONObject();
            try {
                resultData.put("errMsg", "No back entry mini app");
            } catch (JSONException ignored) {
            }
            // Code 2 tells the script there is no app to return to, which is apart from the code 1
            // used for context and launch failures.
            callback.onResult(packageResultData(apiName, 2, resultData));
            return;
        }
        String appPath = this._appConfig.getSrcAppPath();
        // Read from the host app's manifest meta-data "MGC_BOX" and passed on as src_in_game_box.
        // The scheme choice below uses isSrcInGameBox instead.
        boolean inBox = BaseAppUtil.getMetaBooleanValue(getContext(), "MGC_BOX");
        String schameUrl;
        // Picks the URI form. For example, appId "abc" with path "main" gives the app-specific
        // scheme leto.abc and path main. A source inside the game box uses the fixed mgc.game.box
        // scheme, with appId and path as two path segments.
        if (!this._appConfig.isSrcInGameBox()) {
            schameUrl = String.format("leto.%s://galrenex.com/%s", appId, appPath);
        } else {
            schameUrl = String.format("mgc.game.box://galrenex.com/%s/%s", appId, appPath);
        }

        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(schameUrl));
            intent.putExtra("app_id", appId);
            intent.putExtra("src_app_id", this._appConfig.getAppId());
            intent.putExtra("src_in_game_box", inBox);
            intent.putExtra("src_app_path", "");
            intent.putExtra("user_id", this._appConfig.getUserId());
            intent.putExtra("app_path", appPath);
            intent.putExtra("show_kp", false);
            intent.putExtra("more_btn_pos", this._appConfig.getMorePos());
            // Both more-button extras take this app's own position.
            intent.putExtra("src_more_btn_pos",this._appConfig.getMorePos());
            // startActivity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or Android
            // throws at launch.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
            // Reports success as soon as the intent is dispatched, not when the target app has
            // loaded.
            callback.onResult(packageResultData(apiName, 0, null));
        } catch (ActivityNotFoundException e) {
            callback.onResult(packageResultData(apiName, 1, null));
            e.printStackTrace();
        }
    }

    // A missing appId reads as "" and is still passed to the lookup, where it can fail and trigger
    // the recommended-game fallback. The callback is normally invoked later from the lookup
    // listeners, not within this call.
    public void navigateToMiniProgram(String apiName, String args, IApiCallback callback) {
        try {
            if (IsNotValidateContext()) {
                JSONObject resultData = new JSONObject();
                try {
                    resultData.put("errMsg", "context is null or destroy");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                callback.onResult(packageResultData(apiName, 1, resultData));
                return;
            }
            JSONObject argsObject = new JSONObject(args);
            String appId = argsObject.optString("appId");
            try {
                // true allows exactly one fallback to a recommended game if this lookup fails.
                launchGameById(appId, apiName, callback, true);
            } catch (ActivityNotFoundException e) {
                callback.onResult(packageResultData(apiName, 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName, 1, null));
        }
    }

    public void navigateToMoreMiniProgram(String apiName, String args, IApiCallback callback) {
        try {
            // Opens the game center with this app's orientation, id and path, then reports 0 right
            // away.
            Leto.startGameCenter(getContext(), _appConfig.getRequestedOrientation(), _appConfig.getAppId(), _appConfig.getAppPath());
            callback.onResult(packageResultData(apiName, 0, null));
        } catch (ActivityNotFoundException e) {
            callback.onResult(packageResultData(apiName, 1, null));
            e.printStackTrace();
        }
    }

    // Looks up a game and starts it. On failure it either falls back to launchRecommendedGame or
    // reports code 1. The fallback calls back in with canTryRecomment false, so a chain makes at
    // most two info lookups and one list fetch.
    private void launchGameById(String gameId, final String apiName, final IApiCallback callback, final boolean canTryRecomment) {
        GetGameInfoInteract.getGameInfo(getContext(), gameId, new GetGameInfoInteract.GetGameInfoListener() {
            @Override
            public void onSuccess(GameModel model) {
                if (model != null) {
                    // Uses the current time in milliseconds, as a string, as one of the launch
                    // arguments.
                    GameLauncher.startGame(getContext(), _appConfig.getAppId(), model.getAppId(), model, LetoScene.GAME,String.valueOf(System.currentTimeMillis()),null);
                    handlerCallBackResult(callback, apiName, 0, null);
                } else {
                    // A successful lookup that returns no model counts as failure, with code 1 and
                    // no fallback.
                    handlerCallBackResult(callback, apiName, 1, null);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                // 首次失败时改为随机启动一款推荐游戏
                if (canTryRecomment) {
                    launchRecommendedGame(apiName, callback);
                } else {
                    handlerCallBackResult(callback, apiName, 1, null);
                }
            }
        });
    }

    // Fetches this app's "guess you like" list and launches one entry at random. It reports code 1
    // if the list is empty or the fetch fails.
    private void launchRecommendedGame(final String apiName, final IApiCallback callback) {
        GetRecommentGameInteract.getGuessYouLikeGameList(getContext(), _appConfig.getAppId(), new GetRecommentGameInteract.GetGameListListener() {
            @Override
            public void onSuccess(List<GameModel> list) {
                if (list.isEmpty()) {
                    handlerCallBackResult(callback, apiName, 1, null);
                } else {
                    Random rand = new Random();
                    // nextInt(size) gives an index from 0 to size-1, so every entry can be chosen.
                    // For example, a list of 4 gives an index in 0..3. The empty case is handled
                    // above, because nextInt(0) would throw.
                    GameModel model = list.get(rand.nextInt(list.size()));
                    // false stops further fallbacks, so a failed lookup of this game ends the
                    // chain with code 1.
                    launchGameById(String.valueOf(model.getId()), apiName, callback, false);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                handlerCallBackResult(callback, apiName, 1, null);
            }
        });
    }
}
