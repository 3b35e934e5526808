package com.lanrolix.li.easy.utils;

import android.content.Context;
import android.content.Intent;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.lanrolix.li.easy.activity.LoginActivity;
import com.lanrolix.li.easy.activity.MainActivity;
import com.lanrolix.li.easy.activity.MyApplication;

/**
 * Holds the one-key login SDK and sends a logged-out user to the right login screen.
 */
public class QuickLoginHelper {

    private static QuickLoginHelper instance;

    private PhoneNumberAuthHelper mAuthHelper;

    public static QuickLoginHelper getInstance() {
        if (instance == null) {
            instance = new QuickLoginHelper();
        }
        return instance;
    }

    /**
     * Called once at app start. The token listener is set later by LoginActivity.
     */
    public static void initialize() {
        getInstance().mAuthHelper = PhoneNumberAuthHelper.getInstance(MyApplication.getInstance(), null);
    }

    public PhoneNumberAuthHelper getAuthHelper() {
        return mAuthHelper;
    }

    /**
     * Opens the one-key login page when this device can use it, else the welcome page with
     * password login and registration.
     */
    public void startLogin(Context context) {
        Class<?> target = mAuthHelper.checkEnvAvailable() ? LoginActivity.class : MainActivity.class;
        context.startActivity(new Intent(context, target));
    }
}
