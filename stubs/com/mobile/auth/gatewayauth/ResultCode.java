package com.mobile.auth.gatewayauth;

/**
 * Stand-in for Aliyun one-key login's result codes (see PhoneNumberAuthHelper).
 */
public class ResultCode {

    /** The login token was got. */
    public static final String CODE_SUCCESS = "600000";

    /** This device can't log in with its number. */
    public static final String CODE_ERROR_ENV = "600011";
}
