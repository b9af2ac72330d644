package com.hd.smartVillage.pay.model;

import java.util.Map;

/**
 * Result of an Alipay payment, read from the map PayTask.payV2 returns. resultStatus "9000" means
 * paid, "6001" cancelled by the user; result is the signed result text, memo Alipay's remark.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
