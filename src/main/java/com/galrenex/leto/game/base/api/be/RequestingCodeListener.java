package com.galrenex.leto.game.base.api.be;

/**
 * Asked by an ad that needs a system page opened for a result under the given request code.
 */
public interface RequestingCodeListener {
    /**
     * requestCode is the code the page's result will come back with.
     */
    void onRequestingCode(int requestCode);
}
