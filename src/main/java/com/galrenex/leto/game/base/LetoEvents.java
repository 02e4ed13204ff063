/*
 * Process-wide registry of the host's listeners, with one static slot per listener type. A setter
 * replaces its slot, and the matching getter returns the object that was last set. Before anything
 * is set, and after null is set, a getter returns null. SDK code reads a slot at the moment it
 * needs the listener, so it always sees whichever listener was set most recently.
 */
package com.galrenex.leto.game.base;

import com.galrenex.leto.game.base.listener.ILetoApkPayRealnameListener;
import com.galrenex.leto.game.base.listener.ILetoInterstitialVideoAdCallBack;
import com.galrenex.leto.game.base.listener.ILetoShareListener;
import com.galrenex.leto.game.base.mgc.thirdparty.IMintage;
import com.galrenex.leto.game.base.mgc.thirdparty.IResetIDCard;
import com.vallavan.lib.minigame.delegate.IGameCenterHomeDelegate;
import com.vallavan.lib.minigame.delegate.ILetoGameCenterLauncher;

/**
 * The static registry of the host's listeners: the host sets each one, and the SDK gets the same object to call.
 */
public class LetoEvents {

    /**
     * These static fields hold strong references, so a listener set here stays reachable for the
     * life of the process until it is replaced.
     */
    private static ILetoApkPayRealnameListener apkPayRealnameListener;
    private static ILetoInterstitialVideoAdCallBack interstitialVideoAdCallBack;
    private static ILetoShareListener shareListener;
    private static IResetIDCard resetIDCardListener;
    private static IMintage thirdpartyMintage;
    private static ILetoGameCenterLauncher gameCenterLauncher;
    private static IGameCenterHomeDelegate gameCenterHomeDelegate;

    /**
     * Returns null until the host registers a listener, so callers have to check for null before
     * calling it.
     */
    public static ILetoApkPayRealnameListener getLetoApkPayRealnameListener() {
        return apkPayRealnameListener;
    }

    /**
     * Replaces any earlier listener; passing null clears the slot.
     */
    public static void setLetoApkPayRealnameListener(ILetoApkPayRealnameListener listener) {
        apkPayRealnameListener = listener;
    }

    public static ILetoInterstitialVideoAdCallBack getLetoInterstitialVideoAdCallBack() {
        return interstitialVideoAdCallBack;
    }

    public static void setLetoInterstitialVideoAdCallBack(ILetoInterstitialVideoAdCallBack callBack) {
        interstitialVideoAdCallBack = callBack;
    }

    /**
     * Keeps only the most recent listener; an earlier one is dropped without being told.
     */
    public static void setShareListener(ILetoShareListener listener) {
        shareListener = listener;
    }

    /**
     * Null unless the host has set a listener for resetting the ID card.
     */
    public static IResetIDCard getResetIDCardListener() {
        return resetIDCardListener;
    }

    public static void setResetIDCardListener(IResetIDCard listener) {
        resetIDCardListener = listener;
    }

    /**
     * Null unless the host supplies its own IMintage.
     */
    public static IMintage getThirdpartyMintage() {
        return thirdpartyMintage;
    }

    /**
     * The last value set wins, so registering twice leaves only the second object in place.
     */
    public static void setThirdpartyMintage(IMintage mintage) {
        thirdpartyMintage = mintage;
    }

    /**
     * Null until the host sets a launcher; callers decide what to do when none is set.
     */
    public static ILetoGameCenterLauncher getGameCenterLauncher() {
        return gameCenterLauncher;
    }

    public static void setGameCenterLauncher(ILetoGameCenterLauncher launcher) {
        gameCenterLauncher = launcher;
    }

    /**
     * Returns the same object that was passed to setGameCenterHomeDelegate, or null if none was
     * passed.
     */
    public static IGameCenterHomeDelegate getGameCenterHomeDelegate() {
        return gameCenterHomeDelegate;
    }

    public static void setGameCenterHomeDelegate(IGameCenterHomeDelegate delegate) {
        gameCenterHomeDelegate = delegate;
    }
}
