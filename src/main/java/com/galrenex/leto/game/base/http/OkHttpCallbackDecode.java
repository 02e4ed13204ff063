/*
 * Turns an OkHttp callback into two typed results, both delivered on the main thread. onResponse
 * passes the body of a successful response to HttpCallbackDecode.decode, using the data type taken
 * from the subclass's type argument. Any other status is recorded as its HTTP code and message.
 * Transport errors arrive in onFailure(Call, IOException) and become code "-1". Subclasses
 * implement onDataSuccess and may override onFailure(String, String), which by default only logs.
 */
package com.galrenex.leto.game.base.http;

import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.MainHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * HttpCallbackDecode for calls made straight through OkHttpUtil: decodes the same {code, msg, data}
 * envelope and calls onDataSuccess or onFailure on the main thread.
 */
public abstract class OkHttpCallbackDecode<T> implements Callback {

    private static final String TAG = "OkHttpCallbackDecode";

    public abstract void onDataSuccess(T data);

    public void onFailure(String code, String msg) {
        LetoTrace.w(TAG, "failure: code=" + code + ", msg=" + msg);
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onFailure("-1", e.getMessage());
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Slot 0 holds the error code and slot 1 the message; a null slot 0 is what the posted
        // runnable reads as success.
        final String[] error = new String[2];
        final Object data;
        if (response.isSuccessful()) {
            data = HttpCallbackDecode.decode(response.body().string(), HttpCallbackDecode.dataType(getClass(), OkHttpCallbackDecode.class), error);
        } else {
            data = null;
            // For example, a 404 answer gives code "404" with the server's reason text.
            error[0] = String.valueOf(response.code());
            error[1] = response.message();
        }
        response.close();
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (error[0] == null) {
                    onDataSuccess((T) data);
                } else {
                    onFailure(error[0], error[1]);
                }
            }
        });
    }
}
