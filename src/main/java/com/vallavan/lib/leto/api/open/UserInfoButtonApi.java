/*
 * Creates native buttons that, when tapped, send the current user's info to the game script.
 * Buttons are created, hidden, shown and destroyed by script-chosen id through the buttons map,
 * following the same create-first order as the other button modules. The first tap fetches
 * "getUserInfo" through the container's API manager and caches the parsed response in userInfo.
 * That tap and every later one emit onWXButtonTap with the button id and the cached fields.
 */
package com.vallavan.lib.leto.api.open;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallavan.lib.leto.utils.UIUtil;
import com.vallavan.lib.leto.widget.WXButton;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.ApiCallback;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.interfaces.IApiManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "createUserInfoButton",
        "UserInfoButton_destroy",
        "UserInfoButton_hide",
        "UserInfoButton_show"
})
public class UserInfoButtonApi extends AbsModule implements View.OnClickListener {
    // Live buttons keyed by buttonId. Create fills it, destroy empties entries, and hide and show
    // only look up.
    private Map<Integer, WXButton> buttons = new HashMap<>();
    // Parsed getUserInfo response, shared by all buttons of this module. It is set on the first
    // tap whose response parses and is never cleared in this class, so later taps reuse it without
    // another call.
    private JSONObject userInfo;
    public UserInfoButtonApi(Context context) {
        super(context);
    }

    // Creates or updates a user info button under buttonId. The Activity cast is only reached
    // after both context checks. A missing buttonId becomes 0, and a reused id updates the button
    // stored under it.
    public void createUserInfoButton(String apiName, String args, IApiCallback callback) {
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
            // Passes null for a new id so UIUtil builds a view, or the stored view so it is
            // updated.
            WXButton button = UIUtil.createOrUpdateWXButton((Activity) getContext(), _appConfig, argsObject, buttons.get(buttonId));
            buttons.put(buttonId, button);
            // Storing the id as the tag is how onClick learns which button was pressed.
            button.setTag(buttonId);
            button.setOnClickListener(this);
            callback.onResult(packageResultData(apiName,0,null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName,1,null));
            e.printStackTrace();
        }

    }

    // Detaches the view and drops the id from the map. Unknown ids are ignored, yet code 0 is
    // still sent.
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

    // INVISIBLE keeps the layout space, and the map entry stays so show can restore the button.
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

    // Shows a stored button again. Code 0 is sent even for an unknown id.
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
        // The id is read before the async call so the anonymous callback can capture it.
        int buttonId = (int)view.getTag();
        // Only fetches when nothing is cached. If the API manager is null, or the response fails
        // to parse, no tap event is sent and userInfo stays null, so the next tap tries again.
        if (userInfo == null) {
            IApiManager apiManager = getLetoContainer().getApiManager();
            if (apiManager != null) {
                // The fetch uses empty args. Its result string is parsed as JSON and cached before
                // the event is sent, so the payload is built from the fresh data.
                apiManager.invoke("getUserInfo", "", new ApiCallback("getUserInfo", "") {
                    @Override
                    public void onResult(String s) {
                        try {
                            userInfo = new JSONObject(s);
                            sendButtonTap(buttonId);
                        } catch (JSONException e) {

                        }
                    }
                });
            }
        } else {
            sendButtonTap(buttonId);
        }
    }

    // Builds the tap payload from the cached userInfo. When userInfo is null it sends a fixed
    // placeholder profile with empty rawData, signature, encryptedData and iv.
    private void sendButtonTap(int buttonId) {
        try {
            JSONObject responseData = new JSONObject();
            responseData.put("buttonId", buttonId);
            responseData.put("errMsg", "ok");
            responseData.put("errCode", 0);
            if (userInfo == null) {
                JSONObject userInfo = new JSONObject();
                userInfo.put("nickName", "test");
                userInfo.put("avatarUrl", "");
                userInfo.put("gender", 0);
                userInfo.put("country", "test");
                userInfo.put("province", "test");
                userInfo.put("city", "test");
                userInfo.put("language", "en");

                responseData.put("userInfo", userInfo);
                responseData.put("rawData", "");
                responseData.put("signature", "");
                responseData.put("encryptedData", "");
                responseData.put("iv", "");
            } else {
                // userInfo is copied only when the response has it. The four string fields fall
                // back to "" when absent, so they are always present in the payload.
                if (userInfo.has("userInfo")) {
                    responseData.put("userInfo", userInfo.optJSONObject("userInfo"));
                }
                responseData.put("rawData", userInfo.optString("rawData", ""));
                responseData.put("signature", userInfo.optString("signature", ""));
                responseData.put("encryptedData", userInfo.optString("encryptedData", ""));
                responseData.put("iv", userInfo.optString("iv", ""));
            }

            // Unlike the other button modules, this one sends the tap through the InUi variant of
            // the notifier.
            notifyServiceSubscribeHandlerInUi("onWXButtonTap", responseData);
        } catch (JSONException e) {

        }
    }
}
