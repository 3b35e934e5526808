package com.lanrolix.li.easy.pay.base;

import android.app.Activity;

/**
 * 支付超级顶层接口
 */
public interface BasePayWay<T extends BasePayBean> {
    /**
     *开始支付
     * @param activity
     * @param t 实体类
     * @param payCallBack 支付回调
     */
    void startPay(Activity activity, T t, PayCallBack payCallBack);
}
