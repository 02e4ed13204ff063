/*
 * Tests jumps between mini-games through the script API by reading the intents that the host
 * activity starts. navigateToMiniProgram starts LetoActivity with the target id and the source id
 * and path as extras. navigateBackMiniProgram turns those extras into a view intent, using a
 * leto.<source id> URI or, for a source in the game box, the box's scheme.
 * navigateToMoreMiniProgram opens the game centre.
 */
package com.vallavan.lib.leto.api.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.galrenex.leto.game.base.utils.StorageUtil;
import com.vallavan.lib.leto.api.GameScript;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.minigame.GameCenterActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiniProgramNavigationApiTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Polls the activity's queue of started intents until one appears and returns it. The
     * one-element array lets the lambda store the result, because a lambda can only capture
     * effectively final locals.
     */
    private static Intent nextStarted(GameScript game) {
        final Intent[] started = {null};
        // Each getNextStartedActivity call takes the intent off the queue, so the intent that was
        // found is kept in the array instead of being fetched a second time.
        Wait.until(() -> (started[0] = shadowOf(game.activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void navigateToMiniProgramLaunchesTheGameOrElseARecommendedOne() throws Exception {
        GameScript game = new GameScript("1001");
        assertEquals(0, game.call("navigateToMiniProgram", "{\"appId\":\"1002\"}").getInt("status"));
        Intent started = nextStarted(game);
        assertEquals(LetoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", started.getStringExtra("app_id"));
        assertEquals("1001", started.getStringExtra("src_app_id"));
        // the second game goes back to the first one's package
        String srcPath = StorageUtil.getMiniAppSourceDir(game.activity, "1001").getAbsolutePath();
        assertEquals(srcPath, started.getStringExtra("src_app_path"));
        // The second game is built from the intent that was actually launched, so its src_app_id
        // and src_app_path extras decide where navigateBackMiniProgram goes.
        GameScript second = new GameScript(started);
        assertEquals(0, second.call("navigateBackMiniProgram", "{}").getInt("status"));
        Intent back = nextStarted(second);
        // The back URI joins the scheme leto.1001 and the host galrenex.com with the first game's
        // absolute source directory, and the same path is also passed as app_path.
        assertEquals("leto.1001://galrenex.com/" + srcPath, back.getDataString());
        assertEquals(srcPath, back.getStringExtra("app_path"));

        // 9999 is not a known game, but the call still answers 0 and launches a recommended game.
        // Either 1002 or 1003 is accepted.
        assertEquals(0, game.call("navigateToMiniProgram", "{\"appId\":\"9999\"}").getInt("status"));
        assertTrue(List.of("1002", "1003").contains(nextStarted(game).getStringExtra("app_id")));
    }

    @Test
    public void navigateBackMiniProgramOpensTheSourceApp() throws Exception {
        // A game started without any source app answers status 2 when asked to navigate back.
        assertEquals(2, new GameScript("1001").call("navigateBackMiniProgram", "{}").getInt("status"));

        GameScript game = new GameScript(new Intent().putExtra("app_id", "1001")
                .putExtra("src_app_id", "1003").putExtra("src_app_path", "pages/main"));
        assertEquals(0, game.call("navigateBackMiniProgram", "{}").getInt("status"));
        Intent back = nextStarted(game);
        assertEquals(Intent.ACTION_VIEW, back.getAction());
        assertEquals("leto.1003://galrenex.com/pages/main", back.getDataString());
        assertEquals("1001", back.getStringExtra("src_app_id"));

        // a source app in the game box is reached through the box's scheme
        GameScript boxed = new GameScript(new Intent().putExtra("app_id", "1001").putExtra("src_app_id", "1003")
                .putExtra("src_app_path", "pages/main").putExtra("src_in_game_box", true));
        assertEquals(0, boxed.call("navigateBackMiniProgram", "{}").getInt("status"));
        assertEquals("mgc.game.box://galrenex.com/1003/pages/main", nextStarted(boxed).getDataString());
    }

    @Test
    public void navigateToMoreMiniProgramOpensTheGameCentre() throws Exception {
        GameScript game = new GameScript("1001");
        assertEquals(0, game.call("navigateToMoreMiniProgram", "{}").getInt("status"));
        assertEquals(GameCenterActivity.class.getName(), nextStarted(game).getComponent().getClassName());
    }
}
