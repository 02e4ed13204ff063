/*
 * Manages native buttons that a script creates, shows, hides and removes by a numeric buttonId,
 * and reports taps back to the script. createFeedbackButton builds or updates a WXButton through
 * UIUtil, records it in the shared map and tags it with its id. The other calls look buttons up in
 * that same map. The click listener reads the tag to tell the script which button was tapped, so a
 * button must be created here before its taps carry an id.
 */
package com.vallavan.lib.leto.api.feedback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallavan.lib.leto.utils.UIUtil;
import com.vallavan.lib.leto.widget.WXButton;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "createFeedbackButton",
        "FeedbackButton_destroy",
        "FeedbackButton_hide",
        "FeedbackButton_show"
})
public class FeedbackButtonModule extends AbsModule implements View.OnClickListener {
    // Buttons are stored by the script's buttonId, and a missing buttonId maps to 0. Creating a
    // button with an id already present updates that button.
    private Map<Integer, WXButton> buttons = new HashMap<>();

    public FeedbackButtonModule(Context context) {
        super(context);
    }

    // Replies with status 1 and an errMsg when the context is gone or is not an Activity, because
    // the button is attached through an Activity; malformed JSON gives status 1 with no data.
    public void createFeedbackButton(String apiName, String param, IApiCallback callback) {
        try {
            if (IsNotValidateContext()) {
                JSONObject error = new JSONObject();
                error.put("errMsg", "context is null or destroy");
                callback.onResult(AbsModule.packageResultData(apiName, 1, error));
                return;
            }
            if (!(getContext() instanceof Activity)) {
                JSONObject error = new JSONObject();
                error.put("errMsg", "context need activity");
                callback.onResult(packageResultData(apiName, 1, error));
                return;
            }
            JSONObject json = new JSONObject(param);

            int buttonId = json.optInt("buttonId");
            // The stored button, or null for a new id, is passed in, so a repeat call with the
            // same id reuses and restyles that view instead of adding another.
            WXButton wxButton = UIUtil.createOrUpdateWXButton((Activity) getContext(), _appConfig, json, buttons.get(buttonId));
            buttons.put(buttonId, wxButton);
            // The tag carries the id to onClick, which only receives the view; it is boxed as an
            // Integer here, matching the int cast there.
            wxButton.setTag(buttonId);
            wxButton.setOnClickListener(this);

            callback.onResult(packageResultData(apiName, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName, 1, null));
            e.printStackTrace();
        }
    }

    // Detaches the button from its parent view and then drops it from the map; an unknown id still
    // gets status 0, so repeat calls also succeed.
    public void destroy(String apiName, String param, IApiCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            int buttonId = json.optInt("buttonId");
            if (buttons.containsKey(buttonId)) {
                WXButton button = buttons.get(buttonId);
                ((ViewGroup) button.getParent()).removeView(button);
                buttons.remove(buttonId);
            }
            callback.onResult(packageResultData(apiName, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName, 1, null));
            e.printStackTrace();
        }
    }

    public void hide(String apiName, String param, IApiCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            int buttonId = json.optInt("buttonId");
            if (buttons.containsKey(buttonId)) {
                WXButton button = buttons.get(buttonId);
                // INVISIBLE keeps the button's layout space, so show brings it back in the same
                // place.
                button.setVisibility(View.INVISIBLE);
            }
            callback.onResult(packageResultData(apiName, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName, 1, null));
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Example: a button created with buttonId 3 was tagged 3, so a tap sends
            // {"buttonId":3,"errMsg":"ok","errCode":0} as onWXButtonTap.
            int buttonId = (int) v.getTag();
            JSONObject json = new JSONObject();
            json.put("buttonId", buttonId);
            json.put("errMsg", "ok");
            json.put("errCode", 0);
            notifyServiceSubscribeHandler("onWXButtonTap", json);
        } catch (JSONException e) {

        }
    }

    // Mirror of hide; ids not in the map are ignored and still get status 0.
    public void show(String apiName, String param, IApiCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            int buttonId = json.optInt("buttonId");
            if (buttons.containsKey(buttonId)) {
                WXButton button = buttons.get(buttonId);
                button.setVisibility(View.VISIBLE);
            }
            callback.onResult(packageResultData(apiName, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName, 1, null));
            e.printStackTrace();
        }
    }
}
