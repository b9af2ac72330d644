/*
 * Finishes password recovery by sending the new password and its confirmation, then tells the view
 * and records a success or failure analytics event. If the request constructor throws
 * UnsupportedEncodingException, no request is sent and the stack trace is printed.
 */
package com.hd.smartVillage.modules.registerModule.presenter;

import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.modules.registerModule.view.IFoundPasswordTwoView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.register.ResetPasswordRequest;

import java.io.UnsupportedEncodingException;

public class FoundPasswordTwoPresenter extends BasePresenter<IFoundPasswordTwoView> {
	public void foundPasswordComplete(String newPassword, String newPassword2) {
		try {
			ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(newPassword, newPassword2);
			addSubscription(ApiClient2.getSessionManager().resetPassword(resetPasswordRequest), new RequestSubscriber<Object>() {
				@Override
				protected void onSuccess(Object data) {
					if (view != null) view.foundPasswordComplete();
					// The success event is sent even when the view has already been detached.
					StatReporter.onEvent("forgetPassword_findPasswordSuccessed");
				}

				@Override
				protected void onFailure(String errorMsg) {
					super.onFailure(errorMsg);
					// Runs after the base handling and attaches the server message under
					// KEY_ERROR_MSG.
					EventBuilder.create().setEventId("forgetPassword_findPasswordFailed")
							.putParam("KEY_ERROR_MSG", errorMsg)
							.send();
				}

			});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
