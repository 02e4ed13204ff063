package com.galrenex.leto.game.base.utils;

import android.graphics.Color;

public class ColorUtil {

    /** The pressed/focused shade of a colour: the same colour 20% darker, alpha kept. */
    public static int getHighlightColor(int color) {
        // Integer division truncates, so 255 becomes 204 and 128 becomes 102.
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5,
                Color.blue(color) * 4 / 5);
    }
}
