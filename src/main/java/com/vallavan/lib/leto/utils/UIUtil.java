/*
 * Turns a script's button description into a native WXButton laid over the current Activity's
 * content view. It derives pixel layout params from dp values, reuses a given button or adds a new
 * one, then applies the background, the optional image, the text and the alignment.
 */
package com.vallavan.lib.leto.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galrenex.leto.game.base.config.AppConfig;
import com.vallavan.lib.leto.widget.WXButton;

import org.json.JSONObject;

import java.io.File;

public class UIUtil {

    /**
     * Builds a WXButton from the script's options {type: text|image, text, image, style: {left, top,
     * width, height, backgroundColor, borderColor, borderWidth, borderRadius, color, fontSize,
     * textAlign}} (sizes in dp) and puts it over the Activity's content; a given button is laid
     * out again instead.
     */
    public static WXButton createOrUpdateWXButton(Activity activity, AppConfig appConfig, JSONObject json, WXButton button) {
        // A missing style object behaves like an empty one, so every style field takes its default
        // below.
        JSONObject style = json.optJSONObject("style");
        if (style == null) {
            style = new JSONObject();
        }
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (style.optDouble("width", 100) * density), (int) (style.optDouble("height", 40) * density));
        lp.leftMargin = (int) (style.optDouble("left", 0) * density);
        lp.topMargin = (int) (style.optDouble("top", 0) * density);
        // Only a new button is added to the content view; an existing one just gets the new layout
        // params, so repeated updates do not add a second view.
        if (button == null) {
            button = new WXButton(activity);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, lp);
        } else {
            button.setLayoutParams(lp);
        }

        GradientDrawable background = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an unknown colour name.
        background.setColor(Color.parseColor(style.optString("backgroundColor", "#80000000")));
        background.setCornerRadius((float) style.optDouble("borderRadius", 0) * density);
        background.setStroke((int) (style.optDouble("borderWidth", 0) * density),
                Color.parseColor(style.optString("borderColor", "#00000000")));
        button.setBackground(background);
        if ("image".equals(json.optString("type"))) {
            File image = appConfig.resolveRealFile(activity, json.optString("image"));
            Bitmap bitmap = image == null ? null : BitmapFactory.decodeFile(image.getAbsolutePath());
            // The image replaces the gradient only when the file resolves and decodes; otherwise
            // the gradient stays.
            if (bitmap != null) {
                button.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
        }

        button.setText(json.optString("text"));
        button.setTextColor(Color.parseColor(style.optString("color", "#ffffff")));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) style.optDouble("fontSize", 16));
        String align = style.optString("textAlign", "center");
        // textAlign "left" and "right" map to START and END; any other value centres the text
        // horizontally.
        button.setGravity(Gravity.CENTER_VERTICAL | ("left".equals(align) ? Gravity.START
                : "right".equals(align) ? Gravity.END : Gravity.CENTER_HORIZONTAL));
        return button;
    }
}
