// Stands in for LoadSir's Callback (com.kingja.loadsir.callback), not served by Maven Central.
package com.kingja.loadsir.callback;

import android.view.View;

/**
 * A state page (loading, empty, error...): names the layout LoadSir shows for it.
 */
public abstract class Callback {

    /**
     * Layout resource of this state page.
     */
    protected abstract int onCreateView();

    /**
     * Layout id for LoadService, which lives in another package.
     */
    public final int getLayoutId() {
        return onCreateView();
    }

    /**
     * Told when the user taps a state page.
     */
    public interface OnReloadListener {
        void onReload(View v);
    }
}
