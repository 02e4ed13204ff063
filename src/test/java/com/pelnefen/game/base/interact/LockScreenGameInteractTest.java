/*
 * Asks LockScreenGameInteract.getLockScreenGame for the test server's lock-screen game list and
 * checks what arrives. The listener writes whichever callback fires into a one-slot array.
 * Wait.until polls that slot before the asserts read it.
 */
package com.pelnefen.game.base.interact;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galrenex.leto.game.base.bean.LockScreenGameResultBean;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenGameInteractTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void givesTheServersList() {
        final Context ctx = RuntimeEnvironment.getApplication();
        // The one-element array lets the anonymous listener hand back a result: the list on
        // success, the error code string on failure.
        final Object[] got = new Object[1];
        LockScreenGameInteract.getLockScreenGame(ctx, "1003", new LockScreenGameInteract.LockScreenGameListener() {
            @Override
            public void onSuccess(List<LockScreenGameResultBean> data) {
                got[0] = data;
            }

            @Override
            public void onFail(String error_code, String error_msg) {
                got[0] = error_code;
            }
        });
        Wait.until(() -> got[0] != null);
        // The cast assumes onSuccess fired; if onFail had stored its String code, this throws
        // ClassCastException and the test fails.
        List<LockScreenGameResultBean> list = (List<LockScreenGameResultBean>) got[0];
        assertEquals(2, list.size());
        assertEquals(1001, list.get(0).getGame_id());
        assertEquals("Tile Match", list.get(1).getName());
    }
}
