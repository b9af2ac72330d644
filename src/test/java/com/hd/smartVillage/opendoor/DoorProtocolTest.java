/*
 * Checks the byte frames built for the door lock and the NFC reader without any Android runtime.
 * It covers the Bluetooth packet layout around a door card, the length limit on that card, and the
 * DES keys that OpenDoorEncryptUtil derives from a time block.
 */
package com.hd.smartVillage.opendoor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hd.smartVillage.opendoor.bluetooth.protocol.BluetoothPacketBuilder;
import com.hd.smartVillage.opendoor.util.OpenDoorEncryptUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The frames the door lock and the NFC reader are sent. */
public class DoorProtocolTest {

    @Test
    public void bluetoothFrameCarriesTheDoorCardBetweenHeaderAndCheck() {
        BluetoothPacketBuilder builder = new BluetoothPacketBuilder();
        String code = "A1B2C3D4E5F6G7H8I9J0";
        // The card is two prefix bytes followed by the 20 ASCII characters of the code, 22 bytes
        // in all, passed through hex by the builder.
        byte[] card = builder.hexToBytes("0114" + builder.toHexString(code.getBytes(StandardCharsets.US_ASCII)));
        builder.setDoorCard(card);
        byte[] packet = builder.getPacket();

        // The frame has 36 bytes: six header bytes ending in 22, the card's length; the card from
        // offset 6; an XOR of bytes 2 to 33 at offset 34; and 0x0D last. Building twice gives the
        // same frame.
        assertEquals(36, packet.length);
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 0x01, 0x01, 0x00, 22}, Arrays.copyOf(packet, 6));
        assertArrayEquals(card, builder.subBytes(packet, 6, 22));
        byte check = 0;
        for (int i = 2; i < 34; i++) {
            check ^= packet[i];
        }
        assertEquals(check, packet[34]);
        assertEquals(0x0D, packet[35]);
        assertArrayEquals(packet, builder.getPacket());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aDoorCardLongerThanThePayloadIsRefused() {
        // Bytes 6 to 33 leave room for 28 payload bytes, so a 29-byte card is one too many.
        new BluetoothPacketBuilder().setDoorCard(new byte[29]);
    }

    @Test
    public void nfcUuidBlockOpensWithTheEncryptedTimeAsKey() throws Exception {
        byte[] time = {26, 12, 18, 9, 30, 15, 0x01, (byte) 0xF4};
        byte[] encryptedTime = OpenDoorEncryptUtil.encryptTimeKey(time);
        assertEquals(8, encryptedTime.length);
        // The key depends only on the time bytes: a copy gives the same key, and adding one to the
        // last byte gives a different key.
        assertArrayEquals(encryptedTime, OpenDoorEncryptUtil.encryptTimeKey(time.clone()));
        byte[] later = time.clone();
        later[7]++;
        assertFalse(Arrays.equals(encryptedTime, OpenDoorEncryptUtil.encryptTimeKey(later)));

        String uuid = "00000000ABCDEF12";
        byte[] encryptedUuid = OpenDoorEncryptUtil.encryptUuidByte(encryptedTime, uuid);
        // Decrypting the encrypted UUID under DES in ECB mode without padding, with the time key
        // as the DES key, recovers the hex text. The last check shows that hex parsing ignores
        // case.
        Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptedTime, "DES"));
        assertEquals(uuid, OpenDoorEncryptUtil.byteArrayToHexString(des.doFinal(encryptedUuid)));
        assertArrayEquals(OpenDoorEncryptUtil.HexStringToByteArray(uuid.toLowerCase()),
                OpenDoorEncryptUtil.HexStringToByteArray(uuid));
    }
}
