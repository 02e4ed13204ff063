/*
 * Represents one selectable picture in a graphic-code choice: its index, picUrl, a selected flag
 * and the verify_code_id it belongs to.
 */
package com.galrenex.leto.game.base.mgc.bean;

public class GraphicCodeSelectItem {
    private int index;
    private String picUrl;
    /**
     * The status field backs isSelected and setSelected; it starts false.
     */
    private boolean status;
    /**
     * Stored as a long here, while the question and verify beans hold verify_code_id as a String.
     */
    private long verify_code_id;

    public GraphicCodeSelectItem() {
    }

    public int getIndex() {
        return this.index;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public long getVerify_code_id() {
        return this.verify_code_id;
    }

    public boolean isSelected() {
        return this.status;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSelected(boolean status) {
        this.status = status;
    }

    public void setVerify_code_id(long verify_code_id) {
        this.verify_code_id = verify_code_id;
    }
}
