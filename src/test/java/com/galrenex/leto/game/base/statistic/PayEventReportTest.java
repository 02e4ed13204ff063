/*
 * Sends pay events through PayEventReport to the test server and checks that an event with the
 * unset action produces no request. An event for a successful payment arrives with the channel,
 * game id, amount and action fields, all as strings. It also checks that PayReportHelper reports a
 * skip for the value 5.
 */
package com.galrenex.leto.game.base.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayEventReportTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Holds success messages or failure codes in the order the callbacks arrive.
     */
    private final List<String> answers = new ArrayList<>();

    private void report(int action) {
        // A GameReportInfo built from the context, then given game 1002, amount 600 and the action
        // under test.
        GameReportInfo info = new GameReportInfo(ctx);
        info.setGame_id("1002");
        info.setAmount("600");
        info.setAction(action);
        PayEventReport.reportStatisticLog(ctx, info, new PayEventReport.StatisticCallBack() {
            @Override
            public void onSuccess(String message) {
                answers.add(message);
            }

            @Override
            public void onFail(String code, String msg) {
                answers.add(code);
            }
        });
    }

    @Test
    public void payStepIsSentAndUnsetIsSkipped() {
        // The unset event is sent first, so the single request the server receives below must come
        // from the payment-success event.
        report(LetoPayEvent.UNSET_0.getValue());
        report(LetoPayEvent.LETO_PAYMENT_SUCCESS.getValue());
        // Waits on the main looper until the first callback arrives.
        Wait.until(() -> !answers.isEmpty());
        assertEquals("report_ok", answers.get(0));
        List<JsonObject> got = server.server().received("reportPayLog");
        // Exactly one reportPayLog request reached the server, so the unset event was not sent.
        assertEquals(1, got.size());
        assertEquals("0", got.get(0).get("channel_id").getAsString());
        assertEquals("1002", got.get(0).get("game_id").getAsString());
        assertEquals("600", got.get(0).get("amount").getAsString());
        // The action arrives as the enum's numeric value, 3 for LETO_PAYMENT_SUCCESS.
        assertEquals("3", got.get(0).get("action").getAsString());
        assertTrue(PayReportHelper.shouldSkipReport(5));
    }
}
