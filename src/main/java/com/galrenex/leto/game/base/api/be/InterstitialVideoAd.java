/*
 * Runs one interstitial video ad for a game container. After construction and create, the caller
 * uses load, or show, which adds a loading dialog and a 20-second timeout. Loading asks AdManager
 * for the active ad configuration for the current orientation and tries a cached preloaded item
 * first, then a new SDK ad. A failure either moves on to another configuration or ends with a
 * no-ad error. The flags _loading, _loaded, _showRequested and _shown are shared by the listener
 * callbacks, the timeout runnable and UI-thread runnables, and they decide when showIfNeeded
 * really displays the ad. Outcomes go to the script side as onAppInterstitialVideoAd* events, and
 * also to tracking dots and the optional global callback in LetoEvents. Activity-based task ads
 * finish through onActivityResult, keyed by the request code stored when their activity started.
 */
package com.galrenex.leto.game.base.api.be;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.galrenex.leto.game.base.LetoCore;
import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.adpush.PushAppManager;
import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.galrenex.leto.game.base.be.AdManager;
import com.galrenex.leto.game.base.be.AdPreloader;
import com.galrenex.leto.game.base.be.ApiVideoAd;
import com.galrenex.leto.game.base.be.BaseVideoAd;
import com.galrenex.leto.game.base.be.CachedAdItem;
import com.galrenex.leto.game.base.be.IVideoAdListener;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.be.bean.mgc.PushAdBean;
import com.galrenex.leto.game.base.be.net.MgcAdBeanConverter;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.db.LoginControl;
import com.galrenex.leto.game.base.dot.ThirdDotManager;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.interfaces.ILetoContainer;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.main.BaseActivity;
import com.galrenex.leto.game.base.main.IntegralDownloadTaskActivity;
import com.galrenex.leto.game.base.main.PushAppActivity;
import com.galrenex.leto.game.base.main.TMRewardedVideoActivity;
import com.galrenex.leto.game.base.mgc.bean.AddCoinResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.IMintage;
import com.galrenex.leto.game.base.mgc.thirdparty.MintageRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.MintageResult;
import com.galrenex.leto.game.base.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.mgc.util.MGCDialogUtil;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.galrenex.leto.game.base.sdk.LetoAdSdk;
import com.galrenex.leto.game.base.statistic.AdInfo;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DialogUtil;
import com.galrenex.leto.game.base.utils.GameUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.MainHandler;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.galrenex.leto.game.base.widget.CoinRewardDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad category and scene name used for tracing come from BaseInterstitialAd through
 * getAdCategory, setAdCategory and getAdSceneName.
 */
public class InterstitialVideoAd extends BaseInterstitialAd {

    public static final String TAG = "InterstitialVideoAd";
    /**
     * Delay in milliseconds passed to Handler.postDelayed by startTimeOutHandler, so a pending
     * load is abandoned 20 seconds after the loading dialog appears.
     */
    public static final long TIME_OUT = 20000;

    /**
     * Values stored in _loadingPhase. The activity-result handlers compare against them to decide
     * whether a returned task result belongs to the ad being loaded.
     */
    public static final int LOADING_NONE = 0;
    public static final int LOADING_API_AD = 1;
    public static final int LOADING_SDK_AD = 2;
    public static final int LOADING_DEFAULT_AD = 3;
    public static final int LOADING_TM_AD = 4;
    public static final int LOADING_TM_INTEGRALWALL = 5;
    public static final int LOADING_TM_INTEGRALWALL_MIX = 6;
    public static final int LOADING_MGC_INTEGRALWALL = 7;
    public static final int LOADING_MGC_INTEGRALWALL_MIX = 8;
    public static final int LOADING_MGC_PUSH_APP = 9;

