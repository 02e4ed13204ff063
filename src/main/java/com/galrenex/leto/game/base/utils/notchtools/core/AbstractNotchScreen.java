/*
 * Adapts NotchScreen to subclass hooks: each interface method forwards directly to an abstract
 * method, getNotchSize to getNotchHeight, hasNotchArea to isNotchSupported and isNotchEnabled to
 * hasNotch.
 */
package com.galrenex.leto.game.base.utils.notchtools.core;

import android.view.Window;

/**
 * 劉海屏虛擬類
 */
public abstract class AbstractNotchScreen implements NotchScreen {
    public abstract int getNotchHeight(Window window);
    public abstract boolean isNotchSupported(Window window);
    public abstract boolean hasNotch(Window window);
    public int getNotchSize(Window window) { return getNotchHeight(window); }
    public boolean hasNotchArea(Window window) { return isNotchSupported(window); }
    public boolean isNotchEnabled(Window window) { return hasNotch(window); }
}
