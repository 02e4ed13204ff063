/*
 * Wraps a batch of GraphicCodeQuestionBean entries together with one int expiration_time for the
 * batch.
 */
package com.galrenex.leto.game.base.mgc.bean;

import java.util.List;

public class GraphicCodeQuestionResultBean {
    int expiration_time;
    List<GraphicCodeQuestionBean> verify_codes;

    public GraphicCodeQuestionResultBean() {
    }

    public int getExpiration_time() {
        return this.expiration_time;
    }

    public List<GraphicCodeQuestionBean> getVerify_codes() {
        // Returns the stored list reference, which is null until setVerify_codes runs.
        return this.verify_codes;
    }

    public void setExpiration_time(int expiration_time) {
        this.expiration_time = expiration_time;
    }

    public void setVerify_codes(List<GraphicCodeQuestionBean> verify_codes) {
        this.verify_codes = verify_codes;
    }
}
