package com.galrenex.leto.game.base.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrenex.leto.game.base.utils.MResource;

/**
 * A plain task page that an interstitial ad starts for a result: the task's title and one button.
 * The button gives back result 1 with the type, reward and rewardStatus the page was started with;
 * leaving the page early gives no result.
 */
public abstract class AdTaskActivity extends Activity {

    /**
     * context must be an Activity, or the cast throws. The result reaches its onActivityResult
     * under requestCode.
     */
    static void startTask(Context context, Class<? extends AdTaskActivity> page, int requestCode, String title,
                          int type, int reward, int rewardStatus) {
        Intent intent = new Intent(context, page);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("reward", reward);
        intent.putExtra("rewardStatus", rewardStatus);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        Button done = new Button(this);
        // setText(int) needs a string resource id, so this name must resolve to one.
        done.setText(MResource.getIdByName(this, "R.string.leto_ad_task_done"));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries every extra the page was started with (title, type, reward,
                // rewardStatus), plus result 1 and status 0.
                Intent data = new Intent().putExtras(getIntent());
                data.putExtra("result", 1);
                data.putExtra("status", 0);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(title);
        layout.addView(done);
        setContentView(layout);
    }
}
