/*
 * Answers the script's loadSubpackage request. It checks that a temp path exists for the mini app
 * and that the request names a package, then replies with success and an empty scripts array, so
 * the script is given no extra scripts to run.
 */
package com.vallavan.lib.leto.api.loadpackage;

import android.content.Context;
import android.text.TextUtils;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"loadSubpackage"})
public class LoadSubpackageModule extends AbsModule {
    private String baseUrl = "http://download.cdn.example/sdkgame/wxgame/";
    private String tempPath;
    private String sourcePath;

    public LoadSubpackageModule(Context context) {
        super(context);
        // Both paths are read from the app config once, at construction; later changes to the
        // config are not seen here.
        tempPath = _appConfig.getMiniAppTempPath(context);
        sourcePath = _appConfig.getMiniAppSourcePath(context);
    }

    public void loadSubpackage(String apiName, String param, IApiCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            final String packageName = json.optString("name");

            // An empty temp path, or a name that is missing or empty, yields status 1 with no
            // data.
            if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(packageName)) {
                callback.onResult(AbsModule.packageResultData(apiName, 1, null));
                return;
            }

            JSONObject data = new JSONObject();
            try {
                data.put("scripts", new JSONArray());
            } catch (JSONException e) {

            }

            callback.onResult(packageResultData(apiName, 0, data));
        } catch (Exception e) {
            callback.onResult(AbsModule.packageResultData(apiName, 1, null));
        }
    }
}
