/*
 * Initialises the Leto SDK with the application context both when the main process starts and when
 * a sub-process starts, so each gets its own initialisation.
 */
package com.galrenex.uniapp.letosdk;

import android.app.Application;

import com.vallavan.lib.leto.Leto;

import io.dcloud.feature.uniapp.UniAppHookProxy;

/**
 * APP代理类用于APP全局管控
 */
public class LetoSdkAppProxy implements UniAppHookProxy {

    @Override
    public void onCreate(Application application) {
        Leto.init(application.getApplicationContext());
    }

    @Override
    public void onSubProcessCreate(Application application) {
        Leto.init(application.getApplicationContext());
    }

}
