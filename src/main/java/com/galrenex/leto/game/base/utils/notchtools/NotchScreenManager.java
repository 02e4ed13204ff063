/*
 * Picks one device-specific notch strategy on first use and answers notch questions for a window
 * through it. A process-wide singleton holds the chosen NotchScreen; whichever of getNotchHeight,
 * hasNotch or isNotchSupported runs first resolves it from the SDK level and RomDetector, and
 * later calls reuse that choice. Below Android O the default strategy is used. From O on, the
 * Android P check comes first, then Huawei, Xiaomi, Oppo and Vivo, then the default.
 */
package com.galrenex.leto.game.base.utils.notchtools;

import android.os.Build;
import android.view.Window;

import com.galrenex.leto.game.base.utils.notchtools.core.NotchScreen;
import com.galrenex.leto.game.base.utils.notchtools.helper.NotchStateFlags;
import com.galrenex.leto.game.base.utils.notchtools.helper.RomDetector;
import com.galrenex.leto.game.base.utils.notchtools.phone.AndroidPNotchScreen;
import com.galrenex.leto.game.base.utils.notchtools.phone.DefaultNotchScreen;
import com.galrenex.leto.game.base.utils.notchtools.phone.HuaweiNotchScreen;
import com.galrenex.leto.game.base.utils.notchtools.phone.OppoNotchScreen;
import com.galrenex.leto.game.base.utils.notchtools.phone.VivoNotchScreen;
import com.galrenex.leto.game.base.utils.notchtools.phone.XiaomiNotchScreen;

/**
 * 劉海屏管理器
 */
public class NotchScreenManager {

    /**
     * Set once by resolveNotchImpl and reused by every query; which strategy is chosen does not
     * depend on the window passed in.
     */
    private NotchScreen impl = null;

    private boolean notchQueried;
    private boolean notchResult;

    private static NotchScreenManager instance;

    /**
     * Creates the instance under the class lock on first use. Every call, not only the first, sets
     * NotchStateFlags.managerUsed.
     */
    public static NotchScreenManager getInstance() {
        NotchStateFlags.managerUsed = true;
        if (instance == null) {
            synchronized (NotchScreenManager.class) {
                if (instance == null) {
                    instance = new NotchScreenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Read once, when the class loads.
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;

    private NotchScreenManager() {
    }

    /**
     * Returns the size in whatever unit the chosen strategy reports, or 0 when no strategy is set.
     */
    public int getNotchHeight(Window w) {
        if (impl == null) {
            resolveNotchImpl(w);
        }
        if (impl == null) {
            return 0;
        }
        return impl.getNotchSize(w);
    }

    public boolean hasNotch(Window w) {
        if (!notchQueried) {
            if (impl == null) {
                resolveNotchImpl(w);
            }
            if (impl == null) {
                notchQueried = true;
                notchResult = false;
            } else {
                notchResult = impl.isNotchEnabled(w);
            }
        }
        return notchResult;
    }

    public boolean isNotchSupported(Window w) {
        if (impl == null) {
            resolveNotchImpl(w);
        }
        if (impl == null) {
            return false;
        }
        return impl.hasNotchArea(w);
    }

    /**
     * Check order matters: the Android P test runs before the vendor tests, so a vendor device
     * that RomDetector reports as Android P gets the generic P strategy. The window argument plays
     * no part in the choice.
     */
    private void resolveNotchImpl(Window window) {
        if (impl != null) return;
        // Below API 26 (Android O) the vendor probes are skipped entirely.
        if (sdkVersion < Build.VERSION_CODES.O) {
            impl = new DefaultNotchScreen();
        } else {
            RomDetector romDetector = RomDetector.getInstance();
            if (romDetector.isAndroidP()) {
                impl = new AndroidPNotchScreen();
            } else if (romDetector.isHuawei()) {
                impl = new HuaweiNotchScreen();
            } else if (romDetector.isXiaomi()) {
                impl = new XiaomiNotchScreen();
            } else if (romDetector.isOppo()) {
                impl = new OppoNotchScreen();
            } else if (romDetector.isVivo()) {
                impl = new VivoNotchScreen();
            } else {
                impl = new DefaultNotchScreen();
            }
        }
    }

}
