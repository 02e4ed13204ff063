package com.vallavan.lib.leto.main;

import android.content.Intent;

import com.galrenex.leto.game.base.testing.Wait;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the game container on a game and calls its api manager as the script would.
 */
public class GameContainers {

    public static LetoActivity start(String appId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetoActivity.class)
                .putExtra("app_id", appId).putExtra("app_path", "/tmp/none");
        return Robolectric.buildActivity(LetoActivity.class, intent).setup().get();
    }

    /** Calls api and waits for its answer. */
    public static JSONObject call(LetoActivity activity, String api, String params) throws Exception {
        final String[] answer = new String[1];
        activity.getApiManager().invoke(api, params, result -> answer[0] = result);
        Wait.until(() -> answer[0] != null);
        return new JSONObject(answer[0]);
    }
}
