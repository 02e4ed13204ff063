package com.galrenex.leto.game.base.http;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * Turns a bean's JSON into the request's parameters: the JSON is sent as it is. There is no cipher on
 * the wire, so there is no auth key either: getAuthkey gives null, and the decoder needs none.
 */
public class HttpParamsBuild {

    /**
     * Each build owns one params object, and getHttpParams returns that same instance.
     */
    private final HttpParams httpParams = new HttpParams();

    public HttpParamsBuild(String json) {
        this(json, true);
    }

    public HttpParamsBuild(String json, boolean withAuthkey) {
        // The whole JSON goes in as one JSON body, not as separate form fields.
        httpParams.putJsonParams(json);
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public String getAuthkey() {
        return null;
    }
}
