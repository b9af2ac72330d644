/*
 * Tests the rules door calls depend on, each against a fresh test server. They cover the socket
 * handler that maps door methods to AnswerRepEvent results, the parsing of push extras into
 * JPushPlayerBean, retries of a refused signalling connection on a 3 s clock, and the 45 s ring
 * and 40 s reopen limits. cleanUp destroys the launched screens, stops the Netty client and the
 * door station, unregisters from EventBus and resets RxJava hooks, so a swapped scheduler or error
 * handler does not carry into the next test.
 */
package com.hd.smartVillage.aircall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.aircall.acitivity.GuestVisitActivity;
import com.hd.smartVillage.aircall.fragment.GuestVisitFragment;
import com.hd.smartVillage.aircall.presenter.GuestVisitPresenter;
import com.hd.smartVillage.aircall.receiver.JPushPlayerBean;
import com.hd.smartVillage.base.BaseActivity;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.nettylib.client.DoorSessionHandler;
import com.hd.smartVillage.nettylib.client.NettyClients;
import com.hd.smartVillage.nettylib.event.AnswerRepEvent;
import com.hd.smartVillage.restful.util.RestfulStatus;
import com.hd.smartVillage.utils.CallUtils;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.string.StringDecoder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import village.door.DoorStation;

/** The rules the door-call jobs rest on. */
public class DoorCallRulesTest extends VillageTestBase {

    /**
     * Controllers of launched screens, kept so cleanUp can destroy those still alive.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Results of the AnswerRepEvents that onEvent receives while this test is registered on
     * EventBus.
     */
    private final List<Integer> events = new ArrayList<>();
    private DoorStation station;

