/*
 * View callback that receives the PayStatus of a finished payment.
 */
package com.hd.smartVillage.pay.callback;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.pay.PayProcessor;

public interface PayResultView extends BaseView {
    void onPayResult(PayProcessor.PayStatus status);
}
