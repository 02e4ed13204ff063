package com.galrenex.leto.game.base.be.bean.mgc;

/**
 * The video of an MGC ad: its title, description, video url and the url opened at its end.
 */
public class VideoBean {
    public String title;
    public String desc;
    /**
     * The names are all lower case, so a JSON mapper must match these exact keys.
     */
    public String videourl;
    public String endurl;
}
