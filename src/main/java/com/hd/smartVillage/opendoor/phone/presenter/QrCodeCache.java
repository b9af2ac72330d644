/*
 * Holds one QR code and its creation time in a single shared instance, decides whether it is still
 * within its five-minute lifetime, and notifies one ExpireListener when a one-shot RxJava timer
 * runs out. store either starts a fresh five-minute timer and records the time, or, on resume,
 * schedules only the time left from the recorded timestamp. Each timer start disposes the previous
 * one, so at most one is pending. Firing resets timestamp to zero, which makes getValidQrCode
 * report the code as expired.
 */
package com.hd.smartVillage.opendoor.phone.presenter;

import android.util.Log;

import com.hd.smartVillage.utils.CountdownTimer;
import com.hd.smartVillage.utils.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

class QrCodeCache {
    private String qrCode;
    private long timestamp;
    private Disposable timer;
    interface ExpireListener{
        void onExpired();
    }
    ExpireListener listener;
    private QrCodeCache(){

    }
    private static class Holder{
        /**
         * Holder idiom: the instance is created on the first getInstance call, and class
         * initialisation makes that creation thread-safe.
         */
        private static final QrCodeCache INSTANCE = new QrCodeCache();
    }
    static QrCodeCache getInstance(){
        return Holder.INSTANCE;
    }

    /**
     *
     * @param currentTs 当前时间戳
     * @return 如果未过期，返回二维码，如果过期，返回空
     */
    String getValidQrCode(long currentTs){
        // timestamp starts at zero and is reset to zero on expiry, so diff is then the whole epoch
        // time and null comes back; stored at t, a query at t+4 min returns the code and one at
        // t+5 min returns null.
        long diff = currentTs - timestamp;
        return diff < 1000 * 60 * 5 ? qrCode : null;
    }
    void store(String qrCode, long currentTs,boolean onResume){
        LogUtils.log("szz",timestamp+" resume "+currentTs+" xx "+onResume);
        this.qrCode = qrCode;
        if (!onResume) {
            //直接创建的情况下，不会判断过期时间及时间戳是否为空;只有onresume的时候才判断是否为空
                startExpiryTimer();
                timestamp = currentTs;
        }else {
            // 已超过五分钟时，立即（300毫秒后）通知过期
            if (currentTs - timestamp >1000 * 60 * 5) {
                startTimer(300L);
            }else {
                startTimer((1000 * 60L * 5) - (currentTs - timestamp));
            }
        }
    }
    private void startTimer(long ms){
        LogUtils.log("sz"," ms time； "+ms);
        // Disposing the pending timer first stops an earlier countdown from also firing after a
        // resume reschedules.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
        timer = Flowable.interval(ms, TimeUnit.MILLISECONDS)
                .take(1)
                .compose(CountdownTimer.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtils.log("sz",aLong + " startTimer2 long ");
                        // Zeroing timestamp marks the code expired for getValidQrCode and sends a
                        // later resume down the 300 ms branch.
                        timestamp = 0;
                        if (listener != null) {
                            listener.onExpired();
                        }
                    }
                });
    }

    void clearQrCode(){
        // Only the code is cleared; timestamp and any pending timer stay, so the listener can
        // still be told of expiry.
        this.qrCode = null;
    }
    //在五分钟之后过期
    private void startExpiryTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
        timer = Flowable.interval(1000 * 60 * 5, TimeUnit.MILLISECONDS)
                .take(1)
                .compose(CountdownTimer.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.i("sz",aLong + "  long ");
                        timestamp = 0;
                        if (listener != null) {
                            listener.onExpired();
                        }
                    }
                });

    }

    public void setListener(ExpireListener listener) {
        // One listener slot: a later call replaces the earlier listener.
        this.listener = listener;
    }
    public void clearListener(){
        this.listener = null;
    }
}
