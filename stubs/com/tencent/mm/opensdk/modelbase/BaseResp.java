package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat SDK's answer from WeChat (see openapi.WXAPIFactory). errCode 0 is ok,
 * -2 is cancelled by the user.
 */
public abstract class BaseResp {

    public int errCode;
}
