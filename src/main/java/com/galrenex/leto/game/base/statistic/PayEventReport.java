/*
 * Sends one payment statistic to the pay-log endpoint as an HTTP GET and passes the outcome to an
 * optional callback. reportStatisticLog returns without any callback when the context or report
 * info is null, or when PayReportHelper says to skip the action. Otherwise it builds a URL with
 * channel, game, amount and action query fields, adds extra parameters from PayReportHelper, and
 * maps the asynchronous success or failure onto StatisticCallBack. An error thrown while starting
 * the request becomes onFail with code "-1".
 */
package com.galrenex.leto.game.base.statistic;

import android.content.Context;

import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.utils.OkHttpUtil;

public class PayEventReport {

    public interface StatisticCallBack {
        void onSuccess(String message);

        void onFail(String code, String msg);
    }

    public static void reportStatisticLog(Context c, GameReportInfo gameReportInfo, StatisticCallBack callBack) {
        if (c == null) {
            return;
        }
        if (gameReportInfo == null) {
            return;
        }
        // A skipped action returns quietly, so the caller's callback fires neither onSuccess nor
        // onFail.
        if (PayReportHelper.shouldSkipReport(gameReportInfo.getAction())) {
            return;
        }
        try {
            // Query values are joined into the URL exactly as the getters return them, with no
            // encoding step in this method.
            OkHttpUtil.get(SdkApi.reportPayLog() + "?" +
                            "channel_id=" + gameReportInfo.getChannel_id()
                            + "&game_id=" + gameReportInfo.getGame_id()
                            + "&amount=" + gameReportInfo.getAmount()
                            + "&action=" + gameReportInfo.getAction(),
                    PayReportHelper.buildReportParams(gameReportInfo), new OkHttpCallbackDecode() {
                        @Override
                        public void onDataSuccess(Object data) {
                            // The response data is ignored and the listener always gets the fixed
                            // "report_ok"; anything the listener throws is swallowed so it cannot
                            // escape into the HTTP library's callback.
                            try {
                                if (callBack != null) {
                                    callBack.onSuccess("report_ok");
                                }
                            } catch (Throwable e) {

                            }
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            try {
                                // The base failure handling runs first, then the caller's listener
                                // is told the same code and message.
                                super.onFailure(code, errorMsg);
                                if (callBack != null) {
                                    callBack.onFail(code, errorMsg);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (NoSuchMethodError noSuchMethodError) {
            // All three catch branches do the same thing; catching Throwable means even linkage
            // errors from OkHttpUtil end up as onFail("-1", message), and the message may be null.
            if (callBack != null) {
                callBack.onFail("-1", noSuchMethodError.getMessage());
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail("-1", e.getMessage());
            }
        } catch (Throwable r) {
            if (callBack != null) {
                callBack.onFail("-1", r.getMessage());
            }
        }
    }

}
