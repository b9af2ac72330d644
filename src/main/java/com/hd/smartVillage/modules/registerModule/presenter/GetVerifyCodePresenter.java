/*
 * Shared base for screens that request an SMS verification code: it sends the request and, when
 * the request is prepared, starts a 60-second countdown shown by the view. The countdown's
 * Disposable is kept in a field so a failed send can stop it early; the view then gets
 * onCountdownFinish(true), while a countdown that runs out gives onCountdownFinish(false).
 * Subclasses choose the usage value.
 */
package com.hd.smartVillage.modules.registerModule.presenter;

import com.hd.smartVillage.R;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.modules.registerModule.view.IGetVerifyCodeView;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.register.RegisterUsageEnum;
import com.hd.smartVillage.restful.model.register.SendVerifyCodeRequest;
import com.hd.smartVillage.utils.CountdownTimer;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.base.SmartVillageApp;

import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class GetVerifyCodePresenter<V extends IGetVerifyCodeView> extends BasePresenter<V> {

	/**
	 * Replaced with a new observer every time startCodeCountdown runs.
	 */
	private Observer<Long> countdownSubscriber;
	/**
	 * Assigned in onSubscribe; null until the first countdown has subscribed.
	 */
	Disposable disposable;
	/**
	 * 最长倒数时间，单位秒数
	 */
	private static final int MAX_COUNTDOWN = 60;

	/**
	 * 开始验证码倒数
	 */
	private void startCodeCountdown() {
		countdownSubscriber = null;
		countdownSubscriber = new Observer<Long>() {

			@Override
			public void onSubscribe(Disposable d) {
				disposable = d;
			}

			@Override
			public void onNext(Long value) {
				// Ticks arriving after dispose are dropped, so a cancelled countdown cannot
				// overwrite the view's finished state.
				if(!disposable.isDisposed() && view != null)
				 view.onCodeCountdown(value);
			}

			@Override
			public void onError(Throwable e) {
				if(!disposable.isDisposed()) {
					LogUtils.error(e.getMessage());
					MqttMessageBuilders.unsubscribe();
				}
			}

			@Override
			public void onComplete() {
				if(!disposable.isDisposed() && view != null) {
					view.onCountdownFinish(false);
					MqttMessageBuilders.unsubscribe();
				}

			}
		};
		CountdownTimer.countdown(MAX_COUNTDOWN)
				.subscribe(countdownSubscriber);
	}

	private void cancelCountDown() {
		if (view != null) {
			// Disposes only if a countdown was started; the view is told the countdown finished
			// either way.
			if (countdownSubscriber != null) {
				if (!disposable.isDisposed()) {
					disposable.dispose();
				}
			}
			view.onCountdownFinish(true);
		}
	}

	void getValidateCode(String phoneNumber, RegisterUsageEnum usage) {
		SendVerifyCodeRequest sendVerifyCodeRequest = new SendVerifyCodeRequest(phoneNumber, usage);
		addSubscription(ApiClient2.getSessionManager().sendVerifyCode(sendVerifyCodeRequest), new RequestSubscriber<Object>() {
			@Override
			public void onPrepare() {
				super.onPrepare();
				// The countdown starts before any response arrives, which is why both failure
				// paths below cancel it.
				startCodeCountdown();
			}

			@Override
			protected void onSuccess(Object data) {
				if (view != null) {
					view.showDialogToast(SmartVillageApp.getInstance().getString(R.string.sms_send_succeed));
					LogUtils.debug("获取验证码成功");
				}
			}

			@Override
			protected void onFailure(String errorMsg) {
				if (view != null){
					// Shows the server message as a toast, then stops the countdown; with no view,
					// neither happens.
					ToastUtils.show(SmartVillageApp.getAppContext(), errorMsg);
					cancelCountDown();
				}
			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);
				// Errors reaching onError also end the countdown, after the base handling.
				cancelCountDown();
			}
		});
	}
}
