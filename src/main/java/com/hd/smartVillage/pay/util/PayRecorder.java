package com.hd.smartVillage.pay.util;

import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.SpUtils;

/**
 * Trail of payment attempts: each record (time, channel, order) is logged and appended to the
 * preferences store "pay_record", which keeps the latest 20, one line each. Processors write a
 * record before calling the pay SDK, so an attempt stays traceable even if the SDK call fails or
 * the app is killed during payment.
 */
public class PayRecorder {

    private static final String TAG = "PayRecorder";
    private static final String STORE = "pay_record";
    private static final String KEY_RECORDS = "records";
    private static final int MAX_RECORDS = 20;

    private final String time;
    private final String orderNo;
    private final boolean alipay;

    private PayRecorder(String time, String orderNo, boolean alipay) {
        this.time = time;
        this.orderNo = orderNo;
        this.alipay = alipay;
    }

    /**
     * A record stamped now.
     *
     * @param orderNo the order paid for; "" when not known yet
     * @param alipay  true for Alipay, false for WeChat pay
     */
    public static PayRecorder create(String orderNo, boolean alipay) {
        return new PayRecorder(DateUtils.getCurrentTime(), orderNo == null ? "" : orderNo, alipay);
    }

    /**
     * Logs the record and appends it to the stored trail, dropping the oldest beyond 20.
     */
    public static synchronized void record(PayRecorder record) {
        if (record == null) {
            return;
        }
        String line = record.toString();
        LogUtils.log(TAG, line);
        SpUtils sp = SpUtils.getInstance(STORE);
        String stored = sp.getString(KEY_RECORDS);
        String[] old = stored.isEmpty() ? new String[0] : stored.split("\n");
        StringBuilder builder = new StringBuilder();
        for (int i = Math.max(0, old.length - (MAX_RECORDS - 1)); i < old.length; i++) {
            builder.append(old[i]).append('\n');
        }
        builder.append(line);
        sp.putString(KEY_RECORDS, builder.toString());
    }

    @Override
    public String toString() {
        return time + " " + (alipay ? "alipay" : "wechat") + " order=" + orderNo;
    }
}
