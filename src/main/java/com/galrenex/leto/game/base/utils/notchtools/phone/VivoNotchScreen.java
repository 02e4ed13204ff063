/*
 * Decides whether a notch exists from the framework string resource
 * config_mainBuiltInDisplayCutout, where any non-empty value counts as a notch. The height comes
 * from NotchStateFlags, but only after that check passes. Support is reported as true for every
 * window.
 */
package com.galrenex.leto.game.base.utils.notchtools.phone;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import com.galrenex.leto.game.base.utils.notchtools.core.AbstractNotchScreen;
import com.galrenex.leto.game.base.utils.notchtools.helper.NotchStateFlags;

/**
 * 通过系统资源 config_mainBuiltInDisplayCutout 检测的刘海屏管理器
 *
 */
public class VivoNotchScreen extends AbstractNotchScreen {

    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            return false;
        }
        boolean hasCutout = false;
        try {
            Resources resources = window.getContext().getResources();
            // getIdentifier returns 0 when the resource is absent, so id > 0 guards getString;
            // e.g. id 0 leaves cutOut null and the result false.
            int id =resources.getIdentifier("config_mainBuiltInDisplayCutout","string" , "android");
            String cutOut = null;
            if (id > 0) {
                cutOut = resources.getString(id);
            }
            // Null and empty values both leave hasCutout false; only a non-empty string sets it.
            if (cutOut == null || TextUtils.isEmpty(cutOut)) {

            }else {
                hasCutout = true;
            }
        } catch (Exception e) {

        }
        // A thrown lookup also ends here with false.
        return hasCutout;
    }

    @Override
    public int getNotchHeight(Window window) {
        if (hasNotch(window) == false) {
            return 0;
        }
        return NotchStateFlags.getNotchHeight(window.getContext());
    }

    @Override
    public boolean isNotchSupported(Window window){
        return true;
    }
}
