package com.lanrolix.li.easy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrolix.li.easy.constant.Constant;
import com.lanrolix.li.easy.pay.wechat.WeChatWay;

/**
 * 微信支付结果回调页: WeChat starts it with the pay answer; the errCode goes on to WeChatWay and
 * the page closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WEXAPPID);
        // An intent that carries no WeChat answer leaves nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * errCode 0 success, -1 fail, -2 cancelled by the user.
     */
    @Override
    public void onResp(BaseResp resp) {
        WeChatWay.getInstance(Constant.WEXAPPID).onPayResult(resp.errCode);
        finish();
    }
}
