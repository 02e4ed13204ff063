/*
 * Holds one game of a section as plain fields that are filled by reflection and read only through
 * getters. Nothing in this class changes a field after parsing. It is Serializable, so a whole
 * instance can travel as an Intent extra to the detail screens.
 */
package com.vallavan.lib.minigame.bean;

import java.io.Serializable;

/**
 * One game of a game-centre section, filled by Gson from the keys of the same names.
 */
public class GameCenterData_Game implements Serializable {
    /**
     * This numeric id, not the gameId string, is what MGCUtil sets as the launcher's id and app
     * id.
     */
    private int id;
    private String gameId;
    private String name;
    private String icon;
    private String pic;
    private String publicity;
    private String marker;
    /**
     * When this is null or empty, a gallery list shows the still-picture cell instead of the video
     * cell.
     */
    private String videoUrl;
    private String backgroundcolor;
    private String game_date;
    private String yw_task_id;
    private String rank;
    private String downloadTimes;
    private float star_cnt;
    private int play_num;
    private int is_pay_sdk;
    private int open_type;
    private int game_type;
    private int classify;
    private int is_cpl;
    /**
     * MGCUtil copies packageurl, version and deviceOrientation into the GameModel used for
     * launching.
     */
    private String packageurl;
    private String version;
    private String deviceOrientation;

    public int getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPic() {
        return pic;
    }

    public String getPublicity() {
        return publicity;
    }

    public String getMarker() {
        return marker;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public String getGame_date() {
        return game_date;
    }

    public String getYw_task_id() {
        return yw_task_id;
    }

    public String getRank() {
        return rank;
    }

    public String getDownloadTimes() {
        return downloadTimes;
    }

    public float getStar_cnt() {
        return star_cnt;
    }

    public int getPlay_num() {
        return play_num;
    }

    /**
     * Unlike most of the getters, this one does not take its field's name, and it returns the
     * stored int rather than a boolean.
     */
    public int isPaySdk() {
        return is_pay_sdk;
    }

    public int getOpen_type() {
        return open_type;
    }

    public int getGame_type() {
        return game_type;
    }

    public int getClassify() {
        return classify;
    }

    public int getIs_cpl() {
        return is_cpl;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public String getVersion() {
        return version;
    }

    public String getDeviceOrientation() {
        return deviceOrientation;
    }
}
