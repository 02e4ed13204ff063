/*
 * Keeps wake-up ad settings in one private SharedPreferences file named after this class. It
 * stores an ad config string, an active config string and two millisecond timestamps for the last
 * pull and the last action. init must run before anything else: until then each save is skipped
 * and the guarded getters return 0 or an empty string. saveAdConfig is the main entry, and it
 * decides whether to wipe the file or only refresh both times.
 */
package com.galrenex.leto.game.base.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AwakeAdControl {

    public static final String AD_ACTION_TIME = "action_time";
    public static final String AD_CONFIG_PULL_TIME = "pull_time";
    public static final String AD_CONFIG = "ad_config";
    public static final String AD_ACTIVIE_CONFIG = "ad_active_config";

    /**
     * This static handle is shared by every method and stays null until init runs.
     */
    public static SharedPreferences mAdSharePreference = null;

    public static long getActionTime(){
        if(mAdSharePreference!=null)
            return mAdSharePreference.getLong(AD_ACTION_TIME,0);
        return 0;
    }

    public static String getActiveAdConfig(){
        if(mAdSharePreference!=null)
            return mAdSharePreference.getString(AD_ACTIVIE_CONFIG,"");
        return "";
    }
    public static String getAdConfig(){
        return mAdSharePreference.getString(AD_CONFIG,"");
    }
    public static long getPullTime(){
        if(mAdSharePreference!=null)
            return mAdSharePreference.getLong(AD_CONFIG_PULL_TIME,0);
        return 0;
    }

    /**
     * Synchronized so that concurrent first calls create the handle only once. Later calls are
     * ignored, whatever context they pass.
     */
    public static synchronized void  init(Context context) {
        if(mAdSharePreference == null) {
            mAdSharePreference =
                    context.getSharedPreferences(AwakeAdControl.class.getName(), Context.MODE_PRIVATE);
        }
    }

    /**
     * Clears every key in the file, including both configs and both times, so the getters then
     * return 0 or an empty string.
     */
    public static void reset(Context context){
        if(mAdSharePreference!=null)
            mAdSharePreference.edit().clear().commit();
    }

    /**
     * A time of 0 means now: saveActionTime(0) stores System.currentTimeMillis(), while any other
     * value is stored as given.
     */
    public static void saveActionTime(long time) {
        if(time == 0)  //当前时间保存
            time = System.currentTimeMillis();
        if(mAdSharePreference!=null)
            mAdSharePreference.edit().putLong(AD_ACTION_TIME, time).commit();
    }

    public static void saveActiveAdConfig(String config) {
        if(mAdSharePreference!=null)
            mAdSharePreference.edit().putString(AD_ACTIVIE_CONFIG, config).commit();
    }

    /**
     * Records a freshly pulled config and stamps the pull time and the action time with the same
     * current time, taken once before any write.
     */
    public static void saveAdConfig(String config) {
        long currentTime = System.currentTimeMillis();
        if(mAdSharePreference!=null) {
            String oldConfig = getAdConfig();
            // This reduces to: the stored config is empty, or it differs from config ignoring
            // case. For example, a stored "ABC" and a new "abc" match, so the else branch runs.
            if (!TextUtils.isEmpty(oldConfig) && !oldConfig.equalsIgnoreCase(config) || TextUtils.isEmpty(oldConfig)) {
                    SharedPreferences.Editor editor = mAdSharePreference.edit();
                    // Clearing first also removes the active config, so a changed config discards
                    // any saved active config.
                    editor.clear();
                    editor.putLong(AD_CONFIG_PULL_TIME, currentTime)
                            .putLong(AD_ACTION_TIME, currentTime)
                            .putString(AD_CONFIG, config).commit();
            }
            else if (!TextUtils.isEmpty(oldConfig) && oldConfig.equalsIgnoreCase(config)) {
                // For an unchanged config, only the two times are refreshed and the active config
                // is kept.
                mAdSharePreference.edit().putLong(AD_CONFIG_PULL_TIME, currentTime)
                        .putLong(AD_ACTION_TIME, currentTime).commit();
            }
        }
    }

    /**
     * Same rule as saveActionTime: a time of 0 is replaced by the current time in milliseconds
     * before it is stored.
     */
    public static void savePullTime(long time) {
        if(time == 0)  //当前时间保存
            time = System.currentTimeMillis();
        if(mAdSharePreference!=null)
            mAdSharePreference.edit().putLong(AD_CONFIG_PULL_TIME, time).commit();
    }
}
