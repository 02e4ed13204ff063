/*
 * Tracks the preload state of one ad config and reports its outcome to an IPreloadEventListener.
 * Each notify method posts the listener call to the UI thread through MainHandler and reads
 * _listener only when the task runs there. startTimeoutChecking schedules _timeoutRunnable, which
 * reports a failure if nothing else happens first. notifyPreloadSuccess and notifyPreloadFail both
 * cancel that runnable, so a finished load is not later reported as a timeout. The constructor
 * also builds a per-item AppConfig from the channel id and the logged-in user id.
 */
package com.galrenex.leto.game.base.be;

import android.content.Context;

import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MainHandler;

import java.util.HashSet;
import java.util.Set;

public class AdCacheItem {
    /**
     * Milliseconds before _timeoutRunnable fires; isLoadTooLong uses the earlier threshold TIMEOUT
     * - 5000 = 10000 ms.
     */
    private static final int TIMEOUT = 15000;
    protected Context _ctx;
    protected AdConfig _adCfg;
    protected boolean _landscape = false;
    protected AppConfig _appConfig;
    protected IPreloadEventListener _listener;
    protected boolean _loaded;
    protected boolean _loading;
    protected boolean _failed;
    private long _startLoadTime;
    public String mScene = "";
    public int adCategory = 0;
    private Set<Integer> _excludedActionTypes;

    public AdCacheItem(Context context, AdConfig adCfg) {
        _ctx = context;
        _adCfg = adCfg;
        _excludedActionTypes = new HashSet<>();
        _appConfig = new AppConfig(BaseAppUtil.getChannelID(_ctx), LoginManager.getUserId(_ctx));
        // The client key is the construction time in milliseconds as a string, so items built in
        // different milliseconds get different keys.
        _appConfig.setClientKey(String.valueOf(System.currentTimeMillis()));
        _appConfig.setScene(LetoScene.DEFAULT.ordinal());
        _appConfig.setPackageType(0);
        _appConfig.setMgcVersion("1.0.0");
        _appConfig.setClassify(7);
        _appConfig.setAdEnabled(true);
    }

    public void setAdCategory(int adCategory){
        this.adCategory = adCategory;
    }
    public int getAdCategory() {
        return adCategory;
    }

    /**
     * Compares platforms with equals, so two distinct String instances with the same text still
     * match.
     */
    public boolean platformMatched(AdConfig cfg) {
        return cfg.getPlatform().equals(_adCfg.getPlatform());
    }

    public boolean typeMatched(AdConfig cfg) {
        return cfg.type == _adCfg.type;
    }

    public void setLandscape(boolean landscape) {
        _landscape = landscape;
    }

    public void setEventListener(IPreloadEventListener listener) {
        _listener = listener;
    }

    public boolean isLandscape() {
        return _landscape;
    }

    public boolean isLoading() {
        return _loading;
    }

    /**
     * Held in a HashSet, so excluding the same action type twice has no extra effect.
     */
    public void excludeActionType(int actionType) {
        _excludedActionTypes.add(actionType);
    }

    protected boolean isActionTypeExcluded(int actionType) {
        return _excludedActionTypes.contains(actionType);
    }

    public AdConfig getAdConfig() {
        return _adCfg;
    }

    /**
     * The timeout is cancelled before posting, so a load that succeeds before the deadline is not
     * also reported as failed when the delay ends.
     */
    protected void notifyPreloadSuccess() {
        cancelTimeoutChecking();
        MainHandler.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (_listener != null) {
                    _listener.onPreloadSuccess(AdCacheItem.this);
                }
            }
        });
    }

    protected void notifyPreloadFail() {
        cancelTimeoutChecking();
        MainHandler.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (_listener != null) {
                    _listener.onPreloadFailed(AdCacheItem.this);
                }
            }
        });
    }

    /**
     * Returns null at this level.
     */
    public BaseAd getLetoAd() {
        return null;
    }

    protected void notifyPreloadVideoCacheStarted() {
        MainHandler.getInstance().runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (_listener != null) {
                    _listener.onPreloadVideoCacheStarted(AdCacheItem.this);
                }
            }
        });
    }

    /**
     * The progress value is captured as a final copy so the posted Runnable can read it on the UI
     * thread.
     */
    protected void notifyPreloadVideoCacheProgress(final int progress) {
        MainHandler.getInstance().runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (_listener != null) {
                    _listener.onPreloadVideoCacheProgress(AdCacheItem.this, progress);
                }
            }
        });
    }

    protected void notifyPreloadVideoCacheCompleted() {
        MainHandler.getInstance().runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (_listener != null) {
                    _listener.onPreloadVideoCacheCompleted(AdCacheItem.this);
                }
            }
        });
    }

    protected void notifyPreloadVideoCacheFailed() {
        MainHandler.getInstance().runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (_listener != null) {
                    _listener.onPreloadVideoCacheFailed(AdCacheItem.this);
                }
            }
        });
    }

    protected void setStartTimeAsNow() {
        _startLoadTime = System.currentTimeMillis();
    }

    /**
     * Example: with _startLoadTime = 1000, a call at 11001 gives 10001 > 10000, so it returns
     * true. If setStartTimeAsNow was never called, _startLoadTime is 0 and the result is true.
     */
    public boolean isLoadTooLong() {
        return System.currentTimeMillis() - _startLoadTime > (TIMEOUT - 5000);
    }

    /**
     * The single _timeoutRunnable instance is posted, so cancelTimeoutChecking can remove it by
     * reference.
     */
    protected void startTimeoutChecking() {
        MainHandler.getInstance().postDelayed(_timeoutRunnable, TIMEOUT);
    }

    protected void cancelTimeoutChecking() {
        MainHandler.getInstance().removeUITask(_timeoutRunnable);
    }

    /**
     * Logs the platform, ad type and strategy index when a config exists, then reports failure.
     * notifyPreloadFail cancels this same runnable again, which has no effect once it has run.
     */
    private Runnable _timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (_adCfg != null) {
                LetoTrace.d(AdPreloader.TAG, "load timeout: adPlatform=" + _adCfg.getPlatform() + ", adType=" + _adCfg.getAdType() + ", adSourceIndex=" + _adCfg.getStrategyIndex());
            } else {
                LetoTrace.d(AdPreloader.TAG, "load timeout: ");
            }
            notifyPreloadFail();
        }

    };

    public String getAdScene() {
        return mScene;
    }

    public void setAdScene(String scene) {
        mScene = scene;
    }

    /**
     * Only the pending timeout is cancelled; the listener and other state are kept.
     */
    public void destroy() {
        cancelTimeoutChecking();
    }
}
