/*
 * Builds the full url of each server endpoint from one shared base address. setServerUrl stores
 * the base, and each getter joins it with "/api/" and a fixed name when it is called. A url
 * therefore follows the base set at that moment. Until setServerUrl is called the base is empty,
 * so urls come out as relative paths starting with "/api/".
 */
package com.galrenex.leto.game.base.http;

/**
 * The server's endpoints. The server address is a setting (setServerUrl); no address is fixed here.
 * Each endpoint is the path /api/<name> on that server.
 */
public class SdkApi {

    /**
     * Read by api on every call, so changing it redirects every later request.
     */
    private static String serverUrl = "";

    public static void setServerUrl(String url) {
        // Only one trailing slash is removed: "host/" becomes "host", so getCode() yields
        // "host/api/getCode", while "host//" keeps one slash. A null url throws here.
        serverUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static String api(String name) {
        return serverUrl + "/api/" + name;
    }

    public static String syncAccount() {
        return api("syncAccount");
    }

    public static String verifyUser() {
        return api("verifyUser");
    }

    public static String getSendCode() {
        return api("getSendCode");
    }

    public static String getLoginRegister() {
        return api("getLoginRegister");
    }

    public static String checkRealName() {
        return api("checkRealName");
    }

    public static String getCertification() {
        return api("getCertification");
    }

    public static String getMgcProperty() {
        return api("getMgcProperty");
    }

    public static String addCoin() {
        return api("addCoin");
    }

    public static String getConfigVersion() {
        return api("getConfigVersion");
    }

    public static String reportDeviceInfo() {
        return api("reportDeviceInfo");
    }

    public static String reportPayLog() {
        return api("reportPayLog");
    }

    public static String getGameOnGuessYouLike() {
        return api("getGameOnGuessYouLike");
    }

    public static String getQuitGameList() {
        return api("getQuitGameList");
    }

    public static String getGameOnSingleTop() {
        return api("getGameOnSingleTop");
    }

    public static String getLockScreenGame() {
        return api("getLockScreenGame");
    }

    public static String getGameReward() {
        return api("getGameReward");
    }

    public static String getCode() {
        return api("getCode");
    }

    public static String code2Session() {
        return api("code2Session");
    }

    public static String checkSession() {
        return api("checkSession");
    }

    public static String getUserInfo() {
        return api("getUserInfo");
    }

    public static String getGameInfo() {
        return api("getGameInfo");
    }

    public static String getAdConfig() {
        return api("getAdConfig");
    }

    public static String reportAdTrace() {
        return api("reportAdTrace");
    }

    /**
     * The method name and the path differ: this one returns the path ending in "adDot".
     */
    public static String getAdDot() {
        return api("adDot");
    }

    public static String getPullLiveTask() {
        return api("getPullLiveTask");
    }

    public static String getGameCenterData() {
        return api("getGameCenterData");
    }

    public static String reportGameCenterLog() {
        return api("reportGameCenterLog");
    }
}
