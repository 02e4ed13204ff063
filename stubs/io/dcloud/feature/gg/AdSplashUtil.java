// Stand-in for DCloud's ad feature helper (io.dcloud.feature.gg.AdSplashUtil): counts ad shows per DCloud ad id.
package io.dcloud.feature.gg;

import java.util.HashMap;
import java.util.Map;

public class AdSplashUtil {
    private static final Map<String, Integer> sShowCounts = new HashMap<>();

    public static synchronized void saveADShowCount(String adid, String tag) {
        Integer count = sShowCounts.get(adid);
        sShowCounts.put(adid, count == null ? 1 : count + 1);
    }
}
