/*
 * Tests the reward calls. getGameReward needs an amount, shows a toast, and records the amount on
 * the test server under the signed-in user and the game's id. showRewardToast only shows a toast
 * whose text is the title followed by " +" and the amount.
 */
package com.vallavan.lib.leto.api.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.vallavan.lib.leto.api.GameScript;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardModuleTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theServerRecordsTheRewardAndTheToastShowsIt() throws Exception {
        GameScript.signIn("u2", "Bo");
        GameScript game = new GameScript("1001");

        // Without an amount, the call fails with status 1 and error code 1101.
        JSONObject noAmount = game.call("getGameReward", "{}");
        assertEquals(1, noAmount.getInt("status"));
        assertEquals("1101", noAmount.getString("errCode"));

        assertEquals(0, game.call("getGameReward", "{\"amount\":5}").getInt("status"));
        // The toast is posted to the main looper, so the looper is idled before the latest toast
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获得游戏奖励 +5", ShadowToast.getTextOfLatestToast());
        // The server keeps each user's rewards in a game_rewards object keyed by app id, and here
        // 1001 maps to 5.
        assertEquals(5, server.server().findUser("u2").getAsJsonObject("game_rewards").get("1001").getAsInt());
    }

    @Test
    public void showRewardToastShowsTheGivenReward() throws Exception {
        GameScript game = new GameScript("1001");
        assertEquals(0, game.call("showRewardToast", "{\"amount\":3,\"title\":\"Bonus\",\"duration\":1}").getInt("status"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bonus +3", ShadowToast.getTextOfLatestToast());
    }
}
