/*
 * Checks that launching a game through GameCenterUtil reaches the listeners a host registered on
 * LetoEvents. The launch hands the reset-ID-card listener a request that carries the game's id.
 * Reporting a result on that request later drives the real-name payment listener's onSuccess once
 * the main looper runs. The static real-name flag is set for the test and cleared at its end.
 */
package com.galrenex.leto.game.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.galrenex.leto.game.base.listener.ILetoApkPayRealnameListener;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardResult;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.google.gson.Gson;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.util.GameCenterUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetoEventsTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theSdkCallsTheListenersTheHostSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MGCSharedModel.isRealname = true;
        final List<ResetIDCardRequest> requests = new ArrayList<>();
        // A one-element array, so the anonymous listener can count calls through a captured final
        // reference.
        final int[] realnamePaid = {0};
        LetoEvents.setResetIDCardListener((act, request) -> requests.add(request));
        LetoEvents.setLetoApkPayRealnameListener(new ILetoApkPayRealnameListener() {
            @Override
            public void onSuccess() {
                realnamePaid[0]++;
            }

            @Override
            public void onFail(String pkg, String msg) {
            }
        });

        // The parsed game carries gameId g7, which the captured request must echo.
        GameCenterData_Game game = new Gson().fromJson("{\"gameId\":\"g7\",\"is_pay_sdk\":1,\"game_type\":1}",
                GameCenterData_Game.class);
        GameCenterUtil.launchLetoGame(activity, game, null, "m", 0, false);
        // The request is recorded during launchLetoGame itself, with no looper run in between.
        assertEquals(1, requests.size());
        assertEquals("g7", requests.get(0).getGameId());

        requests.get(0).notifyResetIDCardResult(new ResetIDCardResult(0, true));
        // Runs the work posted to the main looper, so a success delivered there is counted before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, realnamePaid[0]);
        // Resets the static flag so that it does not carry into other tests.
        MGCSharedModel.isRealname = false;
    }
}
