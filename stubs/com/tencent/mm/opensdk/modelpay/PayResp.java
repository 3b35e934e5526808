package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's pay answer (billing, see openapi.WXAPIFactory).
 */
public class PayResp extends BaseResp {
}
