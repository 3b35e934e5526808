package com.lanrolix.li.easy.pay.base;

/**
 * 支付回调接口
 */
public interface PayCallBack {

    /**
     *
     * @param code
     *          0：支付成功
     *          -1：支付失败
     *          -2：支付取消
     */
    void onResponse(int code);
}
