/*
 * Keeps the interstitial ads a game has created in a map keyed by each ad's own id, and maps the
 * four script calls onto that map: create adds an entry, load and show act on an existing one, and
 * destroy acts on it and removes it. Each call answers status 0 when it built or found its ad and
 * 1 otherwise. Activity results and the module's own teardown are passed on to the ads it still
 * holds.
 */
package com.vallavan.lib.leto.api.ad;

import android.content.Context;
import android.content.Intent;

import com.galrenex.leto.game.base.api.AdAbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.api.be.InterstitialVideoAd;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The game's interstitial video ads, one InterstitialVideoAd per adId: create, load, show and
 * destroy. The ad's events reach the game as onAppInterstitialVideoAd* notifications.
 */
@LetoApi(names = {"AppInterstitialVideoAd_create", "AppInterstitialVideoAd_load", "AppInterstitialVideoAd_show", "AppInterstitialVideoAd_destroy"})
public class InterstitialVideoAdModule extends AdAbsModule {
    // The key comes from the ad after create has read the params, so the script must pass that
    // same adId to the later calls.
    private final Map<Integer, InterstitialVideoAd> _ads = new HashMap<>();

    public InterstitialVideoAdModule(Context context) {
        super(context);
    }

    public void create(String apiName, String params, IApiCallback callback) {
        try {
            InterstitialVideoAd ad = new InterstitialVideoAd(this, _appConfig);
            ad.create(new JSONObject(params));
            _ads.put(ad.getAdId(), ad);
            handlerCallBackResult(callback, apiName, 0, null);
        } catch (JSONException e) {
            // Params that are not a JSON object fail with status 1, and nothing is stored.
            handlerCallBackResult(callback, apiName, 1, null);
        }
    }

    public void load(String apiName, String params, IApiCallback callback) {
        InterstitialVideoAd ad = find(params);
        if (ad != null) {
            ad.load();
        }
        handlerCallBackResult(callback, apiName, ad != null ? 0 : 1, null);
    }

    public void show(String apiName, String params, IApiCallback callback) {
        InterstitialVideoAd ad = find(params);
        if (ad != null) {
            ad.show();
        }
        handlerCallBackResult(callback, apiName, ad != null ? 0 : 1, null);
    }

    public void destroy(String apiName, String params, IApiCallback callback) {
        InterstitialVideoAd ad = find(params);
        if (ad != null) {
            ad.destroy();
            _ads.remove(ad.getAdId());
        }
        handlerCallBackResult(callback, apiName, ad != null ? 0 : 1, null);
    }

    /**
     * The ad named by the params' adId, or null.
     */
    private InterstitialVideoAd find(String params) {
        try {
            // A missing adId is read as 0, which finds nothing unless an ad reports id 0; bad JSON
            // also yields null.
            return _ads.get(new JSONObject(params).optInt("adId", 0));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A task page or permission page an ad started answers to that ad.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Iterates over a copy so the map can change while an ad handles its result.
        for (InterstitialVideoAd ad : new ArrayList<>(_ads.values())) {
            if (ad.getRequestingCode() == requestCode) {
                ad.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each remaining ad is destroyed before the map is cleared and the base class tears down.
        for (InterstitialVideoAd ad : _ads.values()) {
            ad.destroy();
        }
        _ads.clear();
        super.onDestroy();
    }
}
