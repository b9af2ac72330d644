/*
 * Login view callbacks for errors, failures, account checks and login outcomes, on top of the
 * inherited verification-code countdown.
 */
package com.hd.smartVillage.modules.registerModule.view;

public interface ILoginView extends IGetVerifyCodeView{
    void loginError(String message);
    void loginFailure(String message);
    void checkAccountFailure(String message);
    void newUserLoginSuccess();
    void invalidTokenLoginSuccess();
    void accountNotRegisted();
    void accountRegisted();
}
