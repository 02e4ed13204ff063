/*
 * Describes one wake-up ad entry as plain data: strings for its video, deeplink, download link,
 * description, icon, name, package name and play time, a long id, and five int counters. Every
 * field is public and also has a matching getter and setter that copy the value straight through.
 * Reading or writing by field or by accessor therefore has the same effect, and no value is
 * checked.
 */
package com.galrenex.leto.game.base.be.bean.pulllive;

public class PullAdBean {
    /**
     * The String fields default to null when never set, so callers that read the video, the links
     * or the names must handle null.
     */
    public String awaken_ad_video;
    public String awaken_deeplink_url;
    public String awaken_desc;
    public String awaken_download_url;
    public String awaken_icon;
    /**
     * Stored as a long rather than an int, so ids beyond the int range fit. It stays 0 when never
     * set.
     */
    public long awaken_id;
    public String awaken_name;
    public String awaken_packagename;
    /**
     * Kept as a String rather than a number, so any conversion to a duration or a count is left to
     * the reader.
     */
    public String awaken_play_time;
    /**
     * The int fields from here down default to 0 when never set, so a 0 cannot be told apart from
     * an absent value. Nothing here checks their ranges or how they relate to each other.
     */
    public int begin_liveday;
    public int day_complete_number;
    public int day_count;
    public int life_count;
    public int videocoin_count;

    public String getAwaken_ad_video() {
        return awaken_ad_video;
    }

    public String getAwaken_deeplink_url() {
        return awaken_deeplink_url;
    }

    public String getAwaken_desc() {
        return awaken_desc;
    }

    public String getAwaken_download_url() {
        return awaken_download_url;
    }

    public String getAwaken_icon() {
        return awaken_icon;
    }

    public long getAwaken_id() {
        return awaken_id;
    }

    public String getAwaken_name() {
        return awaken_name;
    }

    public String getAwaken_packagename() {
        return awaken_packagename;
    }

    public String getAwaken_play_time() {
        return awaken_play_time;
    }

    public int getBegin_liveday() {
        return begin_liveday;
    }

    public int getDay_complete_number() {
        return day_complete_number;
    }

    public int getDay_count() {
        return day_count;
    }

    public int getLife_count() {
        return life_count;
    }

    public int getVideocoin_count() {
        return videocoin_count;
    }

    public void setAwaken_ad_video(String awaken_ad_video) {
        this.awaken_ad_video = awaken_ad_video;
    }

    public void setAwaken_deeplink_url(String awaken_deeplink_url) {
        this.awaken_deeplink_url = awaken_deeplink_url;
    }

    public void setAwaken_desc(String awaken_desc) {
        this.awaken_desc = awaken_desc;
    }

    public void setAwaken_download_url(String awaken_download_url) {
        this.awaken_download_url = awaken_download_url;
    }

    public void setAwaken_icon(String awaken_icon) {
        this.awaken_icon = awaken_icon;
    }

    public void setAwaken_id(long awaken_id) {
        this.awaken_id = awaken_id;
    }

    public void setAwaken_name(String awaken_name) {
        this.awaken_name = awaken_name;
    }

    public void setAwaken_packagename(String awaken_packagename) {
        this.awaken_packagename = awaken_packagename;
    }

    public void setAwaken_play_time(String awaken_play_time) {
        this.awaken_play_time = awaken_play_time;
    }

    public void setBegin_liveday(int begin_liveday) {
        this.begin_liveday = begin_liveday;
    }

    public void setDay_complete_number(int day_complete_number) {
        this.day_complete_number = day_complete_number;
    }

    public void setDay_count(int day_count) {
        this.day_count = day_count;
    }

    public void setLife_count(int life_count) {
        this.life_count = life_count;
    }

    public void setVideocoin_count(int videocoin_count) {
        this.videocoin_count = videocoin_count;
    }
}
