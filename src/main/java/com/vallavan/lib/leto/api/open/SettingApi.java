/*
 * Answers permission queries for the game script. getSetting builds an authSetting object of scope
 * flags and returns it with code 0. Every scope is reported as granted except scope.record, which
 * on Android 6.0 and later follows the actual RECORD_AUDIO grant. openSetting does nothing but
 * report code 0 with no data.
 */
package com.vallavan.lib.leto.api.open;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "getSetting",
        "openSetting"
})
public class SettingApi extends AbsModule {

    public SettingApi(Context context) {
        super(context);
    }

    // args are not read. The result depends only on the context state, the platform version and
    // the audio permission.
    public void getSetting(String apiName, String args, IApiCallback callback) {
        JSONObject resultData = new JSONObject();
        try {
            if (IsNotValidateContext()) {
                JSONObject data = new JSONObject();
                try {
                    data.put("errMsg", "context is null or destroy");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                callback.onResult(packageResultData(apiName, 1, data));
                return;
            }
            JSONObject authSetting = new JSONObject();
            // Android 6.0 (API 23) brought runtime permissions. Below it, permissions are granted
            // at install, so scope.record is reported true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 6.0+ 需检查运行时权限
                authSetting.put("scope.userInfo", true);
                authSetting.put("scope.userLocation", true);
                authSetting.put("scope.address", true);
                authSetting.put("scope.invoiceTitle", true);
                authSetting.put("scope.werun", true);
                // This is the only scope backed by a real check. For example, if the user denied
                // the microphone, scope.record comes back false while all the others stay true.
                int checkSelfPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
                if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) { // 有录音权限
                    authSetting.put("scope.record", true);
                } else {
                    authSetting.put("scope.record", false);
                }

                authSetting.put("scope.writePhotosAlbum", true);
                authSetting.put("scope.camera", true);
            } else {
                authSetting.put("scope.userInfo", true);
                authSetting.put("scope.userLocation", true);
                authSetting.put("scope.address", true);
                authSetting.put("scope.invoiceTitle", true);
                authSetting.put("scope.werun", true);

                authSetting.put("scope.record", true);

                authSetting.put("scope.writePhotosAlbum", true);
                authSetting.put("scope.camera", true);
            }
            // The scopes are nested under authSetting rather than placed at the top level of the
            // result.
            resultData.put("authSetting", authSetting);

            callback.onResult(packageResultData(apiName, 0, resultData));
        } catch (JSONException e) {
            // A JSON failure while building the flags returns code 1 with no data.
            callback.onResult(packageResultData(apiName, 1, null));
            e.printStackTrace();
        }
    }

    // Ignores args and reports success with null data right away.
    public void openSetting(String apiName, String args, IApiCallback callback) {
        callback.onResult(packageResultData(apiName, 0, null));
    }
}
