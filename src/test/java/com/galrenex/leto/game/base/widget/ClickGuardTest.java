package com.galrenex.leto.game.base.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickGuardTest {

    private int clicks;

    @Test
    public void aHandledClickGuardsTheNextOnesForAWhile() {
        final boolean[] handled = {false};
        ClickGuard.GuardedOnClickListener listener = new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                clicks++;
                return handled[0];
            }
        };
        listener.onClick(null);
        listener.onClick(null);
        assertEquals(2, clicks);

        handled[0] = true;
        listener.onClick(null);
        listener.onClick(null);
        assertEquals(3, clicks);

        SystemClock.sleep(ClickGuard.GUARD_MILLIS);
        listener.onClick(null);
        assertEquals(4, clicks);
    }
}
