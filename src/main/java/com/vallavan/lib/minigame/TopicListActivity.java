/*
 * Lists one topic of a section in a vertical RecyclerView. Row 0 is the topic's picture and each
 * later row is one of its games. start() stores the click listener in a static field and passes
 * the whole section plus the topic's index as extras. onCreate picks the topic out of the section,
 * and the inner adapter gives the static listener to every holder it creates. Because the field is
 * static, a second call to start replaces the listener for any instance still open.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Topic;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.vallavan.lib.minigame.view.holder.v2.TopicGameHolder;
import com.vallavan.lib.minigame.view.holder.v2.TopicPicHolder;
import com.galrenex.leto.game.base.bean.GameExtendInfo;

/**
 * One topic: its picture, then its games. The click listener cannot travel in an Intent, so start
 * keeps it in a static field.
 */
public class TopicListActivity extends Activity {
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_INDEX = "index";

    /**
     * All instances share this field. It holds the listener from the latest start, and it stays
     * null if the activity is created without going through start.
     */
    public static IGameSwitchListener switchListener;

    public GameCenterData data;
    public GameCenterData_Topic topic;
    public RecyclerView listView;

    public static void start(Context context, GameCenterData data, int topicIndex, IGameSwitchListener listener) {
        // The listener is set before startActivity, so it is already in place when onCreate builds
        // the holders.
        switchListener = listener;
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_INDEX, topicIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (GameCenterData) getIntent().getSerializableExtra(EXTRA_DATA);
        // A missing index falls back to topic 0. An index outside topicList throws here.
        topic = data.getTopicList().get(getIntent().getIntExtra(EXTRA_INDEX, 0));
        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new TopicAdapter());
        setContentView(listView);
    }

    private class TopicAdapter extends RecyclerView.Adapter<GameItemViewHolder> {

        @Override
        public int getItemCount() {
            // One extra row holds the picture, so a topic with three games has four rows.
            return 1 + topic.getGameList().size();
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public GameItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder reads switchListener when it is created and keeps the value it had at
            // that moment.
            return viewType == 0 ? TopicPicHolder.create(TopicListActivity.this, parent, switchListener)
                    : TopicGameHolder.create(TopicListActivity.this, parent, switchListener);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(GameItemViewHolder holder, int position) {
            if (position == 0) {
                // The picture row is bound to the icon string and gets no extendInfo.
                holder.bind(topic.getIcon(), position);
                return;
            }
            GameExtendInfo info = new GameExtendInfo();
            info.setCompact(data.getCompact());
            info.setCompact_id(data.getId());
            // Game rows are shifted by one: list row 1 is game 0, so both the holder and the click
            // info see 0.
            info.setPosition(position - 1);
            holder.extendInfo = info;
            holder.bind(topic.getGameList().get(position - 1), position - 1);
        }
    }
}
