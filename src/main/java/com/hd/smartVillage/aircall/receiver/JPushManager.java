/*
 * Launches the visitor-call screen for a doorlock call push and asks the socket layer to connect
 * to the call's signaling server. Given the push bundle and an already parsed bean, it opens
 * GuestVisitActivity with the notification title, alert text and raw extras, then posts a
 * TcpServiceEvent carrying the bean's signal IP and port on the default EventBus. Pushes older
 * than five seconds also clear all shown JPush notifications, but the screen is launched anyway. A
 * second parser builds a bean from the extras JSON, without the tutk id.
 */
package com.hd.smartVillage.aircall.receiver;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.hd.smartVillage.aircall.acitivity.GuestVisitActivity;
import com.hd.smartVillage.nettylib.event.TcpServiceEvent;
import com.hd.smartVillage.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushManager {
    Context mContext;
    public JPushManager(Context context) {
        this.mContext = context;
    }

    public void jumpAirCallAction(Bundle bundle, final JPushPlayerBean mPlayerBean) {

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils.log(extras);
        // Wall-clock time, as the push timestamp is in epoch milliseconds.
        long nowtime = System.currentTimeMillis();
        // The age is measured in milliseconds. A push 1000 ms old keeps its notifications, while
        // one 6000 ms old clears them; the launch below happens in both cases.
        if(nowtime - mPlayerBean.getTimestamp() > 5 * 1000) {
            JPushInterface.clearAllNotifications(mContext);
        }

        // Both branches start the same activity with the same extras and post the same event; only
        // the unlocked branch logs the values.
        if (!isLockScreen(mContext)) {
            //非锁屏
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            Intent mIntent = new Intent(mContext, GuestVisitActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity context,
            // such as the broadcast receiver context this manager is created with.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtra("title", title);
            mIntent.putExtra("content", content);
            mIntent.putExtra("extras", extras);
            LogUtils.log("sz", title + " title " + content + " content " + extras);

            mContext.startActivity(mIntent);
            // The event is posted after the activity start is requested, so a subscriber may
            // connect to the signaling address before the screen is visible.
            EventBus.getDefault().post(new TcpServiceEvent(1, mPlayerBean.getSignalIp(), mPlayerBean.getSignalPort()));

        } else {
            //锁屏
            Intent mIntent = new Intent(mContext, GuestVisitActivity.class);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtra("title", title);
            mIntent.putExtra("content", content);
            mIntent.putExtra("extras", extras);
            mContext.startActivity(mIntent);
            EventBus.getDefault().post(new TcpServiceEvent(1, mPlayerBean.getSignalIp(), mPlayerBean.getSignalPort()));
        }

    }

    /**
     * 屏是否锁定
     * @param context 上下文
     *
     * @return 锁定返回 true
     */
    private boolean isLockScreen(Context context) {
        // inKeyguardRestrictedInputMode reports true while the keyguard is shown, which is treated
        // as a locked screen.
        KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean kgIn = keyguardManager.inKeyguardRestrictedInputMode();

        return kgIn;
    }

    /**
     * 将string 转换成JPushPlayerBean 的bean对象
     * @param extras string 在服务器返回的json
     */
    public static JPushPlayerBean getPlayerbean(String extras) {
        // Unlike the presenter's parser, this one skips tutk_uuid and reads the timestamp as a
        // JSON long. A missing key stops parsing and leaves the remaining fields unset.
        JPushPlayerBean bean = new JPushPlayerBean();
        try {
             JSONObject jsonObject = new JSONObject(extras);
            bean.setCallid(jsonObject.getString("callid"));
            bean.setDevice_uuid(jsonObject.getString("device_uuid"));
            bean.setFamily_id(jsonObject.getString("family_id"));
            bean.setMethod(jsonObject.getString("method"));
            bean.setSignalIp(jsonObject.getString("signalIp"));
            bean.setSignalPort(jsonObject.getInt("signalPort"));
            bean.setTimestamp(jsonObject.getLong("timestamp"));
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
