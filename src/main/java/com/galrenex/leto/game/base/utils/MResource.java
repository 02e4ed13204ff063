package com.galrenex.leto.game.base.utils;

import android.content.Context;

/**
 * Finds a resource id at run time from its name written as "R.type.name".
 */
public class MResource {

    public static int getIdByName(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
