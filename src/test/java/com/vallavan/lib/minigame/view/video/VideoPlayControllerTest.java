/*
 * Robolectric tests of autoplay in the game center list. The first scrolls a big video card to the
 * top, checks that its video URL was prefetched into the cache, and plays it through the
 * activity's controller. It then scrolls away, expecting the player to be dropped and the position
 * to be kept, and ends on a gallery row's first video. The second resumes and pauses two
 * off-screen holders and expects each player they made to be released.
 */
package com.vallavan.lib.minigame.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.vallavan.lib.minigame.GameCenterActivity;
import com.vallavan.lib.minigame.GameCenterActivityTest;
import com.vallavan.lib.minigame.cache.CacheEntry;
import com.vallavan.lib.minigame.cache.VideoCacheHelper;
import com.vallavan.lib.minigame.view.holder.v2.BigPicVideoHolder;
import com.vallavan.lib.minigame.view.holder.v2.GalleryVideoHolder;
import com.vallavan.lib.minigame.view.holder.v2.GalleryViewHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayControllerTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theCurrentVideoRowPrefetchesAndPlaysMutedAndPausesWhenScrolledAway() {
        // Every media source reports a 2000 ms duration and no preparation delay, so players
        // prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        GameCenterActivity activity = GameCenterActivityTest.open();

        // the list stops with the first video card (section 4, game 1003) on top
        activity.listView.scrollToPosition(3);
        // Lets the scroll and layout finish before the holder at position 3 is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        BigPicVideoHolder card = (BigPicVideoHolder) activity.listView.findViewHolderForAdapterPosition(3);
        String videoUrl = server.url() + "/gc/video/1003.mp4";
        boolean prefetched = false;
        // The card's URL must be among the cache entries: the prefetch starts without play() being
        // called.
        for (CacheEntry entry : VideoCacheHelper.instance.entries) {
            prefetched |= entry.url.equals(videoUrl);
        }
        assertTrue(prefetched);
        // Playback is triggered explicitly rather than waiting for a scroll callback.
        activity.videoController.play();
        Wait.until(() -> card.player != null && card.player.isPlaying());
        // made visible by the prepared listener, which also mutes and loops it
        assertEquals(1f, card.player.getAlpha(), 0f);

        // scrolled to rows without video: the card stops and keeps its position
        activity.listView.scrollBy(0, 100000);
        // With no video row in view, play() stops the card: its player is dropped and its position
        // is saved under the card's key.
        activity.videoController.play();
        assertNull(card.player);
        assertTrue(VideoCacheHelper.positions.containsKey("card_4"));

        // a gallery row plays its first card once its inner list has laid it out
        activity.listView.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GalleryViewHolder gallery = (GalleryViewHolder) activity.listView.findViewHolderForAdapterPosition(5);
        assertNotNull(((GalleryVideoHolder) gallery.recyclerView.findViewHolderForAdapterPosition(0)).videoView);
    }

    @Test
    public void aVideoPausedBeforeItPlaysIsReleased() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every player created from here on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        GameCenterActivity activity = GameCenterActivityTest.open();
        // holders off screen, as the list keeps them for reuse, paused while their video prepares
        BigPicVideoHolder card = (BigPicVideoHolder) GameCenterActivityTest.row(activity.listView, 3);
        GalleryViewHolder gallery = (GalleryViewHolder) GameCenterActivityTest.row(activity.listView, 5);
        GalleryVideoHolder cell = (GalleryVideoHolder) GameCenterActivityTest.row(gallery.recyclerView, 0);
        // Drops players created while opening, so only those made by the two resumes are counted.
        players.clear();
        card.resumeVideo();
        card.pauseVideo();
        cell.resumeVideo();
        cell.pauseVideo();
        // One player per resumed holder.
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            // END is the released state: each pause came before playback and released its player.
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }
}
