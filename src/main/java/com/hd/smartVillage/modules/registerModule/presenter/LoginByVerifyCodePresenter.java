/*
 * Binds the shared login logic to the code login view and adds a code request tagged LOGIN.
 */
package com.hd.smartVillage.modules.registerModule.presenter;

import com.hd.smartVillage.modules.registerModule.view.ILoginByVerifyCodeView;
import com.hd.smartVillage.restful.model.register.RegisterUsageEnum;

public class LoginByVerifyCodePresenter extends LoginPresenter<ILoginByVerifyCodeView> {

	public void getValidateCode(String phoneNumber) {
		getValidateCode(phoneNumber, RegisterUsageEnum.LOGIN);
	}
}
