/*
 * Follows the path from the game centre's topic banner into TopicListActivity and on into a game.
 * Tapping cell 1 in the first row's inner list opens the topic screen, whose list holds a picture
 * holder followed by a game holder, and the game's play button launches LetoActivity for 1003. The
 * test reuses open and row from GameCenterActivityTest.
 */
package com.vallavan.lib.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.minigame.view.holder.v2.GridListHolder;
import com.vallavan.lib.minigame.view.holder.v2.TopicGameHolder;
import com.vallavan.lib.minigame.view.holder.v2.TopicPicHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void bannerTapOpensTheTopicAndAGameThereIsPlayed() {
        // Storage write permission is granted before the centre opens, so the whole flow through
        // to play runs with it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameCenterActivity centre = GameCenterActivityTest.open();
        GridListHolder topics = (GridListHolder) GameCenterActivityTest.row(centre.listView, 0);
        // Cell 1 of the topic row's inner list is the banner tapped here.
        GameCenterActivityTest.row(topics.listView, 1).itemView.performClick();

        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), intent.getComponent().getClassName());
        TopicListActivity screen = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        TopicPicHolder pic = (TopicPicHolder) GameCenterActivityTest.row(screen.listView, 0);
        Wait.until(() -> pic.picView.getDrawable() != null);
        // The picture view's tag holds the URL it loaded, which is topic_2.png under the server's
        // base URL.
        assertEquals(server.url() + "/gc/img/topic_2.png", pic.picView.getTag());
        assertEquals(2, screen.listView.getAdapter().getItemCount());
        TopicGameHolder game = (TopicGameHolder) GameCenterActivityTest.row(screen.listView, 1);
        assertEquals("Road Racer", game.nameView.getText().toString());

        game.playButton.performClick();
        Intent[] launched = new Intent[1];
        // The launch is polled for, and the intent is kept in the array because each
        // getNextStartedActivity call takes it off the queue.
        Wait.until(() -> (launched[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull(launched[0]);
        assertEquals(LetoActivity.class.getName(), launched[0].getComponent().getClassName());
        assertEquals("1003", launched[0].getStringExtra("app_id"));
    }
}
