/*
 * Base for configuring the authorization page of PhoneNumberAuthHelper. init picks a concrete
 * subclass by result type. The constructor stores the activity, its application context and the
 * helper, and subclasses implement configAuthPage. updateScreenSize fills the screen width and
 * height fields in dp, swapping them for landscape, so subclasses can size the page. It must run
 * before those fields are read, since they stay 0 until then.
 */
package com.lanrolix.li.easy.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.lanrolix.li.easy.utils.AppUtils;
import com.lanrolix.li.easy.view.DialogBottomConfig;

public abstract class BaseUIConfig {

    public Activity mActivity;

    public Context mContext;

    public PhoneNumberAuthHelper mAuthHelper;

    public int mScreenWidthDp;

    public int mScreenHeightDp;

    /**
     * Only result type 4 yields a config (DialogBottomConfig); types 1, 2 and 3 and any other
     * value return null, so callers must check for null before calling configAuthPage.
     */
    public static BaseUIConfig init(int resultType, AppCompatActivity activity, PhoneNumberAuthHelper authHelper) {
        BaseUIConfig authUIConfig = null;
        switch (resultType) {
            case 1:
            case 2:
            case 3:
                break;
            case 4:
                authUIConfig = new DialogBottomConfig(activity, authHelper);
                break;
            default:
                authUIConfig = null;
                break;
        }
        return authUIConfig;
    }

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.mActivity = activity;
        // activity must be non-null, since its application context is read here; that context
        // serves the AppUtils size lookups, while mActivity is still needed for the window
        // rotation and requested orientation.
        this.mContext = mActivity.getApplicationContext();
        this.mAuthHelper = authHelper;
    }

    public abstract void configAuthPage();

    /**
     * Does nothing here; subclasses can override it.
     */
    public void onResume() {
    }

    /**
     * Takes the phone's pixel size converted to dp and lets the orientation argument override the
     * display's current rotation when deciding whether width and height swap.
     */
    protected void updateScreenSize(int orientation) {
        int phoneWidthDp = AppUtils.px2dp(mContext, AppUtils.getPhoneWidthPixels(mContext));
        int phoneHeightDp = AppUtils.px2dp(mContext, AppUtils.getPhoneHeightPixels(mContext));
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND defers to the activity's own requested orientation, which then goes through the
        // same checks below.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = mActivity.getRequestedOrientation();
        }
        // Any landscape request is forced to 90 degrees so width and height swap, and portrait
        // requests are forced to 180, which keeps them as measured; any other orientation keeps
        // the display's real rotation.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            rotation = Surface.ROTATION_90;
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            rotation = Surface.ROTATION_180;
        }
        // Example: with phoneWidthDp 360, phoneHeightDp 800 and a landscape request, rotation is
        // 90, so mScreenWidthDp becomes 800 and mScreenHeightDp 360.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mScreenHeightDp = phoneHeightDp;
                mScreenWidthDp = phoneWidthDp;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                mScreenHeightDp = phoneWidthDp;
                mScreenWidthDp = phoneHeightDp;
                break;
            default:
                break;
        }
    }
}
