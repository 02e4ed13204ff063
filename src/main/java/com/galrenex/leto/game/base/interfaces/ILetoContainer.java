/*
 * Gives modules access to their host container: its api dispatcher, app config and context.
 * Modules also use it to hand over permission requests for pending api calls and to post events
 * tagged with a view id.
 */
package com.galrenex.leto.game.base.interfaces;

import android.content.Context;

import com.galrenex.leto.game.base.api.PendingApiInvocation;
import com.galrenex.leto.game.base.config.AppConfig;

/**
 * The game container the modules live in.
 */
public interface ILetoContainer {
    IApiManager getApiManager();

    AppConfig getAppConfig();

    Context getLetoContext();

    void onPermissionRequested(String[] permissions, PendingApiInvocation invocation);

    void notifyServiceSubscribeHandler(String event, String params, int viewId);

    String getFrameworkVersion();
}
