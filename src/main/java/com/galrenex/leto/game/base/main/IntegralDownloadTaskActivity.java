package com.galrenex.leto.game.base.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrenex.leto.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.utils.MResource;

/**
 * The download-task page (config types 4 to 7): it offers the app of the ad with the coins it earns.
 * Once the user has opened the app it gives back result 1: a type-2 task when the task lets the user
 * skip videos, else a type-3 task with its coins as the reward (rewardStatus 3, opened). Leaving it
 * early gives no result.
 */
public class IntegralDownloadTaskActivity extends Activity {
    public static final int REQUEST_CODE = 64;

    public static void start(Context context, int type, String coins, int skipVideoNum, MgcAdBean adBean, AppConfig appConfig, int cfgId) {
        Intent intent = new Intent(context, IntegralDownloadTaskActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("coins", coins);
        intent.putExtra("skip_video_num", skipVideoNum);
        intent.putExtra("title", adBean != null ? adBean.adTitle : "");
        intent.putExtra("app_id", appConfig.getAppId());
        intent.putExtra("cfg_id", cfgId);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int coins = Integer.parseInt(getIntent().getStringExtra("coins"));
        final int skipVideoNum = getIntent().getIntExtra("skip_video_num", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title") + " +" + coins);
        Button done = new Button(this);
        done.setText(MResource.getIdByName(this, "R.string.leto_ad_task_done"));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("result", 1);
                data.putExtra("status", 0);
                data.putExtra("type", skipVideoNum > 0 ? 2 : 3);
                data.putExtra("reward", coins);
                data.putExtra("rewardStatus", 3);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(title);
        layout.addView(done);
        setContentView(layout);
    }
}
