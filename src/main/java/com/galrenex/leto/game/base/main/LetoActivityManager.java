/*
 * Keeps a process-wide stack of activities that register and unregister themselves, and reports
 * whether any registered BaseActivity currently has isActive set. The singleton and the stack are
 * both created lazily on first use. The stack is static, so getActivityStack returns null until
 * the first addActivity.
 */
package com.galrenex.leto.game.base.main;

import android.app.Activity;

import com.galrenex.leto.game.base.trace.LetoTrace;

import java.util.Stack;

public class LetoActivityManager {

    private static final String TAG = "LetoActivityManager";

    private LetoActivityManager() {
    }

    private static LetoActivityManager instance;
    private static Stack<Activity> activityStack;

    public static LetoActivityManager getInstance() {
        if (instance == null) {
            instance = new LetoActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        activityStack.remove(activity);
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public boolean isFront() {
        if (null == activityStack || 0 == activityStack.size()) {
            return false;
        }

        // Scans every entry, not just the top, and skips entries that are not BaseActivity. An
        // empty or never-created stack gives false.
        for (Activity ac : activityStack) {
            if (ac instanceof BaseActivity) {
                if (((BaseActivity) ac).isActive) {
                    LetoTrace.d(TAG, "leto sdk activity is active");
                    return true;
                }
            }
        }
        return false;
    }
}
