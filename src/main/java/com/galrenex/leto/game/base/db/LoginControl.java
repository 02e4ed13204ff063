package com.galrenex.leto.game.base.db;

import android.text.TextUtils;

/**
 * In-memory login state for code without a Context: the signed-in user's token (set by LoginManager)
 * and the count of video ads the user may skip.
 */
public class LoginControl {

    /**
     * Static fields: this state lasts only as long as the process and is empty after a restart.
     */
    private static String userToken;
    private static int skipAdNum;

    public static void setUserToken(String token) {
        userToken = token;
    }

    public static boolean isLogin() {
        // An empty token counts as logged out, just like null.
        return !TextUtils.isEmpty(userToken);
    }

    public static int getSkipAdNum() {
        return skipAdNum;
    }

    public static void setSkipAdNum(int num) {
        skipAdNum = num;
    }
}
