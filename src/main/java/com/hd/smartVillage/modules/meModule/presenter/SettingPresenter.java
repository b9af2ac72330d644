/*
 * Carries out the settings screen actions declared by ISettingPresenter. Password change and
 * logout go to the server through ResultSubscribers, and their failures reach the view directly as
 * messages. Measuring and clearing the cache named by the caller run on the io scheduler, deliver
 * back on the Android main thread, and are tracked through addToCompositeDisposable. App update
 * makes no request and simply reports success to the view.
 */
package com.hd.smartVillage.modules.meModule.presenter;

import com.hd.smartVillage.modules.meModule.interfaces.ISettingView;
import com.hd.smartVillage.presenter.BasePresenter;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.register.UpdatePasswordRequest;
import com.hd.smartVillage.utils.CacheUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.UnsupportedEncodingException;

public class SettingPresenter extends BasePresenter<ISettingView> implements ISettingPresenter {

    @Override
    public void changePwd(String oldPass, String newPass) {
        try {
            // The try exists because building or sending the password request declares
            // UnsupportedEncodingException; if it is thrown, nothing is subscribed and the view
            // gets no callback.
            addSubscription(ApiClient2.getSessionManager().updatePassword(new UpdatePasswordRequest(oldPass, newPass)), new BasePresenter<ISettingView>.ResultSubscriber<Object>() {
                @Override
                protected void onSuccess(Object result) {
                    if (view != null) {
                        view.changePwdSucceed();
                    }
                }

                @Override
                protected void onFailure(String errMsg) {
                    // No super call, so only the view reports the error.
                    if (view != null) {
                        view.operationErr(errMsg);
                    }
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getCacheSize(final String catchDir) {
        // Flowable.just emits the directory name once, the map runs on Schedulers.io(), and
        // observeOn moves the single Long back to the main thread for the view.
        addToCompositeDisposable(Flowable.just(catchDir).map(new Function<String, Long>() {
            @Override
            public Long apply(String s) throws Exception {
                // Measures the cache named by catchDir, as cleanCache does.
                return CacheUtil.forName(catchDir).getCacheSize();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (view != null) {
                            view.getCacheSize(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any exception from CacheUtil arrives here, and the view gets its
                        // toString(), which includes the exception class name.
                        if (view != null) {
                            view.operationErr(t.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @Override
    public void cleanCache(final String catchDir) {
        addToCompositeDisposable(
                Flowable.just(catchDir).map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        // s and catchDir hold the same value, since the Flowable is built from
                        // catchDir.
                        return CacheUtil.forName(catchDir).clearCache();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (view != null) {
                                    // The view is told of success whatever boolean clearCache
                                    // returned; only an exception takes the error path.
                                    view.clearCacheSucceed();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (view != null) {
                                    view.operationErr(t.toString());
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        })

        );
    }

    @Override
    public void appUpdate() {
        // No request or check is made; the view is told of success at once.
        if (view != null) {
            view.appUpdateSucceed();
        }
    }

    @Override
    public void logOut() {
        addSubscription(ApiClient2.getSessionManager().logout(), new BasePresenter<ISettingView>.ResultSubscriber<Object>() {
            @Override
            protected void onSuccess(Object result) {
                if (view != null) {
                    view.logOutSucceed();
                }
            }

            @Override
            protected void onFailure(String errMsg) {
                // As in changePwd, super is not called and the view receives the message.
                if (view != null) {
                    view.logOutErr(errMsg);
                }
            }
        });

    }
}
