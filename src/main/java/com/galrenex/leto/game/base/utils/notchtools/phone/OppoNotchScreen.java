/*
 * Reports a notch when the package manager lists the system feature named below, and only then
 * takes the height from NotchStateFlags. Support is claimed for every window.
 */
package com.galrenex.leto.game.base.utils.notchtools.phone;

import android.view.Window;

import com.galrenex.leto.game.base.utils.notchtools.core.AbstractNotchScreen;
import com.galrenex.leto.game.base.utils.notchtools.helper.NotchStateFlags;

/**
 * OPPO刘海屏管理器
 *
 */
public class OppoNotchScreen extends AbstractNotchScreen {


    @Override
    public boolean hasNotch(Window window) {
        // A null window means no notch, which also keeps getNotchHeight from dereferencing it.
        if (window == null) {
            return false;
        }
        return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");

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
        // Returns true for any window, null included, since nothing is read.
        return true;
    }
}
