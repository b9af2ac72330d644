/*
 * Stand-in for the Alipay SDK, com.alipay.sdk:alipaysdk-android (not served by any registry here):
 * the payment call AliPayProcessor makes. payV2(orderInfo, showLoading) blocks until the payment
 * ends and answers a map with resultStatus, result and memo (Alipay's status codes: 9000 paid,
 * 6001 cancelled by the user, 4000 failed, ...). There is no Alipay wallet or server here, so no
 * order is ever paid: an empty order fails (4000), any other ends as if the user closed the
 * cashier without paying (6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (activity == null || orderInfo == null || orderInfo.trim().isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "order not paid: no order information or no activity");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "order not paid: cancelled, no Alipay wallet available");
        }
        result.put("result", "");
        return result;
    }
}
