/*
 * Turns a GameReportInfo into query parameters and sends them as one GET request. The result comes
 * back through an optional StatisticCallBack from PayEventReport.
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.utils.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a game-centre event (a click: where it was and which game) to the server.
 */
public class GameCenterEventReport {

    public static void reportStatisticLog(Context c, GameReportInfo gameReportInfo, PayEventReport.StatisticCallBack callBack) {
        // Each value passes through String.valueOf. A field that was never set is therefore sent
        // as the text "null" for strings, or "0" for ints, not left out.
        Map<String, String> params = new HashMap<>();
        params.put("channel_id", String.valueOf(gameReportInfo.getChannel_id()));
        params.put("game_id", String.valueOf(gameReportInfo.getGame_id()));
        params.put("action", String.valueOf(gameReportInfo.getAction()));
        params.put("compact", String.valueOf(gameReportInfo.getCompact()));
        params.put("compact_id", String.valueOf(gameReportInfo.getCompact_id()));
        params.put("position", String.valueOf(gameReportInfo.getPosition()));
        params.put("module_type", String.valueOf(gameReportInfo.getModule_type()));
        params.put("module_name", String.valueOf(gameReportInfo.getModule_name()));
        // Adds mobile and ckey only when they are non-empty. Neither key clashes with the fixed
        // keys above.
        params.putAll(PayReportHelper.buildReportParams(gameReportInfo));
        OkHttpUtil.get(SdkApi.reportGameCenterLog(), params, new OkHttpCallbackDecode<Object>() {
            @Override
            public void onDataSuccess(Object data) {
                // The callback may be null, in which case the result is dropped.
                if (callBack != null) {
                    callBack.onSuccess("report_ok");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The base class's failure handling runs first, then the caller hears of the
                // failure.
                super.onFailure(code, msg);
                if (callBack != null) {
                    callBack.onFail(code, msg);
                }
            }
        });
    }
}
