/*
 * Fallback that reports no notch support, no notch and zero height without reading the window, so
 * a null window is accepted.
 */
package com.galrenex.leto.game.base.utils.notchtools.phone;

import android.view.Window;

import com.galrenex.leto.game.base.utils.notchtools.core.AbstractNotchScreen;

/**
 * 默认刘海屏管理器，针对不支持刘海屏手机
 *
 */
public class DefaultNotchScreen extends AbstractNotchScreen {

    @Override
    public boolean isNotchSupported(Window window) {
        return false;
    }

    @Override
    public boolean hasNotch(Window window) {
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        return 0;
    }
}
