package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Aliyun one-key login's hook on a custom layout of the authorization page. The
 * stand-in PhoneNumberAuthHelper shows no page, so no view is ever created for it.
 */
public abstract class AbstractPnsViewDelegate {

    private View mRootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public Context getContext() {
        return mRootView.getContext();
    }
}
