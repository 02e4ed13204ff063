/*
 * Follows one pull-live ad from the ServerRule's config through to its daily limit. With a
 * matching app installed and the feature flag on, PullLiveAdManager offers the ad and keeps it
 * when a later server reply carries no config. It opens the app's deep link to show the ad, and
 * stops offering it once two completions are recorded for the day. The manager's singleton and
 * static index, the flag and AwakeAdControl's stored state are all reset after each test.
 */
package com.galrenex.leto.game.base.be;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.galrenex.leto.game.base.be.bean.pulllive.PullAdBean;
import com.galrenex.leto.game.base.db.AwakeAdControl;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullLiveAdManagerTest {

    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        MGCSharedModel.show_pull_life_ad = false;
        // These are static, so they would otherwise carry into the next test.
        PullLiveAdManager.mInstant = null;
        PullLiveAdManager._lastAwakeAdIndex = -1;
        AwakeAdControl.reset(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pullLiveAdOfAnInstalledAppUntilItsDailyCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.tilematch";
        // Registers the app the served ad points to as installed, through the shadow package
        // manager.
        shadowOf(app.getPackageManager()).installPackage(installed);
        MGCSharedModel.show_pull_life_ad = true;

        PullLiveAdManager.init(app);
        PullLiveAdManager manager = PullLiveAdManager.getInstance(app);
        // Loading runs in the background, so the test waits for an ad to appear.
        Wait.until(() -> manager.getValidePullLifeAd(app) != null);
        PullAdBean ad = manager.getValidePullLifeAd(app);
        assertEquals(7001, ad.getAwaken_id());

        // a server answer without a config, as when the local one is current, keeps the loaded one
        AtomicBoolean served = new AtomicBoolean();
        // Port 0 lets the system pick a free loopback port, which is read back below for the URL.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = "{\"code\":200,\"msg\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Set only after the reply is written, so the wait below knows the request was
            // answered.
            served.set(true);
        });
        http.start();
        SdkApi.setServerUrl("http://127.0.0.1:" + http.getAddress().getPort());
        manager.loadPullLiveAdFromServer(app, null);
        // the answer waits on the main looper, which nothing runs until it is posted
        for (long end = System.currentTimeMillis() + 10000; (!served.get() || shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        http.stop(0);
        // Points the SDK back at the ServerRule's server for the rest of the test.
        SdkApi.setServerUrl(server.url());
        assertEquals(7001, manager.getValidePullLifeAd(app).getAwaken_id());

        // Showing the ad opens a VIEW intent on its deep link.
        assertTrue(manager.showPullLiveAd(app, ad));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("tilematch://open?from=leto", opened.getDataString());

        // The server's day_count is 2: after two completions today the ad is no longer offered.
        manager.reportPullLiveAdComplete(app, ad);
        // Each completion raises day_complete_number in the stored active config.
        assertTrue(AwakeAdControl.getActiveAdConfig().contains("\"day_complete_number\":1"));
        manager.reportPullLiveAdComplete(app, manager.getValidePullLifeAd(app));
        assertTrue(AwakeAdControl.getActiveAdConfig().contains("\"day_complete_number\":2"));
        assertNull(manager.getValidePullLifeAd(app));
    }
}
