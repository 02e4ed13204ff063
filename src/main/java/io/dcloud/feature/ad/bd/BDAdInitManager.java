/*
 * Reads the app key from the app's manifest meta-data and holds it in one lazily created instance.
 * Callers call init with an Activity, then read the key through getAppKey, which returns its
 * initial value until init has found the entry.
 */
package io.dcloud.feature.ad.bd;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Sets up the Baidu ad SDK once for the app: its app key is the app's BAIDU_APPKEY meta-data.
 */
public class BDAdInitManager {
    public static final String META_APP_KEY = "BAIDU_APPKEY";

    private static BDAdInitManager sInstance;
    private String mAppKey = "";

    /**
     * Synchronized so that two threads racing on the first call still share one instance.
     */
    public static synchronized BDAdInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new BDAdInitManager();
        }
        return sInstance;
    }

    public void init(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(META_APP_KEY) != null) {
                // String.valueOf turns a key stored as a number, such as the Integer 12345, into
                // the text "12345".
                mAppKey = String.valueOf(metaData.get(META_APP_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public String getAppKey() {
        return mAppKey;
    }
}
