/*
 * Verification-code login view, combining the countdown callbacks with the login callbacks.
 */
package com.hd.smartVillage.modules.registerModule.view;

public interface ILoginByVerifyCodeView extends IGetVerifyCodeView,ILoginView{
}
