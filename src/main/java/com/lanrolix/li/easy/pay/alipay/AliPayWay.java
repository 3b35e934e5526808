/*
 * Runs an Alipay payment on a worker thread and turns the SDK's result status into a PayCallBack
 * code on the thread that created the instance. startPay stores the activity and callback in
 * fields and starts the thread. The thread posts the result map to mHandler, and handleMessage
 * reads those same fields. A later startPay on the same instance replaces both fields.
 */
package com.lanrolix.li.easy.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lanrolix.li.easy.pay.base.BasePayWay;
import com.lanrolix.li.easy.pay.base.PayCallBack;
import com.lanrolix.li.easy.pay.bean.OrderPayBean;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPayWay implements BasePayWay<OrderPayBean> {
    /**
     * 支付宝
     */
    public static final int SDK_PAY_FLAG = 1;
    private Activity mActivity;
    public PayCallBack mPayCallBack;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the instance must
     * be created on a thread that has one, normally the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Maps resultStatus to callback codes: 9000 gives 0 and 6001 gives -2. 8000
                    // only shows a toast and leaves the callback uncalled, and any other value
                    // gives -1.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        mPayCallBack.onResponse(0);
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        mPayCallBack.onResponse(-2);
                    } else {
                        mPayCallBack.onResponse(-1);
                        // 其他值就可以判断为支付失败
                    }
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    public void startPay(Activity activity, OrderPayBean orderPayBean, PayCallBack payCallBack) {
        this.mActivity = activity;
        this.mPayCallBack = payCallBack;
        final String orderInfo = orderPayBean.getSign();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 returns the result map only after the payment ends, so it runs off the
                // calling thread; the signed string from getSign is the order sent to the SDK.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
}
