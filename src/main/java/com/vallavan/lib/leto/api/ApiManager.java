/*
 * Instantiates the fixed list of module classes for one game container, records for each api name
 * the module and the reflective Method that serve it, and then routes calls, Activity results and
 * destruction to those modules. The constructor fills modules, moduleByApi and methodByApi once,
 * and invoke only reads them, on the main thread. The container passes its Activity results and
 * its own destruction on through onActivityResult and onDestroy.
 */
package com.vallavan.lib.leto.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.interfaces.IApiManager;
import com.galrenex.leto.game.base.trace.LetoTrace;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds every JS-API module with the game container as its context and dispatches each call by
 * api name: "X_m" reaches method m of the module that names it, and "mSync" reaches m when the
 * module has no mSync. Every method takes (apiName, params, IApiCallback) and runs on the UI thread.
 */
public class ApiManager implements IApiManager {
    private static final String TAG = ApiManager.class.getSimpleName();

    /**
     * Order matters only for duplicate api names: register puts names into HashMaps, so a later
     * module that lists the same name replaces the earlier module's entry. Each class needs a
     * public constructor taking a Context.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends AbsModule>[] MODULES = new Class[]{
            com.galrenex.leto.game.base.api.file.FileModule.class,
            com.galrenex.leto.game.base.api.file.FileSystemManager.class,
            com.galrenex.leto.game.base.api.login.LoginModule.class,
            com.galrenex.leto.game.base.api.device.SystemInfoModule.class,
            com.vallavan.lib.leto.api.share.ShareModule.class,
            com.vallavan.lib.leto.api.feedback.FeedbackButtonModule.class,
            com.vallavan.lib.leto.api.open.UserInfoButtonApi.class,
            com.vallavan.lib.leto.api.open.OpenSettingButtonApi.class,
            com.vallavan.lib.leto.api.open.SettingApi.class,
            com.vallavan.lib.leto.api.open.CloudStorageApi.class,
            com.vallavan.lib.leto.api.open.GameClubButtonApi.class,
            com.vallavan.lib.leto.api.open.MiniProgramNavigationApi.class,
            com.vallavan.lib.leto.api.performance.TriggerGcModule.class,
            com.vallavan.lib.leto.api.reward.RewardModule.class,
            com.vallavan.lib.leto.api.keyboard.KeyboardModule.class,
            com.vallavan.lib.leto.api.loadpackage.LoadSubpackageModule.class,
            com.vallavan.lib.leto.api.loadpackage.VersionUpdateModule.class,
            com.vallavan.lib.leto.api.ad.InterstitialVideoAdModule.class,
    };

    /**
     * Every module that was built, in MODULES order; lifecycle calls reach a module here even if
     * none of its names resolved to a method.
     */
    private final List<AbsModule> modules = new ArrayList<>();
    /**
     * Keyed by the full api name as the script sends it, not by the method name; both maps receive
     * the same keys.
     */
    private final Map<String, AbsModule> moduleByApi = new HashMap<>();
    private final Map<String, Method> methodByApi = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ApiManager(Context context) {
        for (Class<? extends AbsModule> module : MODULES) {
            try {
                // A module whose constructor is missing or throws is logged and left out, so the
                // rest still register and its names answer "not supported".
                register(module.getConstructor(Context.class).newInstance(context));
            } catch (Exception e) {
                LetoTrace.e(TAG, "module " + module.getName() + " failed: " + e);
            }
        }
    }

    private void register(AbsModule module) {
        LetoApi api = module.getClass().getAnnotation(LetoApi.class);
        module.onCreate();
        modules.add(module);
        for (String name : api.names()) {
            // A name with no matching public method is skipped, so later calls to it answer "not
            // supported" like an unknown name.
            Method method = findMethod(module.getClass(), name);
            if (method == null) {
                LetoTrace.w(TAG, "no method for " + name);
                continue;
            }
            moduleByApi.put(name, module);
            methodByApi.put(name, method);
        }
    }

    private static Method findMethod(Class<?> cls, String apiName) {
        // Keeps the text after the last underscore; with no underscore lastIndexOf gives -1, so
        // the whole name is kept. Example: "AppInterstitialVideoAd_show" gives "show".
        String name = apiName.substring(apiName.lastIndexOf('_') + 1);
        try {
            return cls.getMethod(name, String.class, String.class, IApiCallback.class);
        } catch (NoSuchMethodException e) {
            // Only names ending in Sync get a second try: "xSync" falls back to a method named "x"
            // by cutting the four letters of the suffix.
            if (!name.endsWith("Sync")) {
                return null;
            }
        }
        try {
            return cls.getMethod(name.substring(0, name.length() - 4), String.class, String.class, IApiCallback.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @Override
    public void invoke(final String apiName, final String params, final IApiCallback callback) {
        // Calls from other threads, such as the WebView's JavaScript bridge thread, are re-posted
        // to the main Looper and re-enter this method there, so module methods run on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    invoke(apiName, params, callback);
                }
            });
            return;
        }
        AbsModule module = moduleByApi.get(apiName);
        if (module == null) {
            // Unknown names still answer through the callback with status 1, so the script's
            // pending call is settled rather than left waiting.
            callback.onResult(AbsModule.packageResultData(apiName, 1, errMsg(apiName + ":fail not supported")));
            return;
        }
        try {
            methodByApi.get(apiName).invoke(module, apiName, params, callback);
        } catch (InvocationTargetException | IllegalAccessException e) {
            // Method.invoke wraps what the module threw in InvocationTargetException, so the cause
            // is reported to name the module's own exception; an IllegalAccessException without a
            // cause reports itself.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            LetoTrace.e(TAG, apiName + " failed: " + cause);
            callback.onResult(AbsModule.packageResultData(apiName, 1, errMsg(apiName + ":fail " + cause)));
        }
    }

    private static JSONObject errMsg(String msg) {
        JSONObject data = new JSONObject();
        try {
            data.put("errMsg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Hands an Activity result to the module that started that Activity with the request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every module whose pending request code matches gets the result, so modules that started
        // nothing are skipped.
        for (AbsModule module : modules) {
            if (module.getRequestingCode() == requestCode) {
                module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onDestroy() {
        for (AbsModule module : modules) {
            module.onDestroy();
        }
    }
}
