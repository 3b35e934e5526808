package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK (billing and app registration; WeChat can't be had here). A PayReq
 * sent through the API is answered the way WeChat answers: it starts the app's
 * {@code <package>.wxapi.WXPayEntryActivity}, whose handleIntent call hands a PayResp to its
 * handler. Every payment is cancelled by the user (errCode -2). Only tests set {@link #paid} and
 * {@link #notifyUrl}: then the payment is first reported with a GET to notifyUrl plus
 * prepay_id=&lt;prepayId&gt; and result_code=SUCCESS, as WeChat's server would do, and errCode 0
 * is answered.
 */
public class WXAPIFactory {

    /**
     * Set by tests only. When true every payment is made.
     */
    public static boolean paid = false;

    /**
     * Set by tests only, with {@link #paid}: where a made payment is reported.
     */
    public static String notifyUrl;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context);
    }
}
