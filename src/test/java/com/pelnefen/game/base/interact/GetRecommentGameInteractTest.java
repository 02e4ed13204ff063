/*
 * Fetches the guess-you-like, top and exit game lists for a game from the test server. Each list
 * is turned into a string of space-separated game ids, and the test checks the ids, their order
 * and that a request with no data ends in onFail.
 */
package com.pelnefen.game.base.interact;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetRecommentGameInteractTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The listener pushes one string per callback here; next() takes them off in order.
     */
    private final List<String> answers = new ArrayList<>();

    private final GetRecommentGameInteract.GetGameListListener listener = new GetRecommentGameInteract.GetGameListListener() {
        @Override
        public void onSuccess(List<GameModel> list) {
            // Joins the game ids with spaces and trims the trailing one, so a list of games 1002
            // and 1003 becomes "1002 1003".
            StringBuilder ids = new StringBuilder();
            for (GameModel game : list) {
                ids.append(game.getId()).append(' ');
            }
            answers.add(ids.toString().trim());
        }

        @Override
        public void onFail(String error_code, String error_msg) {
            // Failures are recorded as "fail " followed by the error code, so they can be compared
            // in the same way as lists.
            answers.add("fail " + error_code);
        }
    };

    /**
     * Runs the main looper until an answer exists, then removes and returns the oldest one, so
     * each request's answer is read in turn.
     */
    private String next() {
        Wait.until(() -> !answers.isEmpty());
        return answers.remove(0);
    }

    @Test
    public void listsComeFromTheServerAndNoDataFails() {
        GetRecommentGameInteract.getGuessYouLikeGameList(ctx, "1001", listener);
        assertEquals("1002 1003", next());
        GetRecommentGameInteract.getTopGameList(ctx, "1001", listener);
        assertEquals("1002 1003", next());
        // The list leaves out the game it is asked about: for 1001 it holds 1002 and 1003, for
        // 1002 it holds 1003 then 1001.
        GetRecommentGameInteract.getTopGameList(ctx, "1002", listener);
        assertEquals("1003 1001", next());
        // The third argument changes the reply: 2 gives only game 1003, while 9 gives no data and
        // calls onFail with LetoError.NO_DATA.
        GetRecommentGameInteract.getExitGameList(ctx, "1001", 2, listener);
        assertEquals("1003", next());
        GetRecommentGameInteract.getExitGameList(ctx, "1001", 9, listener);
        assertEquals("fail " + LetoError.NO_DATA, next());
    }
}
