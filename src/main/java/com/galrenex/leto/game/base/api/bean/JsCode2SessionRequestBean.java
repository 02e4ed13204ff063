package com.galrenex.leto.game.base.api.bean;

/**
 * Body of the code2Session request: the game, its login code and the grant fields.
 */
public class JsCode2SessionRequestBean {
    /**
     * Gson writes fields by name, so renaming one of these changes the request's key.
     */
    private String appid;
    private String secret;
    private String js_code;
    private String grant_type;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setJs_code(String js_code) {
        this.js_code = js_code;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }
}
