/*
 * Hosts one mini game. onCreate turns the launching Intent's extras into an AppConfig, sets the
 * orientation, creates the WebView with the JsBridge and builds ApiManager, and only then loads
 * the game page. Script calls go through JsBridge into ApiManager, whose modules answer through
 * IApiCallback, and evaluate runs each answer as script on the UI thread. Permission requests from
 * modules are parked under fresh request codes and replayed through ApiManager once granted, while
 * Activity results and destruction are passed on to ApiManager.
 */
package com.vallavan.lib.leto.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.PendingApiInvocation;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.interfaces.IApiManager;
import com.galrenex.leto.game.base.interfaces.ILetoContainer;
import com.galrenex.leto.game.base.interfaces.ILetoGameContainer;
import com.galrenex.leto.game.base.main.BaseActivity;
import com.vallavan.lib.leto.api.ApiManager;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The game container: builds the game's AppConfig from its Intent, the api manager with every
 * module, and a WebView that loads the game's index.html. The script calls
 * LetoJSCore.invokeHandler(api, params, callbackId) (or invokeSync(api, params), which returns the
 * answer); answers come back as ServiceJSBridge.invokeCallbackHandler(callbackId, result) and
 * events as ServiceJSBridge.subscribeHandler(event, data, viewId).
 */
public class LetoActivity extends BaseActivity implements ILetoContainer, ILetoGameContainer {
    public static final String FRAMEWORK_VERSION = "1.0.0";
    public static final String JS_INTERFACE = "LetoJSCore";

    private AppConfig mAppConfig;
    private ApiManager mApiManager;
    private WebView mWebView;
    private final Map<Integer, PendingApiInvocation> mPendingInvocations = new HashMap<>();
    /**
     * Permission request codes start at 1000 and rise by one per request, so each parked
     * invocation has its own key in mPendingInvocations.
     */
    private int mNextRequestCode = 1000;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing string extras come through as null and missing int extras as 0; for example, no
        // "scene" extra gives scene 0.
        mAppConfig = new AppConfig(intent.getStringExtra("channel_id"), intent.getStringExtra("user_id"));
        mAppConfig.setAppId(intent.getStringExtra("app_id"));
        mAppConfig.setAppPath(intent.getStringExtra("app_path"));
        mAppConfig.setSrcAppId(intent.getStringExtra("src_app_id"));
        mAppConfig.setSrcAppPath(intent.getStringExtra("src_app_path"));
        mAppConfig.setSrcInGameBox(intent.getBooleanExtra("src_in_game_box", false));
        mAppConfig.setMorePos(intent.getIntExtra("more_btn_pos", 0));
        mAppConfig.setClientKey(intent.getStringExtra("client_key"));
        mAppConfig.setScene(intent.getIntExtra("scene", 0));
        mAppConfig.setOrientation(intent.getStringExtra("orientation"));
        // Any orientation other than "landscape", null included, locks the game to portrait.
        setRequestedOrientation("landscape".equals(mAppConfig.getRequestedOrientation())
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mAppConfig.setIconUrl(intent.getStringExtra("icon_url"));
        mAppConfig.setShareTitle(intent.getStringExtra("app_name"));
        mAppConfig.setShareType(intent.getIntExtra("share_type", 0));
        mAppConfig.setAdEnabled(true);

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JsBridge(), JS_INTERFACE);
        setContentView(mWebView);
        // ApiManager is built before loadUrl, so the page cannot reach JsBridge while mApiManager
        // is still unset; its modules get this Activity as their Context.
        mApiManager = new ApiManager(this);
        mWebView.loadUrl("file://" + new File(mAppConfig.getAppPath(), "index.html").getAbsolutePath());
    }

    @Override
    public IApiManager getApiManager() {
        return mApiManager;
    }

    @Override
    public AppConfig getAppConfig() {
        return mAppConfig;
    }

    @Override
    public Context getLetoContext() {
        return this;
    }

    @Override
    public String getFrameworkVersion() {
        return FRAMEWORK_VERSION;
    }

    @Override
    public void notifyServiceSubscribeHandler(String event, String params, int viewId) {
        // JSONObject.quote turns event and params into escaped JavaScript string literals, so
        // quotes or newlines in them cannot break the generated call.
        evaluate("ServiceJSBridge.subscribeHandler(" + JSONObject.quote(event) + ", "
                + JSONObject.quote(params) + ", " + viewId + ")");
    }

    private void evaluate(final String script) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted scripts can arrive after onDestroy has destroyed the WebView; the
                // isDestroyed check drops them instead of touching the WebView.
                if (!isDestroyed()) {
                    mWebView.evaluateJavascript(script, null);
                }
            }
        });
    }

    @Override
    public void onPermissionRequested(String[] permissions, PendingApiInvocation invocation) {
        int requestCode = mNextRequestCode++;
        mPendingInvocations.put(requestCode, invocation);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // remove both looks up and forgets the parked call, so each code is answered once; codes
        // not issued here are ignored.
        PendingApiInvocation invocation = mPendingInvocations.remove(requestCode);
        if (invocation == null) {
            return;
        }
        // An empty grantResults, as when the request is cancelled, counts as denied; otherwise
        // every permission must be granted. Example: [GRANTED, DENIED] gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // The parked call is dispatched again from the start, now that the permission is held.
            mApiManager.invoke(invocation.event, invocation.params, invocation.callback);
        } else {
            invocation.callback.onResult(AbsModule.packageResultData(invocation.event, 1, null));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mApiManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Modules are torn down before the WebView that they may still post scripts to.
        mApiManager.onDestroy();
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * What the script reaches as LetoJSCore.
     */
    class JsBridge {
        @JavascriptInterface
        public void invokeHandler(String api, String params, final int callbackId) {
            mApiManager.invoke(api, params, new IApiCallback() {
                @Override
                public void onResult(String result) {
                    evaluate("ServiceJSBridge.invokeCallbackHandler(" + callbackId + ", "
                            + JSONObject.quote(result) + ")");
                }
            });
        }

        @JavascriptInterface
        public String invokeSync(final String api, final String params) {
            final String[] answer = {""};
            final CountDownLatch done = new CountDownLatch(1);
            final IApiCallback callback = new IApiCallback() {
                @Override
                public void onResult(String result) {
                    answer[0] = result;
                    done.countDown();
                }
            };
            // On the main thread ApiManager runs the module at once, and waiting on the latch here
            // would block the very thread the module runs on, so answer holds whatever the module
            // delivered during the call.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mApiManager.invoke(api, params, callback);
                return answer[0];
            }
            // Off the main thread the call is posted to the main thread and this thread waits up
            // to 10 seconds; after a timeout the method returns whatever answer holds.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mApiManager.invoke(api, params, callback);
                }
            });
            try {
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see the interruption.
                Thread.currentThread().interrupt();
            }
            return answer[0];
        }
    }
}
