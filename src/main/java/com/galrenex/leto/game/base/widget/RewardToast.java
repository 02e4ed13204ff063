package com.galrenex.leto.game.base.widget;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a game reward, given as JSON {amount, title, duration (seconds)}, as a toast.
 */
public class RewardToast {

    public static void show(Context context, String json) {
        try {
            JSONObject params = new JSONObject(json);
            String text = params.optString("title") + " +" + params.optInt("amount");
            int duration = params.optInt("duration", 1) > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            Toast.makeText(context, text, duration).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
