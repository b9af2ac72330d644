/*
 * End-to-end tests of a door call, run as a logged-in resident with a house, against the test
 * server and a door station started for each test. ring drives the path: a delivered push starts
 * TcpService with the house id, the test creates that service, then opens the call screen it
 * starts and waits until the station has the alive message and the camera reports playing. Tests
 * then press answer, hang-up or open-door, or let the station close the call. endCalls destroys
 * the screens, the service, the Netty client and the station.
 */
package com.hd.smartVillage.aircall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.pad.hdsdk.MediaPlayerView;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.aircall.acitivity.GuestVisitActivity;
import com.hd.smartVillage.aircall.service.TcpService;
import com.hd.smartVillage.global.HouseCache;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.nettylib.client.NettyClients;
import com.hd.smartVillage.utils.CallUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import egmedia.EgMediaState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import village.door.DoorStation;

/** A visitor calls from the door station: push, signalling, the call screen and its video. */
public class DoorCallTest extends VillageTestBase {
    /**
     * The login phone, which the alive message must carry as user_id.
     */
    static final String PHONE = "13800000000";

    private DoorStation station;
    private String house;
    /**
     * Set by ring so endCalls can destroy the service it built.
     */
    private ServiceController<TcpService> service;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void residentAndStation() throws Exception {
        loggedIn(PHONE, "secret1");
        house = HouseCache.getCurrentHouse().getHouseUuid();
        station = DoorStation.start();
    }

    @After
    public void endCalls() {
        for (ActivityController<?> c : screens) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        if (service != null) service.destroy();
        NettyClients.getInstance().stop();
        station.stop();
    }

