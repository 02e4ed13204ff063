package com.galrenex.leto.game.base.main;

import android.app.Activity;
import android.os.Bundle;

import com.galrenex.leto.game.base.utils.DialogUtil;

/**
 * Base of the SDK's activities: registers itself with LetoActivityManager while it lives, keeps
 * isActive while it is resumed, and shows the loading dialog (DialogUtil's) on request.
 */
public class BaseActivity extends Activity {

    protected boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered after super.onCreate and removed before super.onDestroy, so
        // the manager lists only live activities.
        LetoActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the page never counts as active while it pauses.
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LetoActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showLoading(String message) {
        DialogUtil.showDialog(this, message);
    }

    public void dismissLoading() {
        DialogUtil.dismissDialog();
    }
}
