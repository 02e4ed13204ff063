package com.galrenex.leto.game.base;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.bean.SHARE_PLATFORM;
import com.galrenex.leto.game.base.bean.SHARE_SUPPORT;
import com.galrenex.leto.game.base.listener.ILetoShareListener;
import com.galrenex.leto.game.base.trace.LetoTrace;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The SDK's optional components. This build holds the real-name component (com.pelnefen.game.fcm);
 * the sandbox CPL, APK game and share components are not part of it, so their entry points only log (and a share reports its error).
 */
public class LetoComponent {

    private static final String TAG = "LetoComponent";

    /** Folder in shared storage that the SDKs of other apps on the device read too. */
    private static final String SHARED_DIR = ".leto";

    public static boolean supportFcm() {
        return true;
    }

    /**
     * Only the real-name component is present. This and the other support checks below are fixed
     * answers.
     */
    public static boolean supportSandBoxCplGame() {
        return false;
    }

    /**
     * Only logs, but game must not be null because its id is read for the message.
     */
    public static void openSandBoxCplGame(Activity activity, GameModel game) {
        LetoTrace.w(TAG, "no sandbox component: cannot open game " + game.getId());
    }

    public static void openSandBoxCplGameList(Activity activity) {
        LetoTrace.w(TAG, "no sandbox component: cannot open the game list");
    }

    public static boolean supportApkGame() {
        return false;
    }

    /**
     * Only logs; game must not be null because its id is read for the message.
     */
    public static void startApkApp(Activity activity, GameModel game, String ckey) {
        LetoTrace.w(TAG, "no apk component: cannot start game " + game.getId());
    }

    /** The WeChat share component is not part of this build. */
    public static boolean supportShare() {
        return false;
    }

    /** The share channel of the share component; none in this build. */
    public static SHARE_SUPPORT getShareSupport(Context context) {
        return null;
    }

    /**
     * listener must not be null: it always gets onError right after the log line.
     */
    public static void shareToPlatform(Context context, SHARE_PLATFORM platform, ILetoShareListener listener,
                                       String url, String title, String desc, String img) {
        LetoTrace.w(TAG, "no share component: cannot share " + url + " to " + platform);
        listener.onError(platform, new Throwable("no share component"));
    }

    /** Writes content to the shared file name. */
    public static void shareFile(String content, String name) {
        // mkdirs leaves an existing folder alone. If it cannot make the folder, the failure shows
        // up as the write's exception.
        File dir = new File(Environment.getExternalStorageDirectory(), SHARED_DIR);
        dir.mkdirs();
        // Any file of the same name is replaced, not appended to. Errors are only logged, so the
        // caller never learns of a failed write.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
            LetoTrace.e(TAG, "shareFile " + name + ": " + e.getMessage());
        }
    }
}
