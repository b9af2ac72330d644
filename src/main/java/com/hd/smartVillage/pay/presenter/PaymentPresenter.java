/*
 * Runs a payment processor off the main thread and reports the outcome to the view and to
 * analytics. pay wraps a single emission in a Flowable whose map records the call event and then
 * runs processor.pay on the io scheduler, with the result observed on the main thread. Success and
 * error paths both deliver the result to the view only for synchronous processors, record a result
 * event, and detach the processor's activity. Analytics covers two page types; any other type
 * sends no events.
 */
package com.hd.smartVillage.pay.presenter;

import android.text.TextUtils;

import com.hd.smartVillage.analytics.EventBuilder;
import com.hd.smartVillage.pay.PayProcessor;
import com.hd.smartVillage.pay.callback.PayResultView;
import com.hd.smartVillage.presenter.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

public class PaymentPresenter extends BasePresenter<PayResultView> {

    /**
     * A null processor does nothing; the subscription is handed to addToCompositeDisposable.
     */
    public void pay(final PayProcessor processor, final String data, final String paymentType) {
        if (processor != null) {
            // The emitted value is unused; it only triggers the map step.
            addToCompositeDisposable(Flowable.just("")
                    .map(new Function<String, PayProcessor.PayStatus>() {
                        @Override
                        public PayProcessor.PayStatus apply(String s) throws Exception {
                            // Recorded inside the map, so it runs on the io thread just before the
                            // payment SDK call.
                            trackCallPay(paymentType);
                            return processor.pay(data);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSubscriber<PayProcessor.PayStatus>() {
                        @Override
                        public void onNext(PayProcessor.PayStatus payStatus) {
                            handleStatus(payStatus);
                        }

                        public void handleStatus(PayProcessor.PayStatus payStatus) {
                            // Non-synchronous processors skip the view here; the fragment reads
                            // their stored status in onResume instead.
                            if (view != null && processor.isSynchronous()) {
                                view.onPayResult(payStatus);
                            }
                            trackPayResult(paymentType, payStatus);
                            // Detached after every outcome so the processor no longer holds the
                            // activity.
                            processor.detachActivity();
                        }

                        @Override
                        public void onError(Throwable t) {
                            // An exception thrown by processor.pay is tracked as PAY_ERROR and,
                            // for synchronous processors, reported to the view.
                            if (view != null && processor.isSynchronous()) {
                                view.onPayResult(PayProcessor.PayStatus.PAY_ERROR);
                            }
                            trackPayResult(paymentType, PayProcessor.PayStatus.PAY_ERROR);
                            processor.detachActivity();
                        }

                        @Override
                        public void onComplete() {

                        }
                    })
            );
        }
    }

    /**
     * Property and parking fee pages map to their own call event; other types leave the name empty
     * and send nothing.
     */
    private void trackCallPay(String paymentType) {
        String eventName = "";
        switch (paymentType) {
            case "H5_TYPE_PROPERTY_FEE":
                eventName = "propertyFee_callPaySdk";
                break;
            case "H5_TYPE_PARKING_FEE":
                eventName = "parkingFee_callPaySdk";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(eventName)) {
            EventBuilder.create().setEventId(eventName).send();
        }
    }

    private void trackPayResult(String paymentType, PayProcessor.PayStatus payStatus) {
        String eventName = "";
        switch (paymentType) {
            case "H5_TYPE_PROPERTY_FEE":
                // Any status other than PAY_SUCCEED, including cancel, is tracked as a fail event.
                eventName = payStatus == PayProcessor.PayStatus.PAY_SUCCEED ? "propertyFee_paySuccess" : "propertyFee_payFail";
                break;
            case "H5_TYPE_PARKING_FEE":
                eventName = payStatus == PayProcessor.PayStatus.PAY_SUCCEED ? "parkingFee_paySuccess" : "parkingFee_payFail";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(eventName)) {
            EventBuilder.create().setEventId(eventName).send();
        }
    }
}
