package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request to WeChat (see openapi.WXAPIFactory).
 */
public abstract class BaseReq {
}
