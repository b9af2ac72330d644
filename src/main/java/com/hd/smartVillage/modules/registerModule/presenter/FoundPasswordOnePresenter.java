/*
 * Drives the first step of password recovery: requesting a reset SMS code, verifying the code the
 * user typed, and checking whether an account is registered. Each action sends one request through
 * the session manager via addSubscription and reports the outcome to the view, which may already
 * be detached, hence the null checks before every view call.
 */
package com.hd.smartVillage.modules.registerModule.presenter;

import com.hd.smartVillage.modules.registerModule.view.IFoundPasswordOneView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.register.CheckAccountExistRequest;
import com.hd.smartVillage.restful.model.register.HasRegistEnum;
import com.hd.smartVillage.restful.model.register.RegisterUsageEnum;
import com.hd.smartVillage.restful.model.register.ValidVerifyCodeRequest;

public class FoundPasswordOnePresenter extends GetVerifyCodePresenter<IFoundPasswordOneView> {

	public void getValidateCode(String phoneNumber) {
		// Delegates to the shared sender tagged RESET; the parent also starts the countdown.
		getValidateCode(phoneNumber, RegisterUsageEnum.RESET);
	}

	public void foundPasswordNext(String phoneNumber, String verifyCode) {
		ValidVerifyCodeRequest validVerifyCodeRequest = new ValidVerifyCodeRequest(phoneNumber, verifyCode, RegisterUsageEnum.RESET);
		addSubscription(ApiClient2.getSessionManager().validVerifyCode(validVerifyCodeRequest), new RequestSubscriber<Object>() {
			@Override
			protected void onSuccess(Object data) {
				// The phone number is handed on because the second step's request carries only the
				// two passwords.
				if (view != null) view.onNextStep(phoneNumber);
			}

			@Override
			protected void onFailure(String errorMsg) {
				super.onFailure(errorMsg);
			}

		});
	}

	public void checkAccountIfExist(String account) {
		CheckAccountExistRequest request = new CheckAccountExistRequest(account);
		addSubscription(ApiClient2.getSessionManager().checkAccountExist(request), new RequestSubscriber<HasRegistEnum>() {
			@Override
			protected void onSuccess(HasRegistEnum hasRegistEnum) {
				if(view != null){
					// A null reply is treated like any value other than YES, as not registered.
					if (hasRegistEnum != null && hasRegistEnum == HasRegistEnum.YES) {
						view.accountRegisted();
					}else {
						view.accountNotRegisted();
					}
				}
			}

			@Override
			protected void onFailure(String errorMsg) {
				// Skips the base failure handling; the view alone reports the error.
				if(view != null) view.checkAccountFailure(errorMsg);
			}

			@Override
			public void onPrepare() {

			}
		});
	}
}
