package com.mobile.auth.gatewayauth;

/**
 * Stand-in for Aliyun one-key login's token listener (see PhoneNumberAuthHelper). Both methods get
 * a TokenRet as JSON.
 */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
