/*
 * Only code, msg and token exist here; Aliyun's TokenRet carries more.
 */
package com.mobile.auth.gatewayauth;

import com.google.gson.Gson;

/**
 * Stand-in for Aliyun one-key login's result (see PhoneNumberAuthHelper), passed as JSON.
 */
public class TokenRet {

    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
