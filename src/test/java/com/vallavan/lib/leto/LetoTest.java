/*
 * Follows Leto.jumpMiniGameWithAppId from download to launch. It downloads a mini game's package,
 * reports the unpacked path and starts LetoActivity, which then loads that package's index.html
 * into its WebView. An id the server lacks is reported as NOT_FOUND. The listener logs each
 * callback into events, and the test polls events because the download finishes asynchronously.
 */
package com.vallavan.lib.leto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galrenex.leto.game.base.listener.IJumpListener;
import com.galrenex.leto.game.base.listener.JumpError;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.vallavan.lib.leto.api.GameScript;
import com.vallavan.lib.leto.main.LetoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetoTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final List<String> events = new ArrayList<>();

    private IJumpListener listener() {
        return new IJumpListener() {
            @Override
            public void onLaunched() {
                events.add("launched");
            }

            @Override
            public void onDownloaded(String path) {
                events.add("downloaded " + path);
            }

            @Override
            public void onError(JumpError error, String message) {
                events.add("error " + error);
            }
        };
    }

    @Test
    public void jumpDownloadsThePackageAndStartsTheContainerOnIt() {
        Application app = RuntimeEnvironment.getApplication();
        Leto.init(app);
        Leto.jumpMiniGameWithAppId(app, "1002", listener());
        Wait.until(() -> events.contains("launched"));
        // onDownloaded comes before onLaunched, so the first event carries the path; cutting the
        // prefix leaves the directory.
        String path = events.get(0).substring("downloaded ".length());
        assertTrue(new File(path, "index.html").isFile());

        // Robolectric records the started intent instead of launching it, so the test builds the
        // activity from that intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class, intent).setup().get();
        assertEquals("1002", game.getAppConfig().getAppId());
        // GameScript.webView takes the first child of the content view. The page must be that
        // package's index.html loaded as a file URL.
        assertEquals("file://" + path + "/index.html", shadowOf(GameScript.webView(game)).getLastLoadedUrl());

        Leto.jumpMiniGameWithAppId(app, "404", listener());
        // The second id fails through onError with JumpError.NOT_FOUND.
        Wait.until(() -> events.contains("error NOT_FOUND"));
    }
}
