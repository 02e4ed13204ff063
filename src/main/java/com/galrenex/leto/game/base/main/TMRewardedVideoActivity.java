package com.galrenex.leto.game.base.main;

import android.content.Context;

import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.config.AppConfig;

/**
 * The rewarded-video page (config type 3, request code 112): once the user has watched the ad it
 * gives back result 1 of a type-1 task.
 */
public class TMRewardedVideoActivity extends AdTaskActivity {

    public static void start(Context context, AdConfig adConfig, MgcAdBean adBean, AppConfig appConfig, int cfgId) {
        // The title is the ad's title, or the config's platform when there is no ad bean. The type
        // is 1 with reward 0.
        startTask(context, TMRewardedVideoActivity.class, 112, adBean != null ? adBean.adTitle : adConfig.getPlatform(), 1, 0, 0);
    }
}
