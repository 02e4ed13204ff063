/*
 * Creates and controls native setting buttons keyed by a script-supplied id, and reports their
 * taps back to the script. A create call stores the view from UIUtil.createOrUpdateWXButton in the
 * buttons map. Hide, show and destroy then find it there by the same id. The module listens to
 * clicks on every button it owns and emits onWXButtonTap carrying the id kept in the view tag.
 */
package com.vallavan.lib.leto.api.open;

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
        "createOpenSettingButton",
        "OpenSettingButton_show",
        "OpenSettingButton_hide",
        "OpenSettingButton_destroy"
})
public class OpenSettingButtonApi extends AbsModule implements View.OnClickListener {
    // Holds each live button by its buttonId. Only create adds entries and only destroy removes
    // them. Ids that are not present are skipped without error.
    private Map<Integer, WXButton> buttons = new HashMap<>();
    public OpenSettingButtonApi(Context context) {
        super(context);
    }

    // Creates or updates a setting button under buttonId. The context checks come first so the
    // Activity cast cannot fail. A missing buttonId becomes 0 through optInt, and a repeated id
    // updates the button stored under it.
    public void createOpenSettingButton(String apiName, String args, IApiCallback callback) {
        try {
            if (IsNotValidateContext()) {
                JSONObject resultData = new JSONObject();
                try {
                    resultData.put("errMsg", "context is null or destroy");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                callback.onResult(packageResultData(apiName, 1, resultData));
                return;
            }
            if (!(getContext() instanceof Activity)) {
                JSONObject resultData = new JSONObject();
                try {
                    resultData.put("errMsg", "context need activity");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                callback.onResult(packageResultData(apiName, 1, resultData));
                return;
            }
            JSONObject argsObject = new JSONObject(args);
            int buttonId = argsObject.optInt("buttonId");
            // For an id not yet in the map the existing view passed is null, so UIUtil decides
            // between a fresh view and an update. The result replaces the map entry.
            WXButton button = UIUtil.createOrUpdateWXButton((Activity) getContext(), _appConfig, argsObject, buttons.get(buttonId));
            buttons.put(buttonId, button);
            // onClick receives only the View, so the id travels with it as the tag.
            button.setTag(buttonId);
            button.setOnClickListener(this);

            callback.onResult(packageResultData(apiName,0,null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName,1,null));
            e.printStackTrace();
        }
    }

    // Removes the view from its parent layout and forgets the id, so later hide or show calls for
    // it do nothing. Unknown ids still get code 0.
    public void destroy(String apiName, String args, IApiCallback callback) {
        try {
            JSONObject argsObject = new JSONObject(args);
            int buttonId = argsObject.optInt("buttonId");
            if (buttons.containsKey(buttonId)) {
                WXButton button = buttons.get(buttonId);
                ((ViewGroup)button.getParent()).removeView(button);
                buttons.remove(buttonId);
            }
            callback.onResult(packageResultData(apiName,0,null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName,1,null));
            e.printStackTrace();
        }
    }

    // Keeps the view and its layout slot, only making it invisible. The map entry remains so show
    // can reveal it.
    public void hide(String apiName, String args, IApiCallback callback) {
        try {
            JSONObject argsObject = new JSONObject(args);
            int buttonId = argsObject.optInt("buttonId");
            if (buttons.containsKey(buttonId)) {
                WXButton button = buttons.get(buttonId);
                button.setVisibility(View.INVISIBLE);
            }
            callback.onResult(packageResultData(apiName,0,null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName,1,null));
            e.printStackTrace();
        }
    }

    // Restores visibility of a stored button. The call reports code 0 whether or not the id
    // exists.
    public void show(String apiName, String args, IApiCallback callback) {
        try {
            JSONObject argsObject = new JSONObject(args);
            int buttonId = argsObject.optInt("buttonId");
            if (buttons.containsKey(buttonId)) {
                WXButton button = buttons.get(buttonId);
                button.setVisibility(View.VISIBLE);
            }
            callback.onResult(packageResultData(apiName,0,null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName,1,null));
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Unboxes the Integer tag set in create back to the button's id.
            int buttonId = (int)view.getTag();

            JSONObject responseData = new JSONObject();
            responseData.put("buttonId", buttonId);
            responseData.put("errMsg", "ok");
            responseData.put("errCode", 0);
            // A button created without an id reports buttonId 0. A JSON error here means the tap
            // is dropped without an event.
            notifyServiceSubscribeHandler("onWXButtonTap", responseData);
        } catch (JSONException e) {

        }
    }
}
