/*
 * View callbacks for the first password-recovery step, which then proceeds with an account.
 */
package com.hd.smartVillage.modules.registerModule.view;

public interface IFoundPasswordOneView extends IGetVerifyCodeView,ILoginView {
    void onNextStep(String account);
}
