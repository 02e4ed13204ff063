// Stand-in for DCloud's ad statistics (io.dcloud.common.util.TestUtil): an ad event is logged, not sent.
package io.dcloud.common.util;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class TestUtil {
    public static class PointTime {
        public static void commitTid(Context context, String appid, String tid, String adid, int type,
                                     String appKey, String adpid, String dcloudAdid, HashMap extData) {
            Log.d("TestUtil", "ad event " + type + ": appid=" + appid + ", tid=" + tid + ", adid=" + adid
                    + ", appKey=" + appKey + ", adpid=" + adpid + ", dcloudAdid=" + dcloudAdid + ", ext=" + extData);
        }
    }
}
