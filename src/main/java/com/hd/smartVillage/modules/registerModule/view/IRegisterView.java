/*
 * Registration view callbacks: success, account-check failure, registered or not, plus the
 * countdown.
 */
package com.hd.smartVillage.modules.registerModule.view;

public interface IRegisterView extends IGetVerifyCodeView{
    void registerSuccess(String message);
    void checkAccountFailure(String message);
    void accountNotRegisted();
    void accountRegisted();
}
