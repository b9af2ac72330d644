package com.hd.smartVillage.opendoor.nfc;

import android.annotation.TargetApi;
import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.hd.smartVillage.opendoor.util.OpenDoorEncryptUtil;
import com.hd.smartVillage.utils.DateUtils;
import com.hd.smartVillage.utils.LogUtils;
import com.hd.smartVillage.utils.SpUtils;
import com.hd.smartVillage.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * describe: 模拟nfc
 */
@TargetApi(19)
public class LocalHostApduPayService extends HostApduService {
    /**
     * Two-byte reply for any APDU that is not the expected SELECT; it carries no 9000 success
     * status.
     */
    private static final byte[] unknownCommandResponse = OpenDoorEncryptUtil.HexStringToByteArray("0000");
    /**
     * Built once per class load; processCommandApdu compares every incoming APDU to these exact
     * bytes, so the reader must send this AID with a trailing Le of 00.
     */
    private static final byte[] selectCommand = buildSelectApdu("F04844584D0118");
    /**
     * SimpleDateFormat is not thread-safe, so each service instance keeps its own; the dash
     * separators are what formatTimeHex splits on.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yy-MM-dd-HH-mm-ss-SSS", Locale.getDefault());

    private String nfcUuid = null;
    private long reportTime = 0;
    /**
     * 开启服务时
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service, so the uuid and time from the
        // last start are kept.
        if (intent != null) {
            nfcUuid = intent.getStringExtra("extra_nfc_uuid");
            reportTime = intent.getLongExtra("extra_report_time", 0);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * This method will be called when a command APDU has been received from a remote device. A
     * response APDU can be provided directly by returning a byte-array in this method. Note that in
     * general response APDUs must be sent as quickly as possible, given the fact that the user is
     * likely holding his device over an NFC reader when this method is called.
     * <p>
     * If there are multiple services that have registered for the same AIDs in their meta-data
     * entry, you will only get called if the user has explicitly selected your service, either as a
     * default or just for the next tap.
     * <p>
     * This method is running on the main thread of your application. If you cannot return a
     * response APDU immediately, return null and use the {@link #sendResponseApdu(byte[])} method
     * later.
     *
     * @param commandApdu The APDU that received from the remote device
     * @param extras      A bundle containing extra data. May be null.
     * @return a byte-array containing the response APDU, or null if no response APDU can be sent at
     * this point.
     */
    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        LogUtils.log("Yu", "received commandApdu: " + OpenDoorEncryptUtil.byteArrayToHexString(commandApdu));
        // Arrays.equals needs an exact byte match, so any extra or missing byte, such as a
        // different Le, gets the unknown-command reply.
        if (Arrays.equals(selectCommand, commandApdu)) {
            // 被选中的广播回调在这里
            if (StringUtils.isEmpty(nfcUuid)) {
                // Falls back to the stored id when the service was started without the extra, for
                // example when the system binds it for a tap.
                nfcUuid = SpUtils.getInstance().getString("NFC_UUID");
            }
            if (StringUtils.isEmpty(nfcUuid)) {
                LogUtils.log("Yu", "nfcUuid is null");
                // Without an id there is nothing to send, so the reader gets the unknown-command
                // reply.
                return unknownCommandResponse;
            }
            if (reportTime == 0) {
                LogUtils.log("Yu", "reportTime is 0 and reset reportTime");
                // Set once and then reused, so every later tap in this instance sends the same
                // encrypted time.
                reportTime = System.currentTimeMillis();
            }
            String hexResponse = buildResponseHex(nfcUuid, reportTime);
            byte[] response = OpenDoorEncryptUtil.HexStringToByteArray(hexResponse);
            return response;
        } else {
            // aid 不同
            return unknownCommandResponse;
        }
    }

    /**
     * Build APDU for SELECT AID command. This command indicates which service a reader is
     * interested in communicating with. See ISO 7816-4.
     *
     * @param aid Application ID (AID) to select
     * @return APDU for SELECT AID command
     */
    public static byte[] buildSelectApdu(String aid) {
        String command = "00A40400";
        // The Lc byte counts bytes, not hex digits: the 14-digit AID gives 7, formatted as "07",
        // which gives the APDU 00A40400 07 F04844584D0118 00.
        int le = aid.length() / 2;
        String scope = String.format("%02X", le);
        command += scope + aid + "00";
        return OpenDoorEncryptUtil.HexStringToByteArray(command);
    }


    /**
     * Response layout is encrypted uuid, then encrypted time, then status word 9000; the time is
     * encrypted first because it also feeds the uuid encryption.
     */
    private String buildResponseHex(String nfcUuid, long reportTime) {
        String hexTimeStr = formatTimeHex(reportTime);
        String hexUuidStr = padUuid(nfcUuid);
        String sendStrFormat = "(uuid(8) + time(8) + statusWord(2))";
        // 1、先加密时间
        byte[] timeKey = OpenDoorEncryptUtil.HexStringToByteArray(hexTimeStr);
        // 加密后的时间byte[8]
        byte[] encryptedTimeByte = OpenDoorEncryptUtil.encryptTimeKey(timeKey);
        // 2、再加密nfcUuid
        byte[] encryptUuidByte = OpenDoorEncryptUtil.encryptUuidByte(encryptedTimeByte, hexUuidStr);
        // 响应：加密后的uuid + 加密后的时间 + statusWord
        String encryptUuidHexStr = OpenDoorEncryptUtil.byteArrayToHexString(encryptUuidByte);
        String timeKeyHexStr = OpenDoorEncryptUtil.byteArrayToHexString(encryptedTimeByte);
        String encryptUuidHexTime = encryptUuidHexStr + timeKeyHexStr + "9000";
        LogUtils.log("Yu", "hexUuidStr: " + hexUuidStr);
        LogUtils.log("Yu", "send apdu " + sendStrFormat + ": " + encryptUuidHexTime);
        // Rebuilds the same string as encryptUuidHexTime, only for the second log tag.
        String nativeHexStr = OpenDoorEncryptUtil.byteArrayToHexString(encryptUuidByte);
        String nativeTimeKeyHexStr = OpenDoorEncryptUtil.byteArrayToHexString(encryptedTimeByte);
        String nativeUuidTime = nativeHexStr + nativeTimeKeyHexStr + "9000";
        LogUtils.log("Yu-native", "send apdu " + sendStrFormat + ": " + nativeUuidTime);
        return encryptUuidHexTime;
    }

    /**
     * 转换时间，配合加密使用。
     *
     * @param time 毫秒日期
     * @return年月日时分秒毫秒 (2位年、2位月、2位日、2位时、2位分、2位秒、四位毫秒。总共8位）
     */
    private String formatTimeHex(long time) {
        // Example: 17-03-05-14-08-09-123 turns into 11 03 05 0E 08 09 007B, that is 16 hex digits
        // or 8 bytes.
        String strTime = DateUtils.format(time, timeFormat);
        String[] split = strTime.split("-");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            int num = Integer.valueOf(split[i]);
            if (i == split.length - 1) {
                // Only the millisecond field takes four digits, since values up to 999 do not fit
                // in one byte.
                builder.append(String.format("%04X", num));
            } else {
                builder.append(String.format("%02X", num));
            }
        }
        return builder.toString();
    }

    /**
     * 如果uuid不够16（8个字节），则补0.
     */
    private String padUuid(String nfcUuid) {
        StringBuilder builder = new StringBuilder(nfcUuid);
        while (builder.length() < 16) {
            builder.insert(0, "0");
        }
        return builder.toString();
    }

    /**
     * 失活
     */
    @Override
    public void onDeactivated(int reason) {

    }
}
