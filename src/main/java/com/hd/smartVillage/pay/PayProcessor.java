/*
 * Common base for payment channels. Each subclass takes the server's payment JSON in pay, reports
 * whether the channel can be used, and says whether pay returns the final result or only starts
 * the payment. Static factories build the Alipay or WeChat processor for an activity. A static
 * lastStatus, shared by every processor, is reset to null whenever a new one is constructed.
 */
package com.hd.smartVillage.pay;

import android.app.Activity;

/**
 * 处理支付操作
 */
public abstract class PayProcessor {

    /**
     * 上次的订单状态
     */
    static PayStatus lastStatus;

    public static PayStatus getLastStatus() {
        return lastStatus;
    }

    public static void setLastStatus(PayStatus lastStatus) {
        PayProcessor.lastStatus = lastStatus;
    }

    /**
     * 传入支付参数，开始支付
     *
     * @param jsonResult 支付参数
     */
    public abstract PayStatus pay(String jsonResult);

    /**
     * 是否可用，比如用户可能没有安装微信，就是不可用状态
     *
     * @return 是否有效
     */
    public abstract boolean isAvailable();

    /**
     * 是否是同步的，同步返回同步，异步返回异步
     *
     * @return 是否是同步的状态
     */
    public abstract boolean isSynchronous();

    /**
     * 创建一个alipay的processor
     *
     * @param activity
     * @return
     */
    public static PayProcessor createAlipay(Activity activity) {
        return new AliPayProcessor(activity);
    }

    /**
     * 创建一个wechat的processor
     *
     * @param activity
     * @return
     */
    public static PayProcessor createWechat(Activity activity) {
        return new WechatPayProcessor(activity);
    }

    /**
     * 支付状态码
     */
    public enum PayStatus {
        /**
         * PAY_NOSTATUS is what an asynchronous pay returns while the outcome is not yet known; the
         * others carry the numeric codes shown.
         */
        PAY_NOSTATUS(0), PAY_SUCCEED(200), PAY_ERROR(400), PAY_CANCEL(500);
        final public int statusCode;

        PayStatus(int statusCode) {
            this.statusCode = statusCode;
        }
    }

    Activity activity;

    public PayProcessor(Activity activity) {
        this.activity = activity;
        // A new processor clears the shared status left by an earlier payment.
        lastStatus = null;
    }

    public void detachActivity() {
        // After this, pay must not be called on the Alipay processor, which passes activity to the
        // SDK.
        this.activity = null;
    }
}
