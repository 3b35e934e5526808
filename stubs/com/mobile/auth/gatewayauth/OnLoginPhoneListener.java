package com.mobile.auth.gatewayauth;

/**
 * Stand-in for Aliyun one-key login's pre-login listener (see PhoneNumberAuthHelper): gets the
 * masked number of this device, or a TokenRet as JSON on failure.
 */
public interface OnLoginPhoneListener {

    void onGetLoginPhone(String maskPhone);

    void onGetFailed(String ret);
}
