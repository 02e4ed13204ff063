/*
 * Asks FtFeature.isFeatureSupport whether feature 0x00000020 is supported, finding it by
 * reflection through the window context's class loader, and treats any failure as no notch.
 * getNotchHeight repeats that check and then reads the height from NotchStateFlags.
 */
package com.galrenex.leto.game.base.utils.notchtools.phone;

import android.content.Context;
import android.view.Window;

import com.galrenex.leto.game.base.utils.notchtools.core.AbstractNotchScreen;
import com.galrenex.leto.game.base.utils.notchtools.helper.NotchStateFlags;

import java.lang.reflect.Method;

/**
 * 通过 android.util.FtFeature 检测的刘海屏管理器
 *
 */
public class XiaomiNotchScreen extends AbstractNotchScreen {

    /**
     * Both fields are overwritten by every hasNotch call, so the lookup is repeated each time
     * rather than reused.
     */
    private Class ftFeatureClass;
    private Method isFeatureSupportMethod;

    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            return false;
        }
        Context context = window.getContext();
        ClassLoader classLoader = context.getClassLoader();
        try {
            ftFeatureClass = classLoader.loadClass("android.util.FtFeature");
            isFeatureSupportMethod = ftFeatureClass.getMethod("isFeatureSupport", int.class);
            // Catching Throwable covers a missing class or method, a null result failing to unbox
            // and Errors from loading, all of which return false.
            return (Boolean) isFeatureSupportMethod.invoke(ftFeatureClass, 0x00000020);
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        if (hasNotch(window) == false) {
            return 0;
        }
        return NotchStateFlags.getNotchHeight(window.getContext());
    }

    @Override
    public boolean isNotchSupported(Window window) {
        return true;
    }
}
