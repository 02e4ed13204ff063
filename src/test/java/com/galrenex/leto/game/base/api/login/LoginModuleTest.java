package com.galrenex.leto.game.base.api.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.galrenex.leto.game.base.MgcAccountManager;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.listener.SyncUserInfoListener;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.vallavan.lib.leto.main.GameContainers;
import com.vallavan.lib.leto.main.LetoActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void loginSessionAndUserInfoComeFromTheServer() throws Exception {
        final boolean[] synced = {false};
        MgcAccountManager.syncAccount(RuntimeEnvironment.getApplication(), "u1", "13800000000", "Ann", "", true,
                new SyncUserInfoListener() {
                    @Override
                    public void onSuccess(LoginResultBean bean) {
                        synced[0] = true;
                    }

                    @Override
                    public void onFail(String code, String message) {
                    }
                });
        Wait.until(() -> synced[0]);
        LetoActivity game = GameContainers.start("1001");

        assertEquals(1, GameContainers.call(game, "checkSession", "{}").getInt("status"));
        assertNotNull(GameContainers.call(game, "login", "{}").getString("code"));
        String sessionKey = GameContainers.call(game, "code2Session", "{}").getString("session_key");
        assertEquals(sessionKey, game.getAppConfig().getUserToken(game));
        assertEquals(0, GameContainers.call(game, "checkSession", "{}").getInt("status"));
        game.getAppConfig().setUserToken("stale");
        assertEquals(1, GameContainers.call(game, "checkSession", "{}").getInt("status"));

        JSONObject info = GameContainers.call(game, "getUserInfo", "{}");
        assertEquals("Ann", info.getJSONObject("userInfo").getString("nickName"));
        game.getAppConfig().setCode("unknown");
        assertEquals("Ann", GameContainers.call(game, "getUserInfo", "{}").getJSONObject("userInfo").getString("nickName"));
    }

    @Test
    public void authorizeRecordWaitsForThePermission() {
        LetoActivity game = GameContainers.start("1001");
        List<String> answers = new ArrayList<>();
        game.getApiManager().invoke("authorize", "{\"scope\":\"scope.record\"}", answers::add);
        assertTrue(answers.isEmpty());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        game.onRequestPermissionsResult(shadowOf(game).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, answers.size());
        assertFalse(answers.get(0).contains("fail"));
    }
}
