/*
 * Keeps the current loading dialog in a static field so any caller can close it.
 */
package com.galrenex.leto.game.base.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time, and a plain error message box.
 */
public class DialogUtil {

    /**
     * Only the most recently shown loading dialog is tracked.
     */
    private static Dialog loadingDialog;

    public static Dialog showDialog(Context context, String msg) {
        // Closes the previous dialog first, so at most one loading dialog is tracked and showing.
        dismissDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // The user cannot back out of the dialog, so the caller must call dismissDialog.
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog = dialog;
        return dialog;
    }

    public static void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the old dialog is not held.
        loadingDialog = null;
    }

    public static void dismissDialog(Context context) {
        // The context is ignored.
        dismissDialog();
    }

    public static void showErrorDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
