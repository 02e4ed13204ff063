/*
 * Holds one running mini game's launch and session settings and maps the paths a game uses onto
 * real files. resolveRealPath and resolveRealPathUrl both build on resolveRealFile, and the store
 * and temp folders come from gameDir, which creates them under the game's folder from StorageUtil.
 * appId must be set before any path or token call, since every folder and the saved session key
 * are keyed by it.
 */
package com.galrenex.leto.game.base.config;

import android.content.Context;
import android.text.TextUtils;

import com.galrenex.leto.game.base.utils.SharePreferencesUtil;
import com.galrenex.leto.game.base.utils.StorageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * One running mini game: who started it, where its files live, and its login and share settings.
 * Saved files are named wdfile://<relative path> and live under the game's store folder; plain
 * relative paths name files of the game's package.
 */
public class AppConfig {
    public static final String WDFILE = "wdfile://";

    private String channelId;
    private String userId;
    private String appId;
    private String appPath;
    private String srcAppId;
    private String srcAppPath;
    private boolean srcInGameBox;
    private int morePos;
    private String clientKey;
    private int scene;
    private int packageType;
    private String mgcVersion;
    private int classify;
    private boolean adEnabled;
    private String orientation = "portrait";
    private int sdkMode;
    private String code;
    private String userToken;
    private String iconUrl;
    private String shareTitle;
    private String shareMessage;
    private String shareUrl;
    private int shareType;
    private boolean withShareTicket;

    /**
     * Only the channel and user ids are fixed here; appId, which the path methods need, comes
     * later through setAppId.
     */
    public AppConfig(String channelId, String userId) {
        this.channelId = channelId;
        this.userId = userId;
    }

    public File resolveRealFile(Context context, String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return null;
        }
        if (path.startsWith(WDFILE)) {
            return new File(getMiniAppStorePath(context), path.substring(WDFILE.length()));
        }
        if (path.startsWith("/")) {
            return new File(path);
        }
        return new File(getMiniAppSourcePath(context), path);
    }

    /**
     * Falls back to the input when resolveRealFile gives null, so URLs and empty strings pass
     * through untouched and null stays null.
     */
    public String resolveRealPath(Context context, String path) {
        File file = resolveRealFile(context, path);
        return file != null ? file.getAbsolutePath() : path;
    }

    public String resolveRealPathUrl(Context context, String path) {
        String realPath = resolveRealPath(context, path);
        if (realPath == null || realPath.startsWith("http")) {
            return realPath;
        }
        return "file://" + realPath;
    }

    public String getMiniAppStorePath(Context context) {
        return gameDir(context, "store");
    }

    public String getMiniAppTempPath(Context context) {
        return gameDir(context, "temp");
    }

    /**
     * Unlike the store and temp folders, this folder is not created here.
     */
    public String getMiniAppSourcePath(Context context) {
        return StorageUtil.getMiniAppSourceDir(context, appId).getAbsolutePath();
    }

    /**
     * mkdirs runs on each call, so the folder exists before a caller writes into it; its result is
     * ignored, so a folder that cannot be made still yields its path.
     */
    private String gameDir(Context context, String name) {
        File dir = new File(StorageUtil.getMiniAppDir(context, appId), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * referrerInfo.appId is an empty string when no source game is set, and query is always empty;
     * a JSONException is only logged, which leaves a partly filled object.
     */
    public JSONObject getLaunchInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("scene", scene);
            info.put("query", new JSONObject());
            info.put("referrerInfo", new JSONObject().put("appId", srcAppId == null ? "" : srcAppId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * The session key of this game's user: the one code2Session gave in this container, else the one it saved.
     */
    public String getUserToken(Context context) {
        // An empty field, not just null, triggers the reload; the key embeds appId, e.g.
        // leto_123_session_key for app 123, and the loaded value is cached in the field.
        if (TextUtils.isEmpty(userToken)) {
            userToken = SharePreferencesUtil.loadString(context, "leto_" + appId + "_session_key");
        }
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getSrcAppId() {
        return srcAppId;
    }

    public void setSrcAppId(String srcAppId) {
        this.srcAppId = srcAppId;
    }

    public String getSrcAppPath() {
        return srcAppPath;
    }

    public void setSrcAppPath(String srcAppPath) {
        this.srcAppPath = srcAppPath;
    }

    public boolean isSrcInGameBox() {
        return srcInGameBox;
    }

    public void setSrcInGameBox(boolean srcInGameBox) {
        this.srcInGameBox = srcInGameBox;
    }

    public int getMorePos() {
        return morePos;
    }

    public void setMorePos(int morePos) {
        this.morePos = morePos;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setMgcVersion(String mgcVersion) {
        this.mgcVersion = mgcVersion;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public String getRequestedOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public int getSdkMode() {
        return sdkMode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setWithShareTicket(boolean withShareTicket) {
        this.withShareTicket = withShareTicket;
    }
}
