/*
 * Shows the game centre list. onCreate sets the orientation, builds a RecyclerView with
 * HomeAdapter and a VideoPlayController over it, and then requests the centre data. The response
 * replaces sections, which the adapter reads for both the row count and each row's view type, and
 * then playback starts. The controller asks getCurrentVideoHolder which row to play, onResume and
 * onPause drive it, and holders get this Activity as the listener whose onJump starts the chosen
 * game.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameCenterResultBean;
import com.vallavan.lib.minigame.delegate.IGameCenterHomeDelegate;
import com.vallavan.lib.minigame.delegate.ILetoGameCenterLauncher;
import com.vallavan.lib.minigame.model.SharedData;
import com.vallavan.lib.minigame.util.GameCenterUtil;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.vallavan.lib.minigame.view.holder.LadderGameViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.BigPicTitleVideoViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.BigPicTitleViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.BigPicVideoHolder;
import com.vallavan.lib.minigame.view.holder.v2.BigPicViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.GalleryViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.GridListHolder;
import com.vallavan.lib.minigame.view.video.VideoHolder;
import com.vallavan.lib.minigame.view.video.VideoPlayController;
import com.vallavan.lib.minigame.view.video.VideoTagProvider;
import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.mgc.bean.BaseUserRequestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The game centre: one row per section of the server's GameCenterResultBean, the row holder chosen
 * by the section's compact. A click on a game goes to the host's ILetoGameCenterLauncher if it set
 * one, else to GameCenterUtil.launchLetoGame. The most visible video row plays its preview.
 */
public class GameCenterActivity extends Activity implements IGameSwitchListener, VideoTagProvider {
    /**
     * Values of a section's compact field, used directly as RecyclerView view types; TOPIC,
     * COLOR_GRID and COLOR_GRID_VIDEO have no case of their own in onCreateViewHolder and fall to
     * the grid holder.
     */
    public static final int COMPACT_TOPIC = 1;
    public static final int COMPACT_GALLERY = 6;
    public static final int COMPACT_BIG_PIC = 10;
    public static final int COMPACT_BIG_PIC_TITLE = 11;
    public static final int COMPACT_BIG_PIC_VIDEO = 12;
    public static final int COMPACT_BIG_PIC_TITLE_VIDEO = 13;
    public static final int COMPACT_LADDER = 20;
    public static final int COMPACT_COLOR_GRID = 46;
    public static final int COMPACT_COLOR_GRID_VIDEO = 47;

    private static final String EXTRA_ORIENTATION = "orientation";
    private static final String EXTRA_SRC_APP_ID = "src_app_id";
    private static final String EXTRA_SRC_APP_PATH = "src_app_path";

    public RecyclerView listView;
    public VideoPlayController videoController;
    /**
     * Filled only by a successful response; until then the list is empty and shows no rows.
     */
    public final List<GameCenterData> sections = new ArrayList<>();

