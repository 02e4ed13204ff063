package com.galrenex.leto.game.base.be;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.be.net.IAdCallback;
import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.ad.toutiao.ToutiaoFullVideoAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad configs from the server and the strategy walk over them: for each orientation the
 * interstitial video configs are tried in the server's order, from the current index on. It also
 * makes the platform's ad instance for a config.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /** The Pangle platform, served by ToutiaoFullVideoAD. */
    public static final String PLATFORM_TOUTIAO = "toutiao";

    /**
     * Null until init has run, so getInstance callers depend on init having been called first.
     */
    private static AdManager sInstance;

    private final Map<Integer, List<AdConfig>> _interstitialVideoConfigs = new HashMap<>();
    private final Map<Integer, Integer> _interstitialVideoIndex = new HashMap<>();
    private int _skipVideoAdNum;

    /** The server's answer to getAdConfig. */
    static class AdConfigResult {
        int skip_video_num;
        List<AdConfig> interstitial_video;
    }

    public static AdManager getInstance() {
        return sInstance;
    }

    /**
     * Every init asks the server again, even when the instance already exists.
     */
    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new AdManager();
        }
        sInstance.checkConfig(context);
    }

    /**
     * Asks the server for the current ad config; the lists are replaced when it answers.
     */
    public void checkConfig(Context context) {
        BaseRequestBean body = new BaseRequestBean();
        // The channel id must parse as an int. Otherwise NumberFormatException is thrown here,
        // before any request is sent.
        body.setChannel_id(Integer.parseInt(BaseAppUtil.getChannelID(context)));
        HttpCallbackDecode<AdConfigResult> callback = new HttpCallbackDecode<AdConfigResult>(context, null) {
            @Override
            public void onDataSuccess(AdConfigResult data) {
                setConfig(data);
            }
        };
        callback.setShowTs(false);
        RxVolley.post(SdkApi.getAdConfig(), new HttpParamsBuild(new Gson().toJson(body)).getHttpParams(), callback);
    }

    private synchronized void setConfig(AdConfigResult data) {
        // The stored indexes are not reset, so a walk in progress keeps its position in the new
        // lists.
        _skipVideoAdNum = data.skip_video_num;
        // A missing list clears both orientations to empty lists.
        List<AdConfig> configs = data.interstitial_video == null ? new ArrayList<AdConfig>() : data.interstitial_video;
        // Ad type 15 marks the portrait list and 18 the landscape list. BaseVideoAd picks the
        // position id by 15.
        _interstitialVideoConfigs.put(Configuration.ORIENTATION_PORTRAIT, copyFor(configs, 15));
        _interstitialVideoConfigs.put(Configuration.ORIENTATION_LANDSCAPE, copyFor(configs, 18));
        LetoTrace.d(TAG, "interstitial video configs: " + configs.size());
    }

    /**
     * Each orientation gets its own copies, marked with its ad type and each config's place in the
     * strategy.
     */
    private static List<AdConfig> copyFor(List<AdConfig> configs, int adType) {
        Gson gson = new Gson();
        List<AdConfig> list = new ArrayList<>();
        for (int i = 0; i < configs.size(); i++) {
            // The JSON round trip gives each orientation its own objects, so setting ad_type and
            // the index on one list leaves the other untouched.
            AdConfig cfg = gson.fromJson(gson.toJson(configs.get(i)), AdConfig.class);
            cfg.ad_type = adType;
            // The config's place in the server's order; the third config gets 2.
            cfg.strategy_index = i;
            list.add(cfg);
        }
        return list;
    }

    private List<AdConfig> interstitialVideoConfigs(int orientation) {
        List<AdConfig> list = _interstitialVideoConfigs.get(orientation);
        // Before the first answer an orientation has an empty list, so every walk finds nothing.
        return list == null ? new ArrayList<AdConfig>() : list;
    }

    /**
     * The walk starts again from the first config.
     */
    public synchronized void resetInterstitialVideo(int orientation) {
        _interstitialVideoIndex.put(orientation, 0);
    }

    public synchronized int getInterstitialVideoAdConfigIndex(int orientation) {
        Integer index = _interstitialVideoIndex.get(orientation);
        // An orientation never set starts at 0.
        return index == null ? 0 : index;
    }

    public synchronized void setInterstitialVideoAdConfigIndex(int orientation, int index) {
        _interstitialVideoIndex.put(orientation, index);
    }

    /**
     * The config at the current index, or null when the list is used up. With
     * skipIntegralDownload the download-task configs (types 4 to 7) are passed over.
     */
    public synchronized AdConfig getActiveInterstitialVideoAdConfig(boolean skipIntegralDownload, int orientation, int adCategory) {
        List<AdConfig> list = interstitialVideoConfigs(orientation);
        int index = getInterstitialVideoAdConfigIndex(orientation);
        // Example: types [5, 1], index 0 and skipIntegralDownload set. Index 0 is passed over, 1
        // is stored and the type 1 config is returned.
        while (index < list.size()) {
            AdConfig cfg = list.get(index);
            if (!skipIntegralDownload || cfg.type < 4 || cfg.type > 7) {
                _interstitialVideoIndex.put(orientation, index);
                // Each time a config is handed out it gets a fresh tag, the current time in ms.
                cfg.request_tag = String.valueOf(System.currentTimeMillis());
                return cfg;
            }
            index++;
        }
        // When nothing is found the stored index stays where it was.
        return null;
    }

    /**
     * Moves to the next config; true when there is none left.
     */
    public synchronized boolean nextInterstitialVideoAdConfig(int orientation) {
        // With 3 configs and index 2, the index moves to 3 and this returns true.
        int index = getInterstitialVideoAdConfigIndex(orientation) + 1;
        _interstitialVideoIndex.put(orientation, index);
        return index >= interstitialVideoConfigs(orientation).size();
    }

    /**
     * How a config did; the walk itself goes on by nextInterstitialVideoAdConfig.
     */
    public void setInterstitialVideoAdLoad(boolean success, int orientation, AdConfig adCfg) {
        LetoTrace.d(TAG, "interstitial video " + (adCfg == null ? "" : adCfg.getPlatform()) + " orientation " + orientation + (success ? " succeeded" : " failed"));
    }

    /**
     * The SDK ad of the config's platform, or null for a platform this SDK has no adapter for.
     */
    public BaseVideoAd getInterstitialVideoAd(Context context, AdConfig adCfg, ViewGroup container, int orientation, IVideoAdListener listener) {
        // The platform is matched ignoring case. Callers must handle the null returned for any
        // other platform.
        if (PLATFORM_TOUTIAO.equalsIgnoreCase(adCfg.getPlatform())) {
            return new ToutiaoFullVideoAD(context, container, adCfg, orientation, listener);
        }
        LetoTrace.w(TAG, "no interstitial video adapter for platform " + adCfg.getPlatform());
        return null;
    }

    /**
     * No ad API platform is served here, so there is no API video ad.
     */
    public BaseVideoAd getApiVideoAd(Context context, AdConfig adCfg, ViewGroup container, int orientation, IVideoAdListener listener) {
        LetoTrace.w(TAG, "no api video ad for platform " + adCfg.getPlatform());
        return null;
    }

    /**
     * Video ads a finished download task lets the user skip.
     */
    public int getSkipVideoAdNum() {
        return _skipVideoAdNum;
    }

    /**
     * No TM task platform is served here: there is no task list to submit and no TM ad to load.
     */
    public void submitTmTaskList(Context context) {
        LetoTrace.d(TAG, "no tm task list to submit");
    }

    public void loadTmDownloadAd(Context context, IAdCallback callback) {
        // Fails at once with -1, so callback must not be null.
        callback.onFail(-1, "no tm ad");
    }
}
