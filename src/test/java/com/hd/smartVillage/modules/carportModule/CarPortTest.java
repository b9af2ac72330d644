/*
 * Robolectric tests of CarPortActivity against the test server. They cover opening a lock and
 * switching carports, the error, empty and arrears states of the carport list, and giving up when
 * a lock never moves. Helpers find views by their shown text and read which resource the lock
 * image came from. Tests steer RxJava through RxJavaPlugins to fix the order and timing of
 * requests. resetRx restores the default schedulers after each test, so one test's hooks do not
 * leak into the next.
 */
package com.hd.smartVillage.modules.carportModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.global.ConfigPrefsWriter;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.modules.carportModule.activity.CarPortActivity;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.restful.ApiClient2;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The carport lock screen against the stand-in. */
public class CarPortTest extends VillageTestBase {
    /**
     * 24 * 3600 = 86400 is computed as an int, and then * 1000L makes it a long 86,400,000. This
     * keeps 300 * DAY = 25,920,000,000 from overflowing an int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** Clicks the clickable view around the shown text. */
    private static void click(View root, String text) {
        // Walks up from the matched text view to the nearest ancestor that has a click listener.
        // The text must be shown, or find returns null.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the looper work the click posted, so callers see its effects right away.
        idle();
    }

    private static View find(View view, String text) {
        // Depth-first search for the first shown TextView whose text is exactly equal. Hidden
        // views and views under hidden parents never match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check sits in the loop condition, so for a leaf view the loop does not
        // run at all.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static int image(Activity activity) {
        // getCreatedFromResId returns the resource id the drawable was loaded from. This lets the
        // test tell the opened and closed lock images apart.
        return shadowOf(((ImageView) activity.findViewById(R.id.ivCarPort)).getDrawable()).getCreatedFromResId();
    }

    /** A second owner, whose house has no carport yet; returns that house. */
    private String ownerWithoutCarport() throws Exception {
        server.seedUser("13800000009", "secret9");
        loggedIn("13800000002", "secret2");
        // Returns the current house loaded at login. Carports are later added to this house.
        return HouseCache.getCurrentHouse().getHouseUuid();
    }

