/*
 * Static store for FCM state in a private SharedPreferences file named after this class: a JSON
 * FcmConfig, encoded identity card data, play-time totals, a first-try flag and a certification
 * status. init must run before any other method, because each accessor uses _SP directly. Writes
 * go through apply, so they return before the data reaches disk. isRealNameVerify combines the
 * stored identity data with LoginManager's current member to decide whether the user counts as
 * verified.
 */
package com.pelnefen.game.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.fcm.model.FcmConfig;
import com.galrenex.leto.game.base.LetoComponent;
import com.galrenex.leto.game.base.bean.LetoUserIdCard;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.AuthCodeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FcmSpUtil {
    /**
     * Stays null until init runs; init keeps the first instance, so later calls with another
     * Context change nothing.
     */
    public static SharedPreferences _SP;
    //加密存储身份信息的key
    private static final String USER_IDCARD = "user_idcard";
    //保存防沉迷的配置
    public static final String PRFS_FCM_CONFIG = "prfs_fcm_config";
    public static final String PRFS_FCM_DIALOG_SHOW_DATE = "prfs_fcm_dialog_show_date";
    //游戏试玩的累计时长
    public static final String PRFS_TRY_PLAY_TOTAL_TIME = "prfs_try_play_total_time";
    //游戏今日游玩的时长
    public static final String PRFS_TODAY_PLAY_TOTAL_TIME = "prfs_today_play_total_time";
    public static final String PRFS_FCM_GAME_PREX = "prfs_fcm_game_";
    //本次游戏试玩是否为第一次进入
    public static final String PRFS_FCM_TRY_FIRST = "prfs_fcm_try_first";
    //实名认证状态的标记
    public static final String PRFS_FCM_CERTIFICTION_STATUS = "prfs_fcm_certifiction_status";
    /**
     * Two-digit year, month and day; getDay uses it to suffix the daily play-time key, so each new
     * day reads a fresh key that starts at 0.
     */
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());

    public static synchronized void init(Context context) {
        if (_SP == null) {
            _SP = context.getSharedPreferences(FcmSpUtil.class.getName(), Context.MODE_PRIVATE);
        }
    }

    /**
     * Missing keys come back as an empty string, and missing ints as 0.
     */
    public static String getString(String key) {
        return _SP.getString(key, "");
    }

    public static int getInt(String key) {
        return _SP.getInt(key, 0);
    }


    public static void saveString(String key, String value) {
        _SP.edit().putString(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        _SP.edit().putInt(key, value).apply();
    }

    public static void saveFcmConfig(FcmConfig config) {
        if (config == null)
            return;
        saveString(PRFS_FCM_CONFIG, new Gson().toJson(config));
    }

    /**
     * Parse errors are swallowed, and null is returned instead.
     */
    public static FcmConfig getFcmConfig() {
        String json = getString(PRFS_FCM_CONFIG);
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, FcmConfig.class);
        } catch (Exception e) {
        }
        return null;
    }

    /**
    * 清空身份信息
    * */
    public static void clearUserIdCardInfo(){
        // Writes an empty value instead of removing the key, so getUserIdCardInfo returns an empty
        // string and isRealNameVerify falls through to the login-status branch.
        saveString(USER_IDCARD, "");
        LetoComponent.shareFile("", "enc_" + USER_IDCARD);

    }


    /**
     * When MGCSharedModel.private_key is set, the data is encoded with AuthCodeUtil before it is
     * stored; getUserIdCardInfo decodes it with the same key field. The stored value is also
     * handed to LetoComponent.shareFile under the name enc_user_idcard.
     */
    public static void saveUserIdCardInfo(String idInfo) {
        // 加密一下后存储
        String key = MGCSharedModel.private_key;
        if (!TextUtils.isEmpty(key)) {
            idInfo = AuthCodeUtil.authcodeEncode(idInfo, key);
        }
        saveString(USER_IDCARD, idInfo);
        LetoComponent.shareFile(idInfo, "enc_" + USER_IDCARD);
    }

    public static String getUserIdCardInfo() {
        String idInfo = getString(USER_IDCARD);
        if (TextUtils.isEmpty(idInfo))
            return "";
        String key = MGCSharedModel.private_key;
        if (!TextUtils.isEmpty(key)) {
            idInfo = AuthCodeUtil.authcodeDecode(idInfo, key);
        }
        return idInfo;
    }

    public static String getDay() {
        return dayFormat.format(new Date());
    }

    /**
     * Adds to one running total kept across all days. Example: a stored 300 plus a call with 60
     * stores 360.
     */
    public static void tryPlayFor(long time) {
        long playedTime = tryPlayTime();
        _SP.edit().putLong(PRFS_TRY_PLAY_TOTAL_TIME, playedTime + time).apply();
    }

    /**
     * Adds to the counter for the current day only, under the key prfs_today_play_total_time_
     * followed by the yyMMdd day.
     */
    public static void todayPlayFor(long time) {
        String key = PRFS_TODAY_PLAY_TOTAL_TIME + "_" + getDay();
        long playedTime = todayPlayTime();
        _SP.edit().putLong(key, playedTime + time).apply();
    }

    public static void setFirstTry(boolean first) {
        _SP.edit().putBoolean(PRFS_FCM_TRY_FIRST, first).apply();
    }

    /**
     * Reads true until setFirstTry(false) has been stored.
     */
    public static boolean IsFirstTry() {
        return _SP.getBoolean(PRFS_FCM_TRY_FIRST, true);
    }

    public static long tryPlayTime() {
        return _SP.getLong(PRFS_TRY_PLAY_TOTAL_TIME, 0);
    }

    public static long todayPlayTime() {
        String key = PRFS_TODAY_PLAY_TOTAL_TIME + "_" + getDay();
        return _SP.getLong(key, 0);
    }

    public static void setCertifictionStatus(int status) {
        _SP.edit().putInt(PRFS_FCM_CERTIFICTION_STATUS, status).apply();
    }

    /**
     * Reads 1 when no status has been stored yet.
     */
    public static int getCertifictionStatus() {
        return _SP.getInt(PRFS_FCM_CERTIFICTION_STATUS, 1);
    }

    /**
     * Takes one of two paths. Stored identity data counts as verified unless it names a member
     * that differs from the signed-in one. With no stored data, the user's real-name status from
     * LoginManager decides instead.
     */
    public static boolean isRealNameVerify(Context context) {
        String idInfo = getUserIdCardInfo();
        // the decrypted identity data itself is not logged
        LetoTrace.d("FcmUtil", "userIdCardInfo: " + (TextUtils.isEmpty(idInfo) ? "empty" : "present"));
        if (!TextUtils.isEmpty(idInfo)) {
            try {
                //解析身份信息
                Gson gson = new Gson();
                LetoUserIdCard letoUserIdCard = gson.fromJson(idInfo, new TypeToken<LetoUserIdCard>() {
                }.getType());
                String currentMemId = LoginManager.getMemId(context);
                // Returns false only when both member ids are non-empty and differ, ignoring case;
                // a missing id on either side still counts as verified.
                if ((letoUserIdCard != null && !TextUtils.isEmpty(letoUserIdCard.getMemId())) && (!TextUtils.isEmpty(currentMemId) && !letoUserIdCard.getMemId().equalsIgnoreCase(currentMemId))) {
                    return false;
                }
                LetoTrace.d("FcmUtil", "current memId: " + currentMemId);
                return true;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else if (LoginManager.isSignedIn(context)) {
            int realnameStatus = LoginManager.getRealNameStatus(context);
            // Only statuses 1 and 2 count as verified; any other value, or a signed-out user with
            // no stored data, yields false.
            if (realnameStatus == 1 || realnameStatus == 2) {
                return true;
            }
            return false;
        }
        return false;
    }
}
