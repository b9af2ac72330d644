/*
 * Stand-in for the Bluetooth LE door lock that BluetoothOpenDoorPresenter talks to through
 * BluetoothKit (not part of the library's API): a SimulatedRadio.Peripheral a test puts in range.
 * It advertises the device it is given (the app looks for a name containing HIKDOOR), records
 * every write, and reads the writes to its write characteristic (service F6EC37DB-...-6D86DE88561D,
 * character AF20FBAC-...-AF42540731B3) as one 36-byte open-door frame (AA 55, version 01,
 * command 01, card length, the door card 01 14 + code bytes zero-padded to 28, XOR check of bytes
 * 2..33, 0D; the app sends it as 20 + 16 bytes). Once a whole frame is in it notifies a 12-byte
 * answer on character ...731B4:
 * AA 55 01 81 00 01 status 00 00 00 check 0D, status 3 = opened (a well-formed frame with a card
 * this door lets in), 1 = the card is not let in, 2 = the frame is malformed.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothDevice;

import com.inuker.bluetooth.library.search.SearchResult;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class SimulatedDoor implements SimulatedRadio.Peripheral {

    public static final UUID SERVICE = UUID.fromString("F6EC37DB-BDA1-46EC-A43A-6D86DE88561D");
    public static final UUID WRITE = UUID.fromString("AF20FBAC-2518-4998-9AF7-AF42540731B3");
    public static final UUID NOTIFY = UUID.fromString("AF20FBAC-2518-4998-9AF7-AF42540731B4");
    private static final int FRAME = 36;

    private final BluetoothDevice device;
    private final List<String> permitted;
    private final List<byte[]> writes = new ArrayList<>();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    /** A door advertising device that lets in the cards with the given codes. */
    public SimulatedDoor(BluetoothDevice device, String... permittedCodes) {
        this.device = device;
        this.permitted = Arrays.asList(permittedCodes);
    }

    @Override
    public SearchResult advertisement() {
        return new SearchResult(device, new byte[0]);
    }

    @Override
    public synchronized boolean onWrite(UUID service, UUID character, byte[] value, SimulatedRadio.Link link) {
        if (!SERVICE.equals(service) || !WRITE.equals(character)) {
            return false;
        }
        writes.add(value.clone());
        pending.write(value, 0, value.length);
        if (pending.size() >= FRAME) {
            byte[] frame = Arrays.copyOf(pending.toByteArray(), FRAME);
            pending.reset();
            link.notify(SERVICE, NOTIFY, answer(status(frame)));
        }
        return true;
    }

    /** Every value written to the door, in order. */
    public synchronized List<byte[]> writes() {
        return new ArrayList<>(writes);
    }

    private int status(byte[] f) {
        byte check = 0;
        for (int i = 2; i < 34; i++) {
            check ^= f[i];
        }
        int cardLength = ((f[4] & 0xFF) << 8) | (f[5] & 0xFF);
        if (f[0] != (byte) 0xAA || f[1] != 0x55 || f[3] != 0x01 || f[34] != check || f[35] != 0x0D
                || cardLength < 2 || cardLength > 28 || f[6] != 0x01 || (f[7] & 0xFF) != cardLength - 2) {
            return 2;
        }
        String code = new String(f, 8, cardLength - 2, StandardCharsets.US_ASCII);
        return permitted.contains(code) ? 3 : 1;
    }

    private static byte[] answer(int status) {
        byte[] a = {(byte) 0xAA, 0x55, 0x01, (byte) 0x81, 0x00, 0x01, (byte) status, 0, 0, 0, 0, 0x0D};
        for (int i = 2; i < 10; i++) {
            a[10] ^= a[i];
        }
        return a;
    }
}
