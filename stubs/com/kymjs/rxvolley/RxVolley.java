// Stand-in for RxVolley (com.kymjs.rxvolley, not served by a registry): hands every request to OkHttp
// 3 and calls the HttpCallback back on the main thread. GET sends the top-level keys of the JSON
// body in the query string; POST sends the JSON body.
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RxVolley {

    /**
     * Only GET and POST are defined here, and doTask sends any other method number as a GET,
     * unlike RxVolley, which also defines further methods such as PUT and DELETE.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void get(String url, HttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).httpMethod(Method.GET).callback(callback).doTask();
    }

    public static void post(String url, HttpParams params, HttpCallback callback) {
        new Builder().url(url).params(params).httpMethod(Method.POST).callback(callback).doTask();
    }

    public static class Builder {
        private String url;
        private HttpParams params;
        private int method = Method.GET;
        private HttpCallback callback;
        private Object tag;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(HttpParams params) {
            this.params = params;
            return this;
        }

        public Builder httpMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Every answer is fetched again: this stand-in keeps no cache. */
        public Builder shouldCache(boolean shouldCache) {
            return this;
        }

        public void doTask() {
            Request.Builder request = new Request.Builder().tag(tag);
            try {
                if (method == Method.POST) {
                    request.url(url).post(body());
                } else {
                    request.url(queryUrl());
                }
            } catch (IllegalArgumentException e) {
                // a bad address fails through the callback, as a request that could not be sent
                deliver(-1, String.valueOf(e.getMessage()), null);
                return;
            }
            CLIENT.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(-1, String.valueOf(e.getMessage()), null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String text = response.body().string();
                    if (response.isSuccessful()) {
                        deliver(response.code(), null, text);
                    } else {
                        deliver(response.code(), response.message(), null);
                    }
                }
            });
        }

        private void deliver(final int code, final String error, final String text) {
            if (callback == null) {
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (error == null) {
                        callback.onSuccess(text);
                    } else {
                        callback.onFailure(code, error);
                    }
                    callback.onFinish();
                }
            });
        }

        private RequestBody body() {
            return RequestBody.create(JSON, params == null ? "" : params.getJsonParams());
        }

        private HttpUrl queryUrl() {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                JsonObject json = JsonParser.parseString(params.getJsonParams()).getAsJsonObject();
                for (String key : json.keySet()) {
                    JsonElement v = json.get(key);
                    builder.addQueryParameter(key, v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            return builder.build();
        }
    }
}
