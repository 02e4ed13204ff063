/*
 * Provides a script-driven text input bar: one EditText bar, inflated once, pinned to the bottom
 * of the Activity's decor view and kept hidden until showKeyboard configures it and opens the soft
 * keyboard. While the bar is visible, each text change, each IME confirm action and the final hide
 * are forwarded to the script as onKeyboardInput, onKeyboardConfirm and onKeyboardComplete events
 * carrying {"value": text}. A global layout listener keeps the bar's bottom margin equal to the
 * space below the visible frame, so the bar sits just above the keyboard. The bar's visibility is
 * the shared state that decides whether calls act and whether events fire.
 */
package com.vallavan.lib.leto.api.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "showKeyboard",
        "hideKeyboard",
        "updateKeyboard"
})
public class KeyboardModule extends AbsModule implements ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener, TextWatcher {
    // Decor view of the Activity; the bar is added to it, and its visible frame is measured on
    // each layout pass.
    private ViewGroup rootView;
    private View inputBar;
    private EditText inputField;
    // Stored inverted from the script's confirmHold option: true means a confirm action is not
    // consumed here, so the IME's default handling, such as closing on done, runs.
    private boolean confirmHold;

    public KeyboardModule(Context context) {
        super(context);

        // The context must be an Activity, because the bar goes into its window's decor view; any
        // other context fails this cast.
        Activity act = (Activity) context;
        rootView = (ViewGroup) act.getWindow().getDecorView();

        inputBar = LayoutInflater.from(context).inflate(
                MResource.getIdByName(context, "R.layout.leto_input_bar"),
                null
        );
        inputField = inputBar.findViewById(MResource.getIdByName(context, "R.id.leto_input"));
        inputField.setOnEditorActionListener(this);
        inputField.addTextChangedListener(this);
        confirmHold = true;
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        param.gravity = Gravity.BOTTOM;
        // This first margin clears the on-screen navigation buttons; onGlobalLayout replaces it
        // once layout runs.
        param.bottomMargin = StatusBarUtil.getSoftButtonsBarHeight(act);
        rootView.addView(inputBar, param);

        // Hidden until showKeyboard; while GONE, onTextChanged also sends no events.
        inputBar.setVisibility(View.GONE);

        // Registered on the decor view, so every layout change, including the keyboard opening or
        // closing, recomputes the bar's margin.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // Builds the {"value": v} payload shared by all keyboard events; the object is returned even
    // if the put fails.
    private JSONObject createValueObject(String v) {
        JSONObject json = new JSONObject();
        try {
            json.put("value", v);
        } catch (JSONException e) {

        }
        return json;
    }

    public void hideKeyboard(String apiName, String param, IApiCallback callback) {
        if (IsNotValidateContext()) {
            JSONObject error = new JSONObject();
            try {
                error.put("errMsg", "context is null or destroy");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onResult(AbsModule.packageResultData(apiName, 1, error));
            return;
        }

        // Only a visible bar is closed, so hiding twice sends onKeyboardComplete once; with a
        // valid context the callback always gets status 0.
        if (inputBar.getVisibility() == View.VISIBLE) {
            inputBar.setVisibility(View.GONE);
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // No flags: the keyboard also closes when a tap on the field opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(inputBar.getWindowToken(), 0);

            notifyServiceSubscribeHandler("onKeyboardComplete",
                    createValueObject(inputField.getText().toString())
            );
        }

        callback.onResult(packageResultData(apiName, 0, null));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL is included because Enter and an unspecified action report it, so every confirm
        // type set in showKeyboard, including the fallback, reaches the script.
        if (actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE) {
            notifyServiceSubscribeHandler("onKeyboardConfirm",
                    createValueObject(inputField.getText().toString())
            );
        }

        // Example: showKeyboard with confirmHold true stores false, so this returns true, the
        // action is consumed and the keyboard stays open; with confirmHold false it returns false
        // and the default action runs.
        return !confirmHold;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // This is the height of the decor view below the visible frame, which covers the keyboard
        // and the bottom system bar. For example, a root of 2340 and a visible frame ending at
        // 1400 give a margin of 940, lifting the bar above the keyboard.
        int inputBarBottomMargin = rootView.getHeight() - rect.bottom;

        // update bottom margin
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) inputBar.getLayoutParams();
        // Setting layout params starts another layout pass, so the margin is written only when it
        // changes; otherwise the listener would keep triggering itself.
        if (lp.bottomMargin != inputBarBottomMargin) {
            lp.bottomMargin = inputBarBottomMargin;
            inputBar.setLayoutParams(lp);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the bar is hidden, such as the default value in showKeyboard, sends no
        // event, while updateKeyboard on a visible bar does.
        if (inputBar.getVisibility() == View.VISIBLE) {
            notifyServiceSubscribeHandler("onKeyboardInput",
                    createValueObject(s.toString())
            );
        }
    }

    public void showKeyboard(String apiName, String param, IApiCallback callback) {
        try {
            if (IsNotValidateContext()) {
                JSONObject error = new JSONObject();
                error.put("errMsg", "context is null or destroy");
                callback.onResult(AbsModule.packageResultData(apiName, 1, error));
                return;
            }
            JSONObject json = new JSONObject(param);
            String defaultValue = json.optString("defaultValue", "");
            int maxLength = json.optInt("maxLength", 0);
            boolean multiple = json.optBoolean("multiple", false);
            boolean confirmHold = json.optBoolean("confirmHold", false);
            String confirmType = json.optString("confirmType", "done");
            // Set before the visibility check, so a call while the bar is open still changes the
            // confirm behaviour, though nothing else.
            this.confirmHold = !confirmHold;

            if (inputBar.getVisibility() == View.VISIBLE) {
                callback.onResult(packageResultData(apiName, 0, null));
                return;
            }

            // Example: defaultValue "abc" fills the field and puts the cursor at 3, after the last
            // character.
            inputField.setText(defaultValue);
            inputField.setSelection(defaultValue.length());

            if (multiple) {
                inputField.setSingleLine(false);
                // Multi-line mode lets the field grow from one line up to four.
                inputField.setMaxLines(4);
                inputField.setMinLines(1);
            } else {
                inputField.setMaxLines(1);
                inputField.setMinLines(1);
                inputField.setSingleLine(true);
            }

            // A maxLength of 0 or below leaves the field unlimited, and the empty filter array
            // also drops any limit left by an earlier call.
            if (maxLength > 0) {
                inputField.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength)
                });
            } else {
                inputField.setFilters(new InputFilter[]{});
            }

            switch (confirmType) {
                case "done": {
                    inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    break;
                }
                case "next": {
                    inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    break;
                }
                case "search": {
                    inputField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    break;
                }
                case "go": {
                    inputField.setImeOptions(EditorInfo.IME_ACTION_GO);
                    break;
                }
                case "send": {
                    inputField.setImeOptions(EditorInfo.IME_ACTION_SEND);
                    break;
                }
                // Unknown confirmType values fall back to IME_NULL, which onEditorAction still
                // treats as a confirm.
                default: {
                    inputField.setImeOptions(EditorInfo.IME_NULL);
                    break;
                }
            }

            // The bar is made visible and focused before showSoftInput, because the input method
            // only opens for a shown, focused view.
            inputBar.setVisibility(View.VISIBLE);
            inputField.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
            callback.onResult(packageResultData(apiName, 0, null));

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(packageResultData(apiName, 1, null));
        }
    }

    // Replaces the field text with no context check; a missing value clears the field, and on a
    // visible bar the change is echoed back as onKeyboardInput.
    public void updateKeyboard(String apiName, String param, IApiCallback callback) {
        try {
            JSONObject json = new JSONObject(param);
            String s = json.optString("value", "");
            inputField.setText(s);
            callback.onResult(packageResultData(apiName, 0, null));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(packageResultData(apiName, 1, null));
        }
    }
}
