/*
 * Drives MgcAccountManager.syncAccount against the ServerRule's server. A first sync creates the
 * user and signs it in locally. A second sync with the same uid updates that user rather than
 * adding one, and syncing a different uid drops the day's ARPU kept in local prefs. With the
 * server stopped, the sync reports failure through the listener instead.
 */
package com.galrenex.leto.game.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.listener.SyncUserInfoListener;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.galrenex.leto.game.base.utils.LetoSpUtil;
import com.vallavan.lib.leto.Leto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MgcAccountManagerTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Slot 0 gets the LoginResultBean on success, and slot 1 gets the text "code:message" on
     * failure.
     */
    private final Object[] result = new Object[2];

    private void sync(String uid, String mobile) {
        // Both slots are cleared first, so Wait.until below sees only this call's answer.
        result[0] = result[1] = null;
        MgcAccountManager.syncAccount(ctx, uid, mobile, "Ann", "http://img/a.png", true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean bean) {
                result[0] = bean;
            }

            @Override
            public void onFail(String code, String message) {
                result[1] = code + ":" + message;
            }
        });
        Wait.until(() -> result[0] != null || result[1] != null);
    }

    @Test
    public void syncMakesThenUpdatesTheUserAndSignsIn() {
        sync("host-42", "13800000001");
        LoginResultBean first = (LoginResultBean) result[0];
        assertEquals("host-42", first.getUsername());
        assertEquals("host-42", LoginManager.getUserId(ctx));
        assertEquals("13800000001", LoginManager.getMobile(ctx));
        assertEquals(first.getUser_token(), LoginManager.getUserToken(ctx));
        assertTrue(LoginManager.isSignedIn(ctx));

        sync("host-42", "13800000002");
        LoginResultBean second = (LoginResultBean) result[0];
        // The uid is the same, so the member id stays and the server still holds one user, while
        // the stored mobile changes.
        assertEquals(first.getMem_id(), second.getMem_id());
        assertEquals("13800000002", LoginManager.getMobile(ctx));
        assertEquals(1, server.server().users.size());

        // the synced user is the one whose ARPU the local prefs keep
        Leto.init(ctx);
        // Adds 3000 to today's ARPU; after syncing host-43, a different user, today's value reads
        // 0.
        LetoSpUtil.addArpu(3000);
        sync("host-43", "13800000003");
        assertEquals(0f, LetoSpUtil.getTodayArpu(), 0f);
    }

    @Test
    public void unreachableServerFails() {
        server.server().stop();
        sync("host-42", "13800000001");
        assertEquals(null, result[0]);
        // An unreachable server gives code -1, so the failure text starts with "-1:".
        assertTrue(String.valueOf(result[1]).startsWith("-1:"));
    }
}
