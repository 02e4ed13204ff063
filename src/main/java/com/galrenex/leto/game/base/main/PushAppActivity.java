package com.galrenex.leto.game.base.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.be.bean.mgc.PushAdBean;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.utils.MResource;

/**
 * The push-app page (config type 8): it offers the pushed app and gives back result 1 once the user
 * has taken it. Leaving it early gives no result.
 */
public class PushAppActivity extends Activity {
    public static final int REQUEST_CODE = 128;

    public static void start(Context context, AdConfig adConfig, PushAdBean pushAdBean, AppConfig appConfig) {
        Intent intent = new Intent(context, PushAppActivity.class);
        intent.putExtra("title", pushAdBean.title);
        intent.putExtra("app_id", appConfig.getAppId());
        intent.putExtra("cfg_id", adConfig.id);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        Button done = new Button(this);
        done.setText(MResource.getIdByName(this, "R.string.leto_ad_task_done"));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("result", 1);
                data.putExtra("status", 0);
                data.putExtra("type", 0);
                data.putExtra("reward", 0);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(title);
        layout.addView(done);
        setContentView(layout);
    }
}
