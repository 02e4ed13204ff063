/*
 * Recolors a state list background in place: its first two children get a highlight color derived
 * from the given color, and its third child gets the given color itself.
 */
package com.galrenex.leto.game.base.api.adext.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.galrenex.leto.game.base.utils.ColorUtil;

public class StateDrawableUtil {
    public static void setStateColors(StateListDrawable backgroundDrawable, int routeBgColor) {
        // Children are read from the drawable's constant state, and they are changed in place.
        // There must be at least three children, each a GradientDrawable, or the indexing or casts
        // below throw.
        Drawable[] drawables = ((DrawableContainer.DrawableContainerState) backgroundDrawable.getConstantState()).getChildren();
        GradientDrawable pressed = (GradientDrawable) drawables[0];
        GradientDrawable focused = (GradientDrawable) drawables[1];
        GradientDrawable unPress = (GradientDrawable) drawables[2];
        // A single highlight value is computed once and shared by the pressed and focused
        // children.
        int color = ColorUtil.getHighlightColor(routeBgColor);
        pressed.setColor(color);
        focused.setColor(color);
        unPress.setColor(routeBgColor);
    }
}
