/*
 * Tracks how many reward videos the user has watched, stored as a long in the sp_user_video
 * preferences, and turns that count into reward figures. The figures come from the video task
 * settings held in MGCSharedModel.benefitSettings. Each reward query picks the settings entry
 * whose live day matches the user's, falling back to the last entry, then finds the reward tier
 * whose min/max range holds the current count. getRewardedVideoCoin sends the computed coin amount
 * to the server through MGCApiUtil.addCoin. All members are static, and every count read reloads
 * the cached counter from preferences.
 */
package com.galrenex.leto.game.base.mgc;

import android.content.Context;

import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.mgc.bean.BenefitSettings_video_task;
import com.galrenex.leto.game.base.mgc.bean.GetBenefitsSettingResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.SharePreferencesUtil;

import java.util.List;

public class RewardVideoManager {
      /**
       * Preferences file name shared by the count and live-day keys below; both values are saved
       * and loaded as longs.
       */
      private static final String SPName = "sp_user_video";
    private static final String USER_LIVE_DAY = "user_live_day";
    private static final String USER_VIDEO_NUMBER = "user_video_number";
    private static long currentSystemTimeStamp = System.currentTimeMillis(); //当前系统时间戳,毫秒
    /**
     * Cached copy of the stored count. It is also the default passed to loadLong, so before
     * anything is saved, reads return this in-memory value.
     */
    private static long todayViewVideoNumber = 0; //今日观看视频个数
    /**
     * Cached live day, read only by getLiveDayVideoReward through getUserLiveDay; the other reward
     * methods match on MGCSharedModel.userLiveDay instead.
     */
    private static long userLiveDay = 0; //用户存活天数
    
    
    /**
     * 增加视频计数
     * @param context
     */
    public static void addRewardVideoNumber(Context context){
        // Reads the stored count rather than the cache, so a stored 4 becomes 5 and is written
        // back.
        todayViewVideoNumber = getRewardedVideoNumber(context) + 1;
        SharePreferencesUtil.saveLong(context, SPName, USER_VIDEO_NUMBER, todayViewVideoNumber);
        LetoTrace.d("reward video number =" + todayViewVideoNumber);
    }
    
    /**
     * 设置视频观看计数
     * @param context
     * @param count
     */
    public static void setRewardVideoNumber(Context context, int count){
        // Overwrites the stored count outright; setting 0 makes the next addRewardVideoNumber
        // store 1.
        todayViewVideoNumber = count;
        SharePreferencesUtil.saveLong(context, SPName, USER_VIDEO_NUMBER, todayViewVideoNumber);
        LetoTrace.d("set reward video number =" + todayViewVideoNumber);
    }    
    
