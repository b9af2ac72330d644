package com.hd.smartVillage.opendoor.bluetooth.protocol;

import com.hd.smartVillage.opendoor.util.OpenDoorEncryptUtil;

/**
 * Builds the 36-byte open-door frame written to the door lock's BLE write characteristic. BLE
 * writes carry at most 20 bytes, so the caller sends it as bytes 0..19 and then 20..35.
 * <pre>
 * offset len  field
 *  0     2    sync, AA 55
 *  2     1    protocol version, 01
 *  3     1    command, 01 = open door with card
 *  4     2    payload length, big-endian = length of the door card (22 for a 20-char code)
 *  6     28   payload: the door card, zero-padded
 *               door card = type 01, length 0x14 (20), then the code's ASCII bytes
 * 34     1    check byte: XOR of bytes 2..33
 * 35     1    end, 0D
 * </pre>
 * The header is 6 bytes so that the first payload byte sits at offset 6 in both directions: the
 * lock's 12-byte answer carries its status there (3 opened, 1 card not allowed).
 * The frame has no time or sequence field, so the same bytes can be written again for every
 * attempt (the presenter reuses a door card it already has) and repeated getPacket calls agree.
 */
public class BluetoothPacketBuilder {

    private static final int PACKET_LENGTH = 36;
    private static final int HEADER_LENGTH = 6;
    private static final int PAYLOAD_CAPACITY = 28;
    private static final byte SYNC_1 = (byte) 0xAA;
    private static final byte SYNC_2 = 0x55;
    private static final byte VERSION = 0x01;
    private static final byte CMD_OPEN_DOOR = 0x01;
    private static final byte END = 0x0D;

    private byte[] packet;

    public BluetoothPacketBuilder() {
        packet = build(new byte[0]);
    }

    /**
     * Sets the door card (type, length and code bytes) and rebuilds the frame.
     *
     * @throws IllegalArgumentException when the card is longer than the 28-byte payload (a code
     *                                  of more than 26 characters)
     */
    public synchronized void setDoorCard(byte[] doorCard) {
        if (doorCard == null) {
            doorCard = new byte[0];
        }
        if (doorCard.length > PAYLOAD_CAPACITY) {
            throw new IllegalArgumentException("door card of " + doorCard.length
                    + " bytes does not fit the " + PAYLOAD_CAPACITY + "-byte payload");
        }
        packet = build(doorCard);
    }

    /**
     * A copy of the current frame; before setDoorCard the payload is empty.
     */
    public synchronized byte[] getPacket() {
        return packet.clone();
    }

    /**
     * length bytes of src from start.
     */
    public byte[] subBytes(byte[] src, int start, int length) {
        byte[] out = new byte[length];
        System.arraycopy(src, start, out, 0, length);
        return out;
    }

    /**
     * Upper-case hex, two digits per byte, no separators.
     */
    public String toHexString(byte[] bytes) {
        return OpenDoorEncryptUtil.byteArrayToHexString(bytes);
    }

    /**
     * Bytes of a hex string (either case, even length).
     *
     * @throws IllegalArgumentException for an odd length or a non-hex digit
     */
    public byte[] hexToBytes(String hex) {
        return OpenDoorEncryptUtil.HexStringToByteArray(hex);
    }

    private static byte[] build(byte[] doorCard) {
        byte[] frame = new byte[PACKET_LENGTH];
        frame[0] = SYNC_1;
        frame[1] = SYNC_2;
        frame[2] = VERSION;
        frame[3] = CMD_OPEN_DOOR;
        frame[4] = (byte) (doorCard.length >> 8);
        frame[5] = (byte) doorCard.length;
        System.arraycopy(doorCard, 0, frame, HEADER_LENGTH, doorCard.length);
        byte check = 0;
        for (int i = 2; i < HEADER_LENGTH + PAYLOAD_CAPACITY; i++) {
            check ^= frame[i];
        }
        frame[HEADER_LENGTH + PAYLOAD_CAPACITY] = check;
        frame[PACKET_LENGTH - 1] = END;
        return frame;
    }
}
