package com.hd.smartVillage.utils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

/**
 * Timers for countdowns and delayed work, delivering on the main thread.
 */
public class CountdownTimer {

    private CountdownTimer() {
    }

    /**
     * Counts down from seconds: emits seconds, seconds - 1, ..., 1 on the main thread, one value a
     * second starting at once, and completes one second after the 1. The Disposable handed to the
     * observer stays undisposed until onComplete has run, so an observer may test isDisposed() in
     * onComplete to tell a natural end from a cancel; disposing it stops the countdown.
     */
    public static Observable<Long> countdown(final int seconds) {
        final int total = Math.max(seconds, 0);
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(final ObservableEmitter<Long> emitter) {
                Disposable ticks = Observable.intervalRange(0, total + 1, 0, 1, TimeUnit.SECONDS)
                        .map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long elapsed) {
                                return total - elapsed;
                            }
                        })
                        .filter(new Predicate<Long>() {
                            @Override
                            public boolean test(Long remaining) {
                                return remaining > 0;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long remaining) {
                                emitter.onNext(remaining);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                emitter.onError(error);
                            }
                        }, new Action() {
                            @Override
                            public void run() {
                                emitter.onComplete();
                            }
                        });
                emitter.setDisposable(ticks);
            }
        });
    }

    /**
     * For Flowable timers: subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * For Observable timers: subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