    /**
     * _loading is set by doLoad and handleLoadFail before a load starts. _loaded is set once an ad
     * instance or push bean is ready. onVideoAdLoaded and resetStatus keep the two flags from both
     * being true.
     */
    boolean _loaded;
    boolean _loading;
    /**
     * Set after the first exposure or click report for the current ad so repeated SDK callbacks do
     * not report twice. Both are cleared only in onDismissed.
     */
    boolean _sdkAdExposeDot = false;
    boolean _sdkAdClickDot = false;
    private ViewGroup _adContainer;
    AppConfig _appConfig;
    /**
     * 请求显示广告。show触发loading dialog并在未加载时调用load，load前会销毁上一次的广告
     */
    boolean _showRequested = false;
    /**
     * Set by showIfNeeded at the moment it displays or launches the ad, so a second showIfNeeded
     * call cannot show the same ad twice. onFailed still handles failures while it is set.
     */
    boolean _shown = false;
    private boolean _isPlayEnd = false;
    /**
     * 当前正在使用哪一种广告进行加载，取值为LOADING_*
     **/
    private int _loadingPhase = LOADING_NONE;
    /**
     * 记录当前正在加载的广告参数
     **/
    private AdConfig _loadingAdCfg;
    /**
     * 当前广告的上报数据
     **/
    MgcAdBean _mgcAdBean;
    /**
     * 记录当前正在加载的广告实例，渠道广告或API
     **/
    BaseVideoAd _videoAd;
    /**
     * 广告关联的viewDialog
     */
    Dialog _viewDialog;
    /**
     * Fallback loading dialog used only when the context is not a BaseActivity. A BaseActivity
     * shows its own loading view instead.
     */
    private Dialog _loadingDialog;
    /**
     * Created lazily by startTimeOutHandler, which binds it to the looper of the calling thread.
     * From showLoadingDialog that call runs inside a runOnUiThread runnable.
     */
    Handler _timeOutHandler;
    AbsModule _module;
    private ILetoContainer _letoContainer;
    Context _ctx;
    /**
     * Key for every per-orientation call into AdManager. The constructor sets it from AppConfig,
     * and create may override it with the target game's orientation.
     */
    private int _orientationInt = Configuration.ORIENTATION_PORTRAIT;
    /**
     * 当前大类广告，竖屏插屏为15，横屏为18
     */
    private int _adType = 15;
    /**
     * 视频场景，决定奖励类型
     */
    private int _videoScene = 0;
    /**
     * Snapshot of AdManager's configuration index taken in loadVideoAd. The activity-result
     * handlers write it back so AdManager's position for this orientation returns to the
     * configuration that was launched.
     */
    private int _adConfigIndex = 0;
    /**
     * 允许跳过的广告次数
     */
    private int _skipAdNum = 0;
    /**
     * 是否跳过积分墙下载任务
     */
    private boolean _skipIntegralDownload = false;
    /**
     * Request code of the activity started for the current ad (112, 64 or 128 from showIfNeeded,
     * or a code from _requestListener). The module receives the same value.
     */
    public int _requestingCode;
    /**
     * Optional target game id and package from create. They are attached to every trace report.
     */
    String _sbGameId = "";
    String _sbGamePkg = "";
    /**
     * Id supplied by the script side in create and echoed in every event payload, so each event
     * can be matched to its ad object.
     */
    private int _adId;
    /**
     * Latest ad info passed to a listener callback.
     */
    LetoAdInfo _adInfo;
    /**
     * Push-app ad found by loadMgcPushAppAd and handed to PushAppActivity when a type 8
     * configuration is shown.
     */
    public PushAdBean _pushAdBean;
    /**
     * Callback target for the BaseVideoAd instance. It is passed to AdManager when an ad is
     * created and attached by hand to cached ads in onFoundCacheItem.
     */
    private IVideoAdListener _adListener = new IVideoAdListener() {
        @Override
        public void onStimulateSuccess(LetoAdInfo info) {
            // Only records the info. No event is sent for this callback.
            _adInfo = info;
        }

        @Override
        public void onVideoStart(LetoAdInfo info) {
            String platform = info.getAdPlatform();
            LetoTrace.i(TAG, platform + " onVideoStart,  adSourceIndex = " + info.getAdSourceIndex());
            // The global interstitial callback is optional. The app id falls back to an empty
            // string when there is no AppConfig.
            if (LetoEvents.getLetoInterstitialVideoAdCallBack() != null) {
                LetoEvents.getLetoInterstitialVideoAdCallBack().onVideoAdStart(info, _appConfig == null ? "" : _appConfig.getAppId());
            }
        }

        @Override
        public void onVideoPause(LetoAdInfo info) {

        }

        @Override
        public void onVideoCache(LetoAdInfo info) {

        }

        @Override
        public void onVideoComplete(LetoAdInfo info) {
            String platform = info.getAdPlatform();
            LetoTrace.i(TAG, platform + " onVideoComplete,  adSourceIndex = " + info.getAdSourceIndex());
            AdDotManager.reportAdTrace(_ctx, info, AdReportEvent.LETO_AD_VIDEO_COMPLETE.getValue(), _adType, _appConfig == null ? "" : _appConfig.getAppId(), "", _sbGameId, _sbGamePkg, getAdSceneName());
            if (LetoEvents.getLetoInterstitialVideoAdCallBack() != null) {
                LetoEvents.getLetoInterstitialVideoAdCallBack().onVideoAdComplete(info, _appConfig == null ? "" : _appConfig.getAppId());
            }

            // onVideoSkip clears this flag again, and resetStatus clears it after close.
            _isPlayEnd = true;
        }

        @Override
        public void onVideoSkip(LetoAdInfo info) {
            _isPlayEnd = false;
        }


        @Override
        public void onAdLoaded(LetoAdInfo info, int requestId) {
            _adInfo = info;
            LetoTrace.d(TAG, info.getAdPlatform() + " onAdLoaded: " + info.getAdSourceIndex());
            // Late loads that arrive after a timeout, reset or destroy are ignored here. _adInfo
            // has already been updated above.
            if (!_loading) {
                return;
            }
            // For a configuration whose platform is "default" (case ignored), the report bean is
            // filled with fixed values and the loaded instance's position id, then its report URLs
            // are built with config id 0 and type 15.
            if (_loadingAdCfg != null && _loadingAdCfg.getPlatform().equalsIgnoreCase("default")) {
                if (_mgcAdBean == null) {
                    _mgcAdBean = new MgcAdBean();
                }
                _mgcAdBean.finalAdFrom = 3;
                _mgcAdBean.appId = "1";
                _mgcAdBean.posId = _videoAd.mPosId;
                _mgcAdBean.platform = "default";
                _mgcAdBean.buildMgcReportUrl(_ctx, _appConfig != null ? _appConfig.getAppId() : "", 0, 15);
            }
            int adType = getAdType();
            AdDotManager.reportAdTrace(_ctx, info, AdReportEvent.LETO_AD_LOADED.getValue(), adType, _appConfig != null ? _appConfig.getAppId() : "", "", _sbGameId, _sbGamePkg, getAdSceneName());
            // Marks the ad loaded and, on the UI thread, sends the load event and calls
            // showIfNeeded, so a show that is waiting for this load goes ahead.
            onVideoAdLoaded(info);
            if (LetoEvents.getLetoInterstitialVideoAdCallBack() != null) {
                LetoEvents.getLetoInterstitialVideoAdCallBack().onLoad(info, _appConfig != null ? _appConfig.getAppId() : "");
            }
        }

        @Override
        public void onFailed(LetoAdInfo info, String message) {
            String platform = info.getAdPlatform();
            LetoTrace.d(TAG, info.getAdPlatform() + " onFailed: " + info.getAdSourceIndex());
            // A failure that arrives when nothing is loading or showing has no attempt to end, so
            // it is dropped.
            if (!_loading && !_shown) {
                return;
            }
            // A failure from a platform other than the configuration being loaded is dropped, so
            // it cannot advance or end the current attempt. This comparison is case-sensitive.
            if (_loadingAdCfg != null && !TextUtils.isEmpty(_loadingAdCfg.getPlatform()) && !_loadingAdCfg.getPlatform().equals(platform)) {
                LetoTrace.d(TAG, "skip fail process");
                return;
            }
            // With no configuration recorded (handleLoadFail clears it before the default path), a
            // failure ends the attempt at once: instance destroyed, flags reset, dialog closed,
            // error event sent.
            if (_loadingAdCfg == null) {
                int adType = getAdType();
                AdDotManager.reportAdFailTrace(_ctx, info, AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType, _appConfig != null ? _appConfig.getAppId() : "");

                if (_videoAd != null) {
                    _videoAd.destroy();
                    _videoAd = null;
                }
                resetStatus();
                dismissLoadingDialog();
                notifyAdError(message);
                return;
            }
            if (_videoAd != null) {
                _videoAd.destroy();
                _videoAd = null;
            }
            int adType = getAdType();
            AdDotManager.reportAdFailTrace(_ctx, info, AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType, _appConfig != null ? _appConfig.getAppId() : "");
            // An ad source index of -1 ends the whole attempt with an error. Any other index goes
            // through handleLoadFail, which asks AdManager for another configuration.
            if (info.getAdSourceIndex() == -1) {
                resetStatus();
                dismissLoadingDialog();
                notifyAdError(message);
            } else {
                handleLoadFail();
            }
        }

        @Override
        public void onPresent(LetoAdInfo info) {
            _adInfo = info;
            LetoTrace.d(TAG, info.getAdPlatform() + " onPresent: " + info.getAdSourceIndex());
            dismissLoadingDialog();
            // Exposure is reported once per ad. The flag is cleared again only when the ad is
            // dismissed.
            if (_sdkAdExposeDot) {
                return;
            }
            if (_mgcAdBean != null && _mgcAdBean.exposeReportUrls != null && _mgcAdBean.exposeReportUrls.size() > 0) {
                // Only the URL list stored under key "0" is hit. Every URL in that list gets one
                // dot.
                List<String> urls = _mgcAdBean.exposeReportUrls.get("0");
                if (urls != null && urls.size() > 0) {
                    for (int i = 0; i < urls.size(); i++) {
                        AdDotManager.showDot(urls.get(i), null);
                    }
                }
            }
            if (_mgcAdBean != null && !TextUtils.isEmpty(_mgcAdBean.mgcExposeReportUrl)) {
                AdDotManager.showDot(_mgcAdBean.mgcExposeReportUrl, null);
            }
            int adType = getAdType();
            AdDotManager.reportAdTrace(_ctx, info, AdReportEvent.LETO_AD_SHOW.getValue(), adType, _appConfig != null ? _appConfig.getAppId() : "", "", _sbGameId, _sbGamePkg, getAdSceneName());

            if (LetoEvents.getLetoInterstitialVideoAdCallBack() != null) {
                LetoEvents.getLetoInterstitialVideoAdCallBack().onShow(info, _appConfig != null ? _appConfig.getAppId() : "");
            }
            _sdkAdExposeDot = true;
            notifyAdShow(info);
        }

        @Override
        public void onClick(LetoAdInfo info) {
            _adInfo = info;
            LetoTrace.d(TAG, info.getAdPlatform() + " onClick: " + info.getAdSourceIndex());
            if (_sdkAdClickDot) {
                //防止onClick回调多次导致上报重复
                return;
            }
            // Every third-party click URL is hit, then the MGC click URL if one is set.
            if (_mgcAdBean != null && _mgcAdBean.clickReportUrls != null && _mgcAdBean.clickReportUrls.size() > 0) {
                for (int i = 0; i < _mgcAdBean.clickReportUrls.size(); i++) {
                    AdDotManager.showDot(_mgcAdBean.clickReportUrls.get(i), null);
                }
            }
            if (_mgcAdBean != null && !TextUtils.isEmpty(_mgcAdBean.mgcClickReportUrl)) {
                AdDotManager.showDot(_mgcAdBean.mgcClickReportUrl, null);
            }

            int adType = getAdType();
            AdDotManager.reportAdTrace(_ctx, info, AdReportEvent.LETO_AD_CLICK.getValue(), adType, _appConfig != null ? _appConfig.getAppId() : "", "", _sbGameId, _sbGamePkg, getAdSceneName());

            if(LetoEvents.getLetoInterstitialVideoAdCallBack() != null){
                LetoEvents.getLetoInterstitialVideoAdCallBack().onClick(info, _appConfig != null ? _appConfig.getAppId() : "");
            }
            _sdkAdClickDot = true;

            notifyAdClick(info);
        }

        @Override
        public void onDismissed(LetoAdInfo info) {
            _adInfo = info;
            String platform = info.getAdPlatform();
            LetoTrace.d(TAG, info.getAdPlatform() + " onDismissed: " + info.getAdSourceIndex());
            try {
                // A dismiss for an ad that never finished loading only logs. No close event is
                // sent and the state is left as it is.
                if (!_loaded) {
                    LetoTrace.i(TAG, platform + " onDismissed skip");
                    return;
                }
                if (_videoAd != null) {
                    _videoAd.destroy();
                    _videoAd = null;
                }
                _mgcAdBean = null;
                _sdkAdExposeDot = false;
                _sdkAdClickDot = false;
                // Shared counter, lowered once for each loaded ad that is dismissed.
                MGCSharedModel.leftVideoTimes -= 1;
                // The steps run on the UI thread in this order: hide container, close trace, close
                // event with isEnded true, success mark in AdManager, external callback,
                // play-complete report. resetStatus comes last because the steps before it still
                // read _loadingAdCfg.
                _module.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_adContainer != null) {
                            _adContainer.setVisibility(View.GONE);
                        }
                        AdDotManager.reportAdTrace(_ctx, info, AdReportEvent.LETO_AD_CLOSE.getValue(), getAdType(), _appConfig == null ? "" : _appConfig.getAppId(), "", _sbGameId, _sbGamePkg, getAdSceneName());
                        notifyAdClose(info, true);
                        AdManager.getInstance().setInterstitialVideoAdLoad(true, _orientationInt, _loadingAdCfg);
                        if (LetoEvents.getLetoInterstitialVideoAdCallBack() != null) {
                            LetoEvents.getLetoInterstitialVideoAdCallBack().onClose(info, _appConfig == null ? "" : _appConfig.getAppId());
                        }
                        String platform = "";
                        int id = 0;
                        if (_loadingAdCfg != null) {
                            platform = _loadingAdCfg.getPlatform();
                            id = _loadingAdCfg.id;
                        }
                        reportVideoPlayComplete(id, platform);
                        _isPlayEnd = false;
                        resetStatus();
                    }
                });
            } catch (Exception e) {
            }
        }
    };

    /**
     * Chooses the orientation and ad type from the app's requested orientation: "portrait" (case
     * ignored) gives 15, anything else gives 18. It then creates the AdManager singleton, or asks
     * the existing one to recheck its configuration. create relies on that singleton.
     */
    public InterstitialVideoAd(AbsModule module, AppConfig appConfig) {
        this._module = module;
        this._letoContainer = _module.getLetoContainer();
        this._ctx = _letoContainer.getLetoContext();
        this._appConfig = appConfig;
        if (appConfig.getRequestedOrientation().equalsIgnoreCase("portrait")) {
            _orientationInt = Configuration.ORIENTATION_PORTRAIT;
            _adType = 15;
        } else {
            _orientationInt = Configuration.ORIENTATION_LANDSCAPE;
            _adType = 18;
        }

        if (_ctx != null) {
            if (AdManager.getInstance() == null) {
                AdManager.init(_ctx.getApplicationContext());
            } else {
                AdManager.getInstance().checkConfig(_ctx.getApplicationContext());
            }
        }
    }

    /**
     * Reads adId, sbGameId and sbGamePkg, with defaults of 0 and empty strings. When a target
     * package is given, its installed game model can switch the orientation, and category 1 with
     * scene "1" is used. Finally it resets AdManager's interstitial state for the orientation.
     */
    public void create(JSONObject params) {
        _adId = params.optInt("adId", 0);
        _sbGameId = params.optString("sbGameId", "");
        _sbGamePkg = params.optString("sbGamePkg", "");
        if (!TextUtils.isEmpty(_sbGamePkg)) {
            GameModel model = GameUtil.getApkGameModel(_ctx, _sbGamePkg);
            if (model != null) {
                if (model.getDeviceOrientation().equalsIgnoreCase("landscape")) {
                    // _orientationInt follows the target game's own orientation.
                    _orientationInt = Configuration.ORIENTATION_LANDSCAPE;
                    if (_appConfig != null) {
                        // _adType keeps the value chosen in the constructor. Only the orientation
                        // key and the AppConfig orientation change here.
                        _appConfig.setOrientation("landscape");
                    }
                } else {
                    _orientationInt = Configuration.ORIENTATION_PORTRAIT;
                    if (_appConfig != null) {
                        _appConfig.setOrientation("portrait");
                    }
                }
            }

            setAdCategory(1);
            setAdSceneName(String.valueOf(1));
        }
        // Runs whether or not a target package was given, so each create starts the configuration
        // search afresh for this orientation.
        AdManager.getInstance().resetInterstitialVideo(_orientationInt);
    }

    /**
     * Closes any open dialogs, destroys the ad instance and stops the timeout.
     */
    public void destroy() {
        if (_viewDialog != null) {
            _viewDialog.dismiss();
            _viewDialog = null;
        }
        // Clearing the instance and configuration means listener callbacks that arrive later find
        // no config. They are then dropped by the _loading and _loaded checks, or end in the
        // no-config failure path.
        if (_videoAd != null) {
            _videoAd.destroy();
            _videoAd = null;
        }
        _mgcAdBean = null;
        _loadingAdCfg = null;
        if (_timeOutHandler != null) {
            _timeOutHandler.removeCallbacks(_timeOutRunnable);
        }
        if (_loadingDialog != null && _loadingDialog.isShowing()) {
            _loadingDialog.dismiss();
        }
        _loadingDialog = null;
        clearTimeOutHandler();
    }

    public int getAdId() {
        return _adId;
    }

    public int getRequestingCode() {
        return _requestingCode;
    }

    public void setRequestingCode(int requestingCode) {
        this._requestingCode = requestingCode;
    }

    public int getVideoScene() {
        return _videoScene;
    }

    public void setVideoScene(int scene) {
        this._videoScene = scene;
    }

    public boolean isSkipIntegralDownload() {
        return _skipIntegralDownload;
    }

    public void setSkipIntegralDownload(boolean skipIntegralDownload) {
        this._skipIntegralDownload = skipIntegralDownload;
    }


    /**
     * Uses the third-party minting interface only when the shared thirdpartyCoin flag is on and
     * LetoEvents has one registered. Otherwise the coins are added through the MGC server API.
     */
    private void addCoin(final int coin, final int rewardStatus) {
        IMintage mintageInterfacer = LetoEvents.getThirdpartyMintage();
        if (MGCSharedModel.thirdpartyCoin && mintageInterfacer != null) {
            addThirdpartyCoin(coin, rewardStatus);
        } else {
            LetoTrace.d("preAddCoin", "thirdpartyCoin unable");
            addMgcCoin(coin, rewardStatus);
        }
    }

    /**
     * A response with null data counts as failure. The coin-limit error closes the progress dialog
     * and shows a limit dialog whose button does nothing extra. Any other error shows the failure
     * toast through onCoinAddFailed.
     */
    private void addMgcCoin(final int coin, final int rewardStatus) {
        MGCApiUtil.addCoin(_ctx, _appConfig.getAppId(), coin, "",
                15, new HttpCallbackDecode<AddCoinResultBean>(_ctx, null) {
                    @Override
                    public void onDataSuccess(AddCoinResultBean data) {
                        if (data != null) {
                            onCoinAdded(coin, rewardStatus);
                        } else {
                            onCoinAddFailed(_ctx.getString(MResource.getIdByName(_ctx, "R.string.leto_mgc_video_add_coin_failed")));
                        }
                    }

                    @Override
                    public void onFailure(String error, String msg) {
                        super.onFailure(error, msg);
                        if (!TextUtils.isEmpty(error) && error.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                            DialogUtil.dismissDialog();
                            MGCDialogUtil.showCoinLimit(_ctx, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        } else {
                            onCoinAddFailed(_ctx.getString(MResource.getIdByName(_ctx, "R.string.leto_mgc_video_add_coin_failed")));
                        }
                    }
                });
    }

    /**
     * The minting request is made only for a positive coin count. On success the reward dialog
     * shows the coin amount returned in the result, not the amount requested. A non-zero error
     * code, a missing interface or a coin count of 0 or less ends in onCoinAddFailed.
     */
    private void addThirdpartyCoin(final int coin, final int rewardStatus) {
        IMintage mintageInterfacer = LetoEvents.getThirdpartyMintage();
        if (mintageInterfacer != null && coin > 0) {
            mintageInterfacer.requestMintage(_ctx, new MintageRequest(_ctx, 15, _appConfig.getAppId(), coin) {
                @Override
                public void notifyMintageResult(MintageResult result) {
                    if (result.getErrCode() == 0) {
                        onCoinAdded(result.getCoin(), rewardStatus);
                    } else {
                        LetoTrace.d("addThirdpartyCoin", "mintage callback error=" + result.getErrCode());
                        onCoinAddFailed(_ctx.getString(MResource.getIdByName(_ctx, "R.string.leto_mgc_video_add_coin_failed")));
                    }
                }
            });
        } else {
            if (mintageInterfacer == null) {
                LetoTrace.d("addThirdpartyCoin", "fail: mintageInterfacer=null");
            }
            if (coin == 0) {
                LetoTrace.d("addThirdpartyCoin", "fail: coin=0");
            }
            onCoinAddFailed(_ctx.getString(MResource.getIdByName(_ctx, "R.string.leto_mgc_video_add_coin_failed")));
        }
    }

    /**
     * The message depends on rewardStatus: 1, 2 and 3 each have their own text, and 0 or any other
     * value uses the general one. For example, a call with rewardStatus 3 and coin 20 shows a
     * dialog with 20 coins and the status-3 text.
     */
    private void onCoinAdded(int coin, int rewardStatus) {
        DialogUtil.dismissDialog();
        String msg = "恭喜你获得奖励";
        switch (rewardStatus) {
            case 1:
                msg = "恭喜你获得下载奖励";
                break;
            case 2:
                msg = "恭喜你获得安装奖励";
                break;
            case 3:
                msg = "恭喜你获得打开奖励";
                break;
        }
        CoinRewardDialog dialog = new CoinRewardDialog(_ctx);
        dialog.setCoin(coin);
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * The toast appears only when LetoCore allows third-party toasts. Either way the progress
     * dialog is closed.
     */
    private void onCoinAddFailed(String msg) {
        DialogUtil.dismissDialog();
        if (LetoCore.isThirdpartyToast()) {
            ToastUtil.s(_ctx, msg);
        }
    }

    /**
     * Maps the video scene to a benefit reason. Scenes 5 and 6 share one reason, and every scene
     * not listed gives an empty string.
     */
    private String getBenefitTypeByVideoScene() {
        switch (_videoScene) {
            case 3:
                return "localtimer";
            case 2:
                return "bubble";
            case 5:
            case 6:
                return "hbrain";
            case 4:
                return "scenehb";
            default:
                return "";
        }
    }

    /**
     * benefit is 1 only for scenes 4 and 5. Scene 6 has a reason but benefit 0. Any Throwable from
     * the dot call is swallowed, so a reporting error does not reach the close path.
     */
    private void reportAdComplete(AdInfo adInfo) {
        String benefitReason = getBenefitTypeByVideoScene();
        int benefit = 0;
        if (_videoScene == 5
                || _videoScene == 4) {
            benefit = 1;
        }
        try {
            ThirdDotManager.sendRewardVideoPlayComplete(_ctx, benefitReason, benefit);
        } catch (Throwable e) {
        }
    }

    /**
     * Preloads only when ads are enabled and no skips remain. Unlike show, it never uses up a
     * skip.
     */
    public void load() {
        if (_appConfig != null && _appConfig.isAdEnabled()) {
            _skipAdNum = LoginControl.getSkipAdNum();
            if (_skipAdNum == 0) {
                doLoad();
            }
        }
    }

    public void show() {
        LetoTrace.d(TAG, "show ......");
        if (_appConfig == null || !_appConfig.isAdEnabled()) {
            return;
        }
        _skipAdNum = LoginControl.getSkipAdNum();
        if (_skipAdNum == 0) {
            // A repeated show while a request is pending and an instance exists does nothing.
            // Otherwise the loading dialog and timer start, a load begins if idle, and
            // showIfNeeded displays at once if the ad is already loaded.
            if (!_showRequested || _videoAd == null) {
                showLoadingDialog();
                _showRequested = true;
                if (!_loaded && !_loading) {
                    doLoad();
                }
                showIfNeeded();
            } else {
                // video loading, do nothing
                LetoTrace.d(TAG, "video loading .....");
            }
        } else {
            // A skip replaces the ad with a close event marked as ended and uses up one skip. With
            // 2 skips stored, this call sends onAppInterstitialVideoAdClose and stores 1.
            try {
                notifyAdClose(null, true);
                _skipAdNum = _skipAdNum - 1;
                LoginControl.setSkipAdNum(_skipAdNum);
            } catch (Exception e) {
                LetoTrace.w(TAG, "checkSession failed, assemble exception message to json error!");
            }
        }
    }


    /**
     * Builds an AdInfo whose origin is the configuration id and passes it to reportAdComplete. It
     * needs a non-null AppConfig for the app id.
     */
    public void reportVideoPlayComplete(int video_origin, String platform) {
        LetoTrace.d(TAG, "reportVideoPlayComplete");
        AdInfo adInfo = new AdInfo();
        adInfo.setAd_type(15);
        adInfo.setApp_id(_appConfig.getAppId());
        adInfo.setChannel_id(BaseAppUtil.getChannelID(_ctx));
        adInfo.setMobile(LoginManager.getMobile(_ctx));
        adInfo.setOrigin(video_origin);
        reportAdComplete(adInfo);
    }

    /**
     * Only an API ad that is showing and has a report bean can be paused. For other ad kinds this
     * does nothing.
     */
    public void pause() {
        if(!_shown || _mgcAdBean == null){
            return;
        }
        if (_videoAd != null && _videoAd instanceof ApiVideoAd) {
            ((ApiVideoAd) _videoAd).pause();
        }
    }

    public void resume() {
        if(!_shown || _mgcAdBean == null){
            return;
        }
        if (_videoAd != null && _videoAd instanceof ApiVideoAd) {
            ((ApiVideoAd) _videoAd).resume();
        }
    }

    /**
     * Routes the result by the request code stored when the ad's activity was launched. Codes it
     * does not recognise are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 112:
            case 64:
                onActivityResultOnTmSDK(requestCode, resultCode, data);
                break;
            case 128:
                onActivityResultOnPushApp(requestCode, resultCode, data);
                break;
            case 80:
                onActivityResultOnInstallApk(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Lets the API ad continue after the unknown-sources settings screen started by
     * _requestListener returns.
     */
    private void onActivityResultOnInstallApk(int requestCode, int resultCode, Intent data) {
        if (_videoAd != null && _videoAd instanceof ApiVideoAd) {
            ((ApiVideoAd) _videoAd).handleInstallResult(_ctx);
        }
    }

    /**
     * 通过PushApp
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void onActivityResultOnPushApp(int requestCode, int resultCode, Intent data) {
        // Clears the show and load flags but keeps _loadingAdCfg and _loadingPhase, which the
        // branches below read. It then writes back the configuration index captured at load time.
        dismissLoadingDialog();
        _showRequested = false;
        _loaded = false;
        _loading = false;
        _shown = false;
        AdManager.getInstance().setInterstitialVideoAdConfigIndex(_orientationInt, _adConfigIndex);
        if (data != null) {
            int result = data.getIntExtra("result", 0);
            int status = data.getIntExtra("status", 0);
            int type = data.getIntExtra("type", 0);
            int reward = data.getIntExtra("reward", 0);
            // A result counts only while the push-app phase is active, and result 1 is treated as
            // success. In any other phase, intent data does nothing beyond the reset above.
            if (_loadingPhase == LOADING_MGC_PUSH_APP) {
                if (result == 1) {
                    LetoTrace.d(TAG, "integralwall task success.");
                    AdManager.getInstance().setInterstitialVideoAdLoad(true, _orientationInt, _loadingAdCfg);
                    AdConfig adConfig = _loadingAdCfg;
                    reportVideoPlayComplete(adConfig.id, adConfig.platform);

                    // The close event is posted to the main handler, followed by foreground and
                    // show notifications, so the game resumes as after a normal return to the app.
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                            notifyAdClose(adInfo, true);
                            _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                            _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                        }
                    });
                } else {
                    LetoTrace.d(TAG, "integralwall task fail ");
                    try {
                        _module.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                                notifyAdClose(adInfo, false);
                                _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                                _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                            }
                        });
                        AdManager.getInstance().setInterstitialVideoAdLoad(false, _orientationInt, _loadingAdCfg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            // With no result intent the task counts as failed. The close event carries isEnded
            // false and the configuration is marked as failed in AdManager.
            try {
                _module.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                        notifyAdClose(adInfo, false);
                        _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                        _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                    }
                });
                AdManager.getInstance().setInterstitialVideoAdLoad(false, _orientationInt, _loadingAdCfg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the TM and MGC task activities started with codes 112 and 64. The flag reset and
     * index write-back work as in onActivityResultOnPushApp.
     */
    private void onActivityResultOnTmSDK(int requestCode, int resultCode, Intent data) {
        dismissLoadingDialog();
        _showRequested = false;
        _loaded = false;
        _loading = false;
        _shown = false;
        AdManager.getInstance().setInterstitialVideoAdConfigIndex(_orientationInt, _adConfigIndex);

        if (data != null) {
            int result = data.getIntExtra("result", 0);
            int status = data.getIntExtra("status", 0);
            int type = data.getIntExtra("type", 0);
            int reward = data.getIntExtra("reward", 0);
            if (_loadingPhase == LOADING_TM_AD || _loadingPhase == LOADING_TM_INTEGRALWALL || _loadingPhase == LOADING_TM_INTEGRALWALL_MIX
                    || _loadingPhase == LOADING_MGC_INTEGRALWALL || _loadingPhase == LOADING_MGC_INTEGRALWALL_MIX) {
                if (result == 1) {
                    LetoTrace.d(TAG, "integralwall task success.");
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                            notifyAdClose(adInfo, true);
                            _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                            _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                        }
                    });
                    // Type 2 grants AdManager's skip count unless status is 3 and adds the
                    // configured coins if positive. Type 3 reports play-complete and adds coins
                    // when reward is positive. Type 1 only reports. For example, type 2, status 1
                    // and 50 task coins set the skip count and call addCoin(50, 0).
                    if (type == 2) {
                        if (status != 3) {
                            LoginControl.setSkipAdNum(AdManager.getInstance().getSkipVideoAdNum());
                        }

                        if (_loadingAdCfg != null && _loadingAdCfg.getTask_success_coins() > 0) {
                            addCoin(_loadingAdCfg.getTask_success_coins(), 0);
                        }
                    } else if (type == 3) {
                        AdConfig adConfig = _loadingAdCfg;
                        reportVideoPlayComplete(adConfig.id, adConfig.platform);
                        int rewardStatus = data.getIntExtra("rewardStatus", 0);
                        if (reward > 0) {
                            addCoin(_loadingAdCfg.getTask_success_coins(), rewardStatus);
                        }
                    } else if (type == 1) {
                        AdConfig adConfig = _loadingAdCfg;
                        reportVideoPlayComplete(adConfig.id, adConfig.platform);
                    }
                    AdManager.getInstance().setInterstitialVideoAdLoad(true, _orientationInt, _loadingAdCfg);
                    // Only TM phases submit the TM task list. The MGC integral-wall phases stop
                    // after the success mark.
                    if (_loadingPhase == LOADING_TM_AD || _loadingPhase == LOADING_TM_INTEGRALWALL || _loadingPhase == LOADING_TM_INTEGRALWALL_MIX) {
                        AdManager.getInstance().submitTmTaskList(_ctx);
                    }
                } else {
                    LetoTrace.d(TAG, "integralwall task fail ");
                    try {
                        _module.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                                notifyAdClose(adInfo, false);
                                _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                                _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                            }
                        });
                        AdManager.getInstance().setInterstitialVideoAdLoad(false, _orientationInt, _loadingAdCfg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            try {
                _module.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                        notifyAdClose(adInfo, false);
                        _module.notifyServiceSubscribeHandler("onAppEnterForeground", "{}");
                        _module.notifyServiceSubscribeHandler("onAppShow", _appConfig.getLaunchInfo().toString());
                    }
                });
                AdManager.getInstance().setInterstitialVideoAdLoad(false, _orientationInt, _loadingAdCfg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final int getAdType() {
        return _adType;
    }

    /**
     * Reuses the existing report bean or creates one, then fills it from the configuration.
     * Callers pass finalAdFrom 1 for API ads and cached type 2, and 2 for SDK ads and cached type
     * 1. The portrait position id is used whatever the orientation.
     */
    final void buildMgcAdBean(int finalAdFrom, AdConfig adCfg) {
        if (_mgcAdBean == null) {
            _mgcAdBean = new MgcAdBean();
        }
        _mgcAdBean.finalAdFrom = finalAdFrom;
        _mgcAdBean.appId = adCfg.app_id;
        _mgcAdBean.posId = adCfg.interstitial_video_pos_id;
        _mgcAdBean.platform = adCfg.getPlatform();
        int adType = getAdType();
        _mgcAdBean.buildMgcReportUrl(_ctx, _appConfig != null ? _appConfig.getAppId() : "", adCfg.id, adType);
    }

    /**
     * A null configuration gives an empty LetoAdInfo. Otherwise the position id is the portrait
     * one when the configuration's ad type is 15 and the horizontal one for any other type.
     */
    final LetoAdInfo getLetoAdInfoFromAdConfig(AdConfig adCfg) {
        LetoAdInfo adInfo = new LetoAdInfo();
        if (adCfg != null) {
            adInfo.setAdPlatform(adCfg.getPlatform());
            adInfo.setAdPlatformId(adCfg.id);
            adInfo.setAdAppId(adCfg.getApp_id());
            String adId;
            if (adCfg.getAdType() == 15) {
                adId = adCfg.interstitial_video_pos_id;
            } else {
                adId = adCfg.interstitial_video_horizontal_pos_id;
            }
            adInfo.setAdsourceId(adId);
            adInfo.setEcpm(adCfg.getEcpmPrice());
            adInfo.setAdPlaceId(adId);
            adInfo.setDefault(adCfg.isDefault());
            adInfo.setRequestTag(adCfg.getRequestTag());
            adInfo.setAdSourceName(adCfg.getPlatform());
            adInfo.setAdSourceIndex(adCfg.getStrategyIndex());
            adInfo.setDefault(adCfg.isDefault());
        }
        return adInfo;
    }


    /**
     * The info is serialised with Gson and nested as a JSON object. If JSON building fails, the
     * exception is swallowed and the load event is not sent.
     */
    final void notifyAdLoaded(LetoAdInfo info) {
        try {
            JSONObject json = new JSONObject();
            json.put("adId", _adId);
            json.put("adInfo", new JSONObject((new Gson().toJson(info))));
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdLoad", json);
        } catch (JSONException e) {
        }
    }

    /**
     * Error payload without errCode, used for load failures, timeouts and the no-ad result.
     */
    private void notifyAdError( String errMsg) {
        try {
            JSONObject json = new JSONObject();
            json.put("errMsg", errMsg);
            json.put("adId", _adId);
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdError", json);
        } catch (Exception e) {
        }
    }

    private void notifyAdError(String errCode, String errMsg) {
        try {
            JSONObject json = new JSONObject();
            json.put("errCode", errCode);
            json.put("errMsg", errMsg);
            json.put("adId", _adId);
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdError", json);
        } catch (Exception e) {
        }
    }

    private void notifyAdShow(LetoAdInfo info) {
        try {
            JSONObject json = new JSONObject();
            json.put("adId", _adId);
            json.put("adInfo", new JSONObject((new Gson().toJson(info))));
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdShow", json);
        } catch (JSONException e) {
        }
    }

    private void notifyAdClick(LetoAdInfo info) {
        try {
            JSONObject json = new JSONObject();
            json.put("adId", _adId);
            json.put("adInfo", new JSONObject((new Gson().toJson(info))));
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdClick", json);
        } catch (JSONException e) {
        }
    }

    /**
     * isEnded tells the script side whether the ad counts as watched. info may be null, as on the
     * skip path in show, and then adInfo is left out.
     */
    private void notifyAdClose(LetoAdInfo info, boolean isEnded) {
        try {
            JSONObject json = new JSONObject();
            json.put("isEnded", isEnded);
            json.put("adId", _adId);
            if (info != null) {
                json.put("adInfo", new JSONObject((new Gson().toJson(info))));
            }
            notifyServiceSubscribeHandlerInUi("onAppInterstitialVideoAdClose", json);
        } catch (JSONException e) {
        }
    }

    /**
     * The payload is turned into a string inside the UI runnable. Nothing is sent when there is no
     * container, and errors from the container are swallowed.
     */
    private void notifyServiceSubscribeHandlerInUi(final String event, final JSONObject params) {
        _module.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (_letoContainer != null) {
                        _letoContainer.notifyServiceSubscribeHandler(event, params.toString(), 0);
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Runs on the main looper after the current callback returns. It marks the current
     * configuration as failed, then either loads again with the configuration AdManager now
     * reports, or ends through loadDefaultVideoAd.
     */
    final void handleLoadFail() {
        //加载下一个广告配置，没有下一个时加载默认广告
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().setInterstitialVideoAdLoad(false, _orientationInt, _loadingAdCfg);
                // When nextInterstitialVideoAdConfig returns false, loadVideoAd runs again. When
                // it returns true, the configuration is cleared and the default path sends the
                // no-ad error.
                if (!AdManager.getInstance().nextInterstitialVideoAdConfig(_orientationInt)) {
                    _loading = true;
                    loadVideoAd();
                } else {
                    _loading = true;
                    _loadingAdCfg = null;
                    loadDefaultVideoAd();
                }
            }
        });
    }

    /**
     * Picks the active configuration for this orientation and category, taking the
     * skip-integral-download flag into account. A cached item is used when one matches. Only type
     * 1 is loaded fresh here, other types go to handleLoadFail, and a null configuration goes to
     * the default path.
     */
    public void loadVideoAd() {
        AdConfig adConfig = AdManager.getInstance().getActiveInterstitialVideoAdConfig(_skipIntegralDownload, _orientationInt, getAdCategory());

        if (adConfig != null) {
            // The index is captured before any loading, so a later activity result can restore
            // AdManager to this configuration.
            _adConfigIndex = AdManager.getInstance().getInterstitialVideoAdConfigIndex(_orientationInt);
            _loadingAdCfg = adConfig;
            CachedAdItem cachedAdItem = AdPreloader.getInstance(_ctx).findCachedInterstitialVideo(adConfig, _appConfig, getAdCategory());
            if (cachedAdItem != null) {
                onFoundCacheItem(cachedAdItem);
                return;
            }
            int type = adConfig.type;
            if (type == 1) {
                loadSdkVideoAd(adConfig);
            } else {
                //未识别的广告配置类型，加载下一个广告配置
                LetoTrace.w(TAG, "unknow ad config");
                InterstitialVideoAd.this.handleLoadFail();
            }
        } else {
            //没有可用的广告配置，加载默认广告
            LetoTrace.d(TAG, "ad config is null...");
            _loaded = false;
            _loading = true;
            loadDefaultVideoAd();
        }
    }





    /**
     * Takes over the cached instance and rebinds this object's listener and context so callbacks
     * come here. Types 1 and 2 then build the report bean and go through onVideoAdLoaded. Any
     * other type is marked loaded without a load event.
     */
    private void onFoundCacheItem(CachedAdItem cachedAdItem) {
        _loaded = true;
        _videoAd = cachedAdItem.getVideoAd();
        _videoAd.setVideoAdListener(_adListener);
        _videoAd.setContext(_ctx);
        AdConfig adCfg = cachedAdItem.getAdConfig();
        _loadingAdCfg = adCfg;
        if (adCfg.type == 1) {
            buildMgcAdBean(2, adCfg);
            onVideoAdLoaded(getLetoAdInfoFromAdConfig(adCfg));
        } else if (adCfg.type == 2) {
            // Cached API ads need the requesting-code listener so install permission requests can
            // reach this object's activity.
            if (_videoAd != null && _videoAd instanceof ApiVideoAd) {
                ((ApiVideoAd) _videoAd).setRequestingCodeListener(_requestListener);
            }
            buildMgcAdBean(1, adCfg);
            onVideoAdLoaded(getLetoAdInfoFromAdConfig(adCfg));
        }
    }

    /**
     * Clears the loading phase so an activity result that arrives later no longer matches a task
     * phase. The notification and showIfNeeded run on the UI thread.
     */
    private void onVideoAdLoaded(final LetoAdInfo info) {
        _loaded = true;
        _loading = false;
        _loadingPhase = LOADING_NONE;
        _module.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyAdLoaded(info);
                showIfNeeded();
            }
        });
    }

    /**
     * 加载服务器配置中的api视频广告
     */
    private boolean loadApiVideoAd(AdConfig adCfg) {
        try {
            LetoTrace.d(TAG, "load video ad: " + adCfg.getPlatform());
            _loadingPhase = LOADING_API_AD;
            if (_videoAd == null) {
                _videoAd = AdManager.getInstance().getApiVideoAd(_ctx, adCfg, _adContainer, _orientationInt, _adListener);
            }
            if (_videoAd != null) {
                ((ApiVideoAd) _videoAd).setRequestingCodeListener(_requestListener);
                // The request trace and report bean follow load(), so they are created even if
                // load reports a failure synchronously.
                _videoAd.load();
                buildMgcAdBean(1, adCfg);
                LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(adCfg);
                int adType = getAdType();
                AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_REQUEST.getValue(), adType, _appConfig == null ? "" : _appConfig.getAppId(), "", _sbGameId, _sbGamePkg, getAdSceneName());
                return true;
            }
            handleLoadFail();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 加载服务器配置中的sdk视频广告
     */
    private boolean loadSdkVideoAd(AdConfig adCfg) {
        try {
            LetoTrace.d(TAG, "load interstitial video ad: " + adCfg.getPlatform());
            _loadingPhase = LOADING_SDK_AD;
            if (_videoAd == null) {
                _videoAd = AdManager.getInstance().getInterstitialVideoAd(_ctx, adCfg, _adContainer, _orientationInt, _adListener);
            }
            if (_videoAd != null) {
                _videoAd.load();
                buildMgcAdBean(2, adCfg);
                LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(adCfg);
                int adType = getAdType();
                AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_REQUEST.getValue(), adType, _appConfig == null ? "" : _appConfig.getAppId(), "", _sbGameId, _sbGamePkg, getAdSceneName());
                return true;
            }
            InterstitialVideoAd.this.handleLoadFail();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The phase depends on adFrom: 1 gives the plain integral-wall phase, anything else the mixed
     * one. The outcome arrives through a LoadCallback that holds this object, adFrom, the
     * configuration and the trace ad type.
     */
    private void loadTmDownloadAd(AdConfig adCfg, final int adFrom, final int adType) {
        if (1 == adFrom) {
            _loadingPhase = LOADING_TM_INTEGRALWALL;
        } else {
            _loadingPhase = LOADING_TM_INTEGRALWALL_MIX;
        }
        LetoTrace.d(TAG, "load video ad: " + adCfg.getPlatform());
        int adTypeTrace = getAdType();
        AdDotManager.reportAdTrace(_ctx, getLetoAdInfoFromAdConfig(adCfg), AdReportEvent.LETO_AD_REQUEST.getValue(), adTypeTrace, _appConfig == null ? "" : _appConfig.getAppId(), "", _sbGameId, _sbGamePkg, getAdSceneName());
        AdManager.getInstance().loadTmDownloadAd(_ctx, new LoadCallback(this, adFrom,adCfg,adTypeTrace));
    }

    /**
     * No fallback ad is loaded here. The attempt ends with a no-ad error event, unless the module
     * is already destroyed, in which case only the dialog closes. It always returns false.
     */
    private boolean loadDefaultVideoAd() {
        if (_module != null && _module.isDestroyed()) {
            dismissLoadingDialog();
            return false;
        }
        resetStatus();
        dismissLoadingDialog();
        // Resets AdManager's position for this orientation so the next load starts its search from
        // the beginning.
        AdManager.getInstance().resetInterstitialVideo(_orientationInt);
        notifyAdError("暂无广告");
        return false;
    }

    /**
     * adFrom 6 selects the plain MGC integral-wall phase, any other value the mixed one.
     * MgcAdBeanConverter reports back through MgcLoadCallback.
     */
    private void loadMgcIntegralDownloadAd(AdConfig adCfg, final int adFrom, final int adType) {
        if (adFrom == 6) {
            _loadingPhase = LOADING_MGC_INTEGRALWALL;
        } else {
            _loadingPhase = LOADING_MGC_INTEGRALWALL_MIX;
        }
        LetoTrace.d(TAG, "loadMgcIntegralDownloadAd: " + adCfg.getPlatform());
        int adTypeTrace = getAdType();
        AdDotManager.reportAdTrace(_ctx, getLetoAdInfoFromAdConfig(adCfg), AdReportEvent.LETO_AD_REQUEST.getValue(), adTypeTrace, _appConfig == null ? "" : _appConfig.getAppId(), "", _sbGameId, _sbGamePkg, getAdSceneName());


        MgcAdBeanConverter.load(_ctx, new MgcLoadCallback(this,adFrom,adCfg));
    }

    private void loadMgcPushAppAd(AdConfig adCfg, final int adFrom, final int adType) {
        _loadingPhase = LOADING_MGC_PUSH_APP;
        LetoTrace.d(TAG, "loadMgcPushAppAd: " + adCfg.getPlatform());
        int adTypeTrace = getAdType();
        AdDotManager.reportAdTrace(_ctx, getLetoAdInfoFromAdConfig(adCfg), AdReportEvent.LETO_AD_REQUEST.getValue(), adTypeTrace, _appConfig == null ? "" : _appConfig.getAppId(), "", _sbGameId, _sbGamePkg, getAdSceneName());
        // When a push ad is available, the ad counts as loaded at once and no video instance is
        // used. Otherwise a failure trace is sent and handleLoadFail moves on.
        PushAdBean pushAdBean = PushAppManager.getInstance().getActivityPushAd(_ctx);
        if(pushAdBean != null){
            _pushAdBean = pushAdBean;
            _loaded = true;
            _loading = false;
            // The old bean is replaced, so URLs built for an earlier configuration do not carry
            // over into buildMgcAdBean.
            _mgcAdBean = new MgcAdBean();
            buildMgcAdBean(adFrom, adCfg);
            _module.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LetoAdInfo adInfo = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                    notifyAdLoaded(adInfo);
                    int adType = getAdType();
                    AdDotManager.reportAdTrace(_ctx, adInfo, AdReportEvent.LETO_AD_LOADED.getValue(), adType, _appConfig == null ? "" : _appConfig.getAppId(), "", _sbGameId, _sbGamePkg, getAdSceneName());
                    showIfNeeded();
                }
            });
        }else{
            _loaded = false;
            int adTypeFail = getAdType();
            AdDotManager.reportAdFailTrace(_ctx, getLetoAdInfoFromAdConfig(adCfg), AdReportEvent.LETO_AD_LOADED.getValue(), adTypeFail, _appConfig != null ? _appConfig.getAppId() : "");
            handleLoadFail();
        }

    }

    /**
     * 所有变量初始化，_loading=false,  _loaded=false,  _showRequest = false, _shown, _loadingAdCfg=null,_videoAd=null,_loadingPhase=LOADING_NONE;
     */
    private void resetStatus() {
        _loaded = false;
        _loading = false;
        _showRequested = false;
        _shown = false;
        _loadingAdCfg = null;
        _isPlayEnd = false;
        _loadingPhase = LOADING_NONE;
        // The report bean, dot flags and push bean are left as they are. onDismissed and destroy
        // clear those separately.
        if (_videoAd != null) {
            _videoAd.destroy();
        }
        _videoAd = null;
    }

    /**
     * Chooses how to display based on the configuration type. Types 0 to 2 show the loaded
     * instance in place. Type 3 launches TMRewardedVideoActivity with code 112, types 4 to 7
     * launch IntegralDownloadTaskActivity with code 64, and type 8 launches PushAppActivity with
     * code 128. A null configuration or any other type resets the state.
     */
    final void showIfNeeded() {
        LetoTrace.d(TAG, "showIfNeeded...");
        _module.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_appConfig == null || !_appConfig.isAdEnabled()) {
                    dismissLoadingDialog();
                    resetStatus();
                    return;
                }
                if (_loadingAdCfg == null) {
                    dismissLoadingDialog();
                    resetStatus();
                } else if (_loadingAdCfg.type == 1 || _loadingAdCfg.type == 2 || _loadingAdCfg.type == 0) {
                    //sdk ad show
                    LetoTrace.d(TAG, " show " + _loadingAdCfg.getPlatform() + " ad ...");
                    // If the instance is missing, failed or not yet loaded, the loading dialog
                    // stays up. onVideoAdLoaded calls this method again, or the timeout ends the
                    // wait.
                    if (_videoAd != null && !_videoAd.isFailed() && _loaded) {
                        dismissLoadingDialog();
                        if (_showRequested && !_shown) {
                            _videoAd.show();
                            _shown = true;
                            _showRequested = false;
                        }
                    }
                } else if (_loadingAdCfg.type == 3) {//激励视频广告
                    if (_showRequested && _loaded && !_shown) {
                        dismissLoadingDialog();
                        LetoTrace.d(TAG, "start TMRewardedVideoActivity ...");
                        TMRewardedVideoActivity.start(_ctx, _loadingAdCfg, _mgcAdBean, _appConfig, _loadingAdCfg.id);
                        _module.setRequestingCode(112);
                        _requestingCode = 112;
                        _shown = true;
                        _showRequested = false;
                        // For activity-launched ads, the MGC exposure dot is sent at launch
                        // because no onPresent callback comes from a video instance.
                        AdDotManager.showDot(_mgcAdBean.mgcExposeReportUrl, null);
                    }
                } else if (_loadingAdCfg.type == 4 || _loadingAdCfg.type == 5 || _loadingAdCfg.type == 6 || _loadingAdCfg.type == 7) {
                    if (_showRequested && _loaded && !_shown) {
                        dismissLoadingDialog();
                        LetoTrace.d(TAG, "start IntegralDownloadTaskActivity ...");
                        IntegralDownloadTaskActivity.start(_ctx, _loadingAdCfg.type, "" + _loadingAdCfg.getTask_success_coins(),
                                _loadingAdCfg.getSkipVideoNum(), _mgcAdBean, _appConfig, _loadingAdCfg.id);
                        _module.setRequestingCode(64);
                        _requestingCode = 64;
                        _shown = true;
                        _showRequested = false;
                        AdDotManager.showDot(_mgcAdBean.mgcExposeReportUrl, null);
                    } else {
                        LetoTrace.d(TAG, " ready to show but loading ....");
                        LetoTrace.d(TAG, " _showRequested=" + _showRequested + "  _loaded=" + _loaded + "  _shown=" + _shown);
                    }
                } else if (_loadingAdCfg != null && _loadingAdCfg.type == 8) {
                    if (_showRequested && _loaded && !_shown) {
                        dismissLoadingDialog();
                        LetoTrace.d(TAG, "start TMRewardedVideoActivity ...");
                        PushAppActivity.start(_ctx, _loadingAdCfg, _pushAdBean, _appConfig);
                        _module.setRequestingCode(128);
                        _requestingCode = 128;
                        _shown = true;
                        _showRequested = false;
                        AdDotManager.showDot(_mgcAdBean.mgcExposeReportUrl, null);
                    }
                } else {
                    dismissLoadingDialog();
                    resetStatus();
                }
            }
        });
    }

    /**
     * A BaseActivity closes its own loading view. Other activities go through DialogUtil, and a
     * destroyed or non-activity context is left alone. The timeout is cleared in every case, so
     * closing the dialog also cancels the load timeout.
     */
    public void dismissLoadingDialog() {
        if (_module != null) {
            _module.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (_ctx != null && _ctx instanceof Activity && !((Activity) _ctx).isDestroyed()) {
                            if (_ctx instanceof BaseActivity) {
                                ((BaseActivity) _ctx).dismissLoading();
                            } else {
                                DialogUtil.dismissDialog(_ctx);
                                _loadingDialog = null;
                            }
                        }
                        clearTimeOutHandler();
                    } catch (Throwable e) {

                    }
                }
            });
        }
    }

    /**
     * Does nothing visible when the SDK disables loading dialogs, but the timer still starts. If a
     * fallback dialog is already showing, it returns before restarting the timer, so the earlier
     * deadline stays.
     */
    public void showLoadingDialog() {
        if (_module != null) {
            _module.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!LetoAdSdk.isDisableLoadingDialog()) {
                            if (_ctx != null && _ctx instanceof BaseActivity && !((Activity) _ctx).isDestroyed()) {
                                ((BaseActivity) _ctx).showLoading("");
                            } else {
                                if (_loadingDialog != null && _loadingDialog.isShowing()) {
                                    return;
                                }
                                _loadingDialog = DialogUtil.showDialog(_ctx, "");
                            }
                        }
                        startTimeOutHandler();
                    } catch (Throwable e) {

                    }
                }
            });
        }
    }

    /**
     * Always closes the dialog. Only a load that is still running and not yet loaded is cancelled:
     * the instance is destroyed, a failure trace is sent for the configuration, the state is reset
     * and a timeout error event is sent.
     */
    Runnable _timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            LetoTrace.d(TAG, "time out check......  ");
            LetoTrace.d(TAG, "loading=" + _loading + ", loaded = " + _loaded);
            dismissLoadingDialog();
            if (_loading && !_loaded) {
                //加载超时，取消加载中状态，返回失败
                LetoTrace.d(TAG, "time out and callback ad  ");
                if (_videoAd != null) {
                    _videoAd.destroy();
                    _videoAd = null;
                }
                if (_loadingAdCfg != null) {
                    LetoAdInfo info = getLetoAdInfoFromAdConfig(_loadingAdCfg);
                    int adType = getAdType();
                    AdDotManager.reportAdFailTrace(_ctx, info, AdReportEvent.LETO_AD_LOAD_FAIL.getValue(), adType, _appConfig != null ? _appConfig.getAppId() : "");
                }
                resetStatus();
                dismissLoadingDialog();
                notifyAdError("loading time out");
            }
        }
    };

    /**
     * Removes any pending run before posting, so repeated calls move the deadline. A call at 0 s
     * and another at 5 s make it fire at 25 s.
     */
    public void startTimeOutHandler() {
        if (_timeOutHandler == null) {
            _timeOutHandler = new Handler();
        }
        _timeOutHandler.removeCallbacks(_timeOutRunnable);
        LetoTrace.d(TAG, "time out timer start");
        _timeOutHandler.postDelayed(_timeOutRunnable, TIME_OUT);
    }

    public void clearTimeOutHandler() {
        LetoTrace.d(TAG, "clear time out timer");
        if (_timeOutHandler == null) {
            return;
        }
        _timeOutHandler.removeCallbacks(_timeOutRunnable);
    }

    /**
     * Does nothing while loaded or loading. Otherwise it closes the view dialog, destroys the
     * previous instance and resets AdManager's search for this orientation. _loading is set before
     * loadVideoAd because the listener and the fallback path check it.
     */
    private void doLoad() {
        LetoTrace.d(TAG, "doLoad ......");
        if (_loaded || _loading) {
            return;
        }
        if (_viewDialog != null && _viewDialog.isShowing()) {
            _viewDialog.dismiss();
        }
        if (_videoAd != null) {
            _videoAd.destroy();
            _videoAd = null;
        }
        AdManager.getInstance().resetInterstitialVideo(_orientationInt);
        _loading = true;
        loadVideoAd();
    }

    /**
     * API ads call this when they need the unknown-app-sources settings screen. The code is stored
     * here and on the module so the result comes back through onActivityResult. Nothing happens
     * unless the context is an Activity.
     */
    RequestingCodeListener _requestListener = new RequestingCodeListener() {
        @Override
        public void onRequestingCode(int requestCode) {
            LetoTrace.d(TAG, "get requesting code = " + requestCode);
            if (_ctx != null && _ctx instanceof Activity) {
                _requestingCode = requestCode;
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                ((Activity) _ctx).startActivityForResult(intent, requestCode);
                if (_module != null) {
                    _module.setRequestingCode(requestCode);
                }
            }
        }
    };
}
