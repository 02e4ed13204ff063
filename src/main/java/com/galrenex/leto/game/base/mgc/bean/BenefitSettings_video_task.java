/*
 * Holds a live_day value and a list of VideoReward tiers. Each tier pairs a video_num_min to
 * video_num_max range with reward_coins, a task_name and an isEnd flag. All values are stored as
 * given, and nothing keeps video_num_min at or below video_num_max or orders the list.
 */
package com.galrenex.leto.game.base.mgc.bean;

import java.util.List;

public class BenefitSettings_video_task {
    /**
     * Package-private rather than private, so classes in this package can read or write these
     * fields without the accessors.
     */
    int live_day;
    List<BenefitSettings_video_task.VideoReward> video_reward_list;

    public BenefitSettings_video_task() {
    }

    public int getLive_day() {
        return this.live_day;
    }

    public List<BenefitSettings_video_task.VideoReward> getVideo_reward_list() {
        return this.video_reward_list;
    }

    public void setLive_day(int live_day) {
        this.live_day = live_day;
    }

    public void setVideo_reward_list(List<BenefitSettings_video_task.VideoReward> video_reward_list) {
        this.video_reward_list = video_reward_list;
    }

    /**
     * A non-static inner class: each VideoReward needs an enclosing BenefitSettings_video_task
     * instance.
     */
    public class VideoReward {
        boolean isEnd;
        int reward_coins;
        String task_name;
        int video_num_max;
        int video_num_min;

        public VideoReward() {
        }

        public int getReward_coins() {
            return this.reward_coins;
        }

        public String getTask_name() {
            return this.task_name;
        }

        public int getVideo_num_max() {
            return this.video_num_max;
        }

        public int getVideo_num_min() {
            return this.video_num_min;
        }

        /**
         * isEnd() and setEnd() follow the JavaBeans pattern for a boolean property named end, not
         * isEnd.
         */
        public boolean isEnd() {
            return this.isEnd;
        }

        public void setEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }

        public void setReward_coins(int reward_coins) {
            this.reward_coins = reward_coins;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public void setVideo_num_max(int video_num_max) {
            this.video_num_max = video_num_max;
        }

        public void setVideo_num_min(int video_num_min) {
            this.video_num_min = video_num_min;
        }
    }
}
