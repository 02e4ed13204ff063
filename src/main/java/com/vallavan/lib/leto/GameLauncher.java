package com.vallavan.lib.leto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.listener.IJumpListener;
import com.galrenex.leto.game.base.listener.JumpError;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.FileUtil;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.utils.OkHttpUtil;
import com.galrenex.leto.game.base.utils.StorageUtil;
import com.galrenex.leto.game.base.utils.ZipUtil;
import com.vallavan.lib.leto.main.LetoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Starts a mini game: downloads its package (a zip), unpacks it into the game's source folder,
 * then opens the game container on it. The listener, when given, hears each step on the UI thread.
 */
public class GameLauncher {
    private static final String TAG = GameLauncher.class.getSimpleName();

    public static void startGame(final Context context, final String srcAppId, final String appId, final GameModel game,
                                 final LetoScene scene, final String clientKey, final IJumpListener listener) {
        final File zip = new File(context.getCacheDir(), appId + ".zip");
        Request request = new Request.Builder().url(game.getPackageurl()).build();
        LetoTrace.d(TAG, "download " + game.getPackageurl());
        OkHttpUtil.downLoadFile(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, JumpError.DOWNLOAD_FAILED, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    fail(listener, JumpError.DOWNLOAD_FAILED, "download failed: " + response.code());
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(zip)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                final File dir = StorageUtil.getMiniAppSourceDir(context, appId);
                FileUtil.rmdir(dir, true);
                dir.mkdirs();
                boolean unzipped = ZipUtil.unzipFile(zip.getAbsolutePath(), dir.getAbsolutePath());
                zip.delete();
                if (!unzipped) {
                    fail(listener, JumpError.DOWNLOAD_FAILED, "bad package");
                    return;
                }
                MainHandler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloaded(dir.getAbsolutePath());
                        }
                        launch(context, srcAppId, appId, game, scene, clientKey, dir.getAbsolutePath());
                        if (listener != null) {
                            listener.onLaunched();
                        }
                    }
                });
            }
        });
    }

    private static void launch(Context context, String srcAppId, String appId, GameModel game, LetoScene scene,
                               String clientKey, String appPath) {
        Intent intent = new Intent(context, LetoActivity.class);
        intent.putExtra("app_id", appId);
        intent.putExtra("app_path", appPath);
        intent.putExtra("src_app_id", srcAppId);
        intent.putExtra("src_app_path", TextUtils.isEmpty(srcAppId) ? ""
                : StorageUtil.getMiniAppSourceDir(context, srcAppId).getAbsolutePath());
        intent.putExtra("src_in_game_box", BaseAppUtil.getMetaBooleanValue(context, "MGC_BOX"));
        intent.putExtra("client_key", clientKey);
        intent.putExtra("scene", scene.ordinal());
        intent.putExtra("orientation", "landscape".equals(game.getDeviceOrientation()) ? "landscape" : "portrait");
        intent.putExtra("app_name", game.getName());
        intent.putExtra("icon_url", game.getIcon());
        intent.putExtra("user_id", LoginManager.getUserId(context));
        intent.putExtra("channel_id", BaseAppUtil.getChannelID(context));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void fail(final IJumpListener listener, final JumpError error, final String message) {
        LetoTrace.w(TAG, "launch failed: " + message);
        if (listener == null) {
            return;
        }
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(error, message);
            }
        });
    }
}
