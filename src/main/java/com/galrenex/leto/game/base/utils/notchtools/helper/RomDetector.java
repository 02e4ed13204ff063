package com.galrenex.leto.game.base.utils.notchtools.helper;

import android.os.Build;
import android.text.TextUtils;

/**
 * Tells the platform level and the vendor ROM, from the ROMs' own system properties.
 */
public class RomDetector {

    private static RomDetector instance;

    public static RomDetector getInstance() {
        if (instance == null) {
            synchronized (RomDetector.class) {
                if (instance == null) {
                    instance = new RomDetector();
                }
            }
        }
        return instance;
    }

    private RomDetector() {
    }

    public boolean isAndroidP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public boolean isHuawei() {
        return hasProperty("ro.build.version.emui");
    }

    public boolean isXiaomi() {
        return hasProperty("ro.miui.ui.version.name");
    }

    public boolean isOppo() {
        return hasProperty("ro.build.version.opporom");
    }

    public boolean isVivo() {
        return hasProperty("ro.vivo.os.version");
    }

    private boolean hasProperty(String name) {
        return !TextUtils.isEmpty(SystemPropertyReader.getInstance().getSystemProperty(name));
    }
}
