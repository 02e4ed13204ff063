package com.galrenex.leto.game.base.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards views against repeated clicks.
 */
public class ClickGuard {

    /** Time after a handled click during which further clicks are ignored. */
    private static final long GUARD_MILLIS = 1000;

    /**
     * A click listener that ignores clicks inside the guard period; a click that onClicked reports as
     * handled (true) starts the period.
     */
    public static abstract class GuardedOnClickListener implements View.OnClickListener {

        private long guardedUntil;

        @Override
        public final void onClick(View v) {
            long now = SystemClock.uptimeMillis();
            if (now < guardedUntil) {
                return;
            }
            if (onClicked()) {
                guardedUntil = now + GUARD_MILLIS;
            }
        }

        public abstract boolean onClicked();
    }
}
