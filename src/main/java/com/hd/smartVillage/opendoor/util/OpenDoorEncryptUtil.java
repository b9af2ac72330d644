package com.hd.smartVillage.opendoor.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the NFC (HCE) open-door answer and the hex helpers around it.
 * <p>
 * The answer to the reader's SELECT is 18 bytes: E_uuid(8) + E_time(8) + 90 00, built from two
 * 8-byte blocks (the DES block size):
 * <pre>
 * time block  yy MM dd HH mm ss ms(2)        one byte per field, milliseconds big-endian
 * E_time      3DES-ECB(master key, time block)
 * uuid block  the door code as 16 hex digits  (left-padded with '0' by the caller)
 * E_uuid      DES-ECB(key = E_time, uuid block)
 * </pre>
 * The reader holds the same master key: it decrypts E_time, checks the time against its clock,
 * then decrypts E_uuid with E_time as the key. The time makes every answer differ, and keying the
 * uuid with the encrypted time ties both halves to one answer. No padding is used: each input is
 * exactly one block.
 */
public class OpenDoorEncryptUtil {

    /**
     * Two-key 3DES master key shared with the door readers (K1 K2; K1 is reused as K3).
     */
    private static final byte[] MASTER_KEY = "HDXMNFCDOORKEY01".getBytes(StandardCharsets.US_ASCII);
    private static final int BLOCK = 8;
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    private OpenDoorEncryptUtil() {
    }

    /**
     * Bytes of a hex string (either case, even length).
     *
     * @throws IllegalArgumentException for an odd length or a non-hex digit
     */
    public static byte[] HexStringToByteArray(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd-length hex string: " + hex);
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    /**
     * Upper-case hex, two digits per byte; "" for null.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX_CHARS[v >>> 4];
            chars[i * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(chars);
    }

    /**
     * E_time: the 8-byte time block encrypted with the master key (3DES, ECB).
     */
    public static byte[] encryptTimeKey(byte[] timeBlock) {
        checkBlock(timeBlock, "time");
        byte[] key = new byte[24];
        System.arraycopy(MASTER_KEY, 0, key, 0, 16);
        System.arraycopy(MASTER_KEY, 0, key, 16, 8);
        return encrypt("DESede", key, timeBlock);
    }

    /**
     * E_uuid: the door code (16 hex digits) encrypted with the encrypted time as the DES key.
     */
    public static byte[] encryptUuidByte(byte[] encryptedTime, String uuidHex) {
        checkBlock(encryptedTime, "key");
        byte[] uuid = HexStringToByteArray(uuidHex);
        checkBlock(uuid, "uuid");
        return encrypt("DES", encryptedTime, uuid);
    }

    private static void checkBlock(byte[] block, String name) {
        if (block == null || block.length != BLOCK) {
            throw new IllegalArgumentException(name + " must be " + BLOCK + " bytes, got "
                    + (block == null ? "null" : block.length + ""));
        }
    }

    private static byte[] encrypt(String algorithm, byte[] key, byte[] block) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm + "/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, algorithm));
            return cipher.doFinal(block);
        } catch (GeneralSecurityException e) {
            // DES and DESede/ECB/NoPadding are in every Android and Java runtime.
            throw new IllegalStateException(algorithm + " encryption unavailable", e);
        }
    }
}
