package com.galrenex.leto.game.base.main;

import android.content.Context;

import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.be.bean.mgc.PushAdBean;
import com.galrenex.leto.game.base.config.AppConfig;

/**
 * The push-app page (config type 8, request code 128): it offers the pushed app and gives back
 * result 1 once the user has taken it.
 */
public class PushAppActivity extends AdTaskActivity {

    public static void start(Context context, AdConfig adConfig, PushAdBean pushAdBean, AppConfig appConfig) {
        // pushAdBean must be non-null. This page carries no task: type, reward and rewardStatus
        // are all 0.
        startTask(context, PushAppActivity.class, 128, pushAdBean.title, 0, 0, 0);
    }
}
