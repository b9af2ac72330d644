/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here): the
 * Bluetooth world the stand-in client (class a_2 in this package) works against, since the real
 * library needs the phone's radio through a bound service. Not part of the library's API; tests
 * (and only tests) set it up:
 * - the radio starts closed; setOpened(true) opens it as if the user already had, without a state
 *   broadcast (a_2.c() opens it with the broadcasts the system sends);
 * - addPeripheral(p) puts a BLE device in range: searches find it, connects reach it, writes go to
 *   it and it may notify back through its Link;
 * - reset() closes the radio and removes every device.
 * Whether the phone has Bluetooth LE at all is asked from the PackageManager
 * (FEATURE_BLUETOOTH_LE), which Robolectric lets a test set.
 */
package com.inuker.bluetooth.library;

import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class SimulatedRadio {

    /** A BLE device in range. */
    public interface Peripheral {
        /** What a search sees of it; its device's address is the one to connect to. */
        SearchResult advertisement();

        /**
         * A connected client wrote value to (service, character). Return false when the write
         * fails (no such characteristic, refused). The device may answer at any time through link.
         */
        boolean onWrite(UUID service, UUID character, byte[] value, Link link);
    }

    /** The device's side of a connection: notifies a value on one of its characteristics. */
    public interface Link {
        void notify(UUID service, UUID character, byte[] value);
    }

    private static boolean opened;
    private static final List<Peripheral> peripherals = new ArrayList<>();

    private SimulatedRadio() {
    }

    public static synchronized void setOpened(boolean isOpened) {
        opened = isOpened;
    }

    public static synchronized boolean isOpened() {
        return opened;
    }

    public static synchronized void addPeripheral(Peripheral peripheral) {
        if (peripheral != null) {
            peripherals.add(peripheral);
        }
    }

    public static synchronized void removePeripheral(Peripheral peripheral) {
        peripherals.remove(peripheral);
    }

    public static synchronized void reset() {
        opened = false;
        peripherals.clear();
    }

    static synchronized List<Peripheral> peripherals() {
        return new ArrayList<>(peripherals);
    }

    static synchronized Peripheral find(String mac) {
        if (mac == null) {
            return null;
        }
        for (Peripheral p : peripherals) {
            SearchResult r = p.advertisement();
            if (r != null && r.a != null && mac.equalsIgnoreCase(r.a())) {
                return p;
            }
        }
        return null;
    }
}
