package com.galrenex.leto.game.base;

import com.galrenex.leto.game.base.utils.LetoSpUtil;

/**
 * Core switches of the SDK.
 */
public class LetoCore {

    /** Whether the SDK shows its own toasts for third-party (host) coin results. */
    public static boolean isThirdpartyToast() {
        // Asked of LetoSpUtil on every call; nothing is cached here.
        return LetoSpUtil.isThirdPartyShowToast();
    }
}
