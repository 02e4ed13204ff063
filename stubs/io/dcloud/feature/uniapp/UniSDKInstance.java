// Stand-in for DCloud's uni-app runtime (not served by any registry): the page instance a plug-in module belongs to,
// giving the module the context (an Activity) it runs in.
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {

    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
