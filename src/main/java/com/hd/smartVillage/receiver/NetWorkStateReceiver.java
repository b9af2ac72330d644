/*
 * Listens for connectivity broadcasts and reports a connected or disconnected flag to one static
 * listener, showing a toast about Wi‑Fi and mobile data only below Lollipop. The listener is
 * shared by every receiver instance: setNetStateListener installs it, clearNetStateListener
 * removes it, and onReceive reaches it through notifyNetState. isNetworkConnected is a separate
 * static check of the active network.
 */
package com.hd.smartVillage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.hd.smartVillage.utils.NetUtils;
import com.hd.smartVillage.utils.ToastUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {

    private static String TAG = "NetWorkState";
    /**
     * Static, so a listener set once stays in place across broadcasts and receiver instances until
     * clearNetStateListener runs.
     */
    private static NetStateListener listener;

    /**
     * A null argument is ignored rather than clearing the listener, so removal has to go through
     * clearNetStateListener.
     */
    public static void setNetStateListener(NetStateListener netStateListener){
        if (netStateListener!=null){
            listener = netStateListener;
        }
    }

    public interface NetStateListener{
        void isNetConnect(boolean isConnect);
    }

    private void notifyNetState(boolean isConnect){
        if (listener!=null) listener.isNetConnect(isConnect);
    }

    public static void clearNetStateListener(){
        if (listener!=null) listener = null;
    }

    /**
     * True only when a context is given, the connectivity service is found and the active
     * network's state is CONNECTED; a null at any step gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
        }

        return false;
    }

    /**
     * Not connection state: onReceive overwrites it with ReceiverConfig.isToastEnabled() and
     * passes it as the second ToastUtils.show argument.
     */
    private boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        /* 监听网络连接，包括wifi和移动数据的打开和关闭,以及连接上可以使用的网络 */

        connected = ReceiverConfig.isToastEnabled();
        // Below API 21 the per-type getNetworkInfo(int) lookups are used; from 21 on the code
        // enumerates getAllNetworks instead.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
            //获得ConnectivityManager对象
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取ConnectivityManager对象对应的NetworkInfo对象
            //获取WIFI连接的信息
            android.net.NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //获取移动数据连接的信息
            android.net.NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean dataConnected = dataNetworkInfo != null && dataNetworkInfo.isConnected();
            // Notifies true when either Wi‑Fi or mobile data is connected and false only when both
            // are down; for example, Wi‑Fi off with data on shows the third message and notifies
            // true.
            if (wifiNetworkInfo.isConnected() && dataConnected) {
                ToastUtils.show("WIFI已连接,移动数据已连接", connected);
                notifyNetState(true);
            } else if (wifiNetworkInfo.isConnected() && !dataConnected) {
                ToastUtils.show("WIFI已连接,移动数据已断开", connected);
                notifyNetState(true);
            } else if (!wifiNetworkInfo.isConnected() && dataConnected) {
                ToastUtils.show("WIFI已断开,移动数据已连接", connected);
                notifyNetState(true);
            } else {
                ToastUtils.show("WIFI已断开,移动数据已断开", connected);
                notifyNetState(false);
            }
        }else {
            System.out.println("API level 大于23");
            //获得ConnectivityManager对象
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取ConnectivityManager对象对应的NetworkInfo对象
            //获取所有网络连接的信息
            StringBuilder sb = new StringBuilder();
            Network[] networks = connMgr.getAllNetworks();
            //用于存放网络连接信息
            //通过循环将网络信息逐个取出来
            for (int i=0; i < networks.length; i++){
                //获取ConnectivityManager对象对应的NetworkInfo对象
                NetworkInfo networkInfo=connMgr.getNetworkInfo(networks[i]);
                sb.delete(0,sb.length());
                // Only connected networks whose type name is MOBILE or WIFI, case ignored, notify;
                // any other type triggers no call.
                if (networkInfo != null && networkInfo.isConnected()) {
                    // Each connected Wi-Fi or mobile network reports true, so the listener may be
                    // called several times per broadcast.
                    if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                        notifyNetState(true);
                    } else if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                        notifyNetState(true);
                    }
                }
            }
            // 没有网络或网络不可用
            if(networks.length == 0 || !NetUtils.isNetworkAvailable()) {
                // Runs after the loop, so one broadcast can deliver true for a connected network
                // and then false when NetUtils reports no usable network, leaving false as the
                // last value.
                notifyNetState(false);
            }
        }
    }
}
