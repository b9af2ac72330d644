/*
 * Sends the owner's name and sex to the server and, once the update succeeds, writes the same
 * values into the cached owner info and the cached login's user name before telling the view.
 * Failures get only the base handling, and the caches stay untouched.
 */
package com.hd.smartVillage.modules.registerModule.presenter;

import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.registerModule.view.IUserInfoView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.constant.SEX;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoData;
import com.hd.smartVillage.restful.model.register.UpdateOwnerInfoRequest;

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {
	public void saveInfo(String account, final String name, final boolean isMale) {
		// The boolean picks SEX.MALE or SEX.FEMALE; its numeric value goes to the server, and the
		// same choice supplies the display name on success.
		final int sex = (isMale ? SEX.MALE : SEX.FEMALE).value;
		UpdateOwnerInfoRequest request = new UpdateOwnerInfoRequest(account, name, sex);
		addSubscription(ApiClient2.getSessionManager().updateOwnerInfo(request), new RequestSubscriber<Object>() {
			@Override
			protected void onSuccess(Object data) {
				// A fresh object, so only the name, sex code and sex name are set; any other
				// fields keep their defaults.
				GetOwnerInfoData ownerInfoData = new GetOwnerInfoData();
				ownerInfoData.setName(name);
				ownerInfoData.setSexCode(sex);
				ownerInfoData.setSexName((isMale ? SEX.MALE : SEX.FEMALE).name);
				LoginCache.saveOwnerInfo(ownerInfoData);

				LoginData loginData = LoginCache.loadLogin();

				// With no cached login, only the owner info is updated.
				if (loginData != null) {
					loginData.setUserName(name);
					LoginCache.saveLogin(loginData);
				}


				if (view != null) view.saveInfoSuccess();
			}

			@Override
			protected void onFailure(String errorMsg) {
				super.onFailure(errorMsg);
			}

		});
	}
}
