/*
 * Verifies that MgcPropertyInteract.getMgcProperty refuses a caller who is not signed in. Once
 * GameScript.signIn has synced an account, it must return that account's mobile number and coins.
 * The property helper records each callback as one string in answers, so the asserts read the
 * results in the order they arrived.
 */
package com.pelnefen.game.base.interact;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.pelnefen.game.base.bean.MgcPropertyResultBean;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.GameScript;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MgcPropertyInteractTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();

    private void property() {
        new MgcPropertyInteract().getMgcProperty(ctx, "13900000009", new MgcPropertyInteract.MgcPropertyListener() {
            @Override
            public void onSuccess(MgcPropertyResultBean data) {
                answers.add(data.getMobile() + " " + data.getCoins());
            }

            @Override
            public void onFail(String error_code, String error_msg) {
                answers.add(error_code + " " + error_msg);
            }
        });
    }

    @Test
    public void needsLoginThenGivesTheProperty() {
        Leto.init(ctx);
        property();
        // No wait comes before this assert, so the not-signed-in failure must reach onFail, with
        // code -1, before property() returns.
        assertEquals("[-1 未登录]", answers.toString());

        GameScript.signIn("13900000009", null);
        property();
        // The signed-in call goes through the server, so the test polls until a second answer has
        // arrived.
        Wait.until(() -> answers.size() == 2);
        assertEquals("13900000009 0", answers.get(1));
    }
}
