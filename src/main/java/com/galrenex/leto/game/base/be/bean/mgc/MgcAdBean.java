package com.galrenex.leto.game.base.be.bean.mgc;

import android.content.Context;
import android.net.Uri;

import com.galrenex.leto.game.base.http.SdkApi;

import java.util.List;
import java.util.Map;

/**
 * One ad as the SDK reports it: where it came from (finalAdFrom 1 API, 2 SDK, 3 default), its
 * third-party report URLs, the SDK's own exposure and click report URLs, and what an MGC or awaken
 * ad shows and opens.
 */
public class MgcAdBean {
    public int finalAdFrom;
    public String appId;
    public String posId;
    public String platform;
    /** Exposure report URLs by moment; "0" is the exposure itself. */
    public Map<String, List<String>> exposeReportUrls;
    public List<String> clickReportUrls;
    public String mgcExposeReportUrl;
    public String mgcClickReportUrl;
    public String dappPkgName;
    public String deeplinkUrl;
    public String alternateClickUrl;
    public String clickUrl;
    public String adIconUrl;
    public String adTitle;
    public String adSubtitle;
    public VideoBean video;
    public boolean isAwakeAd;

    /**
     * Fills the SDK's own exposure and click report URLs for this ad in game gameAppId, from config
     * cfgId.
     */
    public void buildMgcReportUrl(Context context, String gameAppId, int cfgId, int adType) {
        // finalAdFrom, platform and posId are read now, not when the URL is used, so set them
        // before calling this.
        mgcExposeReportUrl = reportUrl("expose", gameAppId, cfgId, adType);
        mgcClickReportUrl = reportUrl("click", gameAppId, cfgId, adType);
    }

    private String reportUrl(String event, String gameAppId, int cfgId, int adType) {
        // Uri.Builder percent-encodes each value, so an id holding '&' or a space stays one
        // parameter. Example: event "click", app "g1", cfg 7, type 15, from 2 gives
        // getAdDot()?event=click&app_id=g1&cfg_id=7&ad_type=15&from=2&platform=...&pos_id=...
        return Uri.parse(SdkApi.getAdDot()).buildUpon()
                .appendQueryParameter("event", event)
                .appendQueryParameter("app_id", gameAppId)
                .appendQueryParameter("cfg_id", String.valueOf(cfgId))
                .appendQueryParameter("ad_type", String.valueOf(adType))
                .appendQueryParameter("from", String.valueOf(finalAdFrom))
                .appendQueryParameter("platform", platform)
                .appendQueryParameter("pos_id", posId)
                .build().toString();
    }
}
