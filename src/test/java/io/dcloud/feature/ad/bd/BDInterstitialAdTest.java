/*
 * Robolectric test of the Baidu interstitial ad adapter against the SDK stub. It checks that a
 * show before any load is harmless, then that an empty ad place id fails the load, that a real id
 * loads and marks the ad ready, and that showing and tapping report close then click. A second
 * show reports the ad as expired. Each callback is logged as a string, so order and arguments are
 * compared in one list.
 */
package io.dcloud.feature.ad.bd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import io.dcloud.feature.ad.IADBaseModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BDInterstitialAdTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Turns each callback and its arguments into one string, e.g. "close false".
     */
    private final IADBaseModule.RewardResultListener listener = new IADBaseModule.RewardResultListener() {
        public void error(int code, String message, boolean onShow) { calls.add("error " + code + " " + message + " " + onShow); }
        public void click() { calls.add("click"); }
        public void close(boolean isEnded) { calls.add("close " + isEnded); }
        public void load() { calls.add("load"); }
    };

    @Test
    public void loadShowClickAndClose() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BDInterstitialAd ad = new BDInterstitialAd("", null, activity);
        // Shown before any load, with no listener yet: nothing to tell, and no crash.
        ad.showReward();

        ad.loadReward("", "dcloud-ad", null, listener);
        // An empty ad place id fails with code -9999 and the adpid-null message, flagged as not
        // during show.
        assertEquals(List.of("error -9999 " + activity.getString(R.string.dcloud_ad_error_adpid_null) + " false"), calls);

        calls.clear();
        ad.loadReward("bd-place-1", "dcloud-ad", null, listener);
        // The stub posts its load callbacks to the main looper, so they only run after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("load"), calls);
        assertEquals(1, ad.adStatus);

        calls.clear();
        ad.showReward();
        shadowOf(Looper.getMainLooper()).idle();
        // The user taps the shown ad: the SDK calls onAdClick.
        ad.onAdClick();
        // The stub's show posts a close, which runs during the idle, before the click called
        // directly afterwards.
        assertEquals(List.of("close false", "click"), calls);

        // Shown once, the ad is no longer ready.
        calls.clear();
        ad.showReward();
        // The show is refused, and this time the error is flagged as happening on show.
        assertEquals(List.of("error -9999 " + activity.getString(R.string.dcloud_ad_error_ad_expired_bd) + " true"), calls);
    }
}
