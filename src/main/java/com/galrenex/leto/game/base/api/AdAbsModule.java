/*
 * Abstract base for modules that carry an ad category (default 0) and a scene name (default empty
 * string). Both are public mutable fields with plain getters and setters. The two constructors
 * pass either a container or a context straight to the parent.
 */
package com.galrenex.leto.game.base.api;

import android.content.Context;

import com.galrenex.leto.game.base.interfaces.ILetoContainer;

public abstract class AdAbsModule extends AbsModule {

    public int mAdCategory = 0;
    public String mSceneName = "";

    public int getAdCategory() {
        return mAdCategory;
    }

    public String getSceneName() {
        return mSceneName;
    }

    public AdAbsModule(ILetoContainer container) {
        super(container);
    }

    public void setAdCategory(int adCategory) {
        this.mAdCategory = adCategory;
    }

    public void setSceneName(String sceneName) {
        this.mSceneName = sceneName;
    }

    public AdAbsModule(Context context) {
        super(context);
    }
}
