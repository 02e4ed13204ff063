// Stand-in for DCloud's stored settings (io.dcloud.common.adapter.util.SP): bundle data lives in the
// SharedPreferences file of the given name.
package io.dcloud.common.adapter.util;

import android.content.Context;

public class SP {
    public static String getBundleData(String name, String key) {
        if (DeviceInfo.sApplicationContext == null) {
            return "";
        }
        return DeviceInfo.sApplicationContext.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }
}
