package com.galrenex.leto.game.base.mgc.model;

import com.galrenex.leto.game.base.mgc.bean.GetBenefitsSettingResultBean;
import com.galrenex.leto.game.base.mgc.bean.VersionConfig;

import java.util.List;

/**
 * Account and benefit state shared across the SDK for this run.
 */
public class MGCSharedModel {
    /** Key of the encrypted ID card info; empty stores it plain. */
    public static String private_key = "";
    /** Real-name verification is enforced before a game starts. */
    public static boolean isRealname = false;
    /** Coins are granted by the host (IMintage) instead of the server. */
    public static boolean thirdpartyCoin = false;
    /**
     * Plain statics: they start at these defaults in every new process.
     */
    public static boolean show_pull_life_ad = false;
    public static int userLiveDay = 0;
    public static int leftVideoTimes = 0;
    public static int coinRmbRatio = 0;
    public static int todayCoin = 0;
    /**
     * Null until a list is set.
     */
    public static List<VersionConfig> app_config_versions;
    /** The rewarded-video benefit tiers, once the host or the server has given them. */
    public static GetBenefitsSettingResultBean benefitSettings;

    /**
     * The settings count as given once set, even if their tier list is null or empty.
     */
    public static boolean isBenefitSettingsInited() {
        return benefitSettings != null;
    }
}
