/*
 * Stand-in for BluetoothKit, com.inuker.bluetooth:library (not served by any registry here), under
 * the shortened names the app calls it by (BluetoothOpenDoorPresenter is its only user): the client
 * (BluetoothClient). Member meanings: e() Bluetooth LE supported, b() Bluetooth on, c() turn it on,
 * d() turn it off, a(request, listener) search, a() stop the search, a(mac, options, answer)
 * connect, a(mac) disconnect, a(mac, listener) / b(mac, listener) add / remove a connection-status
 * listener, a(mac, service, character, notifyAnswer) notifications on, a(mac, service, character,
 * unnotifyAnswer) notifications off, a(mac, service, character, bytes, writeAnswer) write.
 *
 * It works against SimulatedRadio (the devices in range and whether the radio is on; nothing is in
 * range unless a test puts it there) and answers on the main thread, later, as the library does.
 * Turning the radio on or off turns the phone's BluetoothAdapter on or off too (as the library does)
 * and sends BluetoothAdapter.ACTION_STATE_CHANGED the way the system does.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.c;
import com.inuker.bluetooth.library.connect.response.g;
import com.inuker.bluetooth.library.connect.response.h;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.c.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class a_2 {

    private static final int OK = 0;
    private static final int FAILED = -1;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private final Map<String, List<com.inuker.bluetooth.library.connect.a.a_2>> statusListeners = new HashMap<>();
    private final Set<String> connected = new HashSet<>();
    /** mac -> "service/character" -> notify answer. */
    private final Map<String, Map<String, c>> subscriptions = new HashMap<>();
    private Search search;

    public a_2(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** Whether the phone has Bluetooth LE. */
    public boolean e() {
        PackageManager pm = context.getPackageManager();
        return pm != null && pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** Whether Bluetooth is on. */
    public boolean b() {
        return e() && SimulatedRadio.isOpened();
    }

    /** Turns Bluetooth on; false when the phone has no Bluetooth LE. */
    public boolean c() {
        if (!e()) {
            return false;
        }
        if (!SimulatedRadio.isOpened()) {
            SimulatedRadio.setOpened(true);
            setAdapterEnabled(true);
            broadcastState(BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_OFF);
            broadcastState(BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_TURNING_ON);
        }
        return true;
    }

    /** Turns Bluetooth off, which ends every connection and search. */
    public boolean d() {
        if (!e()) {
            return false;
        }
        if (SimulatedRadio.isOpened()) {
            a();
            for (String mac : connectedMacs()) {
                a(mac);
            }
            SimulatedRadio.setOpened(false);
            setAdapterEnabled(false);
            broadcastState(BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_ON);
            broadcastState(BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF);
        }
        return true;
    }

    // ---- search ----------------------------------------------------------------------------

    /** Searches for devices; a search already running is cancelled first. */
    public void a(SearchRequest request, final b response) {
        if (response == null) {
            return;
        }
        a();
        final Search s = new Search(response);
        synchronized (this) {
            search = s;
        }
        if (!b()) {
            s.active = false;
            main.post(new Runnable() {
                @Override
                public void run() {
                    response.c();
                }
            });
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (s.active) {
                    response.a();
                }
            }
        });
        for (SimulatedRadio.Peripheral p : SimulatedRadio.peripherals()) {
            final SearchResult result = p.advertisement();
            if (result == null || result.a == null) {
                continue;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (s.active) {
                        response.a(result);
                    }
                }
            });
        }
        s.end = new Runnable() {
            @Override
            public void run() {
                synchronized (a_2.this) {
                    if (!s.active) {
                        return;
                    }
                    s.active = false;
                    if (search == s) {
                        search = null;
                    }
                }
                response.b();
            }
        };
        main.postDelayed(s.end, request == null ? 0 : request.getDurationMillis());
    }

    /** Stops the running search, if any; its listener is told it was cancelled. */
    public void a() {
        final Search s;
        synchronized (this) {
            s = search;
            search = null;
            if (s == null || !s.active) {
                return;
            }
            s.active = false;
        }
        if (s.end != null) {
            main.removeCallbacks(s.end);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                s.response.c();
            }
        });
    }

    // ---- connection ------------------------------------------------------------------------

    public synchronized void a(String mac, com.inuker.bluetooth.library.connect.a.a_2 listener) {
        if (mac == null || listener == null) {
            return;
        }
        List<com.inuker.bluetooth.library.connect.a.a_2> list = statusListeners.get(mac);
        if (list == null) {
            list = new ArrayList<>();
            statusListeners.put(mac, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void b(String mac, com.inuker.bluetooth.library.connect.a.a_2 listener) {
        List<com.inuker.bluetooth.library.connect.a.a_2> list = statusListeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Connects to the device; a device out of range fails once all tries have timed out. */
    public void a(final String mac, BleConnectOptions options, final com.inuker.bluetooth.library.connect.response.a_2 response) {
        final boolean reachable = b() && SimulatedRadio.find(mac) != null;
        if (!reachable) {
            long wait = options == null ? 0 : (long) options.getConnectTimeout() * (options.getConnectRetry() + 1);
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        response.a(FAILED, null);
                    }
                }
            }, wait);
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean changed;
                synchronized (a_2.this) {
                    changed = connected.add(mac);
                }
                if (changed) {
                    tellStatus(mac, com.inuker.bluetooth.library.connect.a.a_2.STATUS_CONNECTED);
                }
                if (response != null) {
                    response.a(OK, new BleGattProfile());
                }
            }
        });
    }

    /** Disconnects from the device, if connected. */
    public void a(final String mac) {
        synchronized (this) {
            if (mac == null || !connected.remove(mac)) {
                return;
            }
            subscriptions.remove(mac);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                tellStatus(mac, com.inuker.bluetooth.library.connect.a.a_2.STATUS_DISCONNECTED);
            }
        });
    }

    // ---- characteristics ---------------------------------------------------------------------

    /** Turns on notifications of (service, character); needs the device connected when it runs. */
    public void a(final String mac, final UUID service, final UUID character, final c response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                synchronized (a_2.this) {
                    ok = connected.contains(mac) && service != null && character != null;
                    if (ok) {
                        Map<String, c> subs = subscriptions.get(mac);
                        if (subs == null) {
                            subs = new HashMap<>();
                            subscriptions.put(mac, subs);
                        }
                        subs.put(key(service, character), response);
                    }
                }
                if (response != null) {
                    response.a(ok ? OK : FAILED);
                }
            }
        });
    }

    /** Turns off notifications of (service, character). */
    public void a(final String mac, final UUID service, final UUID character, final g response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                synchronized (a_2.this) {
                    Map<String, c> subs = subscriptions.get(mac);
                    ok = connected.contains(mac);
                    if (subs != null && service != null && character != null) {
                        subs.remove(key(service, character));
                    }
                }
                if (response != null) {
                    response.a(ok ? OK : FAILED);
                }
            }
        });
    }

    /** Writes value to (service, character) of the connected device. */
    public void a(final String mac, final UUID service, final UUID character, byte[] value, final h response) {
        final byte[] copy = value == null ? new byte[0] : value.clone();
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean isConnected;
                synchronized (a_2.this) {
                    isConnected = connected.contains(mac);
                }
                SimulatedRadio.Peripheral device = isConnected ? SimulatedRadio.find(mac) : null;
                boolean ok = device != null && device.onWrite(service, character, copy, linkTo(mac));
                if (response != null) {
                    response.a(ok ? OK : FAILED);
                }
            }
        });
    }

    // ---- inside ------------------------------------------------------------------------------

    private SimulatedRadio.Link linkTo(final String mac) {
        return new SimulatedRadio.Link() {
            @Override
            public void notify(final UUID service, final UUID character, byte[] value) {
                final byte[] copy = value == null ? new byte[0] : value.clone();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        c target = null;
                        synchronized (a_2.this) {
                            Map<String, c> subs = subscriptions.get(mac);
                            if (connected.contains(mac) && subs != null) {
                                target = subs.get(key(service, character));
                            }
                        }
                        if (target != null) {
                            target.a(service, character, copy);
                        }
                    }
                });
            }
        };
    }

    private void tellStatus(String mac, int status) {
        List<com.inuker.bluetooth.library.connect.a.a_2> list;
        synchronized (this) {
            List<com.inuker.bluetooth.library.connect.a.a_2> l = statusListeners.get(mac);
            list = l == null ? new ArrayList<com.inuker.bluetooth.library.connect.a.a_2>() : new ArrayList<>(l);
        }
        for (com.inuker.bluetooth.library.connect.a.a_2 listener : list) {
            listener.a(mac, status);
        }
    }

    private synchronized List<String> connectedMacs() {
        return new ArrayList<>(connected);
    }

    /** The phone's own adapter follows, as the library turns Bluetooth on and off through it. */
    private static void setAdapterEnabled(boolean enabled) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (enabled) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
    }

    private void broadcastState(int state, int previous) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        intent.putExtra(BluetoothAdapter.EXTRA_STATE, state);
        intent.putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous);
        try {
            context.sendBroadcast(intent);
        } catch (SecurityException e) {
            // a protected system broadcast on a real phone: there the system itself sends it
        }
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    private static final class Search {
        final b response;
        volatile boolean active = true;
        Runnable end;

        Search(b response) {
            this.response = response;
        }
    }
}
