/*
 * Stand-in for the JPush SDK (not served by any registry here; the Maven artifact
 * io.github.jpush:jiguang-sdk is JiGuang's server-side REST client and holds no cn.jpush.* class):
 * the builder JPushInterface uses for the status-bar notification of a push. The app sets
 * notificationFlags (Notification.FLAG_*) and notificationDefaults (Notification.DEFAULT_*), then
 * hands it to JPushInterface.setDefaultPushNotificationBuilder.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class BasicPushNotificationBuilder {

    static final String CHANNEL_ID = "jpush_stand_in";

    public int notificationFlags = Notification.FLAG_AUTO_CANCEL;
    public int notificationDefaults = Notification.DEFAULT_ALL;

    private final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Builds the notification JPushInterface shows for a received push. */
    Notification build(String title, String alert, PendingIntent onTap) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        int icon = context.getApplicationInfo().icon;
        if (icon == 0) {
            icon = android.R.drawable.stat_notify_chat;
        }
        String shownTitle = title;
        if (shownTitle == null || shownTitle.isEmpty()) {
            CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
            shownTitle = label == null ? "" : label.toString();
        }
        Notification n = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(shownTitle)
                .setContentText(alert)
                .setContentIntent(onTap)
                .setWhen(System.currentTimeMillis())
                .build();
        n.flags |= notificationFlags;
        n.defaults = notificationDefaults;
        return n;
    }
}
