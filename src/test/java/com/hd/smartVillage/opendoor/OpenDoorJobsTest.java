package com.hd.smartVillage.opendoor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.opendoor.nfc.LocalHostApduService;
import com.hd.smartVillage.opendoor.util.OpenDoorEncryptUtil;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.openDoor.BluRequest;
import com.hd.smartVillage.restful.model.phoneDoor.GetNfcIdRequest;
import com.hd.smartVillage.utils.SpUtils;
import com.inuker.bluetooth.library.SimulatedDoor;
import com.inuker.bluetooth.library.SimulatedRadio;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

/** The door opening screen: QR code, NFC card emulation and Bluetooth, against the stand-ins. */
public class OpenDoorJobsTest extends VillageTestBase {

    private static final String PHONE = "13800000001";
    static final byte[] SELECT = OpenDoorEncryptUtil.HexStringToByteArray("00A4040007F04844584D011800");

    @After
    public void resetDevices() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        SimulatedRadio.reset();
    }

    private PhoneOpenDoorActivity open() {
        return launch(PhoneOpenDoorActivity.class, new Intent(app, PhoneOpenDoorActivity.class)).get();
    }

    @Test
    public void qrCodeDoorShowsTheHousesCodeRenewsItAfterFiveMinutesAndTellsAFailure() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        loggedIn(PHONE, "secret1");
        HomepageActivity home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class)).get();
        cellWithText(home.getWindow().getDecorView(), "手机开门").performClick();
        PhoneOpenDoorActivity door = launch(PhoneOpenDoorActivity.class, startedActivity(home, PhoneOpenDoorActivity.class)).get();
        assertNull(door.getSupportActionBar());   // its own title bar only
        ImageView qr = door.findViewById(R.id.iv_qrcode);
        TextView tip = door.findViewById(R.id.tv_qrcode_text);
        View refresh = door.findViewById(R.id.open_door_tv_refresh);
        await(() -> qr.getDrawable() instanceof BitmapDrawable && !decode(qr).isEmpty());
        String[] first = server.residentQrCodesOf(PHONE).get(0);
        assertEquals(first[0], decode(qr));
        assertEquals("开门密码：" + first[1].substring(0, 3) + " " + first[1].substring(3, 6), tip.getText().toString());
        assertEquals(View.GONE, refresh.getVisibility());

        clock.advanceTimeBy(299, TimeUnit.SECONDS);
        idle();
        assertEquals(1, server.residentQrCodesOf(PHONE).size());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        await(() -> server.residentQrCodesOf(PHONE).size() == 2 && !first[0].equals(decode(qr)) && !decode(qr).isEmpty());
        assertEquals(server.residentQrCodesOf(PHONE).get(1)[0], decode(qr));

        server.stop();
        clock.advanceTimeBy(5, TimeUnit.MINUTES);
        await(() -> refresh.getVisibility() == View.VISIBLE);
        assertEquals("获取二维码失败", tip.getText().toString());
        assertEquals(View.VISIBLE, door.findViewById(R.id.tv_load_error).getVisibility());

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        refresh.performClick();
        await(() -> "加载失败，请检查网络".equals(tip.getText().toString()) && refresh.getVisibility() == View.VISIBLE);
    }

    @Test
    public void nfcDoorFetchesTheKeyAndLetsTheServicesAnswerTheReader() throws Exception {
        loggedIn(PHONE, "secret1");
        ShadowNfcAdapter.setNfcHardwareExists(false);
        PhoneOpenDoorActivity noNfc = open();
        noNfc.findViewById(R.id.open_door_tab_nfc).performClick();
        idle();
        assertEquals(Arrays.asList("您的手机不支持NFC开门"), texts(noNfc.findViewById(R.id.fragment_container)));

        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        ActivityController<PhoneOpenDoorActivity> controller = launch(PhoneOpenDoorActivity.class, new Intent(app, PhoneOpenDoorActivity.class));
        PhoneOpenDoorActivity door = controller.get();
        door.findViewById(R.id.open_door_tab_nfc).performClick();
        idle();
        TextView button = door.findViewById(R.id.btn_nfc);
        assertEquals("去打开NFC", button.getText().toString());
        button.performClick();
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(door).getNextStartedActivity().getAction());

        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        controller.pause().resume();
        assertEquals("启用NFC开门", button.getText().toString());
        button.performClick();
        await(() -> !SpUtils.getInstance().getString("NFC_UUID").isEmpty());
        idle();
        String key = ApiClient2.getSessionManager().getNfcIdByOwnerId(new GetNfcIdRequest("", "", "", 1))
                .blockingFirst().getData().getUniqueCode();
        assertEquals(key, SpUtils.getInstance().getString("NFC_UUID"));
        assertEquals(Arrays.asList("NFC钥匙已启用，请将手机背面靠近门禁读卡区开门"), texts(door.findViewById(R.id.fragment_container)));
        Intent hce = shadowOf(app).getNextStartedService();
        Intent hcePay = shadowOf(app).getNextStartedService();
        assertEquals("LocalHostApduService", hce.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("LocalHostApduPayService", hcePay.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(key, hcePay.getStringExtra("extra_nfc_uuid"));

        LocalHostApduService service = Robolectric.buildService(LocalHostApduService.class, hce).create().startCommand(0, 1).get();
        byte[] answer = service.processCommandApdu(SELECT, null);
        assertEquals(key, DoorRulesTest.uuidIn(answer));
    }

    @Test
    public void bluetoothDoorTurnsBluetoothOnWritesTheCardAndSaysWhenNoDoorIsNear() throws Exception {
        loggedIn(PHONE, "secret1");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        String code = ApiClient2.getSessionManager().createBluetoothId(new BluRequest("", "", "", 1))
                .blockingFirst().getData().getUniqueCode();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("12:34:56:78:9A:BC");
        shadowOf(device).setName("HIKDOOR-01");
        SimulatedDoor lock = new SimulatedDoor(device, code);
        SimulatedRadio.addPeripheral(lock);

        PhoneOpenDoorActivity door = open();
        TextView button = door.findViewById(R.id.open_door_bt_bluetooth);
        assertEquals("打开蓝牙并开门", button.getText().toString());
        button.performClick();
        await(() -> "开门成功".equals(alert()));
        assertTrue(SimulatedRadio.isOpened());
        assertEquals("蓝牙开门", button.getText().toString());
        List<byte[]> writes = lock.writes();
        assertEquals(Arrays.asList(20, 16), Arrays.asList(writes.get(0).length, writes.get(1).length));
        byte[] frame = new byte[36];
        System.arraycopy(writes.get(0), 0, frame, 0, 20);
        System.arraycopy(writes.get(1), 0, frame, 20, 16);
        assertArrayEquals(("\u0001\u0014" + code).getBytes("US-ASCII"), Arrays.copyOfRange(frame, 6, 28));

        SimulatedRadio.removePeripheral(lock);
        button.performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("未找到附近的门禁设备", alert());
    }

    /** The clickable view holding the text. */
    private static View cellWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View cell = root;
            while (!cell.hasOnClickListeners()) {
                cell = (View) cell.getParent();
            }
            return cell;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cellWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the alert the last dialog shows, if it shows one. */
    private static String alert() {
        TextView text = ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(com.hd.R.id.tv_alert);
        return text == null ? null : text.getText().toString();
    }
}
