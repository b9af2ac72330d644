/*
 * Set-password view: the login callbacks plus one signalling that the password was saved.
 */
package com.hd.smartVillage.modules.registerModule.view;

public interface ISetPasswordView extends ILoginView{
    void setPasswordSuccess();
}
