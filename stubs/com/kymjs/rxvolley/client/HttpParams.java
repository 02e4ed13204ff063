// Stand-in for RxVolley's HttpParams (com.kymjs.rxvolley, not served by a registry): the request's
// JSON body.
package com.kymjs.rxvolley.client;

public class HttpParams {
    private String jsonParams;

    public void putJsonParams(String json) {
        this.jsonParams = json;
    }

    public String getJsonParams() {
        return jsonParams;
    }
}
