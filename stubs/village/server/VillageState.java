/*
 * Stand-in for the village's REST server (the cloud host behind ApiClient2): the in-memory
 * data behind VillageServer. This is not the real server; it holds only what the app's calls
 * create, plus a small seed (one city, one court, two units, a few houses, three notices, one
 * carport, two ID types).
 */
package village.server;

import com.hd.smartVillage.restful.util.PasswordEncoder;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * All server state. Not thread-safe by itself: VillageEndpoints and VillageServer lock on the
 * instance around every use.
 */
final class VillageState {

    static final String CITY = "深圳市";
    static final String COURT_NAME = "幸福里小区";

    /** Resident user types, as the app's UserType and RoleEnum codes. */
    static final int OWNER = 1;
    static final int FAMILY = 2;
    static final int RENTER = 3;
    static final int VISITOR = 4;
    private static final String[] ROLE_NAMES = {"", "业主", "家人", "租客", "访客"};

    /** A verify code may be used this long after it was sent. */
    static final long CODE_TTL_MS = 5 * 60 * 1000L;
    /** Resident QR codes live as long as the app caches them (QrCodeCache: five minutes). */
    static final long RESIDENT_QR_TTL_MS = 5 * 60 * 1000L;

    /** Face / resident review states, as UploadFaceFragment and HouseResidentAdapter read them. */
    static final String STATUS_OK = "0";
    static final String STATUS_REJECTED = "1";
    static final String STATUS_IN_REVIEW = "2";
    static final String STATUS_NONE = "3";

    final SecureRandom random = new SecureRandom();

    final Map<String, Court> courts = new LinkedHashMap<>();
    final Map<String, Unit> units = new LinkedHashMap<>();
    final Map<String, House> houses = new LinkedHashMap<>();
    final Map<String, Account> accountsByPhone = new LinkedHashMap<>();
    final Map<String, Account> accountsByToken = new HashMap<>();
    final List<Resident> residents = new ArrayList<>();
    final List<Car> cars = new ArrayList<>();
    final List<Visitor> visitors = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Carport> carports = new ArrayList<>();
    final Map<String, Face> facesByPhone = new HashMap<>();
    final Map<String, StoredImage> images = new HashMap<>();
    /** phone -> usage (LOGIN / SIGNUP / RESET) -> last code sent for it. */
    final Map<String, Map<String, VerifyCode>> verifyCodes = new HashMap<>();
    final Map<String, String> lastVerifyCode = new HashMap<>();
    /** account uuid + "|" + court uuid -> the seven-in-one (bluetooth / NFC) id. */
    final Map<String, String> doorKeys = new HashMap<>();
    final List<ResidentQrCode> residentQrCodes = new ArrayList<>();
    final List<VillageServer.DoorSignal> doorSignals = new ArrayList<>();
    final List<VillageServer.PushInfo> pushInfos = new ArrayList<>();
    final String[][] idTypes = {{"1", "身份证"}, {"2", "护照"}};
    Upgrade upgrade = new Upgrade(0, "", "", false, "");

    final Court court;

    VillageState() {
        court = seed();
    }

    // ------------------------------------------------------------------ entities

    static final class Court {
        final String uuid;
        final String name;
        final String city;

        Court(String uuid, String name, String city) {
            this.uuid = uuid;
            this.name = name;
            this.city = city;
        }
    }

    static final class Unit {
        final String uuid;
        final String courtUuid;
        final String name;

        Unit(String uuid, String courtUuid, String name) {
            this.uuid = uuid;
            this.courtUuid = courtUuid;
            this.name = name;
        }
    }

    static final class House {
        final String uuid;
        final String courtUuid;
        final String unitUuid;
        final String houseNum;

        House(String uuid, String courtUuid, String unitUuid, String houseNum) {
            this.uuid = uuid;
            this.courtUuid = courtUuid;
            this.unitUuid = unitUuid;
            this.houseNum = houseNum;
        }
    }

