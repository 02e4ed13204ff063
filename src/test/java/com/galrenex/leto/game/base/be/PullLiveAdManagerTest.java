package com.galrenex.leto.game.base.be;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.galrenex.leto.game.base.be.bean.pulllive.PullAdBean;
import com.galrenex.leto.game.base.db.AwakeAdControl;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;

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
        PullLiveAdManager.mInstant = null;
        PullLiveAdManager._lastAwakeAdIndex = -1;
        AwakeAdControl.reset(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pullLiveAdOfAnInstalledAppUntilItsDailyCount() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.tilematch";
        shadowOf(app.getPackageManager()).installPackage(installed);
        MGCSharedModel.show_pull_life_ad = true;

        PullLiveAdManager.init(app);
        PullLiveAdManager manager = PullLiveAdManager.getInstance(app);
        Wait.until(() -> manager.getValidePullLifeAd(app) != null);
        PullAdBean ad = manager.getValidePullLifeAd(app);
        assertEquals(7001, ad.getAwaken_id());

        assertTrue(manager.showPullLiveAd(app, ad));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("tilematch://open?from=leto", opened.getDataString());

        // The server's day_count is 2: after two completions today the ad is no longer offered.
        manager.reportPullLiveAdComplete(app, ad);
        assertTrue(AwakeAdControl.getActiveAdConfig().contains("\"day_complete_number\":1"));
        manager.reportPullLiveAdComplete(app, manager.getValidePullLifeAd(app));
        assertTrue(AwakeAdControl.getActiveAdConfig().contains("\"day_complete_number\":2"));
        assertNull(manager.getValidePullLifeAd(app));
    }
}
