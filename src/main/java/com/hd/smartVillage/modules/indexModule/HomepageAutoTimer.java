/*
 * Counts one-second ticks on an RxJava interval and, on each firing tick, passes the incremented
 * slide position to the listener. setPosition records where the caller moved and resets the tick
 * count.
 */
package com.hd.smartVillage.modules.indexModule;

import com.hd.smartVillage.utils.CountdownTimer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 首页自动轮播计时器
 *
 */
public class HomepageAutoTimer {

    private int position;
    private long autoTimer;
    private final int INTERVAL_TIME = 5;
    private Disposable timerDisposable;

    public interface AutoTimerListener {
        void onNext(int position);
    }

    public HomepageAutoTimer() {
    }

    public void setPosition(int position) {
        this.position = position;
        autoTimer = 0;
    }

    public void startTimer(final AutoTimerListener listener) {
        // Any earlier subscription is disposed first, so only one interval drives the listener.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .compose(CountdownTimer.<Long>defaultTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Ticks 1 to 4 only advance autoTimer to 4. The fifth tick calls onNext
                        // without advancing it, so later ticks keep firing until setPosition
                        // resets the count to 0.
                        if (autoTimer % INTERVAL_TIME == INTERVAL_TIME - 1) {
                            if (null != listener) {
                                listener.onNext(++position);
                            }
                        } else {
                            autoTimer++;
                        }
                    }
                });
    }

}
