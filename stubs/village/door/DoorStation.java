/*
 * Stand-in for the door station (the intercom unit at the gate) as the app meets it: its call
 * push and its TCP signalling server, which the app's nettylib client (NettyClients,
 * DoorSessionHandler) connects to at the signalIp:signalPort the push names. A plain-socket
 * server on a free port of 127.0.0.1, run in-process by the tests (and the start); no address of
 * the app's code is ever dialled.
 *
 * Wire format (what nettylib sends and expects): UTF-8 JSON objects back to back, no delimiter;
 * each carries "method". The app sends dm_alive_doorlock right after connecting (user_id,
 * family_id, app_uuid, ...), dm_accept_doorlock when the resident answers and dm_release_doorlock
 * when they hang up (with callid). The station keeps every message it got, acknowledges accept
 * and release with a message of the same method and the call's callid, and on demand sends
 * dm_close_from_doorlock (the visitor left) or dm_occupied_from_doorlock (another flat took the
 * call), one object per write.
 */
package village.door;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DoorStation {

    public static final String HOST = "127.0.0.1";
    /** This station's device uuid and the uuid of its camera (the video the app plays). */
    public static final String DEVICE_UUID = "door-station-1";
    public static final String CAMERA_UUID = "CAM0DOORSTATION00001";

    private final ServerSocket server;
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private final List<Socket> sessions = new CopyOnWriteArrayList<>();

    private DoorStation(ServerSocket server) {
        this.server = server;
        Thread accept = new Thread(this::acceptLoop, "door-station-" + server.getLocalPort());
        accept.setDaemon(true);
        accept.start();
    }

    /** A station on a free port. */
    public static DoorStation start() throws IOException {
        return start(0);
    }

    public static DoorStation start(int port) throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(InetAddress.getByName(HOST), port));
        return new DoorStation(s);
    }

    public int port() {
        return server.getLocalPort();
    }

    /**
     * The extras (JSON text) of the push this station's call sends to a flat: method
     * dm_call_from_doorlock, the call, this station and camera, the flat (family_id = its house
     * uuid), where to signal (this station) and when the call began (epoch ms).
     */
    public String callPush(String callid, String familyId, long timestamp) {
        JsonObject o = new JsonObject();
        o.addProperty("method", "dm_call_from_doorlock");
        o.addProperty("callid", callid);
        o.addProperty("device_uuid", DEVICE_UUID);
        o.addProperty("tutk_uuid", CAMERA_UUID);
        o.addProperty("family_id", familyId);
        o.addProperty("signalIp", HOST);
        o.addProperty("signalPort", String.valueOf(port()));
        o.addProperty("timestamp", String.valueOf(timestamp));
        return o.toString();
    }

    /** Every message the station got, oldest first. */
    public List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    /** The first message of this method the station got, or null. */
    public JsonObject receivedOf(String method) {
        for (JsonObject m : received) {
            if (m.has("method") && method.equals(m.get("method").getAsString())) {
                return m;
            }
        }
        return null;
    }

    /** Number of app connections open now. */
    public int sessions() {
        int open = 0;
        for (Socket s : sessions) {
            if (!s.isClosed()) open++;
        }
        return open;
    }

    /** The visitor left: the station ends the call. */
    public void sendClose() throws IOException {
        sendToAll(message("dm_close_from_doorlock", null));
    }

    /** Another flat took the call. */
    public void sendOccupied() throws IOException {
        sendToAll(message("dm_occupied_from_doorlock", null));
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket s : sessions) {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                sessions.add(s);
                Thread t = new Thread(() -> serve(s), "door-station-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return; // stopped
            }
        }
    }

    /** Reads the app's JSON objects one after another (no framing) and answers them. */
    private void serve(Socket s) {
        try {
            JsonReader reader = new JsonReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            reader.setLenient(true);
            JsonParser parser = new JsonParser();
            while (true) {
                JsonElement e = parser.parse(reader);
                if (e.isJsonNull()) {
                    return; // end of stream: the app closed the connection
                }
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject m = e.getAsJsonObject();
                received.add(m);
                String method = m.has("method") ? m.get("method").getAsString() : "";
                if (method.equals("dm_accept_doorlock") || method.equals("dm_release_doorlock")) {
                    send(s, message(method, m.has("callid") ? m.get("callid").getAsString() : null));
                }
            }
        } catch (RuntimeException | IOException end) {
            // the app closed the connection (or sent something that is not JSON)
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    private static String message(String method, String callid) {
        JsonObject o = new JsonObject();
        o.addProperty("method", method);
        if (callid != null) {
            o.addProperty("callid", callid);
        }
        o.addProperty("device_uuid", DEVICE_UUID);
        return o.toString();
    }

    private void sendToAll(String message) throws IOException {
        for (Socket s : sessions) {
            if (!s.isClosed()) {
                send(s, message);
            }
        }
    }

    private static void send(Socket s, String message) throws IOException {
        synchronized (s) {
            OutputStream out = s.getOutputStream();
            out.write(message.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }
}
