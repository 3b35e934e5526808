package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Stand-in for Aliyun's one-key login PhoneNumberAuthHelper (sign-in). The carrier gateway can't be
 * had here: one-key login works only when the system property {@code onekey.mobile} names this
 * device's number (e.g. -Donekey.mobile=13800000000). Then the masked number is 138****0000 and the
 * login token is "onekey:13800000000", which the backend replacement's quickLogin turns back into
 * the number. Without the property nothing is granted. Results reach the listeners on the main
 * thread. The stand-in shows no authorization page of its own, so the page settings and custom
 * views given to it are taken and not used.
 */
public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper sInstance;

    private final Gson mGson = new Gson();
    private TokenResultListener mTokenListener;

    private PhoneNumberAuthHelper() {
    }

    /**
     * One helper per process; a non-null listener replaces the one held.
     */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        if (listener != null) {
            sInstance.mTokenListener = listener;
        }
        return sInstance;
    }

    public void setAuthListener(TokenResultListener listener) {
        mTokenListener = listener;
    }

    /**
     * True when this device can log in with its number.
     */
    public boolean checkEnvAvailable() {
        return !TextUtils.isEmpty(deviceNumber());
    }

    /**
     * Pre-login: hands the masked number of this device to the listener.
     */
    public void getLoginMaskPhone(int timeout, final OnLoginPhoneListener listener) {
        final String number = deviceNumber();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(number)) {
                    listener.onGetFailed(result(ResultCode.CODE_ERROR_ENV, "无法使用一键登录", null));
                } else {
                    listener.onGetLoginPhone(number.substring(0, 3) + "****" + number.substring(number.length() - 4));
                }
            }
        });
    }

    /**
     * Gets the login token of this device's number for the TokenResultListener.
     */
    public void getLoginToken(Context context, int timeout) {
        final String number = deviceNumber();
        final TokenResultListener listener = mTokenListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(number)) {
                    listener.onTokenFailed(result(ResultCode.CODE_ERROR_ENV, "无法使用一键登录", null));
                } else {
                    listener.onTokenSuccess(result(ResultCode.CODE_SUCCESS, "获取token成功", "onekey:" + number));
                }
            }
        });
    }

    // No authorization page is shown, so the page's settings, views and controls do nothing.

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private static String deviceNumber() {
        return System.getProperty("onekey.mobile");
    }

    private String result(String code, String msg, String token) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setMsg(msg);
        ret.setToken(token);
        return mGson.toJson(ret);
    }
}