    static final class Account {
        final String uuid;
        final String phone;
        /** Base64(PasswordEncoder(pw)), exactly as the app sends it. */
        String password;
        String name = "";
        int sex = 1;
        String token;
        long tokenRenewedAt;
        /** The head image as the app sent it (register/setImage), returned by getImage. */
        String headImage;
        String headImageId;
        String defaultHouseUuid;

        Account(String uuid, String phone, String password) {
            this.uuid = uuid;
            this.phone = phone;
            this.password = password;
        }
    }

    /**
     * A person's place in a house. bound means the account with that phone sees the house:
     * true for owners (authHouse) and members an owner added; false for residents registered
     * by the property until the person confirms with authIden.
     */
    static final class Resident {
        final String uuid;
        final String houseUuid;
        String phone;
        String name;
        String sex;
        int userType;
        String idenType;
        String idenNum;
        String facePic;
        String contractEndTime;
        String status;
        String approveResultDesc;
        boolean bound;
        final String createUser;
        String updateUser;
        final long createTime;
        long updateTime;

        Resident(String uuid, String houseUuid, String createUser, long now) {
            this.uuid = uuid;
            this.houseUuid = houseUuid;
            this.createUser = createUser;
            this.updateUser = createUser;
            this.createTime = now;
            this.updateTime = now;
        }
    }

    static final class Car {
        final String uuid;
        final String phone;
        final String carNum;

        Car(String uuid, String phone, String carNum) {
            this.uuid = uuid;
            this.phone = phone;
            this.carNum = carNum;
        }
    }

    static final class Visitor {
        final String uuid;
        final String inviterPhone;
        final String courtUuid;
        final String houseUuid;
        final long createTime;
        String name;
        String sex;
        long startMs;
        long expireMs;
        int visitorCnt;
        int effectCount;
        /** 1 valid, 2 cancelled (InviteVisitorAdapter.PERMISSION_CANCELED). */
        int permissionStatus = 1;
        String plateNum;
        String facePic;
        String visitorPic;
        String memo;
        String qrCode;
        String dpwd;
        boolean deleted;

        Visitor(String uuid, String inviterPhone, String courtUuid, String houseUuid, long now) {
            this.uuid = uuid;
            this.inviterPhone = inviterPhone;
            this.courtUuid = courtUuid;
            this.houseUuid = houseUuid;
            this.createTime = now;
        }
    }

    static final class Notice {
        final String uuid;
        final String courtUuid;
        final String title;
        final String summary;
        final String body;
        final long createTime;
        /** Address of the notice's picture (noticeZoomPicId), or null. */
        String picture;

        Notice(String uuid, String courtUuid, String title, String summary, String body, long createTime) {
            this.uuid = uuid;
            this.courtUuid = courtUuid;
            this.title = title;
            this.summary = summary;
            this.body = body;
            this.createTime = createTime;
        }
    }

    static final class Carport {
        final String uuid;
        final String courtUuid;
        final String houseUuid;
        final String code;
        final String lockCode;
        /** CarportStatusResponse.state as CarPortPresenter reads it: 0 closed (locked), 1 open. */
        int lockState = 0;
        /** CarportInfoData.carportState: 1 bought, 2 rented, 3 sold with lease; null = idle. */
        String carportState = "1";
        String validStartTime;
        String validEndTime;

        Carport(String uuid, String courtUuid, String houseUuid, String code, String lockCode) {
            this.uuid = uuid;
            this.courtUuid = courtUuid;
            this.houseUuid = houseUuid;
            this.code = code;
            this.lockCode = lockCode;
        }
    }

    /** The face an account sent with setImageToCourt, and its review. */
    static final class Face {
        final String uuid;
        final String imageId;
        String status = STATUS_IN_REVIEW;
        String approveResultDesc = "";
        long updateTime;

