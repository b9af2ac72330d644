/*
 * Shows a toast describing the device's connectivity each time this receiver gets a broadcast.
 * Below API 21 it reads the wifi and mobile NetworkInfo and picks one of four fixed messages. From
 * API 21 it walks every Network from ConnectivityManager, shows one toast per mobile or wifi
 * network, and shows a no-network toast only when there are no networks. The
 * NetworkStateChecker.isConnected() result is read first and passed as the flag on every toast.
 */
package com.hd.smartVillage.kernel.Afnetworking.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.hd.smartVillage.R;
import com.hd.smartVillage.utils.ToastUtils;

@Deprecated
public class NetWorkStateReceiver extends BroadcastReceiver {

    private static String TAG = "NetWorkState";


    /**
     * Overwritten at the start of each onReceive, so the initial true is never what a toast
     * receives.
     */
    private boolean showToast = true;

    @Override public void onReceive(Context context, Intent intent) {


        // Read before any branch so every ToastUtils.show call in this invocation gets the same
        // flag.
        showToast = NetworkStateChecker.isConnected();

        String  showContent="";

        System.out.println("网络状态发生变化");
        Log.i(TAG, "网络状态发生变化");
        //检测API是不是小于21
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            // This branch produces exactly one toast, whose text comes from combining the two
            // connected flags.
            ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //获取wifi连接状态
            NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            //获取移动数据连接状态
            NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean mobileConnected = mobileNetInfo != null && mobileNetInfo.isConnected();

            // Before API 21 a missing mobile NetworkInfo counts as disconnected.
            if (wifiNetInfo.isConnected() && mobileConnected) {

                // The four branches cover each wifi/mobile combination; for example wifi connected
                // with no mobile NetworkInfo falls through to the second branch.
                showContent="WIFI已连接,移动数据已连接";
            } else if (wifiNetInfo.isConnected() && !mobileConnected) {

                showContent="WIFI已连接,移动数据已断开";
            } else if (!wifiNetInfo.isConnected() && mobileConnected) {

                showContent="WIFI已断开,移动数据已连接";
            } else {

                showContent="WIFI已断开,移动数据已断开";
            }

            ToastUtils.show(showContent, showToast);
        }else {
            //API 21 及以上
            System.out.println("API level 大于23");

            // From API 21 the per-type lookups are replaced by getAllNetworks.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a ConnectivityManager the receiver returns without showing any toast.
            if (manager == null){
                return ;
            }


            StringBuilder strInfo = new StringBuilder();
            //获取所有网络连接的信息
            Network[] networks = manager.getAllNetworks();
            //通过循环将网络信息逐个取出来
            for (int i=0; i < networks.length; i++){
                //获取ConnectivityManager对象对应的NetworkInfo对象
                NetworkInfo networkInfo = manager.getNetworkInfo(networks[i]);

                strInfo.delete(0, strInfo.length());

                // A null NetworkInfo is skipped, so networks later in the array are still
                // reported.
                if (networkInfo == null){
                    continue;
                }

                // Type names are matched ignoring case; a network of any other type produces no
                // toast.
                if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                    ToastUtils.show(context.getString(R.string.mobile_network), showToast);

                }else if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                    ToastUtils.show(context.getString( R.string.wifi_network), showToast);
                }
            }
            //如果当前的网络连接不存在
            if (networks.length == 0){
                // Reached only when getAllNetworks returns an empty array; a non-empty array whose
                // entries are all null or of other types ends with no toast.
                showContent = context.getString(R.string.no_network);
                ToastUtils.show(showContent, showToast);
            } else {
                return;
            }

        }

    }


}
