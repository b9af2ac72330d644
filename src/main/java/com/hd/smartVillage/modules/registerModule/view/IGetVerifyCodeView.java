/*
 * View callbacks for the verification-code countdown: one per remaining second, then one when it
 * finishes.
 */
package com.hd.smartVillage.modules.registerModule.view;

import com.hd.smartVillage.base.BaseView;

public interface IGetVerifyCodeView extends BaseView{
    void onCodeCountdown(long second);
    void onCountdownFinish(boolean showSubmitButton);
}
