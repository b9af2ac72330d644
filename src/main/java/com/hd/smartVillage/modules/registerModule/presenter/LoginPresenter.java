/*
 * Shared login logic for password and SMS-code login, plus account lookup and fetching the owner's
 * house list. A successful login stores the token and login data, clears cached houses, then picks
 * the view callback by whether earlier login data existed, and asks any registered notice listener
 * to refresh. Password login also stores the username and the Base64-encoded password in
 * preferences. Analytics events record success and failure for each login path.
 */
package com.hd.smartVillage.modules.registerModule.presenter;

import android.util.Base64;

import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.analytics.StatReporter;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.global.AppState;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.global.LoginCache;
import com.hd.smartVillage.modules.registerModule.view.ILoginView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.ApiException;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.LoginRequest;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.register.CheckAccountExistRequest;
import com.hd.smartVillage.restful.model.register.HasRegistEnum;
import com.hd.smartVillage.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class LoginPresenter<V extends ILoginView> extends GetVerifyCodePresenter<V> {

	public void loginByPassword(final String account, final String password) {
		try {
			// The code is null here; if the constructor throws UnsupportedEncodingException, the
			// view gets it as a login failure.
			final LoginRequest request = new LoginRequest(account, password, null);
			addSubscription(ApiClient2.getSessionManager().login(request), new RequestSubscriber<LoginData>() {
				@Override
				protected void onSuccess(final LoginData data) {
					try {
						SpUtils.getInstance().put("USERNAME", request.getUsername());
						// UTF-8 bytes encoded with NO_WRAP so the stored value has no line breaks;
						// for example "ab" becomes "YWI=".
						String pwd = Base64.encodeToString(request.getPassword().getBytes("UTF-8"), Base64.NO_WRAP);
						SpUtils.getInstance().put("PASSWORD", pwd);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// Read before saveLoginInfo runs, so the check below sees the state prior to
					// this login.
					LoginData oldData = SmartVillageApp.getInstance().getLoginData();

					if (data != null) {
						saveLoginInfo(data);
					}
					// The callback is chosen from the earlier login data, not from the new reply.
					if (oldData != null) {
						if (view != null) view.invalidTokenLoginSuccess();
					} else {
						if (view != null) view.newUserLoginSuccess();
					}
					if (AppState.getInstance().getNoticeListener() != null) {
						AppState.getInstance().getNoticeListener().refreshNotice();
					}
					StatReporter.onEvent("loginPage_loginSuccessed");
				}

				@Override
				protected void onFailure(String errorMsg) {
					super.onFailure(errorMsg);
					if (view != null) view.loginFailure(errorMsg);
					EventBuilder.create().setEventId("loginPage_loginFailed")
							.putParam("KEY_ERROR_MSG", errorMsg).send();
				}

				@Override
				protected void onFailure(ApiException e) {
					super.onFailure(e);
					if (view != null) view.loginError("");
					EventBuilder.create().setEventId("loginPage_loginFailed")
							.putParam("KEY_ERROR_MSG", e.getMessage())
							.putIntParam("KEY_ERROR_CODE", e.getCode())
							.send();
				}
			});
		} catch (UnsupportedEncodingException e) {
			if (view != null) view.loginFailure(e.getMessage());
		}
	}

	/**
	 * Stores the token under Authorization, saves the login data, and empties HouseCache so houses
	 * cached for an earlier login do not carry over; getOwnerHouseList refills it.
	 */
	private void saveLoginInfo(final LoginData data) {
		SpUtils.getInstance().put("Authorization", data.getToken());

		LoginCache.saveLogin(data);
		HouseCache.clearHouses();
	}


	/**
	 * Same success flow as loginByPassword but with a null password, no stored credentials, and no
	 * ApiException override, so those errors get only the base handling.
	 */
	public void loginByVerifyCode(final String account, String code) {
		try {
			final LoginRequest request = new LoginRequest(account, null, code);
			addSubscription(ApiClient2.getSessionManager().login(request), new RequestSubscriber<LoginData>() {
				@Override
				protected void onSuccess(LoginData data) {
					LoginData oldData = SmartVillageApp.getInstance().getLoginData();

					if (data != null) {
						saveLoginInfo(data);
					}


					if (oldData != null) {
						if (view != null) view.invalidTokenLoginSuccess();
					} else {
						if (view != null) view.newUserLoginSuccess();
					}
					if (AppState.getInstance().getNoticeListener() != null) {
						AppState.getInstance().getNoticeListener().refreshNotice();
					}
					StatReporter.onEvent("verifyCodeLogin_loginSuccessed");
				}

				@Override
				protected void onFailure(String errorMsg) {
					super.onFailure(errorMsg);
					if (view != null) view.loginFailure(errorMsg);
					EventBuilder.create().setEventId("verifyCodeLogin_loginFailed")
							.putParam("KEY_ERROR_MSG", errorMsg).send();
				}

			});
		} catch (UnsupportedEncodingException e) {
			if (view != null) view.loginFailure(e.getMessage());
		}
	}

	public void checkAccountIfExist(String account) {
		CheckAccountExistRequest request = new CheckAccountExistRequest(account);
		addSubscription(ApiClient2.getSessionManager().checkAccountExist(request), new RequestSubscriber<HasRegistEnum>() {
			@Override
			protected void onSuccess(HasRegistEnum hasRegistEnum) {
				if (view != null) {
					if (hasRegistEnum != null && hasRegistEnum == HasRegistEnum.YES) {
						view.accountRegisted();
					} else {
						view.accountNotRegisted();
					}
				}
			}

			@Override
			protected void onFailure(String errorMsg) {
				// Unlike the register and reset versions, this runs the base failure handling
				// before telling the view.
				super.onFailure(errorMsg);
				if (view != null) view.checkAccountFailure(errorMsg);
			}

			@Override
			public void onPrepare() {

			}
		});
	}

	/**
	 * Subscribes directly instead of through addSubscription, running on the io scheduler and
	 * delivering on the main thread.
	 */
	public void getOwnerHouseList() {
		ApiClient2.getSessionManager().getOwnerHouseList()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResourceSubscriber<HttpResult<List<OwnerHouseListData>>>() {
					@Override
					protected void onStart() {
						super.onStart();
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(HttpResult<List<OwnerHouseListData>> listHttpResult) {
						// Only a SUCCESS code updates HouseCache; other codes, errors and
						// completion leave it as it was, for example still empty after
						// saveLoginInfo.
						if (listHttpResult.getCode() == ResultCode.SUCCESS) {
							HouseCache.saveHouses(listHttpResult.getData());
						}
					}
				});

	}
}
