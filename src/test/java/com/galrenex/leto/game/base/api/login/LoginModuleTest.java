/*
 * Runs a game's login, session and user-info calls against the ServerRule's server with a host
 * user signed in. It then checks that authorize for recording waits on the runtime permission and
 * answers once the permission is granted. The session is checked before login, after code2Session,
 * and in a fresh container of the same game. The stored user info is read again after the server
 * stops.
 */
package com.galrenex.leto.game.base.api.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.vallavan.lib.leto.api.GameScript;
import com.vallavan.lib.leto.main.LetoActivity;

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
        GameScript.signIn("u1", "Ann");
        GameScript game = new GameScript("1001");

        // Status 1 before login, because no session is held yet.
        assertEquals(1, game.call("checkSession", "{}").getInt("status"));
        assertNotNull(game.call("login", "{}").getString("code"));
        assertEquals("Ann", game.call("getUserInfo", "{}").getJSONObject("userInfo").getString("nickName"));
        assertNotNull(game.call("code2Session", "{}").getString("session_key"));
        // After code2Session, the session check passes with status 0.
        assertEquals(0, game.call("checkSession", "{}").getInt("status"));
        // the saved session holds in the game's next container
        assertEquals(0, new GameScript("1001").call("checkSession", "{}").getInt("status"));

        // the user-info cache keeps the user info, not the session reply
        server.server().stop();
        assertEquals("Ann", game.call("getUserInfo", "{}").getJSONObject("userInfo").getString("nickName"));
    }

    @Test
    public void authorizeRecordWaitsForThePermission() throws Exception {
        LetoActivity game = new GameScript("1001").activity;
        // a device refuses at once a permission that the manifest does not declare
        assertTrue(List.of(game.getPackageManager().getPackageInfo(game.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        List<String> answers = new ArrayList<>();
        game.getApiManager().invoke("authorize", "{\"scope\":\"scope.record\"}", answers::add);
        // No answer arrives while the permission is pending; the call waits instead of failing.
        assertTrue(answers.isEmpty());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Passes the grant back with the request code of that last request, so the result reaches
        // the pending authorize call.
        game.onRequestPermissionsResult(shadowOf(game).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Exactly one answer arrives, and it is not a failure.
        assertEquals(1, answers.size());
        assertFalse(answers.get(0).contains("fail"));
    }
}
