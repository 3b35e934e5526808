/*
 * Supplies the error-state layout, as a resource id, for LoadSir to inflate when this callback is
 * shown.
 */
package com.lanrolix.li.easy.callback;

import com.kingja.loadsir.callback.Callback;
import com.lanrolix.li.easy.R;

public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.view_layout_error;
    }
}
