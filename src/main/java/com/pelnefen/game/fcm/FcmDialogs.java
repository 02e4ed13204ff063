package com.pelnefen.game.fcm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * The anti-addiction notice: a title, a message and one button that closes the game's Activity.
 * It cannot be dismissed otherwise.
 */
public class FcmDialogs extends DialogFragment {
    public static final String TAG = "FcmDialogs";

    /**
     * The standard notice: reality false means the trial time is over, true means a verified
     * minor may not play now.
     */
    public static FcmDialogs showDialog(FragmentManager fm, boolean reality) {
        Bundle args = new Bundle();
        args.putBoolean("reality", reality);
        return show(fm, args);
    }

    public static FcmDialogs showMessageDialog(FragmentManager fm, String title, String message, String button) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("button", button);
        return show(fm, args);
    }

    private static FcmDialogs show(FragmentManager fm, Bundle args) {
        FcmDialogs dialog = new FcmDialogs();
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.show(fm, TAG);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        Bundle args = getArguments();
        int content = args.getBoolean("reality") ? R.string.leto_fcm_content_minor : R.string.leto_fcm_content_trial;
        return new AlertDialog.Builder(activity)
                .setTitle(args.getString("title", activity.getString(R.string.leto_warm_tip)))
                .setMessage(args.getString("message", activity.getString(content)))
                .setPositiveButton(args.getString("button", activity.getString(R.string.leto_ok_to_exit)),
                        (d, which) -> activity.finish())
                .create();
    }
}
