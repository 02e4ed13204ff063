package com.galrenex.leto.game.base.main;

import android.content.Context;

import com.galrenex.leto.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.config.AppConfig;

/**
 * The download-task page (config types 4 to 7, request code 64): it offers the app of the ad with
 * the coins it earns. Once the user has opened the app it gives back result 1: a type-2 task when
 * the task lets the user skip videos, else a type-3 task with its coins as the reward (rewardStatus
 * 3, opened).
 */
public class IntegralDownloadTaskActivity extends AdTaskActivity {

    public static void start(Context context, int type, String coins, int skipVideoNum, MgcAdBean adBean, AppConfig appConfig, int cfgId) {
        // coins must be a decimal integer, or parseInt throws. For coins "50" and skipVideoNum 0:
        // title "<adTitle> +50", type 3, reward 50. With no adBean the title is " +50".
        startTask(context, IntegralDownloadTaskActivity.class, 64, (adBean != null ? adBean.adTitle : "") + " +" + coins,
                skipVideoNum > 0 ? 2 : 3, Integer.parseInt(coins), 3);
    }
}
