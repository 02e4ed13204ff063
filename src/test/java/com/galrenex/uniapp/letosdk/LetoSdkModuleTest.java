/*
 * Covers LetoSdkModule, the uni-app bridge, and LetoSdkAppProxy against the test server. SDK
 * initialisation must restore the store, device id and login in both the main process and a
 * sub-process. The debug switch must turn trace logging on and off. show must open the game centre
 * or launch a game, and loadData must sync the account only when a uid is given, keeping the
 * mobile number out of the log. Each reply is recorded in order in a success or failure list.
 */
package com.galrenex.uniapp.letosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.db.LoginControl;
import com.galrenex.leto.game.base.http.SdkConstant;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.minigame.GameCenterActivity;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetoSdkModuleTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Each callback adds its JSON reply to one of these lists, so tests read the replies by index
     * in call order.
     */
    private final List<JSONObject> successes = new ArrayList<>();
    private final List<JSONObject> failures = new ArrayList<>();
    private final UniJSCallback success = data -> successes.add((JSONObject) data);
    private final UniJSCallback fail = data -> failures.add((JSONObject) data);
    private Activity activity;
    private LetoSdkModule module;

    @Before
    public void setUp() {
        // The SDK is initialised through the app proxy before each test, as the module calls
        // depend on it.
        new LetoSdkAppProxy().onCreate(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new LetoSdkModule();
        // The uni instance wraps the Robolectric activity, so activities the module starts are
        // recorded on that activity's shadow.
        module.mUniSDKInstance = new UniSDKInstance(activity);
    }

    /**
     * Builds the single-key JSON arguments that the module methods take.
     */
    private static JSONObject json(String key, String value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    @Test
    public void appHookInitialisesTheSdkInEachProcess() {
        Application app = RuntimeEnvironment.getApplication();
        LoginResultBean user = new LoginResultBean();
        user.setUser_token("token-7");
        // A saved login with a user token, which each process's initialisation must restore.
        LoginManager.saveLoginInfo(app, user);
        // The first pass runs the main-process hook and the second runs the sub-process hook, each
        // from a cleared state.
        for (boolean subProcess : new boolean[]{false, true}) {
            // A new process: no store, no device id, no login state yet.
            FcmSpUtil._SP = null;
            // An empty device id stands for one not yet computed, so the non-empty check below
            // proves the hook computed it.
            SdkConstant.deviceMd5 = "";
            // With the token cleared, isLogin can only be true again if the hook reloaded the
            // saved login.
            LoginControl.setUserToken(null);
            if (subProcess) {
                new LetoSdkAppProxy().onSubProcessCreate(app);
            } else {
                new LetoSdkAppProxy().onCreate(app);
            }
            assertNotNull(FcmSpUtil._SP);
            assertFalse(SdkConstant.deviceMd5.isEmpty());
            assertTrue(LoginControl.isLogin());
        }
        // Clears the restored token so the logged-in state does not carry into other tests.
        LoginControl.setUserToken(null);
    }

    @Test
    public void debugModeSwitchesTheTraceAndInitAnswers() {
        // LetoTrace writes only while debug mode is on, so of the two messages only "on" reaches
        // the log.
        module.setDebugMode(true);
        LetoTrace.d("probe", "on");
        module.setDebugMode(false);
        LetoTrace.d("probe", "off");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("probe");
        assertEquals(1, logs.size());
        assertEquals("on", logs.get(0).msg);

        // init replies at once, without waiting, with code 0 and "init success".
        module.init(success);
        assertEquals(0, successes.get(0).getIntValue("code"));
        assertEquals("init success", successes.get(0).getString("message"));
    }

    @Test
    public void showOpensTheGameCentreOrLaunchesTheGame() {
        // A null argument and an empty gameId both open the game centre rather than a game.
        module.show(null, success, fail);
        module.show(json("gameId", ""), success, fail);
        for (int i = 0; i < 2; i++) {
            // Each show call started one activity, and getNextStartedActivity hands them back in
            // order, consuming each one.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(GameCenterActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("show game center success", successes.get(i).getString("message"));
        }

        // A non-empty gameId launches the game through a server request, so the success reply
        // comes later and has to be waited for.
        module.show(json("gameId", "1001"), success, fail);
        Wait.until(() -> successes.size() == 3);
        assertEquals(0, successes.get(2).getIntValue("code"));
        assertEquals("show game success", successes.get(2).getString("message"));
        assertEquals(LetoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The id "404" makes the launch fail, giving code 1 and a message that starts with "show
        // game error: ".
        module.show(json("gameId", "404"), success, fail);
        Wait.until(() -> failures.size() == 1);
        assertEquals(1, failures.get(0).getIntValue("code"));
        assertTrue(failures.get(0).getString("message").startsWith("show game error: "));
    }

    @Test
    public void loadDataSyncsTheAccountWhenAUidIsGiven() {
        // Without a uid, loadData replies with code 0 straight away and syncs nothing.
        module.loadData(null, success, fail);
        module.loadData(json("userName", "Ann"), success, fail);
        assertEquals(0, successes.get(0).getIntValue("code"));
        assertEquals(0, successes.get(1).getIntValue("code"));

        JSONObject user = json("uid", "host-7");
        user.put("mobile", "13900000007");
        user.put("userName", "Ann");
        // With a uid the account is synced on the server; the reply has code 1 and a user_info
        // JSON in which userName appears as nickname.
        module.loadData(user, success, fail);
        Wait.until(() -> successes.size() == 3);
        assertEquals(1, successes.get(2).getIntValue("code"));
        JSONObject info = JSONObject.parseObject(successes.get(2).getString("user_info"));
        assertEquals("13900000007", info.getString("mobile"));
        assertEquals("Ann", info.getString("nickname"));
        // The sync created exactly one user on the test server.
        assertEquals(1, server.server().users.size());
        // The mobile number must not appear in any log message.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("13900000007")));

        // With the server stopped, the sync fails and the failure reply carries code 0.
        server.server().stop();
        module.loadData(user, success, fail);
        Wait.until(() -> failures.size() == 1);
        assertEquals(0, failures.get(0).getIntValue("code"));
    }
}
