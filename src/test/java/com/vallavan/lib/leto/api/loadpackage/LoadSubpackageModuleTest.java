package com.vallavan.lib.leto.api.loadpackage;

import static org.junit.Assert.assertEquals;

import com.vallavan.lib.leto.main.GameContainers;
import com.vallavan.lib.leto.main.LetoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadSubpackageModuleTest {

    @Test
    public void subpackageAndUpdateCallsAnswerAsWritten() throws Exception {
        LetoActivity game = GameContainers.start("1001");
        assertEquals(0, GameContainers.call(game, "loadSubpackage", "{\"name\":\"stage2\"}").getJSONArray("scripts").length());
        assertEquals(1, GameContainers.call(game, "loadSubpackage", "{}").getInt("status"));
        assertEquals(1, GameContainers.call(game, "applyVersionUpdate", "{}").getInt("status"));
        assertEquals(0, GameContainers.call(game, "triggerGC", "{}").getInt("status"));
    }
}
