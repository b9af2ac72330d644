/*
 * Stand-in for the JPush SDK (not served by any registry here; the Maven artifact
 * io.github.jpush:jiguang-sdk is JiGuang's server-side REST client and holds no cn.jpush.* class):
 * a local notification as far as the app uses it. The app only creates one and reads its id
 * (JPushReceiver.cleanJPush passes it to JPushInterface.removeLocalNotification).
 */
package cn.jpush.android.data;

import java.util.concurrent.atomic.AtomicInteger;

public class JPushLocalNotification {

    /** Ids are handed out once per process; shown push notifications draw from the same sequence. */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int notificationId;

    public JPushLocalNotification() {
        notificationId = NEXT_ID.getAndIncrement();
    }

    public int getNotificationId() {
        return notificationId;
    }
}