    @Test
    public void doorCallPushOpensTheCallScreenWithSignallingAndVideo() throws Exception {
        Activity screen = ring();
        // ring already waited for this message. It must name the resident and the current house,
        // and CallUtils must hold call info with the pushed call id.
        JsonObject alive = station.receivedOf("dm_alive_doorlock");
        assertEquals(PHONE, alive.get("user_id").getAsString());
        assertEquals(house, alive.get("family_id").getAsString());
        assertTrue(CallUtils.getCallInfo(app).contains("\"callid\":\"call-1\""));
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(
                Arrays.asList("访客来电，请接听", "忽略", "接听", "挂断", "开门")));
        // camera returns the player's state string, which must name the station's camera and show
        // playing.
        assertTrue(camera(screen), camera(screen).startsWith("uuid=" + DoorStation.CAMERA_UUID));
        assertTrue(camera(screen).contains("playing=1"));
    }

    @Test
    public void answerTellsTheStationAndStartsTalking() throws Exception {
        Activity screen = ring();
        click(screen, R.id.answerTv);
        // Answering sends dm_accept_doorlock with the call id and house. await runs the looper
        // until the socket message arrives.
        await(() -> station.receivedOf("dm_accept_doorlock") != null);
        JsonObject accept = station.receivedOf("dm_accept_doorlock");
        assertEquals("call-1", accept.get("callid").getAsString());
        assertEquals(house, accept.get("family_id").getAsString());
        // After answering, the answer buttons hide, the talk timer shows and the player switches
        // to speaking.
        assertEquals(View.GONE, screen.findViewById(R.id.answerLayout).getVisibility());
        assertTrue(screen.findViewById(R.id.callingTimeChronometer).isShown());
        assertTrue(camera(screen), camera(screen).contains("speaking=1"));
    }

    @Test
    public void hangUpTellsTheStationAndClosesAfterTwoSeconds() throws Exception {
        Activity screen = ring();
        View video = screen.findViewById(R.id.media_player_sv);
        // Hang-up sends release, shows the ended status and disables the button, but the screen
        // finishes only 2 s later on the looper clock.
        click(screen, R.id.hangupTv);
        await(() -> station.receivedOf("dm_release_doorlock") != null);
        assertEquals("通话已结束", ((TextView) screen.findViewById(R.id.notCallingStatusTv)).getText().toString());
        assertFalse(screen.findViewById(R.id.hangupTv).isEnabled());
        assertFalse(screen.isFinishing());
        // idleFor moves the main looper ahead 2 s, which runs the delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
        // Destroying the screen must release the player, so camera reads released, and the station
        // must see its session close.
        screens.get(0).pause().stop().destroy();
        assertEquals("released", camera(video));
        await(() -> station.sessions() == 0);
    }

    @Test
    public void openDoorShowsDoorOpenedOnlyWhenTheServerOpensIt() throws Exception {
        // A call for another house (2栋 201): the dialog closes, but 门已打开 never appears and the
        // server records no open signal.
        Activity other = show(station.callPush("call-2", server.houseUuid("2栋", "201"), System.currentTimeMillis()));
        click(other, R.id.openDoorTv);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(texts(other.getWindow().getDecorView()).contains("门已打开"));
        assertTrue(server.openDoorSignals().isEmpty());

        // For the resident's own house, the server records the open with that family id and the
        // screen shows 门已打开.
        Activity mine = show(station.callPush("call-3", house, System.currentTimeMillis()));
        click(mine, R.id.openDoorTv);
        await(() -> texts(mine.getWindow().getDecorView()).contains("门已打开"));
        assertEquals(house, server.openDoorSignals().get(0).familyId);
    }

    @Test
    public void stationClosingTheCallEndsIt() throws Exception {
        Activity screen = ring();
        // A close sent by the station over the socket must finish the screen and show a toast.
        station.sendClose();
        await(screen::isFinishing);
        assertEquals("通话已结束！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callOlderThanFortySecondsIsCancelled() throws Exception {
        // A push stamped 41000 ms ago is past the 40 s limit, so it gives a cancel toast and no
        // notification. After a real 1.5 s wait, no screen may have started either.
        JPushInterface.deliverNotification("访客呼叫", "门口机来电", station.callPush("call-9", house, System.currentTimeMillis() - 41000));
        idle();
        assertEquals("访客呼叫已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE)).getActiveNotifications().length);
        Thread.sleep(1500);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappedFaceUploadPushOpensFaceUpload() throws Exception {
        JPushInterface.deliverNotification("人脸上传", "请上传人脸", "{\"method\":\"faceUpload\"}");
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE);
        // Sending the notification's content intent acts as the user tapping it.
        nm.getActiveNotifications()[0].getNotification().contentIntent.send();
        idle();
        Intent page;
        // Skips started intents until MeActivity, whose page extra must be face upload.
        do {
            page = shadowOf(app).getNextStartedActivity(); // the home page comes along under it
        } while (!page.getComponent().getClassName().equals(MeActivity.class.getName()));
        assertEquals(MeActivity.PAGE_FACE_UPLOAD, page.getStringExtra(MeActivity.EXTRA_PAGE));
    }

    /** The push arrives; the system starts the service it asks for, then the screen it opens. */
    private Activity ring() throws Exception {
        JPushInterface.deliverNotification("访客呼叫", "门口机来电", station.callPush("call-1", house, System.currentTimeMillis()));
        idle();
        // The push must first start TcpService, with the current house as houseId.
        Intent tcp = shadowOf(app).getNextStartedService();
        assertEquals(TcpService.class.getName(), tcp.getComponent().getClassName());
        assertEquals(house, tcp.getStringExtra("houseId"));
        // Robolectric only records started services, so the test creates the service and delivers
        // the start command itself.
        service = Robolectric.buildService(TcpService.class, tcp).create().startCommand(0, 1);
        // A one-element array lets the lambda keep the intent it found.
        Intent[] call = new Intent[1];
        await(() -> (call[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GuestVisitActivity.class.getName(), call[0].getComponent().getClassName());
        Activity screen = open(call[0]);
        // Returns only once signalling has reached the station and the video is playing, so each
        // test starts from a ringing call.
        await(() -> station.receivedOf("dm_alive_doorlock") != null && camera(screen).contains("playing=1"));
        return screen;
    }

    /** The call screen as the home page's call button opens it. */
    private Activity show(String extras) {
        return open(new Intent(app, GuestVisitActivity.class).putExtra("extras", extras));
    }

    /**
     * Launches the screen and records its controller for endCalls.
     */
    private Activity open(Intent intent) {
        ActivityController<GuestVisitActivity> c = launch(GuestVisitActivity.class, intent);
        screens.add(c);
        return c.get();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** What the door camera player of the screen holds (stand-in side). */
    static String camera(Activity screen) throws Exception {
        return camera(screen.findViewById(R.id.media_player_sv));
    }

    /**
     * Reads the MediaPlayerView's private player. A null player reads as released; otherwise
     * EgMediaState describes it.
     */
    static String camera(View video) throws Exception {
        Field f = MediaPlayerView.class.getDeclaredField("player");
        f.setAccessible(true);
        Object player = f.get(video);
        return player == null ? "released" : EgMediaState.of(player);
    }
}
