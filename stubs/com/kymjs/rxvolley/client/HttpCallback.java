// Stand-in for RxVolley's HttpCallback (com.kymjs.rxvolley, not served by a registry). RxVolley calls
// it on the main thread: onSuccess or onFailure, then onFinish.
package com.kymjs.rxvolley.client;

public abstract class HttpCallback {

    public void onSuccess(String t) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
