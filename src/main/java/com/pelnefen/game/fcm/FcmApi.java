package com.pelnefen.game.fcm;

import android.content.Context;

import com.google.gson.JsonObject;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.fcm.model.Certification;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.login.LoginManager;

/**
 * The anti-addiction endpoints of the SDK's server.
 */
public class FcmApi {

    /**
     * Asks whether the signed-in user already has an ID on file.
     */
    public static void getCertification(Context context, HttpCallbackDecode<Certification> callback) {
        JsonObject json = new JsonObject();
        json.addProperty("user_token", LoginManager.getUserToken(context));
        HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json.toString());
        RxVolley.post(SdkApi.getCertification(), httpParamsBuild.getHttpParams(), callback);
    }
}
