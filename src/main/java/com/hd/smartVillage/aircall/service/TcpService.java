/*
 * Runs a background Android service that owns a NettyClients TCP connection and drives it from
 * EventBus messages. Each start command records the houseId extra and swaps any live client for
 * the shared instance. A TcpServiceEvent then does one of three things: it stops the client,
 * connects it to the host and port the event carries, or stops the service. The event handler uses
 * the client set by onStartCommand, so a start command must come before any event.
 */
package com.hd.smartVillage.aircall.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hd.smartVillage.nettylib.client.NettyClients;
import com.hd.smartVillage.nettylib.event.TcpServiceEvent;
import com.hd.smartVillage.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TcpService extends Service {

    CompositeDisposable subscription;
    /**
     * Default endpoint, used until a result-1 event supplies a host and port.
     */
    private int mTcpPort = 8000;
    private String mTcpIp = "192.168.1.1";
    private NettyClients mClient;
    /**
     * Passed to doConnect; it becomes null if a start intent lacks the "houseId" extra, since
     * getStringExtra returns null then.
     */
    private String houseId = "";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers reach the service only through start intents and
        // EventBus events.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log("sz", "onCreate");
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts this sticky service, and houseId then
        // keeps its current value.
        if (intent != null) {
            houseId = intent.getStringExtra("houseId");
            LogUtils.log("sz", "onStartCommand houseId: " + houseId);
        }
        // A repeat start drops the old connection before the shared client is fetched again.
        if (mClient != null && mClient.isAlive()) {
            mClient.stop();
        }
        mClient = NettyClients.getInstance();
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // method with a null intent.
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TcpServiceEvent event) {

        LogUtils.log("sz", "ip:  " + event.getTcpIp());
        LogUtils.log("sz", "ip:  " + event.getTcpIp());
        if (event != null) {
            // Result code 0 stops the client, 1 connects with the event's host and port, and any
            // other value stops the whole service.
            int flag = event.getResult();
            if (flag == 0) {
                mClient.stop();
            } else if (flag == 1) {
                mTcpIp = event.getTcpIp();
                mTcpPort = event.getTcpPort();
                LogUtils.log("sz", "this is open tcp+++" + mTcpIp + "$$$$" + mTcpPort);
                mClient.doConnect(mTcpIp, mTcpPort, houseId);
            } else {
                this.stopSelf();
            }
        }
    }


    @Override
    public void onDestroy() {
        if (mClient != null) {
            mClient.stop();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (subscription != null && subscription.isDisposed() == false) {
            subscription.dispose();
            subscription = null;
        }
        super.onDestroy();
    }

}
