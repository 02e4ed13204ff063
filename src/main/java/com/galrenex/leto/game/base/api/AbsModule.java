/*
 * Gives every JS-API module its shared state: a context, a weak link to the game container, the
 * container's AppConfig, a destroyed flag, and a request code for Activity results. Results go
 * back to the game as JSON strings built by packageResultData. Events go to the game through the
 * container, and only while the container is still reachable. runOnUiThread runs work inline on
 * the main thread and posts it from any other thread.
 */
package com.galrenex.leto.game.base.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.interfaces.ILetoContainer;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Base of every JS-API module. A module is built with the game container (or its Activity) and
 * answers each call with a JSON string: the data's keys, errMsg (the data's, else "<api>:ok" or
 * "<api>:fail") and the status (0 ok, 1 fail, other values as the module says).
 */
public abstract class AbsModule {
    private Context mContext;
    private boolean mDestroyed;
    private int mRequestingCode;
    protected AppConfig _appConfig;
    /**
     * A weak reference, so a module never keeps the container alive; getLetoContainer returns null
     * once the container has been collected.
     */
    protected WeakReference<ILetoContainer> mWeakReferenceLetoContainer;

    /**
     * The context is the game container's Activity.
     */
    public AbsModule(Context context) {
        // A context that is not an ILetoContainer throws ClassCastException here.
        this((ILetoContainer) context);
    }

    public AbsModule(ILetoContainer container) {
        // All three values are read from the container once, at construction time.
        mContext = container.getLetoContext();
        mWeakReferenceLetoContainer = new WeakReference<>(container);
        _appConfig = container.getAppConfig();
    }

    public void onCreate() {
    }

    public void onDestroy() {
        // Once this is set, IsNotValidateContext reports true from then on.
        mDestroyed = true;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public Context getContext() {
        return mContext;
    }

    public ILetoContainer getLetoContainer() {
        return mWeakReferenceLetoContainer.get();
    }

    /**
     * True when there is no context, when the module has been destroyed, or when the context is an
     * Activity that is finishing or destroyed. A non-Activity context counts as valid.
     */
    public boolean IsNotValidateContext() {
        if (mContext == null || mDestroyed) {
            return true;
        }
        return mContext instanceof Activity
                && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed());
    }

    public void setRequestingCode(int requestingCode) {
        mRequestingCode = requestingCode;
    }

    public int getRequestingCode() {
        return mRequestingCode;
    }

    /**
     * The container hands on the result of an Activity this module started with its requesting code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Example: tag "getInfo", status 0, data {"a":1} gives
     * {"a":1,"errMsg":"getInfo:ok","status":0}. An errMsg in the data is kept as it is. A status
     * key in the data is overwritten by the status argument, and any nonzero status gives "fail".
     */
    public static String packageResultData(String tag, int status, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    result.put(key, data.get(key));
                }
            }
            if (!result.has("errMsg")) {
                // With a null or empty tag the message is just "ok" or "fail", with no prefix.
                String prefix = TextUtils.isEmpty(tag) ? "" : tag + ":";
                result.put("errMsg", prefix + (status == 0 ? "ok" : "fail"));
            }
            result.put("status", status);
        } catch (JSONException e) {
            // On a JSON error, whatever was built up to that point is still returned.
            e.printStackTrace();
        }
        return result.toString();
    }

    public static String packageResultData(int status, JSONObject data) {
        return packageResultData(null, status, data);
    }

    public void handlerCallBackResult(IApiCallback callback, String tag, int status, JSONObject data) {
        if (callback != null) {
            // A null callback means the result is dropped silently.
            callback.onResult(packageResultData(tag, status, data));
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns; from any other thread
        // it runs later, after earlier posts to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void notifyServiceSubscribeHandler(String event, String params) {
        ILetoContainer container = getLetoContainer();
        // If the container has been collected, the event is dropped.
        if (container != null) {
            container.notifyServiceSubscribeHandler(event, params, 0);
        }
    }

    public void notifyServiceSubscribeHandler(String event, JSONObject params) {
        // A null params object is sent as an empty JSON object, "{}".
        notifyServiceSubscribeHandler(event, params == null ? "{}" : params.toString());
    }

    public void notifyServiceSubscribeHandlerInUi(final String event, final JSONObject params) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyServiceSubscribeHandler(event, params);
            }
        });
    }
}
