/*
 * Single callback that receives an Activity through onLaunch.
 */
package com.galrenex.leto.game.base.listener;

import android.app.Activity;

public interface ILetoDownloadLaunchedListener {
    void onLaunch(Activity activity);
}
