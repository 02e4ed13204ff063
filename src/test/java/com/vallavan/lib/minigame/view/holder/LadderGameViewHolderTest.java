/*
 * Robolectric test of a ladder game row. It binds the same game with several ranks and checks the
 * rank text, the rank label and the play count. While the season is not open a tap starts nothing;
 * afterwards a tap opens the ladder detail screen, whose play button launches the game through
 * Leto.
 */
package com.vallavan.lib.minigame.view.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.google.gson.Gson;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.minigame.LadderGameDetailActivity;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.MyLadderRank;
import com.vallavan.lib.minigame.model.SharedData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LadderGameViewHolderTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds a rank object from JSON holding only the rank number.
     */
    private static MyLadderRank rank(int n) {
        return new Gson().fromJson("{\"rank\":" + n + "}", MyLadderRank.class);
    }

    @Test
    public void showsTheRankByItsRulesAndATapOpensTheDetailThatPlays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Leto is set up on the activity before the holder is made and tapped.
        Leto.init(activity);
        LadderGameViewHolder holder = LadderGameViewHolder.create(activity, new FrameLayout(activity));
        GameCenterData_Game game = new Gson().fromJson("{\"id\":1003,\"gameId\":\"1003\",\"name\":\"Road Racer\",\"play_num\":54,"
                + "\"packageurl\":\"" + server.url() + "/minigame/1003.zip\"}", GameCenterData_Game.class);

        // A null rank shows "999+", the same as rank 1000 below; a play_num of 54 shows as "54万人".
        holder.bindRank(game, null, 0);
        assertEquals("999+", holder.rankText.getText().toString());
        assertEquals(View.VISIBLE, holder.rankLabel1.getVisibility());
        assertEquals("54万人", holder.playNumText.getText().toString());
        holder.bindRank(game, rank(1000), 0);
        assertEquals("999+", holder.rankText.getText().toString());
        // Rank 0 gets its own text and hides the rank label.
        holder.bindRank(game, rank(0), 0);
        assertEquals("未报名", holder.rankText.getText().toString());
        assertEquals(View.GONE, holder.rankLabel1.getVisibility());
        // Static flag, reset in finally so a failed assertion cannot leave the season closed for
        // other tests.
        SharedData.seasonNotOpen = true;
        try {
            holder.bindRank(game, null, 0);
            assertEquals("赛季未开始", holder.rankText.getText().toString());
            holder.itemView.performClick();
            // The tap is swallowed while the season is not open, so no intent is recorded.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            SharedData.seasonNotOpen = false;
        }
        holder.bindRank(game, rank(7), 0);
        assertEquals("7", holder.rankText.getText().toString());
        // past the click guard of the tap above
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        holder.itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LadderGameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Robolectric records the intent without starting it, so the detail screen is built from
        // it by hand; rank 7 travels in the intent.
        LadderGameDetailActivity screen = Robolectric.buildActivity(LadderGameDetailActivity.class, detail).setup().get();
        assertEquals("我的排名: 7", screen.infoView.getText().toString());
        screen.findViewById(com.galrenex.leto.game.base.R.id.play).performClick();
        Intent[] launched = new Intent[1];
        // The launch is not immediate, so the started intent is awaited by polling.
        Wait.until(() -> (launched[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(LetoActivity.class.getName(), launched[0].getComponent().getClassName());
        assertEquals("1003", launched[0].getStringExtra("app_id"));
    }
}
