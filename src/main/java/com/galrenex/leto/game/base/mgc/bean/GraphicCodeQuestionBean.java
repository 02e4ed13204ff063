/*
 * Describes one graphic verification question. It holds a verify_code_id, a title, a list of
 * strings and an expiration_time. GraphicCodeQuestionResultBean holds these in a list, and the id
 * is what GraphicCodeVerifyRequestBean carries back with an answer.
 */
package com.galrenex.leto.game.base.mgc.bean;

import java.util.List;

public class GraphicCodeQuestionBean {
    /**
     * A long here, while GraphicCodeQuestionResultBean declares its own expiration_time as int.
     */
    private long expiration_time;
    private String verify_code_id;
    private List<String> verify_code_list;
    private String verify_code_title;

    public GraphicCodeQuestionBean() {
    }

    public long getExpiration_time() {
        return this.expiration_time;
    }

    public String getVerify_code_id() {
        return this.verify_code_id;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean. The setter
     * likewise keeps the caller's list rather than a copy.
     */
    public List<String> getVerify_code_list() {
        return this.verify_code_list;
    }

    public String getVerify_code_title() {
        return this.verify_code_title;
    }

    public void setExpiration_time(long expiration_time) {
        this.expiration_time = expiration_time;
    }

    public void setVerify_code_id(String verify_code_id) {
        this.verify_code_id = verify_code_id;
    }

    public void setVerify_code_list(List<String> verify_code_list) {
        this.verify_code_list = verify_code_list;
    }

    public void setVerify_code_title(String verify_code_title) {
        this.verify_code_title = verify_code_title;
    }
}
