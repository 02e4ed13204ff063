package com.galrenex.leto.game.base.sdk;

/**
 * Ad settings of the host app.
 */
public class LetoAdSdk {

    /**
     * True when the host shows no loading dialog while an ad loads; no host setting turns it off
     * here, so the dialog is shown.
     */
    public static boolean isDisableLoadingDialog() {
        // A constant, so every caller sees false and shows the loading dialog.
        return false;
    }
}
