package com.hd.smartVillage.restful;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import com.hd.smartVillage.utils.LogUtils;

/**
 * Function that retries a failed rx request for a set number of times with a delay in between each
 * retry.
 *
 * @see Flowable#retryWhen
 */
public class RetryWithDelay
        implements Function<Flowable<Throwable>, Publisher<?>> {

    private final int maxRetries;
    private final int retryDelay;
    /**
     * Never reset, so retries are counted across every resubscription for the lifetime of this
     * instance; reusing one instance for several requests shares the budget.
     */
    private       int retryCount;

    public RetryWithDelay(int maxRetries,
                          int retryDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
    }

    public Publisher<?> retryOnError(Flowable<Throwable> flowable) {
        return flowable.concatMap(new Function<Throwable, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Throwable throwable) {
                return toRetry(throwable);
            }

            public Publisher<?> toRetry(Throwable throwable) {
                // With maxRetries 3, errors one to three each wait retryDelay milliseconds and
                // resubscribe; the fourth error is passed downstream.
                if (++retryCount <= maxRetries) {
                    // When this Flowable emits, the original
                    // Flowable will be retried (i.e. re-subscribed).
                    LogUtils.log("sz", "第" + retryCount + "次重试。");
                    return Flowable.timer(retryDelay,
                            TimeUnit.MILLISECONDS);
                }

                // Max retries hit. Just pass the error along.
                return Flowable.error(throwable);
            }
        });
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> flowable) {
        return retryOnError(flowable);
    }
}
