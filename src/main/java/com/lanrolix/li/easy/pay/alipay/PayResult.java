package com.lanrolix.li.easy.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝同步返回结果: reads resultStatus out of the map PayTask.payV2 returns (9000 success,
 * 8000 pending, 6001 cancelled, anything else failed).
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