    public static void start(Context context, String orientation, String srcAppId, String srcAppPath) {
        Intent intent = new Intent(context, GameCenterActivity.class);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        intent.putExtra(EXTRA_SRC_APP_ID, srcAppId);
        intent.putExtra(EXTRA_SRC_APP_PATH, srcAppPath);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an Activity from a Context that is not
        // an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orientation = getIntent().getStringExtra(EXTRA_ORIENTATION);
        // Unlike the game screens, a missing or unknown orientation sets nothing here, leaving the
        // Activity's default orientation.
        if ("landscape".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("portrait".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new HomeAdapter());
        setContentView(listView);
        // The controller is created after the adapter is set and before data arrives, so onResume
        // can call it before the list has rows.
        videoController = new VideoPlayController(listView, this);
        loadData();
    }

    private void loadData() {
        // The request body is the user request bean serialized with Gson, and the callback decodes
        // the response with the params' auth key.
        HttpParamsBuild params = new HttpParamsBuild(new Gson().toJson(new BaseUserRequestBean(this)));
        RxVolley.post(SdkApi.getGameCenterData(), params.getHttpParams(), new HttpCallbackDecode<GameCenterResultBean>(this, params.getAuthkey()) {
            @Override
            public void onDataSuccess(GameCenterResultBean bean) {
                // The centre type and the challenge icon URLs are stored in static SharedData,
                // which outlives this Activity.
                SharedData.gameCenterType = bean.getGameCenterType();
                SharedData.cacheChallengeGameIconUrls(bean);
                // Sections are replaced rather than appended, so a repeated load does not
                // duplicate rows; a null list leaves the centre empty.
                sections.clear();
                if (bean.getGameCenterData() != null) {
                    sections.addAll(bean.getGameCenterData());
                }
                listView.getAdapter().notifyDataSetChanged();
                // Playback is posted so that it runs after the list has laid out the new rows,
                // when getCurrentVideoHolder can measure them.
                listView.post(() -> videoController.play());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoController.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoController.pause();
    }

    @Override
    public void onJump(GameCenterData_Game game, GameExtendInfo extendInfo) {
        // A launcher registered through LetoEvents takes every click; only when none is set does
        // GameCenterUtil start the game.
        ILetoGameCenterLauncher launcher = LetoEvents.getGameCenterLauncher();
        if (launcher != null) {
            launcher.startGame(this, game, extendInfo);
        } else {
            GameCenterUtil.launchLetoGame(this, game, extendInfo);
        }
    }

    /**
     * The video row that shows the tallest part on screen, or null.
     */
    @Override
    public VideoHolder getCurrentVideoHolder() {
        VideoHolder best = null;
        int bestHeight = 0;
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            RecyclerView.ViewHolder holder = listView.getChildViewHolder(child);
            // Visible height clips the child to the list's bounds. Example: with list height 1000,
            // child top 900 and bottom 1300 give 1000 - 900 = 100, and child top -200 and bottom
            // 300 give 300 - 0 = 300.
            int visible = Math.min(child.getBottom(), listView.getHeight()) - Math.max(child.getTop(), 0);
            // Only a strictly larger height wins, so on a tie the earlier child stays; because
            // bestHeight starts at 0, a row with no visible part is never chosen.
            if (holder instanceof VideoHolder && visible > bestHeight) {
                bestHeight = visible;
                best = (VideoHolder) holder;
            }
        }
        return best;
    }

    private class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return sections.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Because compact is the view type, RecyclerView reuses a holder only for sections
            // with the same compact.
            return sections.get(position).getCompact();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = GameCenterActivity.this;
            // A delegate may supply its own holder for any view type; when it returns null, the
            // built-in holders are used.
            IGameCenterHomeDelegate delegate = LetoEvents.getGameCenterHomeDelegate();
            if (delegate != null) {
                RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(parent, viewType, GameCenterActivity.this);
                if (holder != null) {
                    return holder;
                }
            }
            switch (viewType) {
                case COMPACT_GALLERY:
                    return GalleryViewHolder.create(context, parent, GameCenterActivity.this);
                case COMPACT_BIG_PIC:
                    return BigPicViewHolder.create(context, parent, GameCenterActivity.this);
                case COMPACT_BIG_PIC_TITLE:
                    return BigPicTitleViewHolder.create(context, parent, GameCenterActivity.this);
                case COMPACT_BIG_PIC_VIDEO:
                    return BigPicVideoHolder.create(context, parent, GameCenterActivity.this);
                case COMPACT_BIG_PIC_TITLE_VIDEO:
                    return BigPicTitleVideoViewHolder.create(context, parent, GameCenterActivity.this);
                case COMPACT_LADDER:
                    return LadderGameViewHolder.create(context, parent);
                // Every compact without its own case, including unknown values from the server,
                // gets the grid holder.
                default:
                    return GridListHolder.create(context, parent, GameCenterActivity.this);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IGameCenterHomeDelegate delegate = LetoEvents.getGameCenterHomeDelegate();
            if (delegate != null) {
                // The delegate is told on every bind, not only after creation, and before the
                // built-in holders are filled.
                delegate.onPostCreateViewHolder(holder, position);
            }
            // Holders that are not a GameItemViewHolder, such as a delegate's own, get no data
            // from this method.
            if (!(holder instanceof GameItemViewHolder)) {
                return;
            }
            GameCenterData section = sections.get(position);
            // The extend info records the section's compact, its id and the row position for the
            // holder to carry.
            GameExtendInfo info = new GameExtendInfo();
            info.setCompact(section.getCompact());
            info.setCompact_id(section.getId());
            info.setPosition(position);
            ((GameItemViewHolder) holder).extendInfo = info;
            // A ladder row is bound with only the first game in its section's list.
            if (holder instanceof LadderGameViewHolder) {
                ((LadderGameViewHolder) holder).bindRank(section.getGameList().get(0), null, position);
            } else {
                ((GameItemViewHolder<GameCenterData>) holder).bind(section, position);
            }
        }
    }
}
