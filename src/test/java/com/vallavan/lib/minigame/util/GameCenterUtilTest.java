package com.vallavan.lib.minigame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.ResetIDCardResult;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.minigame.ChallengeTaskDetailActivity;
import com.vallavan.lib.minigame.GameCenterActivity;
import com.vallavan.lib.minigame.GameCenterActivityTest;
import com.vallavan.lib.minigame.GameTaskDetailActivity;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.v2.BigPicViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.GridGameHolder;
import com.vallavan.lib.minigame.view.holder.v2.GridListHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCenterUtilTest {
    @Rule
    public ServerRule server = new ServerRule();

    private GameCenterActivity activity;

    @Before
    public void openCentre() {
        // Storage permission is granted before the centre opens, so the open runs with it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = GameCenterActivityTest.open();
    }

    @After
    public void resetRealName() {
        // Both values are static, so without this reset a real-name test would carry its flag and
        // listener into later tests.
        MGCSharedModel.isRealname = false;
        LetoEvents.setResetIDCardListener(null);
    }

    private Intent nextStarted() {
        // One-element array because the lambda cannot assign a local; it holds the intent found by
        // the poll that ended the wait.
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private RecyclerView.ViewHolder cell(int row, int position) {
        // Outer row `row` must be a GridListHolder; its inner list gives the holder at `position`,
        // so cell(6, 2) is the third game of row 6.
        return GameCenterActivityTest.row(((GridListHolder) GameCenterActivityTest.row(activity.listView, row)).listView, position);
    }

    @Test
    public void tapReportsTheClickAndLaunchesTheGameThroughLeto() {
        // Row 1 of the fixture list is a big-picture card for game 1002.
        BigPicViewHolder bigPic = (BigPicViewHolder) GameCenterActivityTest.row(activity.listView, 1);
        bigPic.playButton.performClick();

        Intent launched = nextStarted();
        assertEquals(LetoActivity.class.getName(), launched.getComponent().getClassName());
        assertEquals("1002", launched.getStringExtra("app_id"));
        List<JsonObject> reports = server.server().received("reportGameCenterLog");
        // The report can arrive after the launch intent, so its count is awaited rather than read
        // at once.
        Wait.until(() -> reports.size() == 1);
        assertEquals("1002", reports.get(0).get("game_id").getAsString());
        assertEquals("10", reports.get(0).get("compact").getAsString());
        assertEquals("2", reports.get(0).get("compact_id").getAsString());
    }

    @Test
    public void taskChallengeRealNameCplAndApkGamesGoWhereTheCodeSends() {
        // the grid's third game is a task game, the challenge section's game a challenge game
        ((GridGameHolder) cell(6, 2)).itemView.performClick();
        assertEquals(GameTaskDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((GridGameHolder) cell(7, 0)).itemView.performClick();
        assertEquals(ChallengeTaskDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        // real-name check on: the host's verifier gets the request; a failed check shows a notice and starts nothing
        MGCSharedModel.isRealname = true;
        // Collects each verification request the centre hands to the host instead of starting the
        // game.
        List<ResetIDCardRequest> requests = new ArrayList<>();
        LetoEvents.setResetIDCardListener((a, request) -> requests.add(request));
        ((BigPicViewHolder) GameCenterActivityTest.row(activity.listView, 1)).playButton.performClick();
        assertEquals("1002", requests.get(0).getGameId());
        // Answers the request with a failed check; the centre must then show a dialog and start no
        // activity.
        requests.get(0).notifyResetIDCardResult(new ResetIDCardResult(1, false));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // no sandbox or APK component in this build: those games are refused with a toast
        MGCSharedModel.isRealname = false;
        // A game parsed from JSON with open_type 2, which this build refuses with the toast
        // checked below.
        GameCenterUtil.launchLetoGame(activity, new Gson().fromJson("{\"id\":1001,\"open_type\":2}", GameCenterData_Game.class), null);
        // The toast is posted to the main looper, so it only exists after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂不支持运行该游戏", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion sees only the toast of the classify 50 game.
        ShadowToast.reset();
        GameCenterUtil.launchLetoGame(activity, new Gson().fromJson("{\"id\":1001,\"classify\":50}", GameCenterData_Game.class), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂不支持运行该游戏", ShadowToast.getTextOfLatestToast());
    }
}
