/*
 * Reports device info of type 7 and checks that the test server received a reportDeviceInfo
 * request whose type field is the string "7".
 */
package com.pelnefen.game.base.interact;

import static org.junit.Assert.assertEquals;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoReporterTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void reportReachesTheServerWithItsType() {
        DeviceInfoReporter.reportDeviceInfo(RuntimeEnvironment.getApplication(), 7);
        // The report is sent asynchronously, so the test polls the server's record of
        // reportDeviceInfo requests until one arrives.
        Wait.until(() -> !server.server().received("reportDeviceInfo").isEmpty());
        assertEquals("7", server.server().received("reportDeviceInfo").get(0).get("type").getAsString());
    }
}
