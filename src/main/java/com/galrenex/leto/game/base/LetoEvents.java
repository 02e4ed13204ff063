package com.galrenex.leto.game.base;

import com.galrenex.leto.game.base.listener.ILetoAdFreeCallBack;
import com.galrenex.leto.game.base.listener.ILetoAdFreeConfirmCallBack;
import com.galrenex.leto.game.base.listener.ILetoAdFreeCountDownListener;
import com.galrenex.leto.game.base.listener.ILetoAdFreeListener;
import com.galrenex.leto.game.base.listener.ILetoAdListener;
import com.galrenex.leto.game.base.listener.ILetoApkDownloadCallBack;
import com.galrenex.leto.game.base.listener.ILetoApkLifecycleListener;
import com.galrenex.leto.game.base.listener.ILetoApkPayListener;
import com.galrenex.leto.game.base.listener.ILetoApkPayRealnameListener;
import com.galrenex.leto.game.base.listener.ILetoCplWithdrawListener;
import com.galrenex.leto.game.base.listener.ILetoDownloadLaunchedListener;
import com.galrenex.leto.game.base.listener.ILetoInterstitialVideoAdCallBack;
import com.galrenex.leto.game.base.listener.ILetoMiniGameHeartBeatListener;
import com.galrenex.leto.game.base.listener.ILetoRealNameAuthenticationCallback;
import com.galrenex.leto.game.base.listener.ILetoShareListener;
import com.galrenex.leto.game.base.listener.ILetoUseAdFreeConfirmListener;
import com.galrenex.leto.game.base.listener.IPermissionRequestListener;
import com.galrenex.leto.game.base.listener.LetoAppProxy;
import com.galrenex.leto.game.base.mgc.thirdparty.IMintage;
import com.galrenex.leto.game.base.mgc.thirdparty.IResetIDCard;
import com.vallavan.lib.minigame.delegate.IGameCenterHomeDelegate;
import com.vallavan.lib.minigame.delegate.ILetoGameCenterLauncher;

/**
 * The static registry of the host's listeners: the host sets each one, and the SDK gets the same object to call.
 */
public class LetoEvents {

    private static ILetoAdFreeCallBack adFreeCallBack;
    private static ILetoAdFreeConfirmCallBack adFreeConfirmCallBack;
    private static ILetoAdFreeCountDownListener adFreeCountDownListener;
    private static ILetoAdFreeListener adFreeListener;
    private static ILetoAdListener adListener;
    private static ILetoApkDownloadCallBack apkDownloadCallBack;
    private static ILetoApkLifecycleListener apkLifecycleListener;
    private static ILetoApkPayListener apkPayListener;
    private static ILetoApkPayRealnameListener apkPayRealnameListener;
    private static ILetoCplWithdrawListener cplWithdrawListener;
    private static ILetoDownloadLaunchedListener downloadLaunchedListener;
    private static ILetoInterstitialVideoAdCallBack interstitialVideoAdCallBack;
    private static ILetoMiniGameHeartBeatListener miniGameHeartBeatListener;
    private static ILetoRealNameAuthenticationCallback realNameAuthenticationCallback;
    private static ILetoShareListener shareListener;
    private static ILetoUseAdFreeConfirmListener useAdFreeConfirmListener;
    private static IPermissionRequestListener permissionRequestListener;
    private static LetoAppProxy appProxy;
    private static IResetIDCard resetIDCardListener;
    private static IMintage thirdpartyMintage;
    private static ILetoGameCenterLauncher gameCenterLauncher;
    private static IGameCenterHomeDelegate gameCenterHomeDelegate;

    public static ILetoAdFreeCountDownListener getLetoAdFreeCountDownListener() {
        return adFreeCountDownListener;
    }

    public static void setLetoAdFreeCountDownListener(ILetoAdFreeCountDownListener listener) {
        adFreeCountDownListener = listener;
    }

    public static ILetoAdFreeListener getLetoAdFreeListener() {
        return adFreeListener;
    }

    public static void setLetoAdFreeListener(ILetoAdFreeListener listener) {
        adFreeListener = listener;
    }

    public static ILetoAdListener getLetoAdListener() {
        return adListener;
    }

    public static void setLetoAdListener(ILetoAdListener listener) {
        adListener = listener;
    }

    public static ILetoApkDownloadCallBack getLetoApkDownloadCallBack() {
        return apkDownloadCallBack;
    }

    public static void setLetoApkDownloadCallBack(ILetoApkDownloadCallBack callBack) {
        apkDownloadCallBack = callBack;
    }

