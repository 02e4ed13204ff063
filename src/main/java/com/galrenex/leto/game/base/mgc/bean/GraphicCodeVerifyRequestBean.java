/*
 * Pairs a verify_code_id with the verify_code_answer for sending back. Both are strings kept
 * exactly as set, with no format check.
 */
package com.galrenex.leto.game.base.mgc.bean;

public class GraphicCodeVerifyRequestBean {
    private String verify_code_answer;
    private String verify_code_id;

    public GraphicCodeVerifyRequestBean() {
    }

    public String getVerify_code_answer() {
        return this.verify_code_answer;
    }

    public String getVerify_code_id() {
        return this.verify_code_id;
    }

    public void setVerify_code_answer(String verify_code_answer) {
        this.verify_code_answer = verify_code_answer;
    }

    public void setVerify_code_id(String verify_code_id) {
        this.verify_code_id = verify_code_id;
    }
}
