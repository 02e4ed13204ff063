/*
 * Manages native buttons that the game script creates by numeric id, and reports taps back to the
 * script. Creation goes through UIUtil.createOrUpdateWXButton and stores the view in the buttons
 * map. Hide, show and destroy later look it up there, so they only act after a create with the
 * same id. The module itself is the click listener for every button it makes. It reads the id back
 * from the view tag and sends an onWXButtonTap event with that id.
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

/**
 * description: 互动按钮
 */
@LetoApi(names = {
        "createGameClubButton",
        "GameClubButton_destroy",
        "GameClubButton_hide",
        "GameClubButton_show"
})
public class GameClubButtonApi extends AbsModule implements View.OnClickListener {
    // Maps each script-chosen buttonId to its live view. Create writes to it, destroy removes from
    // it, and hide and show only read it. Any id that is not in the map is silently skipped.
    private Map<Integer, WXButton> buttons = new HashMap<>();
    public GameClubButtonApi(Context context) {
        super(context);
    }

    // Creates or updates a button and registers it under buttonId. The context checks run first,
    // so the Activity cast below cannot fail. A missing buttonId reads as 0, since optInt defaults
    // to 0. Reusing an id updates the button stored under it.
    public void createGameClubButton(String apiName, String args, IApiCallback callback) {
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
            // buttons.get returns null for an unseen id, which leaves the choice of building a new
            // view or updating the passed one to UIUtil. The returned view is stored back under
            // the same id.
            WXButton button = UIUtil.createOrUpdateWXButton((Activity) getContext(), _appConfig, argsObject, buttons.get(buttonId));
            buttons.put(buttonId, button);
            // The id is stored as the view tag because onClick gets only the View and must recover
            // which button was tapped.
            button.setTag(buttonId);
            button.setOnClickListener(this);
            callback.onResult(packageResultData(apiName,0,null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(apiName,1,null));
            e.printStackTrace();
        }
    }

    // Detaches the view from its parent and drops it from the map. After that, hide and show for
    // this id do nothing. An unknown id still reports code 0.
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

    // INVISIBLE hides the button but keeps its layout space. The entry stays in the map so that
    // show can make it visible again.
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

    // Makes a stored button visible again. An unknown id is ignored, but the call still reports
    // code 0.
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
            // The tag was set as an Integer in create, so the cast unboxes it back to the id.
            int buttonId = (int)view.getTag();

            JSONObject responseData = new JSONObject();
            responseData.put("buttonId", buttonId);
            responseData.put("errMsg", "ok");
            responseData.put("errCode", 0);
            // Sends buttonId 0 for a button created without a buttonId, because optInt defaulted
            // it to 0. If building the JSON fails, no event is sent.
            notifyServiceSubscribeHandler("onWXButtonTap", responseData);
        } catch (JSONException e) {

        }
    }
}
