/*
 * Sets benefit tiers in MGCSharedModel and a stored video count, then checks how
 * RewardVideoManager derives the videos watched today, the videos left in the current tier and the
 * coin reward for the user's live day. It then syncs an account with the test server and claims
 * the reward, checking that the coins are added both in the reply and in the server's record for
 * that user.
 */
package com.galrenex.leto.game.base.mgc;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galrenex.leto.game.base.MgcAccountManager;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.listener.SyncUserInfoListener;
import com.galrenex.leto.game.base.mgc.bean.AddCoinResultBean;
import com.galrenex.leto.game.base.mgc.bean.GetBenefitsSettingResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.testing.ServerRule;
import com.galrenex.leto.game.base.testing.Wait;
import com.google.gson.Gson;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void countersFollowTheBenefitTiersAndCoinsReachTheServer() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // A live day of 1 selects the config entry with "live_day":1 rather than the day-0 entry.
        MGCSharedModel.userLiveDay = 1;
        // On live day 1, videos 0 to 5 earn 10 coins each and videos 5 to 10 earn 20 coins each.
        MGCSharedModel.benefitSettings = new Gson().fromJson("{\"video_task_config\":["
                + "{\"live_day\":0,\"video_reward_list\":[{\"video_num_min\":0,\"video_num_max\":5,\"reward_coins\":1}]},"
                + "{\"live_day\":1,\"video_reward_list\":[{\"video_num_min\":0,\"video_num_max\":5,\"reward_coins\":10},"
                + "{\"video_num_min\":5,\"video_num_max\":10,\"reward_coins\":20}]}]}", GetBenefitsSettingResultBean.class);
        RewardVideoManager.setUserLiveDay(ctx, 1);
        // This stores a count of 2 in persistent storage, which is the value a new process must
        // read back.
        RewardVideoManager.setRewardVideoNumber(ctx, 2);
        // a new process: the in-memory count is 0 until the stored one is read
        Field count = RewardVideoManager.class.getDeclaredField("todayViewVideoNumber");
        count.setAccessible(true);
        // The static in-memory counter is forced to 0 by reflection, so addRewardVideoNumber only
        // reaches 3 if it reads the stored 2 first; otherwise the count would be 1.
        count.setLong(null, 0);
        RewardVideoManager.addRewardVideoNumber(ctx);

        // 2 stored plus 1 added gives 3.
        assertEquals(3, RewardVideoManager.getRewardedVideoNumber(ctx));
        // The count of 3 falls in the 0 to 5 tier, so 5 − 3 = 2 videos are left in it.
        assertEquals(2, RewardVideoManager.getLeftVideoNumber(ctx));
        // A count of 3 lies in the 0 to 5 tier, whose reward is 10 coins.
        assertEquals(10, RewardVideoManager.getLiveDayVideoReward(ctx).getReward_coins());
        assertEquals(10, RewardVideoManager.getRewardedVideoCoinNumber(ctx));

        final boolean[] synced = new boolean[1];
        // Claiming coins needs a synced account, and syncing creates "video-user" on the test
        // server so its coin balance can be looked up afterwards.
        MgcAccountManager.syncAccount(ctx, "video-user", null, null, null, true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean result) {
                synced[0] = true;
            }

            @Override
            public void onFail(String code, String message) {
            }
        });
        // onFail does nothing, so a failed sync shows up as Wait's timeout error.
        Wait.until(() -> synced[0]);
        final AddCoinResultBean[] added = new AddCoinResultBean[1];
        RewardVideoManager.getRewardedVideoCoin(ctx, new HttpCallbackDecode<AddCoinResultBean>(ctx, null) {
            @Override
            public void onDataSuccess(AddCoinResultBean data) {
                added[0] = data;
            }
        });
        Wait.until(() -> added[0] != null);
        assertEquals(10, added[0].getAdd_coins());
        // The server's stored balance for the user matches the 10 coins reported in the reply.
        assertEquals(10, server.server().findUser("video-user").get("coins").getAsInt());
    }
}
