package com.hd.smartVillage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

import com.hd.smartVillage.aircall.acitivity.GuestVisitActivity;
import com.hd.smartVillage.aircall.service.TcpService;
import com.hd.smartVillage.global.HouseCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import village.door.DoorStation;

/**
 * Opens the app as a user does, against the village server stand-in (started here, with the app's
 * server setting pointed at it): the launcher activity from the package manager, the splash, then
 * the screen it hands over to; then the same again with a seeded user logged in; then a visitor
 * calls from the door station stand-in. A PNG of each screen reached goes to target/screens/.
 * Run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends VillageTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        screenshot(splash, "1-splash");
        Activity home = open(waitForNextActivity(splash, 5000));
        Thread.sleep(1000);
        idle();
        screenshot(home, "2-" + home.getClass().getSimpleName());

        loggedIn("13800000000", "secret1");
        splash = open(launch);
        home = open(waitForNextActivity(splash, 5000));
        Thread.sleep(1000);
        idle();
        screenshot(home, "3-" + home.getClass().getSimpleName() + "-logged-in");

        // A visitor calls from the door station (stand-in on 127.0.0.1; its push names its port):
        // the system starts the signalling service the push asks for, then the call screen.
        DoorStation station = DoorStation.start();
        JPushInterface.deliverNotification("访客呼叫", "门口机来电",
                station.callPush("call-1", HouseCache.getCurrentHouse().getHouseUuid(), System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(TcpService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent call;
        do {
            Thread.sleep(50);
            call = shadowOf(app).getNextStartedActivity();
        } while (call == null || call.getComponent() == null
                || !call.getComponent().getClassName().equals(GuestVisitActivity.class.getName()));
        Activity screen = open(call);
        Thread.sleep(500);
        idle();
        screenshot(screen, "4-" + screen.getClass().getSimpleName());
        station.stop();
    }

    /** Starts the activity an intent names, as the system would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets the main looper run, in real time, until the activity starts another one. */
    static Intent waitForNextActivity(Activity from, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
