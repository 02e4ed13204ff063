package com.pelnefen.game.fcm;

import com.pelnefen.game.fcm.model.FcmConfig;

/**
 * Anti-addiction rules that come from the server's stored FcmConfig.
 */
public class FcmManager {

    /**
     * Minors may register and play only when the stored config says so.
     */
    public static boolean isMinorAllowed() {
        FcmConfig config = FcmSpUtil.getFcmConfig();
        return config != null && config.minor_allowed == 1;
    }
}
