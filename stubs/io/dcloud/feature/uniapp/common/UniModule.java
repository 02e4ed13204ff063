// Stand-in for DCloud's uni-app runtime (not served by any registry): the base of a plug-in module; the runtime sets
// the instance of the page that created the module.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
