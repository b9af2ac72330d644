/*
 * Handles JPush broadcasts: registration and custom-message intents are only logged, and received
 * or opened notifications are dispatched by the "method" key in their extras JSON. The notice,
 * face-upload and resident-auth methods return early: they refresh a notice listener, open a
 * screen when the notification is tapped, or clear notifications when no one is logged in or there
 * is no owner house. Every other notification reaches callAction, under a screen wake lock when
 * received and without one when opened. callAction parses the call, starts TcpService, applies the
 * login, lock-screen and age checks, and after one second starts the call and, for doorlock calls,
 * opens the call screen through JPushManager.
 */
package com.hd.smartVillage.aircall.receiver;

import android.app.KeyguardManager;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.alibaba.fastjson.JSONObject;
import com.hd.smartVillage.aircall.R;
import com.hd.smartVillage.aircall.presenter.GuestVisitPresenter;
import com.hd.smartVillage.aircall.service.TcpService;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.global.AppState;
import com.hd.smartVillage.router.RouterManager;
import com.hd.smartVillage.utils.CallUtils;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 自定义接收器
 *
 */

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushReceiver";
    /**
     * These are matched against the "method" key of the extras. The notice method is compared
     * case-sensitively, and the other two ignore case.
     */
    private static final String CUSTOM_ACTION_CALL_CLOUD = "dm_call_from_notice"; //通知呼叫
    private static final String CUSTOM_ACTION_FACE_UPLOAD = "faceUpload"; //上传人脸
    private static final String CUSTOM_ACTION_RESIDENT_AUTH = "userDataAuth"; //居民验证中心

    /**
     * Replaced on every broadcast; the delayed task in callAction reads this field when its timer
     * fires, not when it is scheduled.
     */
    JPushManager mJPushManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        mJPushManager = new JPushManager(context);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtils.log("sz", "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.log("sz", "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.log("sz", "ACTION_NOTIFICATION_RECEIVED");

            String method = null;
            // With no extras, method stays null, matches none of the branches below, and the flow
            // reaches callAction, which returns at once on the empty extras.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (extras != null) {
                JSONObject extraObj = JSONObject.parseObject(extras);
                if (extraObj.containsKey("method")) {
                    method = extraObj.getString("method");
                }
            }
            LogUtils.log("sz", "method=" + method + ",extras=" + extras);

            //通知呼叫
            if (CUSTOM_ACTION_CALL_CLOUD.equals(method)) {
                // Without a registered listener, a notice push only logs.
                if (AppState.getInstance().getNoticeListener()!=null) {
                    AppState.getInstance().getNoticeListener().refreshNotice();
                }
                return;
            } else if (CUSTOM_ACTION_FACE_UPLOAD.equalsIgnoreCase(method)) {
                // On receipt these pushes never wake the screen. Notifications are cleared only
                // when the user is logged out or has no owner house, and are otherwise left in
                // place.
                if (!SmartVillageApp.getInstance().isLoggedIn() || SmartVillageApp.getInstance().getOwnerHouse() == null) {
                    cleanJPush(context);
                    return;
                }
                return;
            }else if (CUSTOM_ACTION_RESIDENT_AUTH.equalsIgnoreCase(method)){
                if (!SmartVillageApp.getInstance().isLoggedIn() || SmartVillageApp.getInstance().getOwnerHouse() == null) {
                    cleanJPush(context);
                    return;
                }
                return;
            }

            //唤醒屏幕
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The wake lock is acquired with no timeout and is released once callAction returns.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.SCREEN_DIM_WAKE_LOCK, "StartupReceiver");
            wakeLock.acquire();

            try {
                // Passing false applies the strict checks in callAction: the user must be logged
                // in and the screen unlocked.
                callAction(context, bundle, false);
            } finally {
                wakeLock.release();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.log("sz", "ACTION_NOTIFICATION_OPENED");

            String method = null;
            String callId = null;
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (extras != null) {
                JSONObject extraObj = JSONObject.parseObject(extras);
                if (extraObj.containsKey("method")) {
                    method = extraObj.getString("method");
                }
                // The opened branch also reads "uuid" and passes it as the call id to the
                // notice-call screen; it stays null when the key is absent.
                if (extraObj.containsKey("uuid")) {
                    callId = extraObj.getString("uuid");
                }
            }
            LogUtils.log("sz", "method=" + method + ",uuid=" + callId + ",extras=" + extras);

            //通知呼叫
            if (CUSTOM_ACTION_CALL_CLOUD.equals(method)) {
                RouterManager.getInstance().openCallFromNotice(callId);
                return;
            } else if (CUSTOM_ACTION_FACE_UPLOAD.equalsIgnoreCase(method)) {
                if (!SmartVillageApp.getInstance().isLoggedIn() || SmartVillageApp.getInstance().getOwnerHouse() == null) {
                    cleanJPush(context);
                    return;
                }
                RouterManager.getInstance().openFaceUpload(true);
                return;
            }else if (CUSTOM_ACTION_RESIDENT_AUTH.equalsIgnoreCase(method)){
                if (!SmartVillageApp.getInstance().isLoggedIn() || SmartVillageApp.getInstance().getOwnerHouse() == null) {
                    cleanJPush(context);
                    return;
                }
                RouterManager.getInstance().openResidentAuth(true);
                return;
            }

            // A tap passes true, which skips the logged-in and locked-screen checks in callAction,
            // and no wake lock is taken.
            callAction(context, bundle, true);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Installs the default JPush notification style: it cancels itself when tapped and flashes
     * lights, with no sound or vibration.
     */
    public void setNotification2(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;//自动消失
        builder.notificationDefaults =  Notification.DEFAULT_LIGHTS;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * Same as setNotification2, but also plays the default sound and vibrates.
     */
    public void setNotification1(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;//自动消失
        builder.notificationDefaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * 处理通话请求
     */
    private void callAction(final Context context, final Bundle bundle, boolean fromNotificationOpened) {
        // Empty extras end processing before anything else, so TcpService is not started.
        final String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (TextUtils.isEmpty(extras)) {
            return;
        }

        // Uses the presenter's parser, which also reads tutk_uuid; missing keys leave fields unset
        // instead of failing here.
        final JPushPlayerBean mPlayerBean = GuestVisitPresenter.getPlayerbean(extras);
        //不能播出通话的情况

        if (mPlayerBean == null) {
            return;
        }

        // The service is started with the family id before the login checks, so it runs even for
        // calls that are dropped below.
        Intent intent = new Intent(context, TcpService.class);
        intent.putExtra("houseId",mPlayerBean.getFamily_id());
        context.startService(intent);

        // && binds tighter than ||. A missing owner house always drops the call; a logged-out user
        // drops it only on the received path. For example, a logged-out user who taps the
        // notification with an owner house set goes on.
        if (!SmartVillageApp.getInstance().isLoggedIn() && !fromNotificationOpened || SmartVillageApp.getInstance().getOwnerHouse() == null) {
            cleanJPush(context);
            return;
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isScreenLocked = keyguardManager.inKeyguardRestrictedInputMode();
        LogUtils.log("sz", "screen has lock? : " + isScreenLocked);

        // On the received path a locked screen stops here without clearing, so the notification
        // stays shown and tapping it reruns this method with fromNotificationOpened set to true.
        if (isScreenLocked && !fromNotificationOpened) {
            return;
        }

        // The call's age in milliseconds. At 45000 the cancel toast shows; the received path then
        // clears and returns, and the opened path shows only the toast, since the call start lives
        // in the else branch. At 30000 the call proceeds.
        long timestamp = System.currentTimeMillis() - mPlayerBean.getTimestamp();
        LogUtils.log("sz", mPlayerBean.getTimestamp() + " time " + System.currentTimeMillis() + " " + timestamp);
        if (timestamp > 40 * 1000) {
            ToastUtils.show(context.getResources().getString(R.string.jpush_call_cancel));
            if(!fromNotificationOpened) {
                cleanJPush(context);
                return;
            }
        } else {
            // Flowable.timer emits on RxJava's computation scheduler, so the call start and the
            // screen launch run there after one second.
            Flowable.timer(1, TimeUnit.SECONDS).map(new Function<Long, String>() {
                @Override
                public String apply(Long aBoolean) throws Exception {
                    LogUtils.log("sz", "call ac");
                    if (!TextUtils.isEmpty(extras)) {
                        CallUtils.startCall(context,extras);
                        // Only payloads containing "dm_call_from_doorlock" open the guest-visit
                        // screen and signaling connection; all others only go through
                        // CallUtils.startCall.
                        if (extras != null && extras.contains("dm_call_from_doorlock")) {
                            mJPushManager.jumpAirCallAction(bundle, mPlayerBean);
                        }
                    }
                    return "ok";
                }
            }).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                }
            });

            // This runs right after scheduling, before the timer fires, so notifications are
            // cleared before the call starts.
            cleanJPush(context);
        }
    }

    /**
     * Removes a local notification by the id of a freshly created JPushLocalNotification, then
     * clears every shown JPush notification.
     */
    private void cleanJPush(Context context) {
        JPushLocalNotification mJPushLocalNotification = new JPushLocalNotification();
        int nid = mJPushLocalNotification.getNotificationId();
        JPushInterface.removeLocalNotification(context, nid);

        JPushInterface.clearAllNotifications(context);
    }

}
