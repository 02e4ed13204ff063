/*
 * Keeps the signed-in account as Gson JSON in the private "leto_login" preferences and derives
 * user fields from it. Every getter reads and parses the stored JSON again. Each read and each
 * save also pushes the current token into LoginControl, so LoginControl keeps following the
 * preferences. With nothing stored, the getters return "" or 0. generateMgcMobile falls back to a
 * per-device number that is kept under its own key.
 */
package com.galrenex.leto.game.base.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galrenex.leto.game.base.bean.LoginResultBean;
import com.galrenex.leto.game.base.db.LoginControl;

import java.util.Random;

/**
 * The signed-in account: the server's LoginResultBean, kept in the app's preferences. The user id is
 * the account's username (the host's uid for a synced account).
 */
public class LoginManager {

    private static final String PREFS = "leto_login";
    private static final String KEY_LOGIN = "login_info";
    private static final String KEY_MGC_MOBILE = "mgc_mobile";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static LoginResultBean getUserLoginInfo(Context context) {
        String json = prefs(context).getString(KEY_LOGIN, null);
        LoginResultBean bean = json == null ? null : new Gson().fromJson(json, LoginResultBean.class);
        // When no login is stored, LoginControl's token is set to null, so any read clears a stale
        // token.
        LoginControl.setUserToken(bean == null ? null : bean.getUser_token());
        return bean;
    }

    public static void saveLoginInfo(Context context, LoginResultBean bean) {
        prefs(context).edit().putString(KEY_LOGIN, new Gson().toJson(bean)).apply();
        // bean must not be null. apply writes to disk later, but the in-memory preferences change
        // at once, so the next read sees the new login.
        LoginControl.setUserToken(bean.getUser_token());
    }

    public static boolean isSignedIn(Context context) {
        // A stored login whose token is null or empty counts as signed out.
        return !TextUtils.isEmpty(getUserToken(context));
    }

    public static String getUserId(Context context) {
        LoginResultBean bean = getUserLoginInfo(context);
        // This can still return null when the stored login has no username.
        return bean == null ? "" : bean.getUsername();
    }

    public static String getMemId(Context context) {
        LoginResultBean bean = getUserLoginInfo(context);
        return bean == null ? "" : bean.getMem_id();
    }

    public static String getMobile(Context context) {
        LoginResultBean bean = getUserLoginInfo(context);
        return bean == null || bean.getMobile() == null ? "" : bean.getMobile();
    }

    public static String getUserToken(Context context) {
        LoginResultBean bean = getUserLoginInfo(context);
        return bean == null ? "" : bean.getUser_token();
    }

    public static int getRealNameStatus(Context context) {
        LoginResultBean bean = getUserLoginInfo(context);
        return bean == null ? 0 : bean.getRealname_status();
    }

    /**
     * A virtual mobile number for a user with none: the signed-in user id, else a number made once
     * for this device and kept.
     */
    public static String generateMgcMobile(Context context) {
        String userId = getUserId(context);
        // A signed-in user's id is used ahead of the stored device number, which stays saved for
        // later calls made while signed out.
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        String mobile = prefs(context).getString(KEY_MGC_MOBILE, null);
        if (mobile == null) {
            // "19%09d" pads the random value to nine digits, always giving an 11-character string;
            // for example, 42 gives "19000000042".
            mobile = String.format("19%09d", new Random().nextInt(1000000000));
            prefs(context).edit().putString(KEY_MGC_MOBILE, mobile).apply();
        }
        return mobile;
    }
}
