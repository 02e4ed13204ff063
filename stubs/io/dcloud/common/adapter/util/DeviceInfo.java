// Stand-in for DCloud's device info (io.dcloud.common.adapter.util.DeviceInfo): the host sets the
// application context.
package io.dcloud.common.adapter.util;

import android.content.Context;

public class DeviceInfo {
    public static Context sApplicationContext;
}
