/*
 * Drives the uni-app plug-in the way a host app and its page script would, under Robolectric, and
 * prints each callback's JSON. A local LetoServer is started and SdkApi is pointed at it before
 * any request is made. Then the plug-in's app hook runs, a module is bound to a fresh Activity,
 * and init, loadData and two show calls follow. Each callback bumps one shared counter, and the
 * test waits on that counter between steps.
 */
package com.galrenex.uniapp.letosdk.example;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.testing.Wait;
import com.galrenex.leto.server.LetoServer;
import com.galrenex.uniapp.letosdk.LetoSdkAppProxy;
import com.galrenex.uniapp.letosdk.LetoSdkModule;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plays the uni-app host under Robolectric: starts the server stand-in, runs the plug-in's app hook, creates the
 * plug-in module on an Activity and calls what a page's script would, printing every callback's JSON.
 * Run: mvn -B -q -Pexample test -Duid=host-1 -DgameId=1001
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppHostExample {

    /**
     * Counts callbacks from every step. The waits compare it against running totals, so each call
     * is expected to answer through exactly one of its callbacks.
     */
    private final AtomicInteger answers = new AtomicInteger();

    private UniJSCallback print(final String name) {
        return data -> {
            System.out.println(name + " -> " + data);
            answers.incrementAndGet();
        };
    }

    @Test
    public void run() throws Exception {
        LetoServer server = LetoServer.start();
        // This has to happen before the app hook and the module calls, so that all of their HTTP
        // requests reach the local server.
        SdkApi.setServerUrl(server.getUrl());

        Application application = RuntimeEnvironment.getApplication();
        // Runs the plug-in's Application hook before any module exists, as a host would at
        // startup.
        new LetoSdkAppProxy().onCreate(application);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LetoSdkModule module = new LetoSdkModule();
        // Assigning the instance directly gives the module the page Activity as its context, with
        // no uni-app runtime involved.
        module.mUniSDKInstance = new UniSDKInstance(page);

        module.setDebugMode(true);
        module.init(print("init"));

        JSONObject user = new JSONObject();
        // Read from -Duid, falling back to "host-1", so different users can be tried without
        // editing the code.
        user.put("uid", System.getProperty("uid", "host-1"));
        user.put("userName", "Example user");
        module.loadData(user, print("loadData success"), print("loadData fail"));
        // Total of 2 means one answer from init plus either the success or the fail callback of
        // loadData.
        Wait.until(() -> answers.get() == 2);

        // Called with no game before the real one, so the printed output shows how a missing
        // argument is answered.
        module.show(null, print("show success"), print("show fail"));
        JSONObject game = new JSONObject();
        game.put("gameId", System.getProperty("gameId", "1001"));
        module.show(game, print("show success"), print("show fail"));
        // Total of 4 adds one answer for each of the two show calls.
        Wait.until(() -> answers.get() == 4);
        server.stop();
    }
}
