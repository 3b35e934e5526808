package com.lanrolix.li.easy.pay.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrolix.li.easy.pay.base.BasePayWay;
import com.lanrolix.li.easy.pay.base.PayCallBack;
import com.lanrolix.li.easy.pay.bean.OrderPayBean;

/**
 * 微信支付
 * Sends the order to WeChat as a PayReq. WeChat answers through wxapi.WXPayEntryActivity, which
 * hands the result code back here to the callback of the latest startPay.
 */
public class WeChatWay implements BasePayWay<OrderPayBean> {

    private static WeChatWay instance;
    private final String appId;
    private PayCallBack mPayCallBack;

    private WeChatWay(String appId) {
        this.appId = appId;
    }

    /**
     * One shared instance, so the entry activity reaches the pending callback; the first appId
     * given is kept.
     */
    public static synchronized WeChatWay getInstance(String appId) {
        if (instance == null) {
            instance = new WeChatWay(appId);
        }
        return instance;
    }

    @Override
    public void startPay(Activity activity, OrderPayBean orderPayBean, PayCallBack payCallBack) {
        this.mPayCallBack = payCallBack;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = orderPayBean.getAppid();
        req.partnerId = orderPayBean.getPartnerid();
        req.prepayId = orderPayBean.getPrepayid();
        req.nonceStr = orderPayBean.getNoncestr();
        req.timeStamp = orderPayBean.getTimestamp();
        req.packageValue = orderPayBean.getPackageX();
        req.sign = orderPayBean.getSign();
        api.sendReq(req);
    }

    /**
     * Called by WXPayEntryActivity with WeChat's errCode: 0 success, -1 fail, -2 cancel. The
     * callback is used once.
     */
    public void onPayResult(int errCode) {
        if (mPayCallBack != null) {
            PayCallBack callBack = mPayCallBack;
            mPayCallBack = null;
            callBack.onResponse(errCode);
        }
    }
}
