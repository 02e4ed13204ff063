package com.galrenex.leto.game.base.http;

import android.content.Context;
import android.provider.Settings;

import com.galrenex.leto.game.base.utils.MD5Util;

/**
 * Sets up what every request of the HTTP layer needs: the device id (SdkConstant.deviceMd5).
 */
public class RxVolleyManager {

    public static void init(Context context) {
        // The id is hashed only while none is set, so later calls keep the first id. A null
        // ANDROID_ID is hashed as the text "null".
        if (SdkConstant.deviceMd5.isEmpty()) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SdkConstant.deviceMd5 = MD5Util.encode(String.valueOf(androidId));
        }
    }
}
