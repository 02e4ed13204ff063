/*
 * Checks the fixed answers of the subpackage and update calls: a named subpackage returns an empty
 * scripts array, while a call without a name and applyVersionUpdate both answer status 1.
 */
package com.vallavan.lib.leto.api.loadpackage;

import static org.junit.Assert.assertEquals;

import com.vallavan.lib.leto.api.GameScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadSubpackageModuleTest {

    @Test
    public void subpackageAndUpdateCallsAnswerAsWritten() throws Exception {
        GameScript game = new GameScript("1001");
        assertEquals(0, game.call("loadSubpackage", "{\"name\":\"stage2\"}").getJSONArray("scripts").length());
        assertEquals(1, game.call("loadSubpackage", "{}").getInt("status"));
        assertEquals(1, game.call("applyVersionUpdate", "{}").getInt("status"));
    }
}
