// Stand-in for RxVolley's HttpParams (com.kymjs.rxvolley, not served by a registry): the request's
// JSON body and its plain key/value parameters.
package com.kymjs.rxvolley.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private String jsonParams;
    private final Map<String, String> urlParams = new LinkedHashMap<>();

    public void putJsonParams(String json) {
        this.jsonParams = json;
    }

    public String getJsonParams() {
        return jsonParams;
    }

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }
}
