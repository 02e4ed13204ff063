/*
 * Shows one banner image from a topic list in a card sized relative to the screen, and clicking it
 * opens TopicListActivity with the whole topic data and the banner's index. bind stores both
 * values, so the click handler uses whichever topic was bound last.
 */
package com.vallavan.lib.minigame.view.holder.v2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.TopicListActivity;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Topic;
import com.vallavan.lib.minigame.view.holder.GameItemViewHolder;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

public class TopicBannerHolder extends GameItemViewHolder<GameCenterData> {
    public ImageView picView;

    public GameCenterData topicData;
    public int position;

    public TopicBannerHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        picView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.pic"));

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The full data object is passed rather than the single topic, together with the
                // index, so the opened screen receives the list and the chosen position.
                TopicListActivity.start(picView.getContext(), topicData, position, gameSwitchListener);
                return true;
            }
        });
    }

    public static TopicBannerHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        int layoutId = MResource.getIdByName(context, "R.layout.leto_list_item_topic");
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Card width is 80.6% of the screen width truncated to whole pixels, e.g. 1080 px gives
        // 870; the layout params exist because the parent was passed to inflate.
        itemView.getLayoutParams().width = (int)(dm.widthPixels * 0.806);
        return new TopicBannerHolder(itemView, listener);
    }

    @Override
    public void bind(GameCenterData topicData, int position) {
        this.topicData = topicData;
        this.position = position;
        // position must be a valid index into getTopicList, and that entry must be a
        // GameCenterData_Topic, or the cast throws.
        GameCenterData_Topic topic = (GameCenterData_Topic) topicData.getTopicList().get(position);
        GlideUtil.loadRoundedCorner(itemView.getContext(), topic.getIcon(), picView, 20);
    }
}
