package com.galrenex.leto.game.base.statistic;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Rules of the pay-funnel report.
 */
public class PayReportHelper {

    /** Only the steps of the pay funnel (LetoPayEvent 1..4) are reported; UNSET and unknown codes are skipped. */
    public static boolean shouldSkipReport(int action) {
        // Because the check scans the enum, a newly added LetoPayEvent is reported without
        // changing it.
        for (LetoPayEvent event : LetoPayEvent.values()) {
            if (event != LetoPayEvent.UNSET_0 && event.getValue() == action) {
                return false;
            }
        }
        return true;
    }

    /** The parameters sent beside the query: who reported it, and the click it follows. */
    public static Map<String, String> buildReportParams(GameReportInfo info) {
        Map<String, String> params = new HashMap<>();
        // Null or empty values are left out rather than sent as empty parameters.
        if (!TextUtils.isEmpty(info.getMobile())) {
            params.put("mobile", info.getMobile());
        }
        if (!TextUtils.isEmpty(info.getCkey())) {
            params.put("ckey", info.getCkey());
        }
        return params;
    }
}
