// Stand-in for DCloud's ad feature: the adapter callbacks to the ad host (io.dcloud.feature.ad.IADBaseModule).
package io.dcloud.feature.ad;

public interface IADBaseModule {
    interface RewardResultListener {
        void error(int code, String message, boolean onShow);

        void click();

        void close(boolean isEnded);

        void load();
    }
}
