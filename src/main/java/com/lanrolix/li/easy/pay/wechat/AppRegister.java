/*
 * Registers the app with WeChat under the app id from Constant each time this receiver gets a
 * broadcast, without reading the intent.
 */
package com.lanrolix.li.easy.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrolix.li.easy.constant.Constant;

/**
 * 注册微信
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Constant.WEXAPPID);
    }
}
