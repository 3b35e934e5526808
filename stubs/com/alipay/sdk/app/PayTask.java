package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the Alipay SDK's PayTask (billing). Alipay can't be had here, so every payment
 * answers "6001" (the user cancelled). Only tests set {@link #paid}: then the payment is first
 * reported to the order string's notify_url, as Alipay's server would do, and "9000" is answered.
 */
public class PayTask {

    /**
     * Set by tests only. When true every order is paid.
     */
    public static boolean paid = false;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public PayTask(Activity activity) {
    }

    /**
     * Blocks until the payment is over, so callers run it off the main thread. The map holds
     * resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
            return result;
        }
        // The order string is a query string: key=url-encoded value joined by '&'.
        HttpUrl order = HttpUrl.parse("http://order.invalid/?" + orderInfo);
        String outTradeNo = order.queryParameter("out_trade_no");
        HttpUrl notifyUrl = HttpUrl.parse(order.queryParameter("notify_url")).newBuilder()
                .addQueryParameter("out_trade_no", outTradeNo)
                .addQueryParameter("trade_status", "TRADE_SUCCESS")
                .build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(notifyUrl).build()).execute()) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\","
                    + "\"out_trade_no\":\"" + outTradeNo + "\"}}");
            result.put("memo", "");
        } catch (IOException e) {
            result.put("resultStatus", "6002");
            result.put("result", "");
            result.put("memo", "网络连接出错");
        }
        return result;
    }
}
