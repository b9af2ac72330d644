/*
 * Runs the two NFC card-emulation services and the Bluetooth presenter under Robolectric to check
 * how the phone answers a door. For each service the test reads the manifest entry and its AID
 * XML, then feeds SELECT commands and opens each answer with uuidIn. uuidIn splits the 18 bytes
 * into the encrypted key, the DES time key and the status word. The presenter test records every
 * view call through a dynamic proxy and feeds reply frames to the object held in the private field
 * mNotifyRsp.
 */
package com.hd.smartVillage.opendoor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.nfc.cardemulation.HostApduService;

import com.hd.smartVillage.opendoor.bluetooth.presenter.BluetoothOpenDoorPresenter;
import com.hd.smartVillage.opendoor.bluetooth.view.BluetoothOpenDoorView;
import com.hd.smartVillage.opendoor.nfc.LocalHostApduPayService;
import com.hd.smartVillage.opendoor.nfc.LocalHostApduService;
import com.hd.smartVillage.opendoor.util.OpenDoorEncryptUtil;
import com.hd.smartVillage.utils.SpUtils;
import com.inuker.bluetooth.library.connect.response.c;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The answers the phone gives a door: the NFC reader's SELECT and the Bluetooth lock's reply. */
@RunWith(RobolectricTestRunner.class)
public class DoorRulesTest {

    /** The key in an 18-byte SELECT answer: E_uuid opened with E_time as the DES key. */
    static String uuidIn(byte[] answer) throws Exception {
        // Layout checked here: ciphertext at bytes 0 to 7, the key at 8 to 15, and status word
        // 9000 in the last two bytes, which must be present for the answer to count.
        assertEquals(18, answer.length);
        assertEquals("9000", OpenDoorEncryptUtil.byteArrayToHexString(Arrays.copyOfRange(answer, 16, 18)));
        Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(answer, 8, 16), "DES"));
        return OpenDoorEncryptUtil.byteArrayToHexString(des.doFinal(Arrays.copyOf(answer, 8)));
    }

    /**
     * Creates the service and delivers the intent through startCommand, so whatever the service
     * reads from the intent is in place before processCommandApdu.
     */
    private static HostApduService start(Class<? extends HostApduService> type, Intent intent) {
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void bothCardServicesAnswerOnlyTheDoorsSelectAndOnlyWithAKey() throws Exception {
        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.DECEMBER, 18, 9, 30, 15);
        time.set(Calendar.MILLISECOND, 500);
        // The time block the service should derive from the report time: two-digit year, month,
        // day, hour, minute and second, then the 500 milliseconds as two big-endian bytes.
        byte[] timeBlock = {26, 12, 18, 9, 30, 15, 0x01, (byte) 0xF4};
        // Differs from SELECT in the AID and lacks its final byte, so it must get the two-byte
        // zero answer.
        byte[] other = OpenDoorEncryptUtil.HexStringToByteArray("00A4040007F04844584D0119");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (Class<? extends HostApduService> type : Arrays.asList(LocalHostApduService.class, LocalHostApduPayService.class)) {
            ServiceInfo info = pm.getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), PackageManager.GET_META_DATA);
            assertEquals("android.permission.BIND_NFC_SERVICE", info.permission);
            XmlResourceParser xml = RuntimeEnvironment.getApplication().getResources()
                    .getXml(info.metaData.getInt("android.nfc.cardemulation.host_apdu_service"));
            List<String> aids = new ArrayList<>();
            // Collects the android:name of each aid-filter tag in the service's host-apdu-service
            // XML; exactly one AID must be registered.
            for (int e = xml.next(); e != XmlResourceParser.END_DOCUMENT; e = xml.next()) {
                if (e == XmlResourceParser.START_TAG && xml.getName().equals("aid-filter")) {
                    aids.add(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));
                }
            }
            assertEquals(Arrays.asList("F04844584D0118"), aids);

            // With no stored key and no extras, the service answers SELECT with two zero bytes.
            // Once NFC_UUID is stored, the same instance answers with that key, so the key is read
            // when the command arrives.
            SpUtils.getInstance().remove("NFC_UUID");
            HostApduService keyless = start(type, new Intent());
            assertArrayEquals(new byte[2], keyless.processCommandApdu(OpenDoorJobsTest.SELECT, null));
            SpUtils.getInstance().putString("NFC_UUID", "1234567890ABCDEF");
            assertEquals("1234567890ABCDEF", uuidIn(keyless.processCommandApdu(OpenDoorJobsTest.SELECT, null)));

            // The intent's key takes precedence over the still-stored NFC_UUID. The 6-character
            // key is left-padded with zeros to 16 hex digits, and the report time yields the time
            // key at bytes 8 to 15.
            HostApduService service = start(type, new Intent()
                    .putExtra("extra_nfc_uuid", "ABC123").putExtra("extra_report_time", time.getTimeInMillis()));
            byte[] answer = service.processCommandApdu(OpenDoorJobsTest.SELECT, null);
            assertArrayEquals(OpenDoorEncryptUtil.encryptTimeKey(timeBlock), Arrays.copyOfRange(answer, 8, 16));
            assertEquals("0000000000ABC123", uuidIn(answer));
            assertArrayEquals(new byte[2], service.processCommandApdu(other, null));
            // SELECT without its final byte is refused in the same way as a foreign command.
            assertArrayEquals(new byte[2], service.processCommandApdu(Arrays.copyOf(OpenDoorJobsTest.SELECT, 12), null));
        }
    }

    @Test
    public void byteSixOfTheLocksReplyDecidesWhatTheScreenSays() throws Exception {
        List<String> said = new ArrayList<>();
        BluetoothOpenDoorPresenter presenter = new BluetoothOpenDoorPresenter();
        // The proxy logs each view call as its method name plus its first argument, and returns
        // null for every call.
        presenter.attachView((BluetoothOpenDoorView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BluetoothOpenDoorView.class}, (proxy, method, args) -> {
                    said.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
                }));
        // The field is private, so it is read by reflection, and frames are then passed to it
        // directly.
        Field field = BluetoothOpenDoorPresenter.class.getDeclaredField("mNotifyRsp");
        field.setAccessible(true);
        c reply = (c) field.get(presenter);
        UUID any = UUID.randomUUID();
        // Full 12-byte frames carry status 3, 1, 2 and 0 at offset 6, and a final 7-byte frame
        // carries status 3. The five recorded calls match the five frames in order: status 3 gives
        // showProgress, 1 gives one message, and 2, 0 and the short frame give the other.
        for (int status : new int[]{3, 1, 2, 0}) {
            byte[] value = {(byte) 0xAA, 0x55, 0x01, (byte) 0x81, 0x00, 0x01, (byte) status, 0, 0, 0, 0, 0x0D};
            reply.a(any, any, value);
        }
        reply.a(any, any, new byte[]{(byte) 0xAA, 0x55, 0x01, (byte) 0x81, 0x00, 0x01, 3});
        assertEquals(Arrays.asList("showProgress", "showMessage 您没有该门禁的开门权限", "showMessage 连接门禁失败，请重试",
                "showMessage 连接门禁失败，请重试", "showMessage 连接门禁失败，请重试"), said);
    }
}