        Face(String uuid, String imageId, long now) {
            this.uuid = uuid;
            this.imageId = imageId;
            this.updateTime = now;
        }
    }

    static final class StoredImage {
        final String id;
        final byte[] bytes;
        final String suffix;

        StoredImage(String id, byte[] bytes, String suffix) {
            this.id = id;
            this.bytes = bytes;
            this.suffix = suffix;
        }
    }

    static final class VerifyCode {
        final String code;
        final long sentAt;
        boolean validated;

        VerifyCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }

        boolean expired(long now) {
            return now - sentAt > CODE_TTL_MS;
        }
    }

    static final class ResidentQrCode {
        final String uuid;
        final String phone;
        final String courtUuid;
        final String houseUuid;
        final String uniqueCode;
        final String facadeCode;
        final long expireMs;

        ResidentQrCode(String uuid, String phone, String courtUuid, String houseUuid,
                       String uniqueCode, String facadeCode, long expireMs) {
            this.uuid = uuid;
            this.phone = phone;
            this.courtUuid = courtUuid;
            this.houseUuid = houseUuid;
            this.uniqueCode = uniqueCode;
            this.facadeCode = facadeCode;
            this.expireMs = expireMs;
        }
    }

    static final class Upgrade {
        final int versionCode;
        final String title;
        final String content;
        final boolean must;
        final String url;

        Upgrade(int versionCode, String title, String content, boolean must, String url) {
            this.versionCode = versionCode;
            this.title = title;
            this.content = content;
            this.must = must;
            this.url = url;
        }
    }

    // ------------------------------------------------------------------ seed

    private Court seed() {
        long now = System.currentTimeMillis();
        Court c = new Court(newUuid(), COURT_NAME, CITY);
        courts.put(c.uuid, c);
        String[] unitNames = {"1栋", "2栋"};
        String[] houseNums = {"101", "102", "201"};
        for (String unitName : unitNames) {
            Unit u = new Unit(newUuid(), c.uuid, unitName);
            units.put(u.uuid, u);
            for (String num : houseNums) {
                House h = new House(newUuid(), c.uuid, u.uuid, num);
                houses.put(h.uuid, h);
            }
        }
        long day = 24 * 3600 * 1000L;
        addNotice(c.uuid, "小区停水通知",
                "因二次供水设施检修，本周六9:00至15:00全小区停水，请提前储水。",
                now - day);
        addNotice(c.uuid, "电梯年检安排",
                "1栋、2栋电梯将于下周一起依次年检，每部约停运半天，请走楼梯时注意安全。",
                now - 3 * day);
        addNotice(c.uuid, "物业服务中心新址启用",
                "物业服务中心已迁至2栋一楼大堂东侧，服务时间8:00至20:00。",
                now - 7 * day);

        House first = houses.values().iterator().next();
        Carport p = new Carport(newUuid(), c.uuid, first.uuid, "A001", "LOCK-A001");
        p.validStartTime = formatTime(now - 30 * day);
        p.validEndTime = formatTime(now + 335 * day);
        carports.add(p);
        return c;
    }

    Notice addNotice(String courtUuid, String title, String summary, long createTime) {
        String body = "<html><head><meta charset=\"utf-8\"></head><body>"
                + "<h3>" + title + "</h3><p>" + summary + "</p>"
                + "<p style=\"text-align:right\">" + COURT_NAME + "物业服务中心</p></body></html>";
        Notice n = new Notice(newUuid(), courtUuid, title, summary, body, createTime);
        notices.add(n);
        return n;
    }

    // ------------------------------------------------------------------ lookups

    Account account(String phone) {
        return phone == null ? null : accountsByPhone.get(phone.trim());
    }

    Account accountByToken(String token) {
        return token == null ? null : accountsByToken.get(token);
    }

    Account createAccount(String phone, String password) {
        Account a = new Account(newUuid(), phone, password);
        accountsByPhone.put(phone, a);
        // Members an owner added before the account existed are visible from the start.
        ensureDefaultHouse(a);
        return a;
    }

    String issueToken(Account a) {
        dropToken(a);
        a.token = hex(32);
        a.tokenRenewedAt = System.currentTimeMillis();
        accountsByToken.put(a.token, a);
        return a.token;
    }

    void dropToken(Account a) {
        if (a.token != null) {
            accountsByToken.remove(a.token);
            a.token = null;
        }
    }

    Court courtOf(House h) {
        return courts.get(h.courtUuid);
    }

    Unit unitOf(House h) {
        return units.get(h.unitUuid);
    }

    String houseName(House h) {
        return courtOf(h).name + unitOf(h).name + h.houseNum;
    }

    Resident resident(String uuid) {
        for (Resident r : residents) {
            if (r.uuid.equals(uuid)) return r;
        }
        return null;
    }

    List<Resident> residentsOf(String houseUuid) {
        List<Resident> list = new ArrayList<>();
        for (Resident r : residents) {
            if (r.houseUuid.equals(houseUuid)) list.add(r);
        }
        // Owner first, then in the order they were added.
        list.sort((x, y) -> Integer.compare(x.userType == OWNER ? 0 : 1, y.userType == OWNER ? 0 : 1));
        return list;
    }

    Resident ownerOf(String houseUuid) {
        for (Resident r : residents) {
            if (r.houseUuid.equals(houseUuid) && r.userType == OWNER) return r;
        }
        return null;
    }

    /** The account's own record in a house, bound or not. */
    Resident recordOf(Account a, String houseUuid) {
        for (Resident r : residents) {
            if (r.houseUuid.equals(houseUuid) && a.phone.equals(r.phone)) return r;
        }
        return null;
    }

    /** The houses the account sees, as its own records, in the order it joined them. */
    List<Resident> boundRecords(Account a) {
        List<Resident> list = new ArrayList<>();
        for (Resident r : residents) {
            if (r.bound && a.phone.equals(r.phone)) list.add(r);
        }
        return list;
    }

    Resident boundRecord(Account a, String houseUuid) {
        Resident r = houseUuid == null ? null : recordOf(a, houseUuid);
        return r != null && r.bound ? r : null;
    }

    /** Keeps the account's default house one it still sees; picks the first otherwise. */
    String ensureDefaultHouse(Account a) {
        if (a.defaultHouseUuid != null && boundRecord(a, a.defaultHouseUuid) != null) {
            return a.defaultHouseUuid;
        }
        List<Resident> mine = boundRecords(a);
        a.defaultHouseUuid = mine.isEmpty() ? null : mine.get(0).houseUuid;
        return a.defaultHouseUuid;
    }

    /** ensureDefaultHouse for whoever has this phone, if that person has an account. */
    void refreshDefaultHouse(String phone) {
        Account a = account(phone);
        if (a != null) ensureDefaultHouse(a);
    }

    /** Role codes of the account, the default house's role first; VISITOR when it has none. */
    List<Integer> roles(Account a) {
        List<Integer> roles = new ArrayList<>();
        String def = ensureDefaultHouse(a);
        if (def != null) roles.add(boundRecord(a, def).userType);
        for (Resident r : boundRecords(a)) {
            if (!roles.contains(r.userType)) roles.add(r.userType);
        }
        if (roles.isEmpty()) roles.add(VISITOR);
        return roles;
    }

    static String roleName(int code) {
        return code >= 1 && code < ROLE_NAMES.length ? ROLE_NAMES[code] : "";
    }

    String displayName(Account a) {
        return a.name == null || a.name.isEmpty() ? a.phone : a.name;
    }

    String imageIdOf(Account a) {
        return a == null ? null : a.headImageId;
    }

    Carport carport(String courtUuid, String code) {
        for (Carport p : carports) {
            if (p.code.equals(code) && (courtUuid == null || courtUuid.isEmpty() || p.courtUuid.equals(courtUuid))) {
                return p;
            }
        }
        return null;
    }

    /** The carport's owner id as monthlyInfoQuery reports it: the account uuid of its house's owner. */
    String carportOwnerId(Carport p) {
        Resident owner = ownerOf(p.houseUuid);
        Account a = owner == null || !owner.bound ? null : account(owner.phone);
        return a == null ? null : a.uuid;
    }

    String storeImage(byte[] bytes, String suffix) {
        String id = hex(24);
        images.put(id, new StoredImage(id, bytes, suffix == null || suffix.isEmpty() ? "jpg" : suffix));
        return id;
    }

    // ------------------------------------------------------------------ seeding for tests / start

    House house(String unitName, String houseNum) {
        for (House h : houses.values()) {
            if (unitOf(h).name.equals(unitName) && h.houseNum.equals(houseNum)) return h;
        }
        return null;
    }

    /**
     * An account with this plain password, sent the way the app sends it, owner of the first
     * seeded house that has no owner yet (the carport's house for the first user), as its
     * default. Returns that house's uuid.
     */
    String seedUser(String phone, String password) {
        if (account(phone) != null) throw new IllegalStateException("account exists: " + phone);
        House target = null;
        for (House h : houses.values()) {
            if (ownerOf(h.uuid) == null) {
                target = h;
                break;
            }
        }
        if (target == null) throw new IllegalStateException("no house without an owner is left");
        Account a = createAccount(phone, encodePassword(password));
        a.name = "业主" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
        long now = System.currentTimeMillis();
        Resident r = new Resident(newUuid(), target.uuid, phone, now);
        r.phone = phone;
        r.name = a.name;
        r.sex = String.valueOf(a.sex);
        r.userType = OWNER;
        r.idenType = "1";
        r.status = STATUS_OK;
        r.bound = true;
        residents.add(r);
        a.defaultHouseUuid = target.uuid;
        return target.uuid;
    }

    /** A resident registered by the property; the person confirms it with authIden. */
    String registerResident(String houseUuid, String phone, String name, int userType,
                            String idenType, String idenNum) {
        if (!houses.containsKey(houseUuid)) throw new IllegalArgumentException("unknown house " + houseUuid);
        Resident r = new Resident(newUuid(), houseUuid, "property", System.currentTimeMillis());
        r.phone = phone;
        r.name = name;
        r.sex = "1";
        r.userType = userType;
        r.idenType = idenType;
        r.idenNum = idenNum;
        r.status = STATUS_NONE;
        r.bound = false;
        residents.add(r);
        return r.uuid;
    }

    /** Sets the review of the phone's face and of its resident records under review. */
    boolean reviewFace(String phone, boolean approve, String reason) {
        boolean changed = false;
        String status = approve ? STATUS_OK : STATUS_REJECTED;
        String desc = approve ? "" : (reason == null || reason.isEmpty() ? "照片不清晰" : reason);
        Face f = facesByPhone.get(phone);
        if (f != null) {
            f.status = status;
            f.approveResultDesc = desc;
            f.updateTime = System.currentTimeMillis();
            changed = true;
        }
        for (Resident r : residents) {
            if (phone.equals(r.phone) && STATUS_IN_REVIEW.equals(r.status)) {
                r.status = status;
                r.approveResultDesc = desc;
                changed = true;
            }
        }
        return changed;
    }

    // ------------------------------------------------------------------ small helpers

    static String encodePassword(String plain) {
        return Base64.getEncoder().encodeToString(
                PasswordEncoder.encode(plain).getBytes(StandardCharsets.UTF_8));
    }

    static String newUuid() {
        return UUID.randomUUID().toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) sb.append((char) ('0' + random.nextInt(10)));
        return sb.toString();
    }

    String hex(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) sb.append("0123456789ABCDEF".charAt(random.nextInt(16)));
        return sb.toString();
    }

    static String formatTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
