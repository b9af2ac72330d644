/*
 * Stand-in for the JPush SDK (not served by any registry here; the Maven artifact
 * io.github.jpush:jiguang-sdk is JiGuang's server-side REST client and holds no cn.jpush.* class):
 * the client-side entry point as the app calls it (CustomApplication, JPushReceiver, JPushManager,
 * IndexPresenter). There is no push server here, so the stand-in keeps in memory what the app sets
 * and what it is given, and delivers pushes to the app the way the SDK does: as broadcasts to the
 * app's own package with the ACTION_ and EXTRA_ names below (the SDK's public constant values).
 *
 * Stand-in hooks (the push server's side; no app code calls them):
 * - deliverRegistration(id): the server assigned this device a registration id.
 * - deliverNotification(title, alert, extrasJson): a notification push arrived; it is shown in the
 *   status bar with the default builder and ACTION_NOTIFICATION_RECEIVED is broadcast; tapping it
 *   (its content intent) broadcasts ACTION_NOTIFICATION_OPENED with the same extras.
 * Both need init(Context) to have run first, as pushes do.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static Context appContext;
    private static String registrationId = "";
    /** Most notifications kept in the status bar; 0 = no limit set. */
    private static int latestNotificationNumber;
    private static BasicPushNotificationBuilder defaultBuilder;
    /** Ids of the notifications this SDK shows now, oldest first. */
    private static final Set<Integer> shownIds = new LinkedHashSet<>();

    /**
     * Starts the SDK for this application. A different application object than last time is a new
     * process (as under Robolectric, one per test): what the SDK kept is dropped.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        app = app != null ? app : context;
        if (app != appContext) {
            registrationId = "";
            latestNotificationNumber = 0;
            defaultBuilder = null;
            shownIds.clear();
        }
        appContext = app;
    }

    public static synchronized void setLatestNotificationNumber(Context context, int maxNum) {
        if (maxNum < 1) {
            return; // the SDK ignores a limit below one
        }
        latestNotificationNumber = maxNum;
        trimShown(context);
    }

    /** The id given by the push server, or "" while the device is not registered yet. */
    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static synchronized void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    /** Removes every notification this SDK shows in the status bar. */
    private static final Set<String> tags = new LinkedHashSet<>();

    /** Replaces the tags this device is pushed under. */
    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(newTags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> oldTags) {
        tags.removeAll(oldTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    /** The tags kept, as the push server would hold them. */
    public static synchronized Set<String> getTags() {
        return new LinkedHashSet<>(tags);
    }

    public static synchronized void clearAllNotifications(Context context) {
        NotificationManager nm = notificationManager(context);
        for (Integer id : shownIds) {
            if (nm != null) {
                nm.cancel(id);
            }
        }
        shownIds.clear();
    }

    /** Removes the local notification with this id, if it is shown. */
    public static synchronized void removeLocalNotification(Context context, long notificationId) {
        Integer id = (int) notificationId;
        if (shownIds.remove(id)) {
            NotificationManager nm = notificationManager(context);
            if (nm != null) {
                nm.cancel(id);
            }
        }
    }

    // ---- stand-in hooks: the push server's side -------------------------------------------

    /** The push server registered this device: keeps the id and tells the app. */
    public static void deliverRegistration(String id) {
        Context context;
        synchronized (JPushInterface.class) {
            context = requireInit();
            registrationId = id == null ? "" : id;
        }
        Intent intent = appIntent(context, ACTION_REGISTRATION_ID);
        intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
    }

    /**
     * A notification push arrived: shows it and broadcasts ACTION_NOTIFICATION_RECEIVED with
     * EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT, EXTRA_EXTRA (the push's extras, a JSON object text;
     * may be null) and EXTRA_NOTIFICATION_ID. Returns the notification id.
     */
    public static int deliverNotification(String title, String alert, String extrasJson) {
        Context context;
        int id = new JPushLocalNotification().getNotificationId();
        synchronized (JPushInterface.class) {
            context = requireInit();
            if (defaultBuilder == null) {
                defaultBuilder = new BasicPushNotificationBuilder(context);
            }
            Intent opened = appIntent(context, ACTION_NOTIFICATION_OPENED);
            putPushExtras(opened, id, title, alert, extrasJson);
            PendingIntent onTap = PendingIntent.getBroadcast(context, id, opened,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification n = defaultBuilder.build(title, alert, onTap);
            NotificationManager nm = notificationManager(context);
            if (nm != null) {
                nm.notify(id, n);
            }
            shownIds.add(id);
            trimShown(context);
        }
        Intent received = appIntent(context, ACTION_NOTIFICATION_RECEIVED);
        putPushExtras(received, id, title, alert, extrasJson);
        context.sendBroadcast(received);
        return id;
    }

    private static Context requireInit() {
        if (appContext == null) {
            throw new IllegalStateException("JPushInterface.init(Context) has not been called");
        }
        return appContext;
    }

    private static Intent appIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        return intent;
    }

    private static void putPushExtras(Intent intent, int id, String title, String alert, String extrasJson) {
        intent.putExtra(EXTRA_NOTIFICATION_ID, id);
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        if (extrasJson != null) {
            intent.putExtra(EXTRA_EXTRA, extrasJson);
        }
    }

    /** Drops the oldest shown notifications beyond the latest-notification limit. */
    private static void trimShown(Context context) {
        if (latestNotificationNumber < 1) {
            return;
        }
        NotificationManager nm = notificationManager(context);
        List<Integer> ids = new ArrayList<>(shownIds);
        for (int i = 0; i < ids.size() - latestNotificationNumber; i++) {
            shownIds.remove(ids.get(i));
            if (nm != null) {
                nm.cancel(ids.get(i));
            }
        }
    }

    private static NotificationManager notificationManager(Context context) {
        Context c = context != null ? context : appContext;
        return c == null ? null : (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
