/*
 * Sends the new password and its confirmation as a sign-up request; on success it sets the login
 * flag in LoginCache and tells the view. It inherits the login methods but does not call them
 * itself.
 */
package com.hd.smartVillage.modules.registerModule.presenter;

import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.registerModule.view.ISetPasswordView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.register.SignUpRequest;

import java.io.UnsupportedEncodingException;

public class SetPasswordPresenter extends LoginPresenter<ISetPasswordView> {

	public void setPassword(String newPassword, String newPassword2) {
		try {
			SignUpRequest signUpRequest = new SignUpRequest(newPassword, newPassword2);
			addSubscription(ApiClient2.getSessionManager().signUp(signUpRequest), new RequestSubscriber<Object>() {
				@Override
				protected void onSuccess(Object data) {
					// The flag is set before the view callback, so code reacting to
					// setPasswordSuccess already sees it set.
					LoginCache.setLoginFlag(true);
					if (view != null) view.setPasswordSuccess();
				}

				@Override
				protected void onFailure(String errorMsg) {
					super.onFailure(errorMsg);
				}

			});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
