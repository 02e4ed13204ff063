package com.galrenex.leto.game.base.mgc.bean;

import java.util.List;

/**
 * The benefit settings: the rewarded-video tiers by the user's live day.
 */
public class GetBenefitsSettingResultBean {
    /**
     * Null, not empty, when the answer has no video_task_config.
     */
    private List<BenefitSettings_video_task> video_task_config;

    public List<BenefitSettings_video_task> getVideo_task_config() {
        return video_task_config;
    }
}
