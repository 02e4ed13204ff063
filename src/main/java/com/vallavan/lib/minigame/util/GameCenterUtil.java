/*
 * launchLetoGame reports a click event first. It then checks the storage permission and free space
 * and, when needed, asks a listener to run real-name verification before calling startLetoGame.
 * startLetoGame picks the launch path from open_type, then game_type, then classify. That path is
 * a sandbox CPL game or list, a task, challenge or ladder detail screen, an APK game, or a Leto
 * mini-game. A millisecond timestamp key ties the click report to the launch it leads to.
 */
package com.vallavan.lib.minigame.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.ChallengeTaskDetailActivity;
import com.vallavan.lib.minigame.GameTaskDetailActivity;
import com.vallavan.lib.minigame.LadderGameDetailActivity;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.dialog.CustomDialog;
import com.galrenex.leto.game.base.LetoComponent;
import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.dot.ThirdDotManager;
import com.galrenex.leto.game.base.http.RxVolleyManager;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardResult;
import com.galrenex.leto.game.base.statistic.GameCenterEvent;
import com.galrenex.leto.game.base.statistic.GameCenterEventReport;
import com.galrenex.leto.game.base.statistic.GameReportInfo;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.DeviceUtil;
import com.galrenex.leto.game.base.utils.ToastUtil;

public class GameCenterUtil {

    private final static String TAG = GameCenterUtil.class.getSimpleName();

    /**
     * The click is reported before any check, so it is logged even when a later check aborts the
     * launch; a null game reports nothing.
     */
    public static void launchLetoGame(final Activity activity, final GameCenterData_Game game, GameExtendInfo info, String moduleName, int moduleType, boolean skipVerify) {
        if (game == null) {
            return;
        }

        // Passed to the click report and, on the default path, to startApkApp or
        // jumpGameWithGameInfo.
        final String ckey = String.valueOf(System.currentTimeMillis());
        GameReportInfo gameReportInfo = new GameReportInfo(activity);
        // Without info, the report carries no compact, compact id or position.
        if (info != null) {
            gameReportInfo.setCompact(info.getCompact());
            gameReportInfo.setCompact_id(info.getCompact_id());
            gameReportInfo.setPosition(info.getPosition());
        }
        gameReportInfo.setModule_type(moduleType);
        gameReportInfo.setModule_name(moduleName);
        gameReportInfo.setGame_id(game.getGameId());
        gameReportInfo.setCkey(ckey);
        gameReportInfo.setAction(GameCenterEvent.LETO_GAME_CENTER_GAME_CLICK.getValue());
        GameCenterEventReport.reportStatisticLog(activity, gameReportInfo, null);

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.s(activity, "请打开文件存储权限后，再重试～");
            return;
        }

        if (!DeviceUtil.checkFreeSpace()) {
            ToastUtil.s(activity, "手机存储空间不足，请清理后再试～");
            return;
        }

        // Verification runs only when all four conditions hold; otherwise the game starts at once.
        if (!skipVerify && MGCSharedModel.isRealname && LetoComponent.supportFcm() && LetoEvents.getResetIDCardListener() != null) {
            ResetIDCardRequest request = new ResetIDCardRequest() {
                @Override
                public void notifyResetIDCardResult(ResetIDCardResult result) {
                    LetoTrace.d(TAG, "anti-addiction callback ....");
                    // A nonzero error code shows a dialog whose buttons do nothing, and the game
                    // is not started.
                    if (result.getErrCode() != 0) {
                        LetoTrace.d(TAG, "anti-addiction fail to show error dialog");
                        CustomDialog dialog = new CustomDialog();
                        dialog.showCloseServerNoticeDialog(activity, "实名认证失败", "实名认证失败, 无法进行游戏", "退出", new CustomDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        // A verified pay-SDK game (isPaySdk() == 1) notifies the pay real-name
                        // listener before the launch.
                        if (result.isVerify() && null != game && game.isPaySdk() == 1) {
                            if (null != LetoEvents.getLetoApkPayRealnameListener()) {
                                LetoEvents.getLetoApkPayRealnameListener().onSuccess();
                            }
                        }
                        // The launch happens inside the callback, so it waits until the listener
                        // reports a result.
                        startLetoGame(activity, game, info, ckey);
                    }

                }
            };
            request.setGameId(game.getGameId());
            request.setPaySdk(game.isPaySdk() == 1);
            LetoEvents.getResetIDCardListener().notify(activity, request);
        } else {
            startLetoGame(activity, game, info, ckey);
        }

    }

