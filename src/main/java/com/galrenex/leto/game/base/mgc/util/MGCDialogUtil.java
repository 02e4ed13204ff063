package com.galrenex.leto.game.base.mgc.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.galrenex.leto.game.base.utils.MResource;

/**
 * Dialogs about the user's coins.
 */
public class MGCDialogUtil {

    /**
     * Tells the user that today's coin limit is reached; the button closes it and calls listener.
     */
    public static Dialog showCoinLimit(Context context, final View.OnClickListener listener) {
        // The dialog is returned already shown. The button closes it before the listener runs.
        return new AlertDialog.Builder(context)
                .setMessage(MResource.getIdByName(context, "R.string.leto_mgc_coin_limit"))
                .setPositiveButton(MResource.getIdByName(context, "R.string.leto_mgc_coin_reward_ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is passed null for the view, so it must not rely on the
                        // view it receives.
                        listener.onClick(null);
                    }
                })
                .show();
    }
}
