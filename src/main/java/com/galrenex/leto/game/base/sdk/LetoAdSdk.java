package com.galrenex.leto.game.base.sdk;

/**
 * Ad settings of the host app.
 */
public class LetoAdSdk {
    private static boolean sDisableLoadingDialog = false;

    /**
     * True when the host shows no loading dialog while an ad loads.
     */
    public static boolean isDisableLoadingDialog() {
        return sDisableLoadingDialog;
    }
}
