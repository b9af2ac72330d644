/*
 * Runs an Alipay payment synchronously: it parses the server's JSON to get the order string, hands
 * that to the Alipay SDK, and maps the SDK's result status to a PayStatus once the payment screen
 * returns.
 */
package com.hd.smartVillage.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hd.smartVillage.pay.model.AliPayRes;
import com.hd.smartVillage.pay.model.PayResult;
import com.hd.smartVillage.pay.util.PayRecorder;

import java.util.Map;

public class AliPayProcessor extends PayProcessor {
    public AliPayProcessor(Activity activity) {
        super(activity);
    }

    @Override
    public PayStatus pay(String jsonResult) {
        {
            // Records a payment attempt through PayRecorder before the SDK is called.
            PayRecorder.record(PayRecorder.create("", true));
        }

        AliPayRes aliPayRes = new Gson().fromJson(jsonResult, AliPayRes.class);
        String orderInfo = aliPayRes.getOrderStr();
        // payV2 blocks the calling thread until the user finishes or leaves the Alipay flow; true
        // asks the SDK to show its loading indicator.
        Map<String, String> stringStringMap = new PayTask(activity).payV2(orderInfo, true);
        PayResult payResult = new PayResult(stringStringMap);
        payResult.getResult();

        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功，“6001”代表取消
        if (TextUtils.equals(resultStatus, "9000")) {
            return PayStatus.PAY_SUCCEED;
        } else if (TextUtils.equals(resultStatus, "6001")) {
            return PayStatus.PAY_CANCEL;
        } else {
            // Any other status, including a missing one, is treated as an error.
            return PayStatus.PAY_ERROR;
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isSynchronous() {
        // true because pay itself returns the final outcome.
        return true;
    }


}