    @After
    public void cleanUp() {
        for (ActivityController<?> c : screens) {
            // Skips screens already destroyed, such as one torn down inside a test.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        NettyClients.getInstance().stop();
        if (station != null) station.stop();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Puts the error handler and computation scheduler that the tests replace back to RxJava
        // defaults.
        RxJavaPlugins.reset();
    }

    @Subscribe
    public void onEvent(AnswerRepEvent event) {
        events.add(event.getResult());
    }

    @Test
    public void doorStationMethodsBecomeAnswerEvents() {
        EventBus.getDefault().register(this);
        // EmbeddedChannel runs the decoder and handler in memory with no socket, and each inbound
        // write is one whole JSON message.
        EmbeddedChannel channel = new EmbeddedChannel(new StringDecoder(), new DoorSessionHandler());
        for (String method : new String[]{"dm_accept_doorlock", "dm_close_from_doorlock", "dm_open_doorlock",
                "dm_release_doorlock", "dm_occupied_from_doorlock", "dm_alive_doorlock"}) {
            channel.writeInbound(Unpooled.copiedBuffer("{\"method\":\"" + method + "\"}", StandardCharsets.UTF_8));
        }
        // The six messages must yield exactly five results, 1 to 5, in the order they were sent.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), events);
        assertTrue(channel.isActive());
        // Non-JSON input must close the channel. The exception the embedded pipeline rethrows is
        // swallowed so the isActive check still runs.
        try {
            channel.writeInbound(Unpooled.copiedBuffer("not json", StandardCharsets.UTF_8));
        } catch (Exception reachedThePipelineEnd) {
            // EmbeddedChannel hands back what a real channel only logs
        }
        assertFalse(channel.isActive());
    }

    @Test
    public void pushExtrasBecomeTheCallBeanUpToTheFirstMissingKey() {
        // Complete extras fill all eight fields, including signalPort and timestamp given as
        // strings.
        JPushPlayerBean bean = GuestVisitPresenter.getPlayerbean("{\"method\":\"dm_call_from_doorlock\",\"callid\":\"c1\","
                + "\"device_uuid\":\"d1\",\"tutk_uuid\":\"t1\",\"family_id\":\"f1\",\"signalIp\":\"127.0.0.1\","
                + "\"signalPort\":\"9000\",\"timestamp\":\"1500000000000\"}");
        assertEquals("t1|c1|d1|f1|dm_call_from_doorlock|127.0.0.1|9000|1500000000000",
                bean.getTutk_uuid() + "|" + bean.getCallid() + "|" + bean.getDevice_uuid() + "|" + bean.getFamily_id() + "|"
                        + bean.getMethod() + "|" + bean.getSignalIp() + "|" + bean.getSignalPort() + "|" + bean.getTimestamp());
        // callid is read, but family_id and timestamp stay null although present, because the
        // missing device_uuid is reached first.
        JPushPlayerBean partial = GuestVisitPresenter.getPlayerbean("{\"tutk_uuid\":\"t1\",\"callid\":\"c1\","
                + "\"family_id\":\"f1\",\"timestamp\":1500000000000}");
        assertEquals("c1", partial.getCallid());
        assertNull(partial.getFamily_id());
        assertNull(partial.getTimestamp());
    }

    @Test
    public void refusedSignallingIsRetriedThenGivenUpQuietly() throws Exception {
        loggedIn("13800000000", "secret1");
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // The test scheduler replaces the computation scheduler, so the 3 s retry delay passes
        // only when advanceTimeBy is called.
        TestScheduler clock = new TestScheduler(); // the 3 s between tries
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // freePort binds port 0 to get an unused port and then closes it, so this first connect is
        // refused.
        int port = freePort();
        NettyClients.getInstance().doConnect(DoorStation.HOST, port, "house-1");
        Thread.sleep(1000); // refused: nobody listens yet
        // The station opens on that port only after the refusal, so only a retry can reach it. The
        // alive message must carry the house id given to doConnect.
        station = DoorStation.start(port);
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        await(() -> station.receivedOf("dm_alive_doorlock") != null);
        assertEquals("house-1", station.receivedOf("dm_alive_doorlock").get("family_id").getAsString());
        NettyClients.getInstance().stop();

        // Second part: a port that never opens. Six 3 s steps are taken, each after a real sleep
        // so the attempt can fail, and no error may reach the RxJava error handler.
        NettyClients.getInstance().doConnect(DoorStation.HOST, freePort(), "house-1");
        for (int attempt = 0; attempt < 6; attempt++) {
            Thread.sleep(300);
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
        }
        Thread.sleep(300);
        idle();
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void callsRingFortyFiveSecondsAndReopenFromHomeForForty() throws Exception {
        loggedIn("13800000000", "secret1");
        String house = HouseCache.getCurrentHouse().getHouseUuid();
        station = DoorStation.start();
        long before = System.currentTimeMillis();
        ActivityController<GuestVisitActivity> call = launch(GuestVisitActivity.class,
                new Intent(app, GuestVisitActivity.class).putExtra("extras", station.callPush("c1", house, System.currentTimeMillis())));
        screens.add(call);
        // The ring timeout is read from the fragment's private TimerTask. Its scheduled time must
        // be 45000 ms after launch, checked against bounds taken before and after the launch.
        // Running it must finish the screen.
        TimerTask ring = field(GuestVisitFragment.class, "timerTask",
                call.get().getSupportFragmentManager().getFragments().get(0));
        long closesAt = ring.scheduledExecutionTime();
        assertTrue(closesAt >= before + 45000 && closesAt <= System.currentTimeMillis() + 45000);
        ring.run();
        assertTrue(call.get().isFinishing());

        ActivityController<HomepageActivity> home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class));
        screens.add(home);
        ImageView callButton = field(BaseActivity.class, "ivMore", home.get());
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The posted status must make the home page's call button visible.
        EventBus.getDefault().post(new RestfulStatus(true)); // the call was ignored
        idle();
        assertEquals(View.VISIBLE, callButton.getVisibility());
        // A call stamped 39000 ms ago is still inside the 40 s limit, so a tap reopens the call
        // screen with that call's extras.
        CallUtils.startCall(app, station.callPush("c2", house, System.currentTimeMillis() - 39000));
        callButton.performClick();
        Intent reopened = startedActivity(home.get(), GuestVisitActivity.class);
        assertTrue(reopened.getStringExtra("extras").contains("\"c2\""));

        Thread.sleep(1100); // the button takes one tap a second
        // At 41000 ms the call is past 40 s: no screen opens, the expired toast shows and the
        // button hides.
        CallUtils.startCall(app, station.callPush("c3", house, System.currentTimeMillis() - 41000));
        callButton.performClick();
        assertNull(startedActivity(home.get(), GuestVisitActivity.class));
        assertEquals("呼叫已过期！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, callButton.getVisibility());

        EventBus.getDefault().post(new RestfulStatus(true));
        idle();
        // On the test clock the button stays for 44 s after the post and hides once the 45th
        // second passes.
        clock.advanceTimeBy(44, TimeUnit.SECONDS);
        idle();
        assertEquals(View.VISIBLE, callButton.getVisibility());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals(View.GONE, callButton.getVisibility());
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Class<?> owner, String name, Object of) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(of);
    }
}
