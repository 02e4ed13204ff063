/*
 * Tests that UserVerifyInteract.verifyUser resolves a token issued by the server to its user and
 * fails for any other token. verify() appends each callback to answers and blocks until a new
 * "finish" entry appears. Calls therefore never overlap, and answers holds each call's result
 * followed by its finish marker.
 */
package com.pelnefen.game.base.interact;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.vallavan.lib.leto.api.GameScript;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserVerifyInteractTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();

    private void verify(String token) {
        // Counting entries first makes the wait below ignore the "finish" left by an earlier call.
        final int before = answers.size();
        UserVerifyInteract.verifyUser(ctx, token, new UserVerifyInteract.UserVerifyListener() {
            @Override
            public void onSuccess(LoginResultBean data) {
                answers.add(data.getUsername());
            }

            @Override
            public void onFail(String error_code, String error_msg) {
                answers.add("fail " + error_code);
            }

            @Override
            public void onFinish2() {
                answers.add("finish");
            }
        });
        // Both a size increase and a trailing "finish" are required, because the result callback
        // arrives before onFinish2.
        Wait.until(() -> answers.size() > before && answers.get(answers.size() - 1).equals("finish"));
    }

    @Test
    public void issuedTokenGivesItsUserOthersFail() {
        GameScript.signIn("host-7", null);
        verify(LoginManager.getUserToken(ctx));
        verify("not-issued");
        // Expected order is the username then "finish" for the issued token, then fail with code
        // 1002 then "finish" for the unknown token.
        assertEquals("[host-7, finish, fail 1002, finish]", answers.toString());
    }
}
