/*
 * Base presenter that holds a view and subscribes RxJava Flowables for it. Work is put on the
 * schedulers from RxUtils, and most methods turn errors into ErrorHandler responses before they
 * reach the subscriber. For HttpResult streams, ResultMapper unwraps the payload or throws
 * ApiException2 for a non-success code. ViewSubscriber ties a request to the view's loading and
 * error dialogs. Work is tracked in the last-subscriber field, a CompositeDisposable and two timer
 * fields; detachView nulls the view and disposes what those hold. Each view call in ViewSubscriber
 * is null-checked, so callbacks arriving after detachView touch no screen.
 */
package com.hd.smartVillage.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.hd.smartVillage.base.BaseView;
import com.hd.smartVillage.restful.ApiException;
import com.hd.smartVillage.restful.ApiException2;
import com.hd.smartVillage.restful.ApiSubscriber;
import com.hd.smartVillage.restful.ErrorHandler;
import com.hd.smartVillage.restful.ResultCode;
import com.hd.smartVillage.restful.Singleton;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.utils.FileUtils;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.RxUtils;
import com.hd.smartVillage.utils.ToastUtils;
import com.hd.smartVillage.widget.LoadingDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;
import io.reactivex.subscribers.SafeSubscriber;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class BasePresenter<V extends BaseView> implements Presenter<V> {
    /**
     * Null before attachView and after detachView; subclasses and the inner subscribers read it
     * directly.
     */
    public V view;
    /**
     * Only the latest subscriber passed to the add methods other than
     * addSubscriptionWithoutDispose; each such call overwrites it.
     */
    private ResourceSubscriber subscriber;
    /**
     * Holds addSubscription subscribers and both timers so onUnsubscribe can dispose them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Pending startTimer countdown, kept so a new call can cancel the previous one.
     */
    private Disposable disposable;
    /**
     * Pending startTimerDialog countdown, cancelled by a new call or by cancelDialogDisposs.
     */
    private Disposable disposableDialog;


    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        this.onUnsubscribe();
    }

    public void onUnsubscribe() {
        // The most recently stored subscriber and every one from addSubscription are disposed.
        // Earlier ones from the other methods, and those from addSubscriptionWithoutDispose, keep
        // running.
        if (subscriber != null && !subscriber.isDisposed()) {
            subscriber.dispose();
        }
        // clear disposes the contents but keeps the container usable, so a re-attached presenter
        // can add again; dispose would make every later add dispose at once.
        disposables.clear();
    }

    /**
     * On API 23 and above, requests RECORD_AUDIO with request code 1001 when it is not yet
     * granted; the answer arrives in the activity's onRequestPermissionsResult. Below 23 it does
     * nothing, since permissions are granted at install.
     */
    public void voicePermission(Activity activity) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.RECORD_AUDIO);

            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]
                        {Manifest.permission.RECORD_AUDIO}, 1001);
            }

        }

    }

    /**
     * Passes items through without HttpResult unwrapping but still maps errors. SafeSubscriber
     * wraps the subscriber so exceptions thrown from its callbacks are routed rather than
     * escaping. It is not added to disposables, so onUnsubscribe disposes it only while it is
     * still the latest subscriber.
     */
    public <T> void addSubscriptionEtra(Flowable<T> observable, ResourceSubscriber<T> subscriber) {
        observable.compose(RxUtils.applySchedulers())
                .onErrorResumeNext(new Function<Throwable, Flowable<? extends T>>() {
                    @Override
                    public Flowable<? extends T> apply(Throwable throwable) {
                        return mapError(throwable);
                    }

                    private Flowable<? extends T> mapError(Throwable throwable) {
                        return Flowable.error(ErrorHandler.toErrorResponse(throwable));
                    }
                })

                .subscribe(new SafeSubscriber<>(subscriber));
        this.subscriber = subscriber;
    }

    /**
     * Unlike the overload above, errors are not mapped, so the subscriber receives the raw
     * Throwable.
     */
    public <T> void addSubscriptionEtra2(Flowable<T> observable, ResourceSubscriber<T> subscriber) {
        observable.compose(RxUtils.applySchedulers()).subscribe(new SafeSubscriber<>(subscriber));
        this.subscriber = subscriber;
    }

    /**
     * Raw-typed counterpart of the first addSubscriptionEtra, with the same error mapping.
     */
    public void addSubscriptionFR(Flowable observable, ResourceSubscriber safeSubscriber) {
        observable.compose(RxUtils.applySchedulers())
                .onErrorResumeNext(new Function<Throwable, Flowable>() {
                    @Override
                    public Flowable apply(Throwable throwable) {
                        return mapError(throwable);
                    }

                    private Flowable mapError(Throwable throwable) {
                        return Flowable.error(ErrorHandler.toErrorResponse(throwable));
                    }
                })

                .subscribe(new SafeSubscriber<>(safeSubscriber));
        this.subscriber = safeSubscriber;
    }

    /**
     * Same pipeline as addSubscriptionWithoutDispose, but the subscriber is also put in the
     * composite so onUnsubscribe disposes it.
     */
    public <T> void addSubscription(Flowable<HttpResult<T>> observable, ResourceSubscriber<T> subscriber) {
        addSubscriptionWithoutDispose(observable, subscriber);
        this.subscriber = subscriber;
        disposables.add(subscriber);
    }

    /**
     * The mapper sits before onErrorResumeNext, so an ApiException2 thrown while unwrapping also
     * goes through ErrorHandler.toErrorResponse before reaching the subscriber.
     */
    public <T> void addSubscriptionWithoutDispose(Flowable<HttpResult<T>> observable, ResourceSubscriber<T> subscriber) {
        observable.map(new ResultMapper<T>())
                .compose(RxUtils.applySchedulers())
                .onErrorResumeNext(new Function<Throwable, Flowable<? extends T>>() {
                    @Override
                    public Flowable<? extends T> apply(Throwable throwable) {
                        return mapError(throwable);
                    }

                    private Flowable<? extends T> mapError(Throwable throwable) {
                        return Flowable.error(ErrorHandler.toErrorResponse(throwable));
                    }
                })
                .subscribe(new SafeSubscriber<>(subscriber));
    }

    /**
     * Zips each message item with a result and ends when either source ends. Errors are not mapped
     * here, and the schedulers are set explicitly: io for subscription, main thread for delivery.
     */
    public <M, T> void addSubscriptionEtra(Flowable<M> msgObservable, Flowable<HttpResult> observable, ResourceSubscriber subscriber) {
        Flowable.zip(msgObservable, observable, new BiFunction<M, HttpResult, HttpResult>() {
            @Override
            public HttpResult apply(M m, HttpResult httpResult) {
                return combine(m, httpResult);
            }

            private HttpResult combine(M msg, HttpResult result) {
                // getCode() and its value must be non-null. On "00000" the message is replaced by
                // msg cast to String, so an M item that is not a String throws ClassCastException;
                // any other code keeps the server message.
                if (result.getCode().getValue().equals("00000")) {
                    result.setMessage((String) msg);
                }
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeSubscriber<>(subscriber));
        this.subscriber = subscriber;
    }

    /**
     * Turns an HttpResult into its payload, or into an ApiException2 that fails the stream.
     */
    private class ResultMapper<T> implements Function<HttpResult<T>, T> {

        @Override
        public T apply(HttpResult<T> result) {
            return mapResult(result);
        }

        private T mapResult(HttpResult<T> result) {
            // Any code other than SUCCESS throws; e.g. value "401" gives ApiException2(401,
            // message) and an empty value gives 100. A non-numeric value makes parseInt throw
            // NumberFormatException, which fails the stream instead.
            if (result.getCode() != ResultCode.SUCCESS) {
                int code;
                if(!"".equals(result.getCode().getValue())){
                    code =  Integer.parseInt(result.getCode().getValue());
                }else {
                    // 返回码为空时使用默认错误码
                    code = 100;
                }

                throw new ApiException2(code, result.getMessage());
            } else if (result.getData() == null) {
                return (T) Singleton.INSTANCE;
            } else {
                return result.getData();
            }
        }
    }

    /**
     * onPrepare shows the loading dialog and onComplete hides it. Failures hide it, write the
     * exception to a log file and show the error prompt.
     */
    public abstract class ViewSubscriber<M> extends ApiSubscriber<M> {
        @Override
        public void onPrepare() {
            if (BasePresenter.this.view != null) {
                BasePresenter.this.view.showLoadingDialog();
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            if (BasePresenter.this.view != null) {
                BasePresenter.this.view.hideLoadingDialog();
            }
        }

        /**
         * Overridable hook for how a failure message reaches the view; by default it shows the
         * error prompt dialog.
         */
        protected void onFailure(String result) {
            if (BasePresenter.this.view != null) {
                BasePresenter.this.view.showErrorPromptDialog(result);
            }
        }

        @Override
        protected void onFailure(ApiException e) {
            // The parent class handles the exception first; the loading dialog is then hidden
            // whatever the code.
            super.onFailure(e);
            if (BasePresenter.this.view != null) {
                BasePresenter.this.view.hideLoadingDialog();
            }

            // An IOException while writing the log is printed and ignored, so the error prompt
            // still appears.
            try {
                FileUtils.saveExceptionLog(e);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // Code -1 hides the loading dialog but shows no prompt.
            if (e.code != -1) {
                onFailure(e.getMessage());
            }
        }

        @Override
        protected void tokenFailure() {
            super.tokenFailure();
            if (BasePresenter.this.view != null) {
                BasePresenter.this.view.tokenFailure();
            }
        }
    }

    /**
     * The names the me and register presenters use for ViewSubscriber.
     */
    public abstract class ResultSubscriber<M> extends ViewSubscriber<M> {
    }

    /**
     * Adds nothing to ViewSubscriber, like ResultSubscriber.
     */
    public abstract class RequestSubscriber<M> extends ViewSubscriber<M> {
    }

    /**
     * Disposed together with the rest on onUnsubscribe.
     */
    public void addToCompositeDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * The View parameter is an Android widget, not the presenter's view field. count is in
     * milliseconds: e.g. 3000 hides the widget once after 3 s. take(1) makes the interval
     * single-shot, so the tick value is always 0.
     */
    public void startTimer(long count, final View view) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        disposable = Flowable.interval(count, TimeUnit.MILLISECONDS).take(1)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {//消费者
                        onTick(aLong);
                    }

                    public void onTick(Long count) {
                        LogUtils.log("sz", count + "  long ");
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * count is in seconds and is multiplied by 1000, e.g. 10 gives 10000 ms. When it fires with a
     * dialog present, the dialog shows its fail alert and msg is toasted; with a null dialog
     * neither happens.
     */
    public void startTimerDialog(long count, final LoadingDialog loadingDialog, final String msg) {
        if (disposableDialog != null && !disposableDialog.isDisposed()) {
            disposableDialog.dispose();
            disposableDialog = null;
        }
        
        disposableDialog = Flowable.interval(count * 1000, TimeUnit.MILLISECONDS).take(1)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {//消费者
                        onTick(aLong);
                    }

                    public void onTick(Long count) {
                        LogUtils.log("sz", count + "  long ");
                        if (loadingDialog != null) {
                            loadingDialog.showFailAlert("开门失败", 1, null);
                            ToastUtils.show(msg);
                        }
                    }
                });
        disposables.add(disposableDialog);
    }

    /**
     * Cancelling before the countdown fires keeps both the fail alert and the toast from
     * appearing.
     */
    public void cancelDialogDisposs() {
        if (disposableDialog != null && !disposableDialog.isDisposed()) {
            disposableDialog.dispose();
            disposableDialog = null;
        }
    }

}
