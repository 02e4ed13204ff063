/*
 * Tests the game centre list built from the server's data. open starts the centre through Leto as
 * an app would and waits until all 11 sections have loaded. row builds and binds the holder the
 * adapter makes for any position, without layout. The tests check each section's holder class, the
 * cell class of nested lists, the bound texts and images, and rebinding a holder to another
 * section. TopicListActivityTest reuses open and row.
 */
package com.vallavan.lib.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.view.holder.LadderGameViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.BigPicTitleVideoViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.BigPicTitleViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.BigPicVideoHolder;
import com.vallavan.lib.minigame.view.holder.v2.BigPicViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.ColorGridHolder;
import com.vallavan.lib.minigame.view.holder.v2.GalleryHolder;
import com.vallavan.lib.minigame.view.holder.v2.GalleryVideoHolder;
import com.vallavan.lib.minigame.view.holder.v2.GalleryViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.GridGameHolder;
import com.vallavan.lib.minigame.view.holder.v2.GridListHolder;
import com.vallavan.lib.minigame.view.holder.v2.TopicBannerHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameCenterActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Creates and binds the holder the list makes for position. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The adapter's own view type for the position is used, so the holder class matches what
        // the list itself would create. The holder is never attached to the RecyclerView, so
        // binding works without layout or scrolling.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    public static GameCenterActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // Leto is initialised before startGameCenter, and the start intent lands on the
        // application shadow's queue.
        Leto.init(app);
        Leto.startGameCenter(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GameCenterActivity.class.getName(), intent.getComponent().getClassName());
        GameCenterActivity activity = Robolectric.buildActivity(GameCenterActivity.class, intent).setup().get();
        // The sections list fills from the server after setup, so waiting until it holds 11
        // ensures every row position used by the tests exists.
        Wait.until(() -> activity.sections.size() == 11);
        return activity;
    }

    @Test
    public void showsEverySectionWithItsHolderNamesAndImages() {
        GameCenterActivity activity = open();
        RecyclerView list = activity.listView;
        // sections in gamecenter.json order: compact 1, 10, 11, 12, 13, 6, 3, 19, 20, 46, 47
        Class<?>[] rows = {GridListHolder.class, BigPicViewHolder.class, BigPicTitleViewHolder.class,
                BigPicVideoHolder.class, BigPicTitleVideoViewHolder.class, GalleryViewHolder.class, GridListHolder.class,
                GridListHolder.class, LadderGameViewHolder.class, GridListHolder.class, GridListHolder.class};
        // cells[i] is the expected holder of the first cell in row i's inner list, and null marks
        // rows whose inner list is not checked. The non-null entries fall on GridListHolder rows
        // and on the gallery at position 5.
        Class<?>[] cells = {TopicBannerHolder.class, null, null, null, null, GalleryVideoHolder.class,
                GridGameHolder.class, GridGameHolder.class, null, ColorGridHolder.class, ColorGridHolder.class};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            assertEquals("row " + i, rows[i], holder.getClass());
            if (cells[i] != null) {
                // Only GridListHolder and GalleryViewHolder are given inner lists, so a non-null
                // cell for any other row class would fail this cast.
                RecyclerView inner = holder instanceof GridListHolder ? ((GridListHolder) holder).listView
                        : ((GalleryViewHolder) holder).recyclerView;
                assertEquals("cell of row " + i, cells[i], row(inner, 0).getClass());
            }
        }
        // The gallery's second cell is a GalleryHolder while its first is a GalleryVideoHolder, so
        // the cell type depends on the position.
        assertEquals(GalleryHolder.class, row(((GalleryViewHolder) row(list, 5)).recyclerView, 1).getClass());

        BigPicTitleViewHolder bigPic = (BigPicTitleViewHolder) row(list, 2);
        // Row 2 binds the title, name and rating of the section's featured game from the server
        // data.
        assertEquals("今日主打", bigPic.titleText.getText().toString());
        assertEquals("Block Stack", bigPic.nameText.getText().toString());
        assertEquals("8.6", bigPic.rateText.getText().toString());
        // Icons load after binding, so the test waits for a drawable rather than checking at once.
        Wait.until(() -> bigPic.iconView.getDrawable() != null);
        GridGameHolder cell = (GridGameHolder) row(((GridListHolder) row(list, 6)).listView, 0);
        assertEquals("Block Stack", cell.nameView.getText().toString());
        Wait.until(() -> cell.iconView.getDrawable() != null);
    }

    @Test
    public void aRowBoundToAnotherSectionShowsThatSectionsGames() {
        GameCenterActivity activity = open();
        // sections 7 and 8 list 3 games and 1; the gallery section lists 2
        GridListHolder grid = (GridListHolder) row(activity.listView, 6);
        // bind takes a section and its index. Rebinding replaces the inner list, so the count
        // follows the new section: 1 game here, and 3 for the gallery below.
        grid.bind(activity.sections.get(7), 7);
        assertEquals(1, grid.listView.getAdapter().getItemCount());
        GalleryViewHolder gallery = (GalleryViewHolder) row(activity.listView, 5);
        gallery.bind(activity.sections.get(6), 6);
        assertEquals(3, gallery.recyclerView.getAdapter().getItemCount());
    }
}
