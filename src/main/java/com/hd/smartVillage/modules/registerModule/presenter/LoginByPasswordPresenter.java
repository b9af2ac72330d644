/*
 * Binds the shared login logic to the password login view without adding behavior.
 */
package com.hd.smartVillage.modules.registerModule.presenter;

import com.hd.smartVillage.modules.registerModule.view.ILoginByPasswordView;

public class LoginByPasswordPresenter extends LoginPresenter<ILoginByPasswordView> {

}