    @Test
    public void theOwnerOpensTheLockFromTheHomeGridAndChoosesAnotherCarport() throws Exception {
        loggedIn("13800000001", "secret1");
        long now = System.currentTimeMillis();
        // A002 runs from one day ago to 300 days ahead, so it is active alongside A001, which the
        // screen is expected to show first.
        server.addCarport(HouseCache.getCurrentHouse().getHouseUuid(), "A002", now - DAY, now + 300 * DAY);
        HomepageActivity home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class)).get();
        click(home.getWindow().getDecorView(), "车位锁");
        // The home-grid click only records the started intent. launch then builds the carport
        // screen from that intent.
        CarPortActivity carport = launch(CarPortActivity.class, startedActivity(home, CarPortActivity.class)).get();
        Switch lock = carport.findViewById(R.id.simpleSwitch);
        await(() -> shown(carport).contains("车位A001"));
        assertFalse(lock.isChecked());
        assertEquals(R.mipmap.img_parking_lock_closedcopy, image(carport));

        // Opening the lock must show the success toast, set the server lock state to 1, check the
        // switch and show the opened image.
        lock.performClick();
        await(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(1), server.carportLockState("A001"));
        assertTrue(lock.isChecked());
        assertEquals(R.mipmap.img_parking_lock_openedcopy, image(carport));

        // Tapping the current carport opens the chooser with the idle and occupied headers.
        // Choosing A002 must reset the switch and image to closed.
        click(carport.getWindow().getDecorView(), "车位A001");
        assertTrue(shown(carport).containsAll(Arrays.asList("空闲车位", "占用车位")));
        click(carport.getWindow().getDecorView(), "车位A002");
        await(() -> shown(carport).contains("车位A002") && !shown(carport).contains("车位A001"));
        assertFalse(lock.isChecked());
        assertEquals(R.mipmap.img_parking_lock_closedcopy, image(carport));
    }

    @Test
    public void theListShowsReloadOnErrorEmptyWithoutCarportsAndArrearsLast() throws Exception {
        String house = ownerWithoutCarport();
        // Points both base URLs at an address the requests cannot reach. refreshServices rebuilds
        // the clients from the new config, so the list request fails and the reload layout
        // appears.
        new ConfigPrefsWriter(app, true, "http://127.0.0.1:1/", "http://127.0.0.1:1/").save();
        ApiClient2.getInstance().refreshServices();
        CarPortActivity carport = launch(CarPortActivity.class, new Intent(app, CarPortActivity.class)).get();
        await(() -> carport.findViewById(R.id.rl_reloading).isShown());

        // pointAppAt restores the server address. Reloading then succeeds, but this house has no
        // carports yet, so the empty layout shows.
        pointAppAt(server);
        carport.findViewById(R.id.btn_reloading).performClick();
        await(() -> carport.findViewById(R.id.rl_no_parking_space).isShown());

        long now = System.currentTimeMillis();
        // B001 ended yesterday and is in arrears, B002 is valid now, and B003 starts tomorrow.
        server.addCarport(house, "B001", now - 60 * DAY, now - DAY);
        server.addCarport(house, "B002", now - DAY, now + DAY);
        server.addCarport(house, "B003", now + DAY, now + 60 * DAY);
        // Each lock answer moves its carport to the idle list as it comes, so the requests run one
        // at a time (in the list's order) and the chooser is read once every answer is in.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        click(carport.getWindow().getDecorView(), "车位锁");
        await(() -> shown(carport).contains("车位B002"));
        // carPortDetailList is read by reflection as two lists, idle first and occupied second. An
        // empty occupied list means every lock answer has been handled.
        List<List<?>> idleAndOccupied = ReflectionHelpers.getField(carport, "carPortDetailList");
        await(() -> idleAndOccupied.size() == 2 && idleAndOccupied.get(1).isEmpty());
        assertFalse(carport.findViewById(R.id.tv_sub_title).isShown());

        click(carport.getWindow().getDecorView(), "车位B002");
        List<String> chooser = texts(carport.getSupportFragmentManager().findFragmentByTag("CAR_PORT_TAG").getView());
        // The chooser lists the headers, then B002, B003 and B001, with the arrears label after
        // B001. Picking B001 must then show the arrears text on the screen.
        assertEquals(Arrays.asList("空闲车位", "占用车位", "车位B002", "车位B003", "车位B001", "欠费"), chooser);
        click(carport.getWindow().getDecorView(), "车位B001");
        await(() -> shown(carport).contains("已欠费"));
    }

    @Test
    public void aLockThatDoesNotMoveIsGivenUpAfterSixPollsWithTheArrearsMessage() throws Exception {
        long now = System.currentTimeMillis();
        // C001 ended a day ago, so its lock is in arrears.
        server.addCarport(ownerWithoutCarport(), "C001", now - 60 * DAY, now - DAY);
        CarPortActivity carport = launch(CarPortActivity.class, new Intent(app, CarPortActivity.class)).get();
        await(() -> shown(carport).contains("车位C001"));
        // TestScheduler replaces the computation scheduler only after the list has loaded. Poll
        // delays then fire only when the test advances time, and the private queue shows whether a
        // poll is waiting.
        TestScheduler clock = new TestScheduler();
        Queue<?> pending = ReflectionHelpers.getField(clock, "queue");
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);

        carport.findViewById(R.id.simpleSwitch).performClick();
        // Each round waits for a scheduled poll and checks the arrears toast has not yet appeared.
        // It then advances 2 seconds to fire the poll, so six rounds run six polls.
        for (int poll = 1; poll <= 6; poll++) {
            await(() -> !pending.isEmpty());
            assertNotEquals("poll " + poll, "车位已欠费，请缴费后再操作", ShadowToast.getTextOfLatestToast());
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
        }
        // After the sixth poll nothing is left scheduled. The toast shows arrears, the switch is
        // off but enabled again, and the server lock state is still 0.
        await(() -> "车位已欠费，请缴费后再操作".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pending.isEmpty());
        assertFalse(((Switch) carport.findViewById(R.id.simpleSwitch)).isChecked());
        assertTrue(carport.findViewById(R.id.simpleSwitch).isEnabled());
        assertEquals(Integer.valueOf(0), server.carportLockState("C001"));
    }
}
