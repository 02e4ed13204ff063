/*
 * Handles the script's update APIs. checkVersion answers by posting an onAppCheckForUpdate event
 * with hasUpdate false, and also keeps a progress listener whose completion posts
 * onAppUpdateReady. applyVersionUpdate unzips the package at zipPath into the app's source folder.
 * zipPath links the two: applyVersionUpdate succeeds only when it is set and non-empty and the
 * archive unpacks.
 */
package com.vallavan.lib.leto.api.loadpackage;

import android.content.Context;
import android.text.TextUtils;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.listener.IProgressListener;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.StorageUtil;
import com.galrenex.leto.game.base.utils.ZipUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "checkVersion",
        "applyVersionUpdate"
})
public class VersionUpdateModule extends AbsModule {
    private String baseUrl = "http://download.cdn.example/sdkgame/wxgame/";
    private String tempPath;
    private String zipPath;
    IProgressListener progressListener;

    public VersionUpdateModule(Context context) {
        super(context);
        tempPath = _appConfig.getMiniAppTempPath(context);
    }

    // Sends {"hasUpdate":false} as the onAppCheckForUpdate event; none of its parameters are read.
    private void reportNoUpdate(String intefaceName, String param, IApiCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("hasUpdate", false);
        } catch (Exception e) {
            LetoTrace.e("JsApi", "checkVersion parse params exception");
        }
        notifyServiceSubscribeHandler("onAppCheckForUpdate", json);
    }

    public void applyVersionUpdate(String apiName, String param, IApiCallback callback) {
        JSONObject error = new JSONObject();
        if (IsNotValidateContext()) {
            try {
                error.put("errMsg", "context is null or destroy");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onResult(AbsModule.packageResultData(apiName, 1, error));
            return;
        }


        // A null zipPath or context gives status 1, and an empty path skips the unzip and fails as
        // well.
        if (zipPath != null && getContext() != null) {
            // The archive is unpacked into the source directory for the current app id from the
            // config.
            String targetePath = StorageUtil.getMiniAppSourceDir(getContext(), _appConfig.getAppId()).getAbsolutePath();
            boolean ok = false;
            if (!TextUtils.isEmpty(zipPath)) {
                ok = ZipUtil.unzipFile(new File(zipPath).getPath(), targetePath);
            }
            // A failed unzip returns status 1 before the success reply is sent.
            if (!ok) {
                callback.onResult(AbsModule.packageResultData(apiName, 1, null));
                return;
            }
            callback.onResult(AbsModule.packageResultData(apiName, 0, null));
        } else {
            callback.onResult(AbsModule.packageResultData(apiName, 1, null));
        }
    }

    public void checkVersion(String apiName, String param, IApiCallback callback) {
        // Replaced on every call, so only the latest listener is held; its onComplete tells the
        // script an update is ready, while progress and abort do nothing.
        progressListener = new IProgressListener() {
            @Override
            public void onProgressUpdate(long progress, long current, long max) {

            }

            @Override
            public void onComplete() {
                notifyServiceSubscribeHandler("onAppUpdateReady", "{}");
            }

            @Override
            public void abort() {

            }
        };
        // Runs right after the listener is stored, so each check reports no update through the
        // event; the callback is not called here.
        reportNoUpdate(apiName, param, callback);
    }
}