    /**
     * 获取剩余视频观看次数
     * @param context
     * @return
     */
    public static long getLeftVideoNumber(Context context){
        // The method returns 0 whenever the settings, the settings list, or the chosen entry's
        // reward list is missing or empty.
        todayViewVideoNumber = getRewardedVideoNumber(context);
        
        GetBenefitsSettingResultBean benefitSettings = MGCSharedModel.benefitSettings;
        if(benefitSettings == null) return 0;
        BenefitSettings_video_task videoSettings = null;
        
        List<BenefitSettings_video_task> benefitSettingsList = benefitSettings.getVideo_task_config();
        if(benefitSettingsList==null || benefitSettingsList.isEmpty()){
            return 0;
        }
        // Matches on MGCSharedModel.userLiveDay; when no entry has that live day, the last entry
        // in the list is used.
        for(BenefitSettings_video_task configTemp : benefitSettingsList){
            if (MGCSharedModel.userLiveDay == configTemp.getLive_day()) {
                videoSettings = configTemp;
                break;
            }
        }      
        if(videoSettings==null){
            videoSettings = benefitSettingsList.get(benefitSettingsList.size()-1);
        }
        
        // The count is read again here, so the earlier read only refreshes the cache.
        todayViewVideoNumber = getRewardedVideoNumber(context);
        BenefitSettings_video_task.VideoReward vr = null;
        List<BenefitSettings_video_task.VideoReward> list = videoSettings.getVideo_reward_list();
        if(list!=null && !list.isEmpty()){
            for(int i=0; i<list.size();i++){
                BenefitSettings_video_task.VideoReward temp = list.get(i);
                // Tiers are half-open, min inclusive and max exclusive: with tiers [0,5) and
                // [5,10), a count of 5 falls in the second.
                if (todayViewVideoNumber >= temp.getVideo_num_min() && todayViewVideoNumber<temp.getVideo_num_max()) {
                    // Sets the end flag on the last tier's object itself, so later reads of that
                    // same tier object see it as the end tier.
                    if(i == list.size()-1){
                        temp.setEnd(true);
                    }
                    vr = temp;
                    break;
                }
            } 
        }else{
            return 0;
        }
        
        LetoTrace.d(String.format("live day = %d, view video number = %d", MGCSharedModel.userLiveDay, todayViewVideoNumber));

        long left = 0;
        // Past every tier, or inside the end tier, the remaining count cycles every 30 videos from
        // that tier's min: a min of 5 and a count of 12 gives 30 - 7 = 23.
        if(vr == null){
            BenefitSettings_video_task.VideoReward vrLast = list.get(list.size()-1);
            left = 30 - (todayViewVideoNumber -vrLast.getVideo_num_min())%30;
        }else{
            if(vr.isEnd()){
                left = 30 - (todayViewVideoNumber - vr.getVideo_num_min())%30;
            }else{
                // Inside an earlier tier the result is the distance to the tier's max: tier [0,5)
                // with a count of 3 gives 2.
                left = vr.getVideo_num_max() - todayViewVideoNumber;
            }
        }
        
        return left;
    }
    
    
    /**
     * Returns the reward tier for the current count, or null when the settings or lists are
     * missing. Unlike getLeftVideoNumber, it matches the live day stored in preferences, read via
     * getUserLiveDay.
     */
    public static BenefitSettings_video_task.VideoReward getLiveDayVideoReward(Context context){
        GetBenefitsSettingResultBean benefitSettings = MGCSharedModel.benefitSettings;
        if(benefitSettings == null) return null;
        BenefitSettings_video_task videoSettings = null;
        
        List<BenefitSettings_video_task> benefitSettingsList = benefitSettings.getVideo_task_config();
        if(benefitSettingsList==null || benefitSettingsList.isEmpty()){
            return null;
        }
        
        userLiveDay = getUserLiveDay(context);
        
        for(BenefitSettings_video_task configTemp : benefitSettingsList){
            if (userLiveDay == configTemp.getLive_day()) {
                videoSettings = configTemp;
                break;
            }
        }
        
        if(videoSettings==null){
            videoSettings = benefitSettingsList.get(benefitSettingsList.size()-1);
        }
        
        todayViewVideoNumber = getRewardedVideoNumber(context);
        BenefitSettings_video_task.VideoReward vr = null;
        List<BenefitSettings_video_task.VideoReward> list = videoSettings.getVideo_reward_list();
        if(list!=null && !list.isEmpty()){
            for(int i=0; i<list.size();i++){
                BenefitSettings_video_task.VideoReward temp = list.get(i);
                // Uses the same half-open range test as getLeftVideoNumber, and flags the last
                // tier as end when it matches.
                if (todayViewVideoNumber >= temp.getVideo_num_min() && todayViewVideoNumber<temp.getVideo_num_max()) {
                    if(i == list.size()-1){
                        temp.setEnd(true);
                    }
                    vr = temp;
                    break;
                }
            }             
        }else{
            return null;
        }
        
        // A count beyond every tier falls back to the last tier, which is flagged as end, the same
        // way getLeftVideoNumber treats an end tier.
        if(vr==null){
            vr = list.get(list.size()-1);
            vr.setEnd(true);
        }
        
        LetoTrace.d(String.format("live day = %d, view video number = %d, reward coin = %d", MGCSharedModel.userLiveDay, todayViewVideoNumber, vr.getReward_coins()));
        return vr;
    }
    
    

    /**
     * 计算奖励，调用服务器加币
     * @param context
     * @param callback
     */
    public static void getRewardedVideoCoin(Context context, final HttpCallbackDecode callback) {
        // Fails through callback until benefit settings are loaded.
        if (!MGCSharedModel.isBenefitSettingsInited() || MGCSharedModel.benefitSettings == null) {
            // Both onFailure and onFinish are called on this path, so cleanup a caller does in
            // onFinish still runs.
            if (callback != null) {
                callback.onFailure("-1", "benefit settings not loaded");
                callback.onFinish();
            }
            return;
        }

        // The amount is computed from the count as it is stored right now and cast to int for
        // addCoin, so the caller decides whether the count is incremented first.
        long coinNumber = getRewardedVideoCoinNumber(context);
        
        MGCApiUtil.addCoin(context, "", (int)coinNumber, "", 51, callback);
    }
    