    public static ILetoApkLifecycleListener getLetoApkLifecycleListener() {
        return apkLifecycleListener;
    }

    public static void setLetoApkLifecycleListener(ILetoApkLifecycleListener listener) {
        apkLifecycleListener = listener;
    }

    public static ILetoApkPayListener getLetoApkPayListener() {
        return apkPayListener;
    }

    public static void setLetoApkPayListener(ILetoApkPayListener listener) {
        apkPayListener = listener;
    }

    public static ILetoApkPayRealnameListener getLetoApkPayRealnameListener() {
        return apkPayRealnameListener;
    }

    public static void setLetoApkPayRealnameListener(ILetoApkPayRealnameListener listener) {
        apkPayRealnameListener = listener;
    }

    public static ILetoCplWithdrawListener getLetoCplWithdrawListener() {
        return cplWithdrawListener;
    }

    public static void setLetoCplWithdrawListener(ILetoCplWithdrawListener listener) {
        cplWithdrawListener = listener;
    }

    public static ILetoDownloadLaunchedListener getLetoDownloadLaunchedListener() {
        return downloadLaunchedListener;
    }

    public static void setLetoDownloadLaunchedListener(ILetoDownloadLaunchedListener listener) {
        downloadLaunchedListener = listener;
    }

    public static ILetoInterstitialVideoAdCallBack getLetoInterstitialVideoAdCallBack() {
        return interstitialVideoAdCallBack;
    }

    public static void setLetoInterstitialVideoAdCallBack(ILetoInterstitialVideoAdCallBack callBack) {
        interstitialVideoAdCallBack = callBack;
    }

    public static ILetoMiniGameHeartBeatListener getLetoMiniGameHeartBeatListener() {
        return miniGameHeartBeatListener;
    }

    public static void setLetoMiniGameHeartBeatListener(ILetoMiniGameHeartBeatListener listener) {
        miniGameHeartBeatListener = listener;
    }

    public static ILetoShareListener getShareListener() {
        return shareListener;
    }

    public static void setShareListener(ILetoShareListener listener) {
        shareListener = listener;
    }

    public static ILetoUseAdFreeConfirmListener getLetoUseAdFreeConfirmListener() {
        return useAdFreeConfirmListener;
    }

    public static void setLetoUseAdFreeConfirmListener(ILetoUseAdFreeConfirmListener listener) {
        useAdFreeConfirmListener = listener;
    }

    public static IPermissionRequestListener getPermissionRequestListener() {
        return permissionRequestListener;
    }

    public static void setPermissionRequestListener(IPermissionRequestListener listener) {
        permissionRequestListener = listener;
    }

    public static LetoAppProxy getLetoAppProxy() {
        return appProxy;
    }

    public static void setLetoAppProxy(LetoAppProxy proxy) {
        appProxy = proxy;
    }

    public static IResetIDCard getResetIDCardListener() {
        return resetIDCardListener;
    }

    public static void setResetIDCardListener(IResetIDCard listener) {
        resetIDCardListener = listener;
    }

    public static IMintage getThirdpartyMintage() {
        return thirdpartyMintage;
    }

    public static void setThirdpartyMintage(IMintage mintage) {
        thirdpartyMintage = mintage;
    }

    public static ILetoGameCenterLauncher getGameCenterLauncher() {
        return gameCenterLauncher;
    }

    public static void setGameCenterLauncher(ILetoGameCenterLauncher launcher) {
        gameCenterLauncher = launcher;
    }

    public static IGameCenterHomeDelegate getGameCenterHomeDelegate() {
        return gameCenterHomeDelegate;
    }

    public static void setGameCenterHomeDelegate(IGameCenterHomeDelegate delegate) {
        gameCenterHomeDelegate = delegate;
    }

    public static ILetoAdFreeCallBack getLetoAdFreeCallBack() {
        return adFreeCallBack;
    }

    public static void setLetoAdFreeCallBack(ILetoAdFreeCallBack callBack) {
        adFreeCallBack = callBack;
    }

    public static ILetoAdFreeConfirmCallBack getLetoAdFreeConfirmCallBack() {
        return adFreeConfirmCallBack;
    }

    public static void setLetoAdFreeConfirmCallBack(ILetoAdFreeConfirmCallBack callBack) {
        adFreeConfirmCallBack = callBack;
    }

    public static ILetoRealNameAuthenticationCallback getLetoRealNameAuthenticationCallback() {
        return realNameAuthenticationCallback;
    }

    public static void setLetoRealNameAuthenticationCallback(ILetoRealNameAuthenticationCallback callback) {
        realNameAuthenticationCallback = callback;
    }
}
