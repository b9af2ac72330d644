/*
 * Stand-in for the village's REST server (the cloud host behind ApiClient2: admin/*, api/* and
 * the H5 host's update.json) - not the real server. A small in-memory server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1, that answers the app's Retrofit calls with the
 * {code, message, data} envelope and state derived from what it is sent. Started in-process by
 * tests and by the start command, or alone:
 *
 *     java -cp <app classes + gson> village.server.VillageServer [port]
 */
package village.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server and the handles tests and the start command use on it. The app's base URL is
 * {@link #baseUrl()}; every path of ApiClient2 (admin/, api/ownerInfo/, api/register/, ...) and
 * GET update.json hang below it.
 */
public final class VillageServer {

    /** An open-door signal the app sent (visitorOpenDoor/openDoorSignal). */
    public static final class DoorSignal {
        public final String phone;
        public final String callid;
        public final String familyId;
        public final long time;

        DoorSignal(String phone, String callid, String familyId, long time) {
            this.phone = phone;
            this.callid = callid;
            this.familyId = familyId;
            this.time = time;
        }

        @Override
        public String toString() {
            return "DoorSignal{phone=" + phone + ", callid=" + callid + ", familyId=" + familyId + "}";
        }
    }

    /** Push registration the app sent (register/insertPushInfo); account is the token's phone. */
    public static final class PushInfo {
        public final String account;
        public final String courtUuid;
        public final String devId;
        public final String pushId;
        public final String phone;
        public final long time;

        PushInfo(String account, String courtUuid, String devId, String pushId, String phone, long time) {
            this.account = account;
            this.courtUuid = courtUuid;
            this.devId = devId;
            this.pushId = pushId;
            this.phone = phone;
            this.time = time;
        }
    }

    private final VillageState state = new VillageState();
    private final VillageEndpoints endpoints = new VillageEndpoints(state);
    private final HttpServer http;
    private final ExecutorService pool;

    private VillageServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "village-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port of 127.0.0.1. */
    public static VillageServer start() {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0 = a free one). */
    public static VillageServer start(int port) {
        try {
            return new VillageServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the village server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the app's base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------ test / start handles

    /** The last verify code sent to the phone (any usage), in place of the SMS; null if none. */
    public String lastVerifyCode(String phone) {
        synchronized (state) {
            return state.lastVerifyCode.get(phone);
        }
    }

    /**
     * Creates an account with this plain password, stored as the app sends it
     * (Base64 of PasswordEncoder.encode), owner of a seeded house (the carport's house for the
     * first one) as its default house. Returns that house's uuid.
     */
    public String seedUser(String phone, String password) {
        synchronized (state) {
            return state.seedUser(phone, password);
        }
    }

    /** What GET update.json answers. The default is versionCode 0 (no upgrade). */
    public void setUpgrade(int versionCode, String title, String content, boolean must, String url) {
        synchronized (state) {
            state.upgrade = new VillageState.Upgrade(versionCode, title, content, must, url);
        }
    }

    /**
     * Publishes a notice in the seeded court, newer than the seeded ones, with the address of its
     * picture (null for none). Returns its uuid.
     */
    public String addNotice(String title, String summary, String picture) {
        synchronized (state) {
            VillageState.Notice n = state.addNotice(state.court.uuid, title, summary, System.currentTimeMillis());
            n.picture = picture;
            return n.uuid;
        }
    }

    /** Approves the face the phone sent (and its resident records under review). */
    public boolean approveFace(String phone) {
        synchronized (state) {
            return state.reviewFace(phone, true, null);
        }
    }

    /** Rejects the face the phone sent, with the reason the app shows. */
    public boolean rejectFace(String phone, String reason) {
        synchronized (state) {
            return state.reviewFace(phone, false, reason);
        }
    }

    /**
     * A resident registered by the property, not yet seen by that phone's account until it
     * confirms with authIden (idenType and the last digits of idenNum). Returns the resident uuid.
     */
    public String registerResident(String houseUuid, String phone, String name, int userType,
                                   String idenType, String idenNum) {
        synchronized (state) {
            return state.registerResident(houseUuid, phone, name, userType, idenType, idenNum);
        }
    }

    /** The seeded court's uuid. */
    public String courtUuid() {
        return state.court.uuid;
    }

    /** A seeded house's uuid by unit and number, e.g. ("1栋", "101"); null if there is none. */
    public String houseUuid(String unitName, String houseNum) {
        synchronized (state) {
            VillageState.House h = state.house(unitName, houseNum);
            return h == null ? null : h.uuid;
        }
    }

    /** The token the phone's account holds now, or null when logged out. */
    public String tokenOf(String phone) {
        synchronized (state) {
            VillageState.Account a = state.account(phone);
            return a == null ? null : a.token;
        }
    }

    /** The plates the phone's account has registered. */
    public List<String> carsOf(String phone) {
        synchronized (state) {
            List<String> list = new ArrayList<>();
            for (VillageState.Car car : state.cars) {
                if (car.phone.equals(phone)) list.add(car.carNum);
            }
            return list;
        }
    }

    /** Lock state of a carport: 0 closed (locked), 1 open; null for an unknown code. */
    public Integer carportLockState(String carportCode) {
        synchronized (state) {
            VillageState.Carport p = state.carport(null, carportCode);
            return p == null ? null : p.lockState;
        }
    }

    /** Adds a carport with lock "LOCK-" + code to the house, valid from..to (ms); its lock is closed. */
    public void addCarport(String houseUuid, String code, long validFrom, long validTo) {
        synchronized (state) {
            VillageState.Carport p = new VillageState.Carport(VillageState.newUuid(), state.court.uuid, houseUuid, code, "LOCK-" + code);
            p.validStartTime = VillageState.formatTime(validFrom);
            p.validEndTime = VillageState.formatTime(validTo);
            state.carports.add(p);
        }
    }

    /** The resident QR codes issued to the phone's account, oldest first: {uniqueCode, facadeCode}. */
    public List<String[]> residentQrCodesOf(String phone) {
        synchronized (state) {
            List<String[]> list = new ArrayList<>();
            for (VillageState.ResidentQrCode q : state.residentQrCodes) {
                if (q.phone.equals(phone)) list.add(new String[]{q.uniqueCode, q.facadeCode});
            }
            return list;
        }
    }

    public List<DoorSignal> openDoorSignals() {
        synchronized (state) {
            return Collections.unmodifiableList(new ArrayList<>(state.doorSignals));
        }
    }

    public List<PushInfo> pushInfos() {
        synchronized (state) {
            return Collections.unmodifiableList(new ArrayList<>(state.pushInfos));
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path == null ? "" : path.trim();
            while (path.startsWith("/")) path = path.substring(1);
            VillageEndpoints.Call call = new VillageEndpoints.Call(
                    ex.getRequestMethod().toUpperCase(),
                    path,
                    query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestHeaders().getFirst("Content-Type"),
                    readAll(ex.getRequestBody()));
            VillageEndpoints.Reply reply;
            try {
                reply = endpoints.dispatch(call, ex.getRequestHeaders().get("Authorization"));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = VillageEndpoints.Reply.httpError(500, "服务器内部错误: " + e);
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        return raw == null ? new HashMap<String, String>() : VillageEndpoints.parseForm(raw);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs alone: optional port (default: a free one); prints the base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 0;
        VillageServer server = start(port);
        System.out.println(server.baseUrl());
        System.out.println("[village-server] court " + VillageState.COURT_NAME + " " + server.courtUuid()
                + "; verify codes are printed here instead of an SMS. Ctrl-C stops.");
    }
}
