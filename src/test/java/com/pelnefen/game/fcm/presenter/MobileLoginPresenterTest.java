/*
 * Walks MobileLoginPresenter through SMS login against the test server: sendSmsCode, a login with
 * a wrong code, then a login with the sent code. The code is printed to System.out, so the test
 * swaps in a buffer while sending and reads the code back with a regex. runToEnd clears events and
 * waits for "start", which the asserts show arriving after each call's result, so one call ends
 * before the next begins. CoinDisplay is registered on the default EventBus only around the
 * successful login, to count GetCoinEvent posts.
 */
package com.pelnefen.game.fcm.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.event.GetCoinEvent;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.pelnefen.game.fcm.listener.LoginCallback;
import com.vallavan.lib.leto.Leto;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginPresenterTest {
    private static final String MOBILE = "13800000001";

    @Rule
    public ServerRule server = new ServerRule();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    private final LoginCallback callback = new LoginCallback() {
        public void onLoginStart() {
            events.add("start");
        }

        public void onLoginSuccess(LoginResultBean response) {
            events.add("success " + response.getMobile());
        }

        public void onLoginFailure(String errorNo, String strMsg) {
            events.add("failure " + errorNo);
        }

        public void onLogout() {
            // sendSmsCode reports a sent code through onLogout, so the test records it as "sms
            // sent".
            events.add("sms sent");
        }

        public void onVerifyFailure(String errorNo, String strMsg) {
            events.add("verify failure " + errorNo);
        }
    };

    /** A coin display: reloads when a login posts GetCoinEvent. */
    public static class CoinDisplay {
        /**
         * Incremented once per GetCoinEvent delivered; package-private so the test can read it.
         */
        int reloads;

        @Subscribe
        public void onGetCoin(GetCoinEvent event) {
            reloads++;
        }
    }

    private void runToEnd(Runnable call) {
        // Clearing first means events holds only this call's callbacks when the wait ends.
        events.clear();
        call.run();
        Wait.until(() -> events.contains("start"));
    }

    @Test
    public void loginWithTheSmsCodeTheServerSent() {
        Leto.init(ctx);
        MobileLoginPresenter presenter = new MobileLoginPresenter();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches log before the regex reads it.
        System.setOut(new PrintStream(log, true));
        try {
            runToEnd(() -> presenter.sendSmsCode(ctx, MOBILE, callback));
        } finally {
            // Restored in finally, so a failing send does not leave System.out redirected for
            // later tests.
            System.setOut(out);
        }
        assertEquals(List.of("sms sent", "start"), events);
        // The captured digits are the code the final login must send.
        Matcher code = Pattern.compile("SMS to " + MOBILE + ": code (\\d+)").matcher(log.toString());
        assertTrue(code.find());

        runToEnd(() -> presenter.loginByMobile(ctx, MOBILE, "wrong", callback));
        // A wrong code fails through onVerifyFailure with 1003 rather than through onLoginFailure.
        assertEquals("verify failure 1003", events.get(0));

        CoinDisplay coins = new CoinDisplay();
        EventBus.getDefault().register(coins);
        try {
            runToEnd(() -> presenter.loginByMobile(ctx, MOBILE, code.group(1), callback));
        } finally {
            // Unregistered in finally, so the subscriber does not stay on the shared default bus.
            EventBus.getDefault().unregister(coins);
        }
        assertEquals(List.of("success " + MOBILE, "start"), events);
        // The successful login posted exactly one GetCoinEvent while CoinDisplay was registered.
        assertEquals(1, coins.reloads);
        // After the login, the presenter reports the same mobile number and a signed-in state.
        assertEquals(MOBILE, presenter.getMobile(ctx));
        assertTrue(presenter.isSignedIn(ctx));
    }
}
