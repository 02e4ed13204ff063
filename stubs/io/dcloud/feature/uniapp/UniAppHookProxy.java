// Stand-in for DCloud's uni-app runtime (not served by any registry): the hook that the runtime calls when the
// host application, or one of its sub-processes, is created.
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {

    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
