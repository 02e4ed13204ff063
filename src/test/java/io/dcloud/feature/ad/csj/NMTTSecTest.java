package io.dcloud.feature.ad.csj;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelnefen.game.ad.toutiao.ToutiaoADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NMTTSecTest {

    @Test
    public void customInfoWithAndWithoutPangle() throws Exception {
        // Other tests may have set Pangle up already in this JVM.
        java.lang.reflect.Field manager = TTAdSdk.class.getDeclaredField("sManager");
        manager.setAccessible(true);
        manager.set(null, null);
        NMTTSec sec = new NMTTSec();

        // With no manager set up, the info holds one entry whose value is null.
        assertEquals(Collections.singletonMap("", null), sec.NM_getCustomInfo());

        TTAdSdk.init(RuntimeEnvironment.getApplication(), ToutiaoADManager.buildConfig(RuntimeEnvironment.getApplication(), "5001001", "Leto Games"));
        // The blanked keys all name one entry, which ends as the plugin version.
        Map<String, Object> info = sec.NM_getCustomInfo();
        // Compared with the stub's own plugin version rather than a literal, so the test follows
        // the stub.
        assertEquals(Collections.singletonMap("", TTAdSdk.getAdManager().getPluginVersion()), info);
    }
}