    public static void startLetoGame(Activity activity, GameCenterData_Game game, GameExtendInfo info, String ckey) {
        RxVolleyManager.init(activity);
        // open_type 2 is checked before game_type and always returns here. It needs sandbox
        // support and API level 24 (Android 7.0), and without a task id it opens the CPL game
        // list.
        if (game.getOpen_type() == 2) {
            if (!LetoComponent.supportSandBoxCplGame()) {
                LetoTrace.d(TAG, "launcher cancel: is not support cpl");
                ToastUtil.s(activity, "暂不支持运行该游戏");
                return;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                LetoTrace.e("launcher cancel: android os need 7.0 or over, current os is " + Build.VERSION.SDK_INT);
                ToastUtil.s(activity, "手机系统过低，暂不支持运行该游戏");
                return;
            }

            if (!TextUtils.isEmpty(game.getYw_task_id())) {
                LetoComponent.openSandBoxCplGame(activity, MGCUtil.toGameModel(game));
            } else {
                LetoComponent.openSandBoxCplGameList(activity);
            }

            return;
        }


        // Only game_type values 1, 2 and 4 open detail screens; any other value takes the default
        // path.
        switch (game.getGame_type()){
            case 1:
                GameTaskDetailActivity.start(activity, game);
                break;
            case 2:
                ChallengeTaskDetailActivity.start(activity, game);
                break;
            case 4:
                LadderGameDetailActivity.start(activity, game, null);
                break;
            default:
                GameModel gameModel = MGCUtil.toGameModel(game);
                // For classify 50, a CPL model goes to the sandbox and any other model to
                // startApkApp; both need APK support and API level 24.
                if (game.getClassify() == 50) {
                    if (!LetoComponent.supportApkGame()) {
                        LetoTrace.d(TAG, "launcher cancel: is not support  game type 50");
                        ToastUtil.s(activity, "暂不支持运行该游戏");
                        return;
                    }

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        LetoTrace.e("launcher cancel: android os need 7.0 or over, current os is " + Build.VERSION.SDK_INT);
                        ToastUtil.s(activity, "手机系统过低，暂不支持运行该游戏");
                        return;
                    }

                    if (gameModel.isCpl()) {
                        if (!LetoComponent.supportSandBoxCplGame()) {
                            LetoTrace.d(TAG, "launcher cancel: is not support cpl");
                            ToastUtil.s(activity, "暂不支持运行该游戏");
                            return;
                        }
                       
                        if (!TextUtils.isEmpty(game.getYw_task_id())) {
                            LetoComponent.openSandBoxCplGame(activity, gameModel);
                        } else {
                            LetoComponent.openSandBoxCplGameList(activity);
                        }
                    } else {

                        LetoComponent.startApkApp(activity, gameModel, ckey);
                    }

                } else {

                    // Every other classify value needs API level 23 (Android 6.0).
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        LetoTrace.e("launcher cancel: android os need 6.0 or over, current os is " + Build.VERSION.SDK_INT);
                        ToastUtil.s(activity, "手机系统过低，暂不支持运行该游戏");
                        return;
                    }

                    Leto.jumpGameWithGameInfo(activity, "", String.valueOf(game.getId()), gameModel, LetoScene.GAMECENTER, info, ckey, null);
                }

                // Sent only on the default path after a launch call; an early return skips it, and
                // a missing info sends 0 for both compact values.
                ThirdDotManager.sendGameCenterClick(activity, info != null ? info.getCompact_id() : 0, info != null ? info.getCompact() : 0, game.getGameId());
                break;

        }
    }

    /**
     * Uses an empty module name, module type 0 and verification turned on.
     */
    public static void launchLetoGame(final Activity activity, final GameCenterData_Game game, GameExtendInfo info) {
        launchLetoGame(activity, game, info, "", 0, false);
    }
    
    /**
     * Same as the three-argument form, but lets the caller skip the real-name verification.
     */
    public static void launchLetoGame(final Activity activity, final GameCenterData_Game game, GameExtendInfo info, boolean skipVerify) {
        launchLetoGame(activity, game, info, "", 0, skipVerify);
    }
}
