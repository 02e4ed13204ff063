package com.vallavan.lib.minigame.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Notice dialogs of the game centre.
 */
public class CustomDialog {

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * A one-button notice: the button calls onConfirm, backing out calls onCancel.
     */
    public void showCloseServerNoticeDialog(Activity activity, String title, String msg, String button, ConfirmDialogListener listener) {
        // listener must not be null. The button dismisses rather than cancels, so each showing
        // ends in at most one of the two calls.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(button, (dialog, which) -> listener.onConfirm())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