    /**
     * 获取本次观看视频的奖励coin数
     * @param context
     * @return
     */
    public static long getRewardedVideoCoinNumber(Context context){
        // Returns 0 when the settings or lists are missing; otherwise it returns the matched
        // tier's coins, with a special case for the fifth video on live day 0.
        GetBenefitsSettingResultBean benefitSettings = MGCSharedModel.benefitSettings;
        if(benefitSettings == null) return 0;
        BenefitSettings_video_task videoSettings = null;
        
        List<BenefitSettings_video_task> benefitSettingsList = benefitSettings.getVideo_task_config();
        if(benefitSettingsList==null || benefitSettingsList.isEmpty()){
            return 0;
        }
            
        for(BenefitSettings_video_task configTemp : benefitSettingsList){
            if (MGCSharedModel.userLiveDay == configTemp.getLive_day()) {
                videoSettings = configTemp;
                break;
            }
        }

        if(videoSettings==null){
            videoSettings = benefitSettingsList.get(benefitSettingsList.size()-1);
        }
        
        todayViewVideoNumber = getRewardedVideoNumber(context);
        BenefitSettings_video_task.VideoReward vr = null;
        List<BenefitSettings_video_task.VideoReward> list = videoSettings.getVideo_reward_list();
        if(list!=null && !list.isEmpty()){
            for(BenefitSettings_video_task.VideoReward temp : list){
                // Here the range is min exclusive and max inclusive, unlike the other two methods.
                // With tiers (0,5] and (5,10], a count of 5 gets the first tier's coins. A count
                // of 0 with a first min of 0 matches nothing and falls back to the last tier.
                if (todayViewVideoNumber > temp.getVideo_num_min() && todayViewVideoNumber<=temp.getVideo_num_max()) {
                    vr = temp;
                    break;
                }
            }  
        }else {
            return 0;
        }
        
        // Counts outside every tier take the last tier's coins; the end flag is not touched here.
        if(vr==null){
            vr = list.get(list.size()-1);
        }
        
        int coinNumber =vr.getReward_coins();
        
        
        // Worked example: with coinRmbRatio 10000 and todayCoin 2800, the target is 3000 - 2800 =
        // 200, which replaces a tier reward of 100. The product is truncated to int only when
        // assigned, not in the comparison.
        if(MGCSharedModel.userLiveDay == 0 && todayViewVideoNumber == 5){
            // 首个存活日第5次观看视频：奖励取 max(0.3 * coinRmbRatio - 今日已发币, vr.getReward_coins())
            if((MGCSharedModel.coinRmbRatio*0.3 - MGCSharedModel.todayCoin) > vr.getReward_coins()){
                coinNumber = (int) (MGCSharedModel.coinRmbRatio*0.3) - MGCSharedModel.todayCoin;
            }
            
            LetoTrace.d(String.format("view video number 5,  add coin number = %d", coinNumber));
        }
        
        return coinNumber;
    }    
    
    
    public static void initUserVideoInfo(){
    }


    public static long getRewardedVideoNumber(Context context) {
        // loadLong's default is the current cached value, so when nothing is stored, the in-memory
        // count, starting at 0, is returned and kept.
        todayViewVideoNumber = SharePreferencesUtil.loadLong(context, SPName, USER_VIDEO_NUMBER, todayViewVideoNumber);
        return todayViewVideoNumber;
    }

    public static long getUserLiveDay(Context context) {
        // As with the count, the cached live day is the default, so it stays 0 until
        // setUserLiveDay stores one.
        userLiveDay = SharePreferencesUtil.loadLong(context, SPName, USER_LIVE_DAY, userLiveDay);
        return userLiveDay;
    }

    public static void setUserLiveDay(Context context, int day) {
        // Writes to preferences before updating the cache; the int day is stored as a long.
        SharePreferencesUtil.saveLong(context, SPName, USER_LIVE_DAY, day);
        userLiveDay = day;
        LetoTrace.d("set user live day =" + userLiveDay);
    }
}
