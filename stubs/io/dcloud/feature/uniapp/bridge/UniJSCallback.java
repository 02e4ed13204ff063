// Stand-in for DCloud's uni-app runtime (not served by any registry): a script callback handed to a module method;
// invoke passes the result back to the script.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
