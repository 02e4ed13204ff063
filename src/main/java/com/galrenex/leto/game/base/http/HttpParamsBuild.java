package com.galrenex.leto.game.base.http;

import com.kymjs.rxvolley.client.HttpParams;

import java.util.UUID;

/**
 * Turns a bean's JSON into the request's parameters: the JSON is sent as it is (there is no cipher on
 * the wire). The auth key names the request; the decoder gets it back and has nothing to undo with it.
 */
public class HttpParamsBuild {

    private final HttpParams httpParams = new HttpParams();
    private final String authkey;

    public HttpParamsBuild(String json) {
        this(json, true);
    }

    public HttpParamsBuild(String json, boolean withAuthkey) {
        httpParams.putJsonParams(json);
        authkey = withAuthkey ? UUID.randomUUID().toString().replace("-", "") : null;
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public String getAuthkey() {
        return authkey;
    }
}
