package com.galrenex.leto.game.base.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.ToastUtil;
import com.kymjs.rxvolley.client.HttpCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Decodes the server's envelope {code, msg, data}: code 200 hands data, decoded with Gson to T, to
 * onDataSuccess; any other code, an unreadable answer or a failed request goes to onFailure(code, msg).
 * RxVolley calls onFinish after either. The auth key is not used: nothing on the wire is ciphered.
 */
public abstract class HttpCallbackDecode<T> extends HttpCallback {

    private static final String TAG = "HttpCallbackDecode";

    protected Context mContext;
    private boolean showTs = true;

    public HttpCallbackDecode(Context context, String authKey) {
        this.mContext = context;
    }

    public abstract void onDataSuccess(T data);

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }

    @Override
    public void onSuccess(String t) {
        // error[0] staying null is the only sign of success, since data itself may legitimately be
        // null.
        String[] error = new String[2];
        Object data = decode(t, dataType(getClass(), HttpCallbackDecode.class), error);
        if (error[0] == null) {
            // Gson has already built a T, so this cast holds; data is null when the envelope has
            // no data.
            onDataSuccess((T) data);
        } else {
            onFailure(error[0], error[1]);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // RxVolley's int code becomes a string, so network errors and server errors reach one
        // handler.
        onFailure(String.valueOf(errorNo), strMsg);
    }

    public void onFailure(String code, String msg) {
        LetoTrace.w(TAG, "failure: code=" + code + ", msg=" + msg);
        // A toast needs all three: showTs on, a context, and a non-empty message.
        if (showTs && mContext != null && !TextUtils.isEmpty(msg)) {
            ToastUtil.s(mContext, msg);
        }
    }

    @Override
    public void onFinish() {
    }

    /** The T a subclass gives, or Object for a raw one. */
    static Type dataType(Class<?> cls, Class<?> base) {
        // Walks up from the runtime class to the direct subclass of the base, so a subclass of a
        // subclass still finds T.
        while (cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        Type type = cls.getGenericSuperclass();
        // A raw subclass gets Object, and Gson then decodes data into plain maps and lists.
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    /** Decodes an envelope; error[0] and error[1] get the code and message of a failure. */
    static Object decode(String body, Type type, String[] error) {
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            // A missing or non-numeric "code" throws here and ends up as code "-1".
            int code = json.get("code").getAsInt();
            // A missing or null msg becomes "", so it shows no toast.
            String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
            if (code != SdkConstant.CODE_SUCCESS) {
                error[0] = String.valueOf(code);
                error[1] = msg;
                return null;
            }
            JsonElement data = json.get("data");
            // A missing or JSON-null data reaches onDataSuccess as null.
            return data == null || data.isJsonNull() ? null : new Gson().fromJson(data, type);
        } catch (Exception e) {
            // The same "-1" as LetoError.UNKNOW_EXCEPTION, so a bad answer reads as an unknown
            // error.
            error[0] = "-1";
            error[1] = "bad answer: " + e.getMessage();
            return null;
        }
    }
}
