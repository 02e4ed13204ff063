package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /** Shows a short toast, from any thread. */
    public static void s(final Context context, final String msg) {
        MainHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
