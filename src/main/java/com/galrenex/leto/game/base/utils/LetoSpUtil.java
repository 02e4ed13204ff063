/*
 * Wraps one private SharedPreferences file holding small SDK state: a per-user daily ARPU record
 * stored as JSON, per-day accumulated play time, the third-party user record, a toast flag and a
 * config version. init must run first; until then setters do nothing and getters return empty,
 * zero or true defaults, while todayPlayTime needs init because it reads sharedPrefs directly.
 * ARPU data is keyed by an id taken from the stored third-party user, so saveThirdUser changes
 * whose totals getTodayArpu and addArpu read and write. Day keys come from the default locale and
 * time zone, so "today" changes at local midnight.
 */
package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrenex.leto.game.base.bean.ThirdUser;
import com.galrenex.leto.game.base.mgc.bean.LocalUserArpuBean;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LetoSpUtil {
    /**
     * Null until init; each accessor except todayPlayTime checks it before use.
     */
    protected static SharedPreferences sharedPrefs;

    /**
     * Synchronized so that concurrent first calls open the file once; later calls keep the first
     * handle whatever context they pass. The file is named after this class's fully qualified
     * name.
     */
    public static synchronized void init(Context context) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences(LetoSpUtil.class.getName(), Context.MODE_PRIVATE);
        }
    }

    /**
     * Day key with a two-digit year, month and day, used both in ARPU entries and in play-time
     * preference keys.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());

    private static String todayDate() {
        return dateFormat.format(new Date());
    }

    private static Map<String, List<LocalUserArpuBean>> userArpuMap = new HashMap<>();

    /**
     * Scans the current user's list from the end and returns the value of the first entry dated
     * today, or 0 when there is none. loadArpuMap always inserts the current user's key, so the
     * lookup finds at least an empty list.
     */
    public static float getTodayArpu() {
        String userId = currentUserId();
        Map<String, List<LocalUserArpuBean>> arpuBeanMap = loadArpuMap();
        if (arpuBeanMap.containsKey(userId)) {  //已是该用户
            List<LocalUserArpuBean> arpuDataList = arpuBeanMap.get(userId);
            String todayDate = todayDate();
            for (int i = arpuDataList.size() - 1; i >= 0; i--) {
                LocalUserArpuBean arpuBean = arpuDataList.get(i);
                if (arpuBean.getDate().equals(todayDate)) {
                    return arpuBean.getArpu();
                }
            }
        }
        return 0.0f;
    }

    public static boolean isThirdPartyShowToast() {
        // Returns true both before init and when the flag has never been stored.
        return sharedPrefs == null || sharedPrefs.getBoolean("prfs_thirdparty_show_toast", true);
    }

    /**
     * Parses the whole map from JSON on every call, so changes to the returned map are kept only
     * if written back, as addArpu does. The current user always gets an entry, possibly an empty
     * list.
     */
    public static Map<String, List<LocalUserArpuBean>> loadArpuMap() {
        Map<String, List<LocalUserArpuBean>> arpuBeanMap = new HashMap<>();
        String arpuBeanMapJson = getString("prfs_user_arpu_info");
        if (!TextUtils.isEmpty(arpuBeanMapJson)) {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, List<LocalUserArpuBean>>>() {
            }.getType();
            arpuBeanMap = gson.fromJson(arpuBeanMapJson, type);
        }
        String userId = currentUserId();
        if (!arpuBeanMap.containsKey(userId)) {
            arpuBeanMap.put(userId, new ArrayList<LocalUserArpuBean>());
        }
        return arpuBeanMap;
    }

    public static long todayPlayTime() {
        String todayDate = todayDate();
        // One key per day, so totals for earlier days stay in storage under their own keys and
        // this method never reads them.
        String todayPlayTimePrfs = "prfs_today_play_total_time_" + todayDate;
        return sharedPrefs.getLong(todayPlayTimePrfs, 0);
    }

    /**
     * Adds time to today's stored total, e.g. 300 on top of a stored 1200 saves 1500; does nothing
     * before init. The unit is whatever callers pass.
     */
    public static void addTodayPlayTime(long time) {
        if (sharedPrefs != null) {
            String todayDate = todayDate();
            String todayPlayTimePrfs = "prfs_today_play_total_time_" + todayDate;
            long playTime = todayPlayTime();
            playTime += time;
            sharedPrefs.edit().putLong(todayPlayTimePrfs, playTime).apply();
        }
    }

    public static void saveThirdUser(ThirdUser thirdUser) {
        Gson gson = new Gson();
        // The JSON written here is what currentUserId reads back to key ARPU data.
        String userInfo = gson.toJson(thirdUser);
        LetoSpUtil.putString("prfs_third_user_info", userInfo);
    }

    /**
     * Uses the guid, falling back to the mobile field when the guid is empty; returns "default"
     * when no user record is stored.
     */
    static String currentUserId() {
        String thirdUserJson = getString("prfs_third_user_info");
        if (!TextUtils.isEmpty(thirdUserJson)) {
            Gson gson = new Gson();
            ThirdUser user = gson.fromJson(thirdUserJson, ThirdUser.class);
            String guid = user.getGuid();
            if (TextUtils.isEmpty(user.getGuid())) {
                guid = user.getMobile();
            }
            return guid;
        }
        return "default";
    }

    public static String getString(String key) {
        if (sharedPrefs != null) {
            // A missing key gives the empty string, the same as before init.
            return sharedPrefs.getString(key, "");
        }
        return "";
    }

    public static void putString(String key, String value) {
        if (sharedPrefs != null) {
            sharedPrefs.edit().putString(key, value).apply();
        }
    }

    public static void putLong(String key, long value) {
        if (sharedPrefs != null) {
            sharedPrefs.edit().putLong(key, value).apply();
        }
    }

    public static long getLong(String key) {
        if (sharedPrefs != null) {
            return sharedPrefs.getLong(key, 0);
        }
        return 0;
    }

    public static void setThirdPartyShowToast(boolean value) {
        if (sharedPrefs != null) {
            sharedPrefs.edit().putBoolean("prfs_thirdparty_show_toast", value).apply();
        }
    }

    /**
     * Adds fee / 1000 as a float, so a fee of 1999 adds 1.999.
     */
    public static void addArpu(int fee) {
        String userId = currentUserId();
        Map<String, List<LocalUserArpuBean>> arpuBeanMap = loadArpuMap();
        if (arpuBeanMap.containsKey(userId)) {  //已是该用户
            List<LocalUserArpuBean> arpuDataList = arpuBeanMap.get(userId);
            boolean todayFound = false;
            String todayDate = todayDate();
            // Walks backwards so that remove(i) does not shift entries still to be visited.
            // Entries not dated today are dropped, and each entry dated today gets the fee.
            // Example: [yesterday 2.5, today 1.0] with fee 500 becomes [today 1.5].
            for (int i = arpuDataList.size() - 1; i >= 0; i--) {
                LocalUserArpuBean arpuBean = arpuDataList.get(i);
                if (arpuBean.getDate().equals(todayDate)) {
                    todayFound = true;
                    arpuBean.setArpu(arpuBean.getArpu() + fee / 1000f);
                } else {
                    arpuDataList.remove(i);
                }
            }
            // First payment of the day for this user: starts a new entry holding just this fee.
            if (!todayFound) {
                LocalUserArpuBean arpuBean = new LocalUserArpuBean();
                arpuBean.setDate(todayDate);
                arpuBean.setArpu(fee / 1000f);
                arpuDataList.add(arpuBean);
            }
        } else {
            String todayDate = todayDate();
            List<LocalUserArpuBean> list = new ArrayList<>();
            LocalUserArpuBean arpuBean = new LocalUserArpuBean();
            arpuBean.setDate(todayDate);
            arpuBean.setArpu(fee / 1000f);
            list.add(arpuBean);
            arpuBeanMap.put(userId, list);
        }
        // Writes the whole map back, including other users' lists that this call left untouched.
        Gson gson = new Gson();
        String arpuBeanMapJson = gson.toJson(arpuBeanMap);
        LetoSpUtil.putString("prfs_user_arpu_info", arpuBeanMapJson);
    }

    /**
     * Ignored before init, like the other setters.
     */
    public static void setAppConfigVersion(long version) {
        if (sharedPrefs != null) {
            sharedPrefs.edit().putLong("prfs_app_config_version", version).apply();
        }
    }
}
