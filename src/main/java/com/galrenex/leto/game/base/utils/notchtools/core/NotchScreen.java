/*
 * Declares the three per-window notch queries that NotchScreenManager forwards to a device
 * strategy.
 */
package com.galrenex.leto.game.base.utils.notchtools.core;

import android.view.Window;

public interface NotchScreen {
    int getNotchSize(Window window);
    boolean hasNotchArea(Window window);
    boolean isNotchEnabled(Window window);
}
