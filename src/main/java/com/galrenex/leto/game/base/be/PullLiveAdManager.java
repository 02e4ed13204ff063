/*
 * Chooses, reports and opens "awaken" ads, which are deep links into other apps installed on the
 * device. A PullLiveAd config holding the awaken list is read from a local JSON file, or fetched
 * from the server by its data_version and then saved back to that file. Per-ad daily completion
 * counts are kept as a JSON list in AwakeAdControl. getValidePullLifeAd walks the awaken list
 * round-robin from the static _lastAwakeAdIndex and filters by install state, optional live-day
 * window and those counts. reportPullLiveAdComplete updates the counts and records the action
 * time. The constructor uses that time to clear the counts once the day changes. Every public flow
 * returns early when MGCSharedModel.show_pull_life_ad is false.
 */
package com.galrenex.leto.game.base.be;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrenex.leto.game.base.api.be.AdDotManager;
import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.galrenex.leto.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.be.bean.mgc.VideoBean;
import com.galrenex.leto.game.base.be.bean.pulllive.PullAdBean;
import com.galrenex.leto.game.base.be.bean.pulllive.PullLiveAd;
import com.galrenex.leto.game.base.db.AwakeAdControl;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.listener.IAwakenAdListener;
import com.galrenex.leto.game.base.mgc.bean.VersionConfig;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.LetoFileUtil;
import com.galrenex.leto.game.base.utils.TimeUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PullLiveAdManager {

    public static final String TAG = "PullLiveAdManager";

    public static final String LETO_PULL_LIFE_AD_FILE = "__leto_pull_ad_config";

    /**
     * Shared instance. init creates it under a class lock, but getInstance checks and creates it
     * without one.
     */
    static PullLiveAdManager mInstant;

    PullLiveAd _pullLiveAd;

    public static synchronized void init(Context context) {
        if (mInstant == null) {
            mInstant = new PullLiveAdManager(context);
        }
    }

    /**
     * Index of the last awaken ad that was chosen, or -1 when none has been chosen or the list is
     * empty. It is static, so it is shared by every instance.
     */
    public static int _lastAwakeAdIndex = -1;

    public static PullLiveAdManager getInstance(Context context) {
        if (mInstant == null) {
            mInstant = new PullLiveAdManager(context);
        }
        return mInstant;
    }

    /**
     * AwakeAdControl is initialised before the feature flag is checked, so its store is ready even
     * when pull ads are disabled. A local config avoids a server call. In that case the daily
     * active list is cleared by saving an empty string when no action time is stored or the stored
     * time falls on an earlier day.
     */
    public PullLiveAdManager(Context context) {
        Context ctx = context.getApplicationContext();
        //初始化数据库
        AwakeAdControl.init(ctx);

        if (!MGCSharedModel.show_pull_life_ad) {
            return;
        }

        boolean result = loadLocalAdConfig(ctx);
        if (!result) {//从服务器获取
            loadPullLiveAdFromServer(ctx, null);
        } else {
            if (resetActiveAwakeList()) {
                AwakeAdControl.saveActiveAdConfig("");
            }
        }
    }

    /**
     * Loads the local config lazily when none is in memory. It matches the id case-insensitively
     * against each awaken_id's string form and returns the first hit, or null.
     */
    public PullAdBean getPullAdBeanById(Context context, String id) {
        if (!MGCSharedModel.show_pull_life_ad) {
            return null;
        }

        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (_pullLiveAd == null) {
            _pullLiveAd = getLocalPullAdConfig(context);
        }
        if (_pullLiveAd != null) {
            List<PullAdBean> awaken_list = _pullLiveAd.getAwaken_list();
            if (awaken_list != null && awaken_list.size() != 0) {
                for (int i = 0; i < awaken_list.size(); i++) {
                    PullAdBean pullAdBean = awaken_list.get(i);
                    if (id.equalsIgnoreCase(String.valueOf(pullAdBean.getAwaken_id()))) {
                        return pullAdBean;
                    }
                }
            }
        }
        return null;
    }

    public PullAdBean getValidePullLifeAd(Context context) {
        return getValidePullLifeAd(context, false);
    }

    public PullAdBean getValidePullLifeAdOnLiveDay(Context context) {
        return getValidePullLifeAd(context, true);
    }

    /**
     * 询取有效的唤醒广告 1,检查用户过的唤醒广告，按照轮询获取广告 2,检查包名是否安装，如果未安装直接忽略 3,检查完成数是否大于等于每日完成数
     */
    public PullAdBean getValidePullLifeAd(Context context, boolean compareLiveDay) {
        // The round-robin order starts after the last chosen ad. Example: with 3 ads and
        // _lastAwakeAdIndex 1, it checks index 2, then 0 and 1, and stores the index of the first
        // ad that passes.
        if (!MGCSharedModel.show_pull_life_ad) {
            LetoTrace.d(TAG, "pull life is disable");
            return null;
        }
        // With no config or an empty list, the round-robin position is reset, so the next
        // non-empty list is scanned from index 0.
        if (_pullLiveAd == null || _pullLiveAd.getAwaken_list() == null || _pullLiveAd.getAwaken_list().size() == 0) {
            _lastAwakeAdIndex = -1;
            LetoTrace.d(TAG, "no pull ad");
            return null;
        }
        PullAdBean pullAd = null;

        // The stored active list is read once per call and shared by every candidate check.
        List<PullAdBean> activeAwakeList = loadActiveAwakeListData(context);

        int lastIndex = _lastAwakeAdIndex;

        List<PullAdBean> awaken_list = _pullLiveAd.getAwaken_list();
        int awakeListSize = awaken_list.size();
        // Java's % keeps the sign of the dividend, so -1 % 3 stays -1 and keeps the "none chosen"
        // marker. A stale 4 with a list of 3 becomes 1.
        if (lastIndex % awakeListSize > awakeListSize - 1) {
            lastIndex = 0;
        } else {
            lastIndex = lastIndex % awakeListSize;
        }

        if (lastIndex == -1) {
            // Nothing has been chosen yet, so the scan runs from the start of the list.
            for (int i = 0; i < awakeListSize; i++) {
                PullAdBean task = awaken_list.get(i);
                pullAd = getValidePullAd(context, task, activeAwakeList, compareLiveDay);
                if (pullAd != null) {
                    _lastAwakeAdIndex = i;
                    return pullAd;
                }
            }
        } else {
            for (int i = lastIndex + 1; i < awakeListSize; i++) {
                PullAdBean task = awaken_list.get(i);
                pullAd = getValidePullAd(context, task, activeAwakeList, compareLiveDay);
                if (pullAd != null) {
                    _lastAwakeAdIndex = i;
                    return pullAd;
                }
            }
            if (pullAd == null) {
                // The wrap-around pass includes lastIndex itself, so when only one ad passes it
                // can be returned on consecutive calls.
                for (int i = 0; i < lastIndex + 1; i++) {
                    PullAdBean task = awaken_list.get(i);
                    pullAd = getValidePullAd(context, task, activeAwakeList, compareLiveDay);
                    if (pullAd != null) {
                        _lastAwakeAdIndex = i;
                        return pullAd;
                    }
                }
            }
        }

        // Reached only when no ad passes; _lastAwakeAdIndex is left unchanged.
        return pullAd;
    }

    /**
     * Checks run in this order: the live-day window when requested, then the app install, then
     * today's completion count. The first failing check rejects the ad with null.
     */
    private PullAdBean getValidePullAd(Context context, PullAdBean ad, List<PullAdBean> activeAwakeList, boolean compareLiveDay) {
        if (ad == null) {
            return null;
        }
        if (compareLiveDay) {
            //1、通过比较用户游戏生命周期判断是否符合条件
            int userLiveDay = MGCSharedModel.userLiveDay;
            int begin_liveday = ad.getBegin_liveday();
            if (userLiveDay < begin_liveday) {
                LetoTrace.d(TAG, "live day small begin_liveday");
                return null;
            } else {
                //判断是否在区间范围
                int limit = begin_liveday + ad.getLife_count();
                if (userLiveDay > limit) {
                    LetoTrace.d(TAG, "live day exceed a limiting range");
                    return null;
                }
            }
        }
        //判断手机是否安装了唤醒的app 如果未安装则跳过
        if (!TextUtils.isEmpty(ad.getAwaken_packagename())) {
            // An empty package name is rejected as well, since there is no app to check.
            if (!BaseAppUtil.isInstallApp(context, ad.getAwaken_packagename())) {
                LetoTrace.d(TAG, "the package name was not installed: " + ad.getAwaken_packagename());
                return null;
            }
        } else {
            LetoTrace.d(TAG, "the package name was not installed: " + ad.getAwaken_packagename());
            return null;
        }
        //获取当前唤醒任务的完成数 判断是否符合条件
        if (activeAwakeList == null || activeAwakeList.size() == 0) {
            // With no stored counts, the limits on the config bean itself decide. Example:
            // day_count 2 and day_complete_number 0 passes.
            if (ad.getDay_count() > ad.getDay_complete_number()) {
                //活跃数据为空 完成数小于每日次数
                return ad;
            }
        } else {
            PullAdBean findOnActiveTasks = null;
            //活跃列表存在 唤醒广告 判断是符合条件 返回有效数据
            for (int i = 0; i < activeAwakeList.size(); i++) {
                PullAdBean activeAwakeBean = activeAwakeList.get(i);
                if (ad.getAwaken_id() == activeAwakeBean.getAwaken_id()) {
                    findOnActiveTasks = activeAwakeBean;
                    break;
                }
            }
            if (findOnActiveTasks != null) {
                //判断当前完成数是否小于每日数 是则返回
                int day_count = findOnActiveTasks.getDay_count();
                int day_complete_number = findOnActiveTasks.getDay_complete_number();
                if (day_count > day_complete_number) {
                    return ad;
                }
            } else {
                //在活跃列表未找到
                return ad;
            }

        }
        LetoTrace.d(TAG, "the pull task was finish today: " + ad.getAwaken_name());
        return null;
    }

    /**
     * 添加日志数据
     */
    public void reportPullLiveAdComplete(Context context, PullAdBean ad) {
        // Uses the device channel id for the report.
        reportPullLiveAdComplete(context, ad, BaseAppUtil.getChannelID(context));
    }

    public void reportPullLiveAdComplete(Context context, PullAdBean ad, String channelID) {
        // The passed ad is modified when it is added to the list (its count is set to 1). An
        // existing entry is incremented in the stored list instead.
        if (!MGCSharedModel.show_pull_life_ad) return;
        if (ad == null) {
            return;
        }
        List<PullAdBean> activeAwakeList = loadActiveAwakeListData(context);
        PullAdBean existPullAd = null;
        if (activeAwakeList != null && activeAwakeList.size() != 0) {
            //列表存在
            for (int i = 0; i < activeAwakeList.size(); i++) {
                PullAdBean pullAdBean = activeAwakeList.get(i);
                if (pullAdBean.getAwaken_id() == ad.getAwaken_id()) {
                    pullAdBean.setDay_complete_number(pullAdBean.getDay_complete_number() + 1);
                    existPullAd = pullAdBean;
                    break;
                }
            }
            if (existPullAd == null) {
                //在活跃列表未找到，把数据添加到列表中
                ad.setDay_complete_number(1);
                activeAwakeList.add(ad);
            }
            saveActiveAwakeList(context, activeAwakeList);

        } else {
            //列表不存在
            activeAwakeList = new ArrayList<>();
            ad.setDay_complete_number(1);
            activeAwakeList.add(ad);
            saveActiveAwakeList(context, activeAwakeList);
        }

        // This time is what resetActiveAwakeList compares against to clear counts on a new day.
        long time = System.currentTimeMillis();
        AwakeAdControl.saveActionTime(time);

        // An empty channelID falls back to the device channel id.
        channelID = TextUtils.isEmpty(channelID) ? BaseAppUtil.getChannelID(context) : channelID;
        LetoAdInfo letoAdInfo = new LetoAdInfo();
        letoAdInfo.setAdsourceId(String.valueOf(ad.getAwaken_id()));
        letoAdInfo.setAdPlaceId(String.valueOf(ad.getAwaken_id()));
        letoAdInfo.setRequestTag(String.valueOf(System.currentTimeMillis()));
        // Sends a trace through AdDotManager, using the awaken id as both source id and place id
        // and the current time as the request tag.
        AdDotManager.reportAdTrace(context, letoAdInfo, AdReportEvent.LETO_AD_PULL_LIFE_SCCUCESS.getValue(), 16, channelID);
    }

    /**
     * 判断是否需要更新列表
     */
    private static final boolean resetActiveAwakeList() {
        // Returns true when no action has been recorded (stored time 0) or the last one was on a
        // different day as judged by TimeUtil.isSameDay.
        long actionTime = AwakeAdControl.getActionTime();
        long nowTime = System.currentTimeMillis();
        boolean isSameDay = false;
        if (actionTime != 0) {
            isSameDay = TimeUtil.isSameDay(nowTime, actionTime);
        }
        return actionTime == 0 || !isSameDay;
    }

    private static final void saveActiveAwakeList(Context context, List<PullAdBean> dataList) {
        Gson gson = new Gson();
        String json = gson.toJson(dataList);
        // An empty serialisation is not written, and storage errors are only printed.
        if (!TextUtils.isEmpty(json)) {
            try {
                AwakeAdControl.saveActiveAdConfig(json);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static final void saveAwakeList(Context context, List<MgcAdBean> dataList) {
        Gson gson = new Gson();
        String json = gson.toJson(dataList);
        if (!TextUtils.isEmpty(json)) {
            try {
                AwakeAdControl.saveAdConfig(json);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty list when nothing is stored or parsing throws, so callers get the gathered
     * counts or none.
     */
    public static final List<PullAdBean> loadActiveAwakeListData(Context context) {
        List<PullAdBean> list = new ArrayList<>();
        String activeAdConfig = AwakeAdControl.getActiveAdConfig();

        if (!TextUtils.isEmpty(activeAdConfig)) {
            try {
                Type listType = new TypeToken<List<PullAdBean>>() {
                }.getType();
                Gson gson = new Gson();
                list = gson.fromJson(activeAdConfig, listType);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * Non-forced update: when no new version is found, the in-memory config is left as it is.
     */
    public void updateAdConfig(Context context) {
        loadPullLiveAdConfig(context, false);
    }

    private boolean loadLocalAdConfig(Context context) {
        PullLiveAd localPullLiveAd = getLocalPullAdConfig(context);
        _pullLiveAd = localPullLiveAd;
        return localPullLiveAd != null;
    }

    /**
     * The local data_version, or 0 without a local file, is compared with the version list. The
     * cached list in MGCSharedModel is used when present, otherwise it is fetched first. A failed
     * fetch goes straight to the server download.
     */
    private void loadPullLiveAdConfig(final Context context, final boolean forced) {
        final PullLiveAd localPullLiveAd = getLocalPullAdConfig(context);
        long localVersion = 0;
        if (localPullLiveAd != null) {
            localVersion = localPullLiveAd.getData_version();
            LetoTrace.d(TAG, "default pull live ad policy: " + new Gson().toJson(localPullLiveAd));
        }
        final long finalLocalVersion = localVersion;

        List<VersionConfig> app_config_versions = MGCSharedModel.app_config_versions;

        if (app_config_versions != null) {
            postConfigVersion(context, finalLocalVersion, app_config_versions, localPullLiveAd, forced);
        } else {
            MGCApiUtil.getConfigVersionNew(context, new HttpCallbackDecode<List<VersionConfig>>(context, null) {
                @Override
                public void onDataSuccess(List<VersionConfig> data) {
                    postConfigVersion(context, finalLocalVersion, data, localPullLiveAd, forced);
                }

                @Override
                public void onFailure(String error_code, String msg) {
                    super.onFailure(error_code, msg);
                    loadPullLiveAdFromServer(context, localPullLiveAd);
                }
            });
        }
    }

    /**
     * needUpdateOnConfig receives the version list, the local version and the key 4. When it
     * reports an update, the config is downloaded. Otherwise a forced call falls back to stored
     * data. Any exception also leads to a download.
     */
    private void postConfigVersion(Context context, long localVersion, List<VersionConfig> versionConfigList, PullLiveAd localPullLiveAd, boolean forced) {
        try {
            if (MGCApiUtil.needUpdateOnConfig(versionConfigList, localVersion, 4)) {
                loadPullLiveAdFromServer(context, localPullLiveAd);
            } else if (forced) {
                fallbackAdConfig(context, localPullLiveAd);
            }
        } catch (Throwable rr) {
            loadPullLiveAdFromServer(context, localPullLiveAd);
        }
    }

    /**
     * Sends the local data_version so the server can decide whether to send an update. A null
     * result is not written to the file and keeps _pullLiveAd.
     */
    public void loadPullLiveAdFromServer(final Context context, PullLiveAd localPullLiveAd) {
        // Version 0 is sent when there is no local config.
        long version = 0;
        if (localPullLiveAd != null) {
            version = localPullLiveAd.getData_version();
        }
        MGCApiUtil.getPullLiveTask(context, version, new IAwakenAdListener() {
            @Override
            public void onSuccess(PullLiveAd pullAd) {
                try {
                    // The new config is written to the file before it replaces _pullLiveAd, so the
                    // next start can load it locally. Errors and onFail are ignored and keep the
                    // previous config.
                    if (pullAd != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(pullAd);
                        LetoFileUtil.saveJson(context, json, LETO_PULL_LIFE_AD_FILE);
                        _pullLiveAd = pullAd;
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onFail(int error_code, String msg) {
            }
        });
    }

    private void fallbackAdConfig(Context ctx, PullLiveAd localPullLiveAd) {
        try {
            // The string stored by AwakeAdControl is preferred, parsed as a PullLiveAd. The local
            // file copy is used only when that string is empty. A parse error is printed and
            // leaves _pullLiveAd as it was.
            String saveData = AwakeAdControl.getActiveAdConfig();
            if (!TextUtils.isEmpty(saveData)) {
                _pullLiveAd = new Gson().fromJson(saveData, new TypeToken<PullLiveAd>() {
                }.getType());
                LetoTrace.d(TAG, "skip pull ad policy.");
            } else if (localPullLiveAd != null) {
                _pullLiveAd = localPullLiveAd;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Copies the awaken fields into an MgcAdBean marked as an awake ad. The deeplink URL fills
     * deeplinkUrl, alternateClickUrl, clickUrl and the video end URL.
     */
    public static MgcAdBean convertMgcAdBean(PullAdBean model) {
        if (model == null) {
            return null;
        }
        MgcAdBean adsBean = new MgcAdBean();
        adsBean.posId = model.awaken_id + "";
        adsBean.dappPkgName = model.awaken_packagename;
        adsBean.video = new VideoBean();
        adsBean.deeplinkUrl = adsBean.alternateClickUrl = adsBean.clickUrl = model.awaken_deeplink_url;
        // 设置唤醒标志
        adsBean.isAwakeAd = true;
        adsBean.adIconUrl = model.awaken_icon;
        adsBean.adTitle = model.awaken_name;
        adsBean.adSubtitle = model.awaken_desc;

        VideoBean videoBean = new VideoBean();
        videoBean.title = model.awaken_name;
        videoBean.desc = model.awaken_desc;
        videoBean.videourl = model.awaken_ad_video;
        videoBean.endurl = model.awaken_deeplink_url;

        // Replaces the empty VideoBean assigned earlier with the one filled from the awaken name,
        // description and video URL.
        adsBean.video = videoBean;



        return adsBean;
    }


    /**
     * Returns null when the file is empty or its JSON fails to parse.
     */
    private static PullLiveAd getLocalPullAdConfig(Context context) {
        PullLiveAd localPullLiveAd = null;
        try {
            String localJson = LetoFileUtil.loadStringFromFile(context, LETO_PULL_LIFE_AD_FILE);
            if (!TextUtils.isEmpty(localJson)) {
                //解析本地广告配置,获取本地版本,如果线上请求回来 data_version 有更新，则更新本地配置
                Gson gson = new Gson();
                localPullLiveAd = gson.fromJson(localJson, new TypeToken<PullLiveAd>() {
                }.getType());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return localPullLiveAd;
    }


    /**
     * 获取后台下发的唤醒广告，并跳转
     */
    public boolean showPullLiveAd(Context context, PullAdBean ad) {
        // Returns false when the feature is off, the ad is null, the deeplink is empty, or
        // starting the activity throws, for example when no app handles the URI.
        if (!MGCSharedModel.show_pull_life_ad) return false;

        if (ad == null) return false;

        String url = ad.getAwaken_deeplink_url();
        if (TextUtils.isEmpty(url)) return false;

        LetoTrace.d(TAG, "open deeplink: " + url);

        try {
            LetoAdInfo letoAdInfo = new LetoAdInfo();
            letoAdInfo.setAdsourceId(String.valueOf(ad.getAwaken_id()));
            letoAdInfo.setAdPlaceId(String.valueOf(ad.getAwaken_id()));
            letoAdInfo.setRequestTag(String.valueOf(System.currentTimeMillis()));

            Uri uri = Uri.parse(url);
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity,
            // such as the application context.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setData(uri);
            context.startActivity(launchIntent);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
