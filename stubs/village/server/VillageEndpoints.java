/*
 * Stand-in for the village's REST server (the cloud host behind ApiClient2): what each endpoint
 * answers. This is not the real server; every reply is derived from VillageState, in the JSON
 * names of the app's model classes (restful/model/**).
 */
package village.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import village.server.VillageState.Account;
import village.server.VillageState.Car;
import village.server.VillageState.Carport;
import village.server.VillageState.Court;
import village.server.VillageState.Face;
import village.server.VillageState.House;
import village.server.VillageState.Notice;
import village.server.VillageState.Resident;
import village.server.VillageState.ResidentQrCode;
import village.server.VillageState.StoredImage;
import village.server.VillageState.Unit;
import village.server.VillageState.VerifyCode;
import village.server.VillageState.Visitor;

/**
 * Routes and endpoint logic. Each path (without the leading "/") maps to one handler; a handler
 * returns a Reply or throws Fail, which becomes an envelope {code, message} with HTTP 200.
 */
final class VillageEndpoints {

    // Envelope codes. The app parses them as integers (BasePresenter), so all are numeric, and
    // 00401 / 00499 are the only ones that send it back to the login screen.
    static final String OK = "00000";
    static final String LOGIN_FAILURE = "00101";
    static final String ACCOUNT_OR_PASSWORD_ERROR = "00102";
    static final String VERIFY_CODE_ERROR = "00201";
    static final String ACCOUNT_UNKNOWN = "00202";
    static final String ACCOUNT_EXISTS = "00203";
    static final String OLD_PASSWORD_ERROR = "00204";
    static final String NO_PERMISSION = "00301";
    static final String BAD_REQUEST = "00400";
    static final String TOKEN_INVALID = "00401";
    static final String NOT_FOUND = "00404";
    static final String DUPLICATE = "00409";

    private static final int MAX_RESIDENTS_PER_HOUSE = 10;

    /** An envelope failure. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What goes back on the wire. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8",
                    json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply envelope(String code, String message, JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("message", message);
            if (data != null && !data.isJsonNull()) o.add("data", data);
            return json(200, o);
        }

        /** Error body for HTTP statuses >= 400, as HttpExceptionRequest reads it. */
        static Reply httpError(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return json(status, o);
        }
    }

    /** One incoming call, already parsed. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final String contentType;
        final byte[] raw;
        JsonObject body;
        Account user;

        Call(String method, String path, Map<String, String> query, String contentType, byte[] raw) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.contentType = contentType;
            this.raw = raw;
        }

        String text() {
            return new String(raw, StandardCharsets.UTF_8);
        }
    }

    private interface Handler {
        Reply handle(Call c);
    }

    private static final class Route {
        final String method;
        final boolean needsUser;
        final Handler handler;

        Route(String method, boolean needsUser, Handler handler) {
            this.method = method;
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private final VillageState s;
    private final Map<String, Route> routes = new HashMap<>();

    VillageEndpoints(VillageState state) {
        this.s = state;
        // admin
        post("admin/login", false, this::login);
        post("admin/logout", true, this::logout);
        post("api/admin/refreshtoken", true, this::refreshToken);
        // register
        post("api/register/checkAccountIfExist", false, this::checkAccountIfExist);
        post("api/register/sendVerifyCode", false, this::sendVerifyCode);
        post("api/register/validVerifyCode", false, this::validVerifyCode);
        post("api/register/signup", false, this::signup);
        post("api/register/resetPassword", false, this::resetPassword);
        post("api/register/getOwnerInfo", true, this::getOwnerInfo);
        post("api/register/updateOwnerInfo", true, this::updateOwnerInfo);
        post("api/register/updatePassword", true, this::updatePassword);
        post("api/register/insertPushInfo", true, this::insertPushInfo);
        post("api/register/setImage", true, this::setImage);
        post("api/register/getImage", true, this::getImage);
        // ownerInfo: lookups
        post("api/ownerInfo/getCityList", false, this::getCityList);
        post("api/ownerInfo/getCourtList", false, this::getCourtList);
        post("api/ownerInfo/getHouseUnitList", false, this::getHouseUnitList);
        post("api/ownerInfo/getHouseNumList", false, this::getHouseNumList);
        post("api/ownerInfo/getIDType", false, this::getIdType);
        // ownerInfo: cars
        post("api/ownerInfo/insertCar", true, this::insertCar);
        post("api/ownerInfo/getCarList", true, this::getCarList);
        post("api/ownerInfo/deleteCar", true, this::deleteCar);
        // ownerInfo: houses and residents
        post("api/ownerInfo/authHouse", true, this::authHouse);
        post("api/ownerInfo/authIden", true, this::authIden);
        post("api/ownerInfo/getOwnerHouseList", true, this::getOwnerHouseList);
        post("api/ownerInfo/getResidentList", true, this::getResidentList);
        post("api/ownerInfo/getHouseMemberList", true, this::getHouseMemberList);
        post("api/ownerInfo/setDefaultHouse", true, this::setDefaultHouse);
        post("api/ownerInfo/addHouseMember", true, this::addHouseMember);
        post("api/ownerInfo/modHouseMember", true, this::modHouseMember);
        post("api/ownerInfo/updateResident", true, this::updateResident);
        post("api/ownerInfo/deleteResident", true, this::deleteResident);
        post("api/house/getHouseList", true, this::getCourtHouseList);
        // faces and images
        post("api/ownerInfo/setImageToCourt", true, this::setImageToCourt);
        post("api/ownerInfo/getOwnerImageStatus", true, this::getOwnerImageStatus);
        post("api/image/imageUpload", true, this::imageUpload);
        get("api/image/getface", false, c -> image(c.query.get("imageId")));
        get("api/ownerInfo/getOwnerImage", false, c -> image(c.query.get("facePic")));
        // notices
        post("api/notice/noticeList", false, this::noticeList);
        post("api/notice/searchNoticeByResponse", false, this::noticeDetail);
        // visitors and doors
        post("api/visitor/addVisitor", true, this::addVisitor);
        post("api/visitor/getVisitHistoryList", true, this::visitHistory);
        post("api/visitor/deleteVisitorRecorde", true, this::cancelVisitor);
        post("api/visitor/deleteRecordeByUuid", true, this::deleteVisitor);
        post("api/visitorOpenDoor/openDoorSignal", true, this::openDoorSignal);
        post("api/phoneOpenDoor/createResidentQrCode", true, this::createResidentQrCode);
        post("api/sevenInOne/createBlueToothId", true, this::doorKey);
        post("api/sevenInOne/getNfcIdByOwnerId", true, this::doorKey);
        // parking
        post("api/payment/monthlyInfoQuery", true, this::monthlyInfoQuery);
        post("api/parkingLock/selectLockStateByCarportCode", true, this::selectLockState);
        post("api/parkingLock/sendLockDeviceMessageToIot", true, this::sendLockDeviceMessage);
        // upgrade info (the H5 host)
        get("update.json", false, this::upgradeInfo);
    }

    private void post(String path, boolean needsUser, Handler h) {
        routes.put(path, new Route("POST", needsUser, h));
    }

    private void get(String path, boolean needsUser, Handler h) {
        routes.put(path, new Route("GET", needsUser, h));
    }

    /** Runs one call: route lookup, token check, body parsing, handler. */
    Reply dispatch(Call c, List<String> authorization) {
        Route route = routes.get(c.path);
        if (route == null) return Reply.httpError(404, "接口不存在: /" + c.path);
        if (!route.method.equals(c.method)) return Reply.httpError(405, "请求方法错误: " + c.method);
        synchronized (s) {
            try {
                if (route.needsUser) {
                    c.user = userOf(authorization);
                    if (c.user == null) return Reply.envelope(TOKEN_INVALID, "登录已失效，请重新登录", null);
                }
                c.body = jsonBody(c);
                return route.handler.handle(c);
            } catch (Fail f) {
                return Reply.envelope(f.code, f.getMessage(), null);
            }
        }
    }

    private Account userOf(List<String> authorization) {
        if (authorization == null) return null;
        for (String value : authorization) {
            if (value == null) continue;
            String token = value.trim();
            if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
            Account a = s.accountByToken(token);
            if (a != null) return a;
        }
        return null;
    }

    private static JsonObject jsonBody(Call c) {
        String text = c.text().trim();
        if (text.isEmpty() || !text.startsWith("{")) return new JsonObject();
        try {
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Fail(BAD_REQUEST, "请求格式错误");
        }
    }

    // ================================================================== admin

    /** Form fields username, password (Base64 digest) and verifycode; JSON is accepted too. */
    private Reply login(Call c) {
        Map<String, String> form = c.text().trim().startsWith("{") ? flatten(c.body) : parseForm(c.text());
        String phone = trim(form.get("username"));
        String password = form.get("password");
        String code = trim(form.get("verifycode"));
        if (empty(phone)) throw new Fail(LOGIN_FAILURE, "请输入手机号");
        Account a = s.account(phone);
        if (!empty(password)) {
            if (a == null || !password.equals(a.password)) {
                throw new Fail(ACCOUNT_OR_PASSWORD_ERROR, "用户名或密码错误");
            }
        } else if (!empty(code)) {
            if (a == null) throw new Fail(LOGIN_FAILURE, "该手机号未注册");
            VerifyCode vc = codeFor(phone, "LOGIN");
            if (vc == null) throw new Fail(LOGIN_FAILURE, "请先获取验证码");
            if (vc.expired(now())) throw new Fail(LOGIN_FAILURE, "验证码已过期，请重新获取");
            if (!vc.code.equals(code)) throw new Fail(LOGIN_FAILURE, "验证码错误");
            consumeCode(phone, "LOGIN");
        } else {
            throw new Fail(LOGIN_FAILURE, "请输入密码或验证码");
        }
        s.issueToken(a);
        return ok(loginData(a), "登录成功");
    }

    private JsonObject loginData(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("token", a.token);
        o.addProperty("userId", a.phone);
        o.addProperty("userName", s.displayName(a));
        o.add("roles", roles(s.roles(a)));
        return o;
    }

    private Reply logout(Call c) {
        s.dropToken(c.user);
        return ok(null, "已退出登录");
    }

    /** The token stays the same (the reply is HttpResult<Void>); it is renewed in place. */
    private Reply refreshToken(Call c) {
        c.user.tokenRenewedAt = now();
        return ok(null, "token已续期");
    }

    // ================================================================== register

    private Reply checkAccountIfExist(Call c) {
        String phone = required(c.body, "account", "请输入手机号");
        return ok(new JsonPrimitive(s.account(phone) != null ? "yes" : "no"), "成功");
    }

    private Reply sendVerifyCode(Call c) {
        String phone = phoneOf(c.body, "phone");
        String usage = usageOf(c.body, true);
        boolean exists = s.account(phone) != null;
        if ("SIGNUP".equals(usage) && exists) throw new Fail(ACCOUNT_EXISTS, "该手机号已注册");
        if (!"SIGNUP".equals(usage) && !exists) throw new Fail(ACCOUNT_UNKNOWN, "该手机号未注册");
        String code = s.digits(6);
        Map<String, VerifyCode> byUsage = s.verifyCodes.get(phone);
        if (byUsage == null) {
            byUsage = new HashMap<>();
            s.verifyCodes.put(phone, byUsage);
        }
        byUsage.put(usage, new VerifyCode(code, now()));
        s.lastVerifyCode.put(phone, code);
        System.out.println("[village-server] verify code for " + phone + " (" + usage + "): " + code);
        return ok(null, "验证码已发送");
    }

    private Reply validVerifyCode(Call c) {
        String phone = phoneOf(c.body, "phone");
        String code = required(c.body, "verifyCode", "请输入验证码");
        String usage = usageOf(c.body, false);
        VerifyCode vc = null;
        if (usage != null) {
            vc = codeFor(phone, usage);
        } else if (s.verifyCodes.containsKey(phone)) {
            for (VerifyCode v : s.verifyCodes.get(phone).values()) {
                if (vc == null || v.code.equals(code)) vc = v;
            }
        }
        if (vc == null) throw new Fail(VERIFY_CODE_ERROR, "请先获取验证码");
        if (vc.expired(now())) throw new Fail(VERIFY_CODE_ERROR, "验证码已过期，请重新获取");
        if (!vc.code.equals(code)) throw new Fail(VERIFY_CODE_ERROR, "验证码错误");
        vc.validated = true;
        return ok(null, "验证成功");
    }

    /** Needs a SIGNUP code sent to the phone (validated, or still fresh); uses it up. */
    private Reply signup(Call c) {
        String phone = phoneOf(c.body, "phone");
        String password = required(c.body, "password", "请设置密码");
        if (s.account(phone) != null) throw new Fail(ACCOUNT_EXISTS, "该手机号已注册");
        requireCode(phone, "SIGNUP");
        consumeCode(phone, "SIGNUP");
        s.createAccount(phone, password);
        return ok(null, "注册成功");
    }

    /** Needs a RESET code sent to the phone (validated, or still fresh); uses it up. */
    private Reply resetPassword(Call c) {
        String phone = phoneOf(c.body, "phone");
        String password = required(c.body, "password", "请设置新密码");
        Account a = s.account(phone);
        if (a == null) throw new Fail(ACCOUNT_UNKNOWN, "该手机号未注册");
        requireCode(phone, "RESET");
        consumeCode(phone, "RESET");
        a.password = password;
        s.dropToken(a);
        return ok(null, "密码已重置");
    }

    private Reply getOwnerInfo(Call c) {
        Account a = c.user;
        JsonObject o = new JsonObject();
        o.addProperty("name", a.name == null ? "" : a.name);
        o.addProperty("sexCode", a.sex);
        o.addProperty("sexName", a.sex == 2 ? "女" : "男");
        return ok(o, "成功");
    }

    /** Name and/or sex (1 male, 2 female); a sex outside 1/2 keeps the current one. */
    private Reply updateOwnerInfo(Call c) {
        String name = trim(str(c.body, "name"));
        int sex = intOf(c.body, "sex", 0);
        if (empty(name) && sex != 1 && sex != 2) throw new Fail(BAD_REQUEST, "请填写姓名");
        if (!empty(name)) c.user.name = name;
        if (sex == 1 || sex == 2) c.user.sex = sex;
        return ok(null, "保存成功");
    }

    private Reply updatePassword(Call c) {
        String oldPassword = required(c.body, "oldPassword", "请输入原密码");
        String newPassword = required(c.body, "newPassword", "请输入新密码");
        if (!oldPassword.equals(c.user.password)) throw new Fail(OLD_PASSWORD_ERROR, "原密码错误");
        c.user.password = newPassword;
        return ok(null, "密码修改成功");
    }

    private Reply insertPushInfo(Call c) {
        s.pushInfos.add(new VillageServer.PushInfo(c.user.phone, str(c.body, "courtUuid"),
                str(c.body, "devId"), str(c.body, "pushId"), str(c.body, "phone"), now()));
        return ok(null, "成功");
    }

    /** The head image (Base64, URL-safe with line breaks from the app); getImage returns it as sent. */
    private Reply setImage(Call c) {
        String image = required(c.body, "image", "请选择头像");
        byte[] bytes = decodeBase64(image);
        c.user.headImage = image;
        c.user.headImageId = s.storeImage(bytes, suffixOf(str(c.body, "fileName")));
        return ok(null, "头像已保存");
    }

    private Reply getImage(Call c) {
        JsonObject o = new JsonObject();
        if (c.user.headImage != null) o.addProperty("image", c.user.headImage);
        return ok(o, "成功");
    }

    // ================================================================== lookups

    private Reply getCityList(Call c) {
        Set<String> cities = new LinkedHashSet<>();
        for (Court court : s.courts.values()) cities.add(court.city);
        JsonArray a = new JsonArray();
        for (String city : cities) a.add(city);
        return ok(a, "成功");
    }

    private Reply getCourtList(Call c) {
        String city = trim(str(c.body, "city"));
        List<JsonElement> list = new ArrayList<>();
        for (Court court : s.courts.values()) {
            if (empty(city) || sameCity(city, court.city)) {
                list.add(obj("uuid", court.uuid, "courtName", court.name));
            }
        }
        return ok(pageOf(list, c.body), "成功");
    }

    private Reply getHouseUnitList(Call c) {
        Court court = courtOf(required(c.body, "courtUuid", "请选择小区"));
        List<JsonElement> list = new ArrayList<>();
        for (Unit u : s.units.values()) {
            if (u.courtUuid.equals(court.uuid)) list.add(obj("unitUuid", u.uuid, "name", u.name));
        }
        return ok(pageOf(list, c.body), "成功");
    }

    private Reply getHouseNumList(Call c) {
        String unitUuid = required(c.body, "unitUuid", "请选择楼栋");
        Unit unit = s.units.get(unitUuid);
        if (unit == null) throw new Fail(NOT_FOUND, "楼栋不存在");
        String courtUuid = str(c.body, "courtUuid");
        if (!empty(courtUuid) && !courtUuid.equals(unit.courtUuid)) throw new Fail(NOT_FOUND, "该小区没有此楼栋");
        List<JsonElement> list = new ArrayList<>();
        for (House h : s.houses.values()) {
            if (h.unitUuid.equals(unit.uuid)) list.add(obj("houseUuid", h.uuid, "houseNum", h.houseNum));
        }
        return ok(pageOf(list, c.body), "成功");
    }

    private Reply getIdType(Call c) {
        JsonArray a = new JsonArray();
        for (String[] t : s.idTypes) a.add(obj("code", t[0], "name", t[1]));
        return ok(a, "成功");
    }

    // ================================================================== cars

    private Reply insertCar(Call c) {
        String carNum = required(c.body, "carNum", "请输入车牌号").toUpperCase();
        for (Car car : s.cars) {
            if (car.phone.equals(c.user.phone) && car.carNum.equalsIgnoreCase(carNum)) {
                throw new Fail(DUPLICATE, "该车牌已添加");
            }
        }
        s.cars.add(new Car(VillageState.newUuid(), c.user.phone, carNum));
        return ok(null, "添加成功");
    }

    private Reply getCarList(Call c) {
        JsonArray a = new JsonArray();
        for (Car car : s.cars) {
            if (car.phone.equals(c.user.phone)) a.add(obj("uuid", car.uuid, "carNum", car.carNum));
        }
        return ok(a, "成功");
    }

    private Reply deleteCar(Call c) {
        String uuid = required(c.body, "uuid", "请选择车辆");
        for (Iterator<Car> it = s.cars.iterator(); it.hasNext(); ) {
            Car car = it.next();
            if (car.uuid.equals(uuid) && car.phone.equals(c.user.phone)) {
                it.remove();
                return ok(null, "删除成功");
            }
        }
        throw new Fail(NOT_FOUND, "车辆不存在");
    }

    // ================================================================== houses and residents

    /**
     * The add-house steps. HOUSE checks the house can be claimed, OWNER checks the owner's name and
     * ID type, IDENTITY (with the last digits of the ID) makes the caller the house's owner.
     */
    private Reply authHouse(Call c) {
        Account a = c.user;
        String step = trim(str(c.body, "step"));
        if (empty(step)) step = "IDENTITY";
        String houseUuid = required(c.body, "houseUuid", "请选择房号");
        House h = s.houses.get(houseUuid);
        if (h == null) throw new Fail(NOT_FOUND, "房屋不存在");
        String courtUuid = str(c.body, "courtUuid");
        if (!empty(courtUuid) && !courtUuid.equals(h.courtUuid)) throw new Fail(NOT_FOUND, "该小区没有此房屋");
        Resident mine = s.boundRecord(a, houseUuid);
        if (mine != null) throw new Fail(DUPLICATE, "您已绑定该房屋");
        if (s.ownerOf(houseUuid) != null) {
            throw new Fail(DUPLICATE, "该房屋已有业主认证，请联系业主将您添加为住户");
        }
        if ("HOUSE".equals(step)) return ok(null, "房屋可认证");

        String userName = required(c.body, "userName", "请填写业主姓名");
        String idenType = required(c.body, "idenType", "请选择证件类型");
        if (!knownIdType(idenType)) throw new Fail(BAD_REQUEST, "证件类型错误");
        if ("OWNER".equals(step)) return ok(null, "业主信息已确认");
        if (!"IDENTITY".equals(step)) throw new Fail(BAD_REQUEST, "认证步骤错误");

        String lastNum = required(c.body, "lastNum", "请输入证件号码后4位");
        Resident r = s.recordOf(a, houseUuid);
        if (r == null) {
            r = new Resident(VillageState.newUuid(), houseUuid, a.phone, now());
            s.residents.add(r);
        }
        r.phone = a.phone;
        r.name = userName;
        r.sex = String.valueOf(a.sex);
        r.userType = VillageState.OWNER;
        r.idenType = idenType;
        r.idenNum = lastNum;
        r.status = VillageState.STATUS_OK;
        r.bound = true;
        r.updateUser = a.phone;
        r.updateTime = now();
        if (empty(a.name)) a.name = userName;
        s.ensureDefaultHouse(a);
        return ok(null, "房屋认证成功");
    }

    /** Confirms residents registered under the caller's phone by ID type and its last digits. */
    private Reply authIden(Call c) {
        Account a = c.user;
        String idenType = required(c.body, "idenType", "请选择证件类型");
        String lastNum = required(c.body, "lastNum", "请输入证件号码后4位");
        List<Integer> roles = new ArrayList<>();
        for (Resident r : s.residents) {
            if (!a.phone.equals(r.phone) || !idenType.equals(r.idenType)
                    || r.idenNum == null || !r.idenNum.endsWith(lastNum)) {
                continue;
            }
            if (!r.bound) {
                r.bound = true;
                if (VillageState.STATUS_NONE.equals(r.status)) {
                    r.status = r.facePic != null ? VillageState.STATUS_IN_REVIEW : VillageState.STATUS_OK;
                }
            }
            if (!roles.contains(r.userType)) roles.add(r.userType);
        }
        if (roles.isEmpty()) throw new Fail(NOT_FOUND, "未找到与证件信息匹配的住户登记，请核对或手动添加房屋");
        Collections.sort(roles);
        s.ensureDefaultHouse(a);
        JsonObject o = new JsonObject();
        o.add("roles", roles(roles));
        return ok(o, "认证成功");
    }

    private Reply getOwnerHouseList(Call c) {
        Account a = c.user;
        String def = s.ensureDefaultHouse(a);
        JsonArray list = new JsonArray();
        for (Resident mine : s.boundRecords(a)) {
            House h = s.houses.get(mine.houseUuid);
            JsonObject o = houseBase(a, mine, h);
            o.addProperty("deleteFlag", 0);
            o.addProperty("userType", mine.userType);
            o.addProperty("createUser", mine.createUser);
            o.addProperty("updateUser", mine.updateUser);
            o.addProperty("defaultFlag", h.uuid.equals(def));
            o.addProperty("editFlag", mine.userType == VillageState.OWNER);
            list.add(o);
        }
        return ok(list, "成功");
    }

    private Reply getResidentList(Call c) {
        List<JsonElement> list = houseDataList(c.user);
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return ok(a, "成功");
    }

    private Reply getHouseMemberList(Call c) {
        List<JsonElement> all = houseDataList(c.user);
        int page = Math.max(1, intOf(c.body, "currentPage", 1));
        int size = intOf(c.body, "pageSize", 0);
        JsonArray a = new JsonArray();
        int from = size > 0 ? (page - 1) * size : 0;
        int to = size > 0 ? Math.min(all.size(), from + size) : all.size();
        for (int i = from; i < to; i++) a.add(all.get(i));
        return ok(a, "成功");
    }

    /** Sent as {"uuid": the caller's resident uuid in that house}; a house uuid works too. */
    private Reply setDefaultHouse(Call c) {
        Account a = c.user;
        String uuid = required(c.body, "uuid", "请选择房屋");
        Resident r = s.resident(uuid);
        if (r == null || !r.bound || !a.phone.equals(r.phone)) r = s.boundRecord(a, uuid);
        if (r == null) throw new Fail(NOT_FOUND, "房屋不存在");
        a.defaultHouseUuid = r.houseUuid;
        return ok(null, "已设为当前房屋");
    }

    /** The owner adds a family member (2) or renter (3); the person sees the house at once. */
    private Reply addHouseMember(Call c) {
        House h = ownedHouse(c.user, c.body);
        String name = required(c.body, "name", "请填写住户姓名");
        String phone = phoneOf(c.body, "phone");
        int userType = intOf(c.body, "userType", VillageState.FAMILY);
        if (userType != VillageState.FAMILY && userType != VillageState.RENTER) {
            throw new Fail(BAD_REQUEST, "只能添加家人或租客");
        }
        List<Resident> inHouse = s.residentsOf(h.uuid);
        for (Resident r : inHouse) {
            if (phone.equals(r.phone)) throw new Fail(DUPLICATE, "该住户已存在");
        }
        if (inHouse.size() >= MAX_RESIDENTS_PER_HOUSE) throw new Fail(BAD_REQUEST, "一套房屋下面最多可添加10个住户");
        String idenType = str(c.body, "idenType");
        if (!empty(idenType) && !knownIdType(idenType)) throw new Fail(BAD_REQUEST, "证件类型错误");
        Resident r = new Resident(VillageState.newUuid(), h.uuid, c.user.phone, now());
        r.phone = phone;
        r.name = name;
        r.sex = sexOf(str(c.body, "sex"));
        r.userType = userType;
        r.idenType = emptyToNull(idenType);
        r.idenNum = emptyToNull(str(c.body, "idenNum"));
        r.facePic = emptyToNull(str(c.body, "facePic"));
        r.contractEndTime = emptyToNull(str(c.body, "contractEndTime"));
        r.status = r.facePic != null ? VillageState.STATUS_IN_REVIEW : VillageState.STATUS_OK;
        r.bound = true;
        s.residents.add(r);
        s.refreshDefaultHouse(phone);
        return ok(null, "添加成功");
    }

    /** The owner edits a resident record, identified by its uuid. */
    private Reply modHouseMember(Call c) {
        String uuid = required(c.body, "uuid", "请选择住户");
        Resident r = s.resident(uuid);
        if (r == null) throw new Fail(NOT_FOUND, "住户不存在");
        Resident mine = s.boundRecord(c.user, r.houseUuid);
        if (mine == null || mine.userType != VillageState.OWNER) throw new Fail(NO_PERMISSION, "只有业主可以修改住户信息");
        String name = trim(str(c.body, "name"));
        if (!empty(name)) r.name = name;
        String phone = trim(str(c.body, "phone"));
        if (!empty(phone) && !phone.equals(r.phone)) {
            if (r.userType == VillageState.OWNER) throw new Fail(NO_PERMISSION, "不能修改业主的手机号");
            for (Resident other : s.residentsOf(r.houseUuid)) {
                if (phone.equals(other.phone)) throw new Fail(DUPLICATE, "该手机号已是本房屋住户");
            }
            String oldPhone = r.phone;
            r.phone = checkedPhone(phone);
            s.refreshDefaultHouse(oldPhone);
            s.refreshDefaultHouse(phone);
        }
        String sex = str(c.body, "sex");
        if (!empty(sex)) r.sex = sexOf(sex);
        int userType = intOf(c.body, "userType", 0);
        if (r.userType != VillageState.OWNER && (userType == VillageState.FAMILY || userType == VillageState.RENTER)) {
            r.userType = userType;
        }
        String idenType = str(c.body, "idenType");
        if (!empty(idenType)) {
            if (!knownIdType(idenType)) throw new Fail(BAD_REQUEST, "证件类型错误");
            r.idenType = idenType;
        }
        String idenNum = str(c.body, "idenNum");
        if (!empty(idenNum)) r.idenNum = idenNum;
        // The app sends the whole record and Gson leaves out nulls, so a missing facePic means
        // the picture was removed (EditResidentPresenter.removeImage).
        String facePic = emptyToNull(str(c.body, "facePic"));
        if (facePic == null ? r.facePic != null : !facePic.equals(r.facePic)) {
            r.facePic = facePic;
            r.approveResultDesc = null;
            if (r.bound) r.status = facePic != null ? VillageState.STATUS_IN_REVIEW : VillageState.STATUS_OK;
        }
        r.contractEndTime = emptyToNull(str(c.body, "contractEndTime"));
        r.updateUser = c.user.phone;
        r.updateTime = now();
        return ok(null, "修改成功");
    }

    /** Older call: the owner adds or renames a resident by phone (InsertResidentRequest). */
    private Reply updateResident(Call c) {
        House h = ownedHouse(c.user, c.body);
        String phone = phoneOf(c.body, "phone");
        String name = required(c.body, "name", "请填写住户姓名");
        int userType = intOf(c.body, "userType", VillageState.FAMILY);
        Resident r = null;
        for (Resident x : s.residentsOf(h.uuid)) {
            if (phone.equals(x.phone)) r = x;
        }
        if (r == null) {
            if (s.residentsOf(h.uuid).size() >= MAX_RESIDENTS_PER_HOUSE) {
                throw new Fail(BAD_REQUEST, "一套房屋下面最多可添加10个住户");
            }
            r = new Resident(VillageState.newUuid(), h.uuid, c.user.phone, now());
            r.phone = phone;
            r.sex = "1";
            r.status = VillageState.STATUS_OK;
            r.bound = true;
            r.userType = VillageState.FAMILY;
            s.residents.add(r);
        }
        r.name = name;
        if (r.userType != VillageState.OWNER && (userType == VillageState.FAMILY || userType == VillageState.RENTER)) {
            r.userType = userType;
        }
        r.updateUser = c.user.phone;
        r.updateTime = now();
        s.refreshDefaultHouse(phone);
        return ok(null, "保存成功");
    }

    /** The owner removes a resident, or a resident leaves; the owner record stays. */
    private Reply deleteResident(Call c) {
        String uuid = required(c.body, "uuid", "请选择住户");
        Resident r = s.resident(uuid);
        if (r == null) throw new Fail(NOT_FOUND, "住户不存在");
        Resident mine = s.boundRecord(c.user, r.houseUuid);
        boolean self = mine != null && mine == r;
        boolean owner = mine != null && mine.userType == VillageState.OWNER;
        if (!self && !owner) throw new Fail(NO_PERMISSION, "只有业主可以删除住户");
        if (r.userType == VillageState.OWNER) throw new Fail(NO_PERMISSION, "不能删除业主");
        s.residents.remove(r);
        s.refreshDefaultHouse(r.phone);
        return ok(null, "删除成功");
    }

    /** house/getHouseList: the caller's houses in a court (CourtHouseDataResponse). */
    private Reply getCourtHouseList(Call c) {
        Account a = c.user;
        String courtUuid = str(c.body, "courtUuid");
        String def = s.ensureDefaultHouse(a);
        JsonArray list = new JsonArray();
        for (Resident mine : s.boundRecords(a)) {
            House h = s.houses.get(mine.houseUuid);
            if (!empty(courtUuid) && !courtUuid.equals(h.courtUuid)) continue;
            JsonObject o = houseBase(a, mine, h);
            o.addProperty("editFlag", mine.userType == VillageState.OWNER ? "1" : "0");
            o.addProperty("defaultFlag", h.uuid.equals(def) ? 1 : 0);
            o.addProperty("deleteFlag", "0");
            o.addProperty("userType", String.valueOf(mine.userType));
            o.addProperty("createUser", mine.createUser);
            o.addProperty("updateUser", mine.updateUser);
            o.addProperty("createTime", VillageState.formatTime(mine.createTime));
            o.addProperty("updateTime", VillageState.formatTime(mine.updateTime));
            list.add(o);
        }
        return ok(list, "成功");
    }

    /** Fields shared by OwnerHouseListData, GetHouseDataResponse and CourtHouseDataResponse. */
    private JsonObject houseBase(Account a, Resident mine, House h) {
        Court court = s.courtOf(h);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", mine.uuid);
        o.addProperty("houseUuid", h.uuid);
        o.addProperty("accountUuid", a.uuid);
        o.addProperty("houseName", s.houseName(h));
        o.addProperty("courtName", court.name);
        o.addProperty("courtUuid", court.uuid);
        o.addProperty("unitName", s.unitOf(h).name);
        o.addProperty("houseNum", h.houseNum);
        return o;
    }

    /** GetHouseDataResponse for each house the account sees, with its residents. */
    private List<JsonElement> houseDataList(Account a) {
        String def = s.ensureDefaultHouse(a);
        List<JsonElement> list = new ArrayList<>();
        for (Resident mine : s.boundRecords(a)) {
            House h = s.houses.get(mine.houseUuid);
            JsonObject o = houseBase(a, mine, h);
            o.addProperty("defaultFlag", h.uuid.equals(def) ? 1 : 0);
            o.addProperty("editFlag", mine.userType == VillageState.OWNER ? 1 : 0);
            JsonArray rs = new JsonArray();
            for (Resident r : s.residentsOf(h.uuid)) rs.add(residentJson(r, h));
            o.add("residentList", rs);
            list.add(o);
        }
        return list;
    }

    private JsonObject residentJson(Resident r, House h) {
        Account owner = s.account(r.phone);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", r.uuid);
        if (owner != null) o.addProperty("userUuid", owner.uuid);
        o.addProperty("courtUuid", h.courtUuid);
        o.addProperty("houseUuid", h.uuid);
        o.addProperty("name", r.name);
        o.addProperty("phone", r.phone);
        o.addProperty("sex", r.sex);
        o.addProperty("userType", r.userType);
        o.addProperty("status", r.status);
        if (r.approveResultDesc != null) o.addProperty("approveResultDesc", r.approveResultDesc);
        // The app shows and compares the resident's ID type as its name (the label it offers).
        if (r.idenType != null) o.addProperty("idenType", idTypeName(r.idenType));
        if (r.idenNum != null) o.addProperty("idenNum", r.idenNum);
        String image = s.imageIdOf(owner) != null ? s.imageIdOf(owner) : r.facePic;
        if (image != null) o.addProperty("image", image);
        if (r.facePic != null) o.addProperty("facePic", r.facePic);
        if (r.contractEndTime != null) o.addProperty("contractEndTime", r.contractEndTime);
        o.addProperty("createUser", r.createUser);
        o.addProperty("updateUser", r.updateUser);
        return o;
    }

    /** The house named by houseUuid (and courtUuid) in the body, which the caller must own. */
    private House ownedHouse(Account a, JsonObject body) {
        String houseUuid = required(body, "houseUuid", "请选择房屋");
        House h = s.houses.get(houseUuid);
        if (h == null) throw new Fail(NOT_FOUND, "房屋不存在");
        String courtUuid = str(body, "courtUuid");
        if (!empty(courtUuid) && !courtUuid.equals(h.courtUuid)) throw new Fail(NOT_FOUND, "该小区没有此房屋");
        Resident mine = s.boundRecord(a, houseUuid);
        if (mine == null || mine.userType != VillageState.OWNER) throw new Fail(NO_PERMISSION, "只有业主可以管理住户");
        return h;
    }

    // ================================================================== faces and images

    /** The caller's face (Base64 in fileUrl) goes to review; its resident records show it too. */
    private Reply setImageToCourt(Call c) {
        Account a = c.user;
        if (s.boundRecords(a).isEmpty()) throw new Fail(NO_PERMISSION, "请先添加房屋");
        String data = required(c.body, "fileUrl", "请选择照片");
        String id = s.storeImage(decodeBase64(data), suffixOf(str(c.body, "fileType")));
        Face f = new Face(VillageState.newUuid(), id, now());
        s.facesByPhone.put(a.phone, f);
        for (Resident r : s.residents) {
            if (a.phone.equals(r.phone) && r.bound) {
                r.facePic = id;
                r.status = VillageState.STATUS_IN_REVIEW;
                r.approveResultDesc = null;
            }
        }
        return ok(obj("approveUuid", f.uuid, "facePic", id), "照片已提交审核");
    }

    /** Always a FaceStatusResponse: status "3" while no face was sent. */
    private Reply getOwnerImageStatus(Call c) {
        Account a = c.user;
        String courtUuid = str(c.body, "courtUuid");
        Face f = s.facesByPhone.get(a.phone);
        JsonObject o = new JsonObject();
        o.addProperty("userUUid", a.uuid);
        if (courtUuid != null) o.addProperty("courtUuid", courtUuid);
        if (f == null) {
            o.addProperty("status", VillageState.STATUS_NONE);
        } else {
            o.addProperty("uuid", f.uuid);
            o.addProperty("facePic", f.imageId);
            o.addProperty("status", f.status);
            o.addProperty("approveResultDesc", f.approveResultDesc);
            o.addProperty("updateTime", VillageState.formatTime(f.updateTime));
        }
        return ok(o, "成功");
    }

    /** Not wrapped in HttpResult: the app looks for message "success!" and the image id in data. */
    private Reply imageUpload(Call c) {
        String image = required(c.body, "image", "请选择图片");
        String id = s.storeImage(decodeBase64(image), suffixOf(str(c.body, "suffix")));
        return Reply.envelope(OK, "success!", new JsonPrimitive(id));
    }

    private Reply image(String id) {
        StoredImage img = id == null ? null : s.images.get(id.trim());
        if (img == null) return Reply.httpError(404, "图片不存在");
        String type = "png".equalsIgnoreCase(img.suffix) ? "image/png" : "image/jpeg";
        return new Reply(200, type, img.bytes);
    }

    // ================================================================== notices

    /** Notices of the court asked for; an unknown court id (e.g. "default") gets all notices. */
    private Reply noticeList(Call c) {
        String courtId = str(c.body, "courtId");
        boolean known = courtId != null && s.courts.containsKey(courtId);
        List<Notice> list = new ArrayList<>();
        for (Notice n : s.notices) {
            if (!known || n.courtUuid.equals(courtId)) list.add(n);
        }
        list.sort((x, y) -> Long.compare(y.createTime, x.createTime));
        int page = Math.max(1, intOf(c.body, "currentPage", 1));
        int size = intOf(c.body, "pageSize", 10);
        if (size <= 0) size = 10;
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            Notice n = list.get(i);
            JsonObject o = obj("uuid", n.uuid, "noticeTitle", n.title, "noticeSummary", n.summary);
            o.addProperty("createTime", n.createTime);
            if (n.picture != null) o.addProperty("noticeZoomPicId", n.picture);
            result.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", page);
        o.addProperty("pageSize", size);
        o.addProperty("totalCount", list.size());
        o.add("result", result);
        return ok(o, "成功");
    }

    /** NoticeActivity posts {"uuid"} and loads data as HTML. */
    private Reply noticeDetail(Call c) {
        String uuid = required(c.body, "uuid", "公告不存在");
        for (Notice n : s.notices) {
            if (n.uuid.equals(uuid)) return ok(new JsonPrimitive(n.body), "成功");
        }
        throw new Fail(NOT_FOUND, "公告不存在");
    }

    // ================================================================== visitors and doors

    /**
     * startTime is "yyyy-MM-dd HH:mm:ss" (or ms), expireTime hours after it, effectCount the
     * allowed entries (-1 unlimited). Issues a QR code string and a 6-digit door password.
     */
    private Reply addVisitor(Call c) {
        Account a = c.user;
        String houseUuid = str(c.body, "houseUuid");
        if (empty(houseUuid)) houseUuid = s.ensureDefaultHouse(a);
        Resident mine = s.boundRecord(a, houseUuid);
        if (mine == null) throw new Fail(NO_PERMISSION, "请选择您的房屋");
        House h = s.houses.get(houseUuid);
        String courtUuid = str(c.body, "courtUuid");
        if (!empty(courtUuid) && !courtUuid.equals(h.courtUuid)) throw new Fail(BAD_REQUEST, "房屋与小区不匹配");
        long start = timeOf(str(c.body, "startTime"));
        int hours = intOf(c.body, "expireTime", 3);
        if (hours <= 0) hours = 3;
        int effectCount = intOf(c.body, "effectCount", -1);
        if (effectCount == 0) effectCount = -1;
        Visitor v = new Visitor(VillageState.newUuid(), a.phone, h.courtUuid, h.uuid, now());
        String name = trim(str(c.body, "visitorName"));
        v.name = empty(name) ? "访客" : name;
        v.sex = sexOf(str(c.body, "visitorSex"));
        v.startMs = start;
        v.expireMs = start + hours * 3600_000L;
        v.visitorCnt = Math.max(1, intOf(c.body, "visitorCnt", 1));
        v.effectCount = effectCount;
        v.plateNum = emptyToNull(str(c.body, "plateNum"));
        v.facePic = emptyToNull(str(c.body, "facePic"));
        v.visitorPic = emptyToNull(str(c.body, "visitorPic"));
        v.memo = emptyToNull(str(c.body, "memo"));
        v.qrCode = "SVV" + s.hex(29);
        v.dpwd = s.digits(6);
        s.visitors.add(v);

        JsonObject o = new JsonObject();
        o.addProperty("uuid", v.uuid);
        o.addProperty("dpwd", v.dpwd);
        o.addProperty("qrCode", v.qrCode);
        o.addProperty("houseUuid", v.houseUuid);
        o.addProperty("userUuid", a.uuid);
        o.addProperty("name", v.name);
        o.addProperty("sex", v.sex);
        o.addProperty("startTime", String.valueOf(v.startMs));
        o.addProperty("visitorCnt", v.visitorCnt);
        o.addProperty("permissionStatus", v.permissionStatus);
        if (v.plateNum != null) o.addProperty("plateNum", v.plateNum);
        String face = v.facePic != null ? v.facePic : v.visitorPic;
        if (face != null) o.addProperty("facePic", face);
        if (v.memo != null) o.addProperty("memo", v.memo);
        return ok(o, "邀请成功");
    }

    /** The caller's invitations (for one house if houseUuid is given), newest first, paged. */
    private Reply visitHistory(Call c) {
        Account a = c.user;
        String houseUuid = str(c.body, "houseUuid");
        List<Visitor> list = new ArrayList<>();
        for (Visitor v : s.visitors) {
            if (v.deleted || !v.inviterPhone.equals(a.phone)) continue;
            if (!empty(houseUuid) && !houseUuid.equals(v.houseUuid)) continue;
            list.add(v);
        }
        list.sort((x, y) -> Long.compare(y.createTime, x.createTime));
        int page = Math.max(1, intOf(c.body, "currentPage", 1));
        int size = intOf(c.body, "pageSize", 20);
        if (size <= 0) size = 20;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            items.add(visitorJson(list.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.add("visitorList", items);
        return ok(o, "成功");
    }

    private JsonObject visitorJson(Visitor v) {
        House h = s.houses.get(v.houseUuid);
        Court court = s.courtOf(h);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", v.uuid);
        o.addProperty("name", v.name);
        o.addProperty("sex", v.sex);
        o.addProperty("qrCode", v.qrCode);
        o.addProperty("dpwd", v.dpwd);
        o.addProperty("startTime", String.valueOf(v.startMs));
        o.addProperty("expireTime", String.valueOf(v.expireMs));
        o.addProperty("visitorCnt", v.visitorCnt);
        o.addProperty("effectCount", v.effectCount);
        o.addProperty("permissionStatus", v.permissionStatus);
        if (v.plateNum != null) o.addProperty("plateNum", v.plateNum);
        String pic = v.visitorPic != null ? v.visitorPic : v.facePic;
        if (pic != null) o.addProperty("visitorPic", pic);
        o.addProperty("city", court.city);
        o.addProperty("courtName", court.name);
        o.addProperty("unitName", s.unitOf(h).name);
        o.addProperty("houseNum", h.houseNum);
        return o;
    }

    /** deleteVisitorRecorde {visitorId, houseId (house or qrCode)}: cancels the invitation (permissionStatus 2). */
    private Reply cancelVisitor(Call c) {
        String id = required(c.body, "visitorId", "请选择访客");
        Visitor v = visitorOf(c.user, id);
        String houseId = str(c.body, "houseId");
        // The app sends the invitation's qrCode in houseId (VisitorListResponse carries no house).
        if (!empty(houseId) && !houseId.equals(v.houseUuid) && !houseId.equals(v.qrCode)) {
            throw new Fail(NOT_FOUND, "访客记录不存在");
        }
        v.permissionStatus = 2;
        return ok(null, "已取消邀请");
    }

    /** deleteRecordeByUuid {uuid}: removes the record from the history. */
    private Reply deleteVisitor(Call c) {
        Visitor v = visitorOf(c.user, required(c.body, "uuid", "请选择访客"));
        v.deleted = true;
        return ok(null, "删除成功");
    }

    private Visitor visitorOf(Account a, String uuid) {
        for (Visitor v : s.visitors) {
            if (v.uuid.equals(uuid) && !v.deleted && v.inviterPhone.equals(a.phone)) return v;
        }
        throw new Fail(NOT_FOUND, "访客记录不存在");
    }

    private Reply openDoorSignal(Call c) {
        String familyId = required(c.body, "family_id", "缺少参数 family_id");
        if (s.boundRecord(c.user, familyId) == null) throw new Fail(NO_PERMISSION, "您不是该房屋的住户");
        s.doorSignals.add(new VillageServer.DoorSignal(c.user.phone, str(c.body, "callid"), familyId, now()));
        return ok(null, "开门指令已发送");
    }

    /** A new QR code and door password on every call, valid five minutes. */
    private Reply createResidentQrCode(Call c) {
        Account a = c.user;
        String courtUuid = required(c.body, "courtUuid", "请先设置默认房屋");
        String houseUuid = str(c.body, "residentId");
        Resident mine = s.boundRecord(a, houseUuid);
        if (mine == null) {
            for (Resident r : s.boundRecords(a)) {
                if (s.houses.get(r.houseUuid).courtUuid.equals(courtUuid)) {
                    mine = r;
                    break;
                }
            }
        }
        if (mine == null || !s.houses.get(mine.houseUuid).courtUuid.equals(courtUuid)) {
            throw new Fail(NO_PERMISSION, "您不是该小区的住户");
        }
        long expire = now() + VillageState.RESIDENT_QR_TTL_MS;
        ResidentQrCode q = new ResidentQrCode(VillageState.newUuid(), a.phone, courtUuid, mine.houseUuid,
                "SVR" + s.hex(29), s.digits(6), expire);
        s.residentQrCodes.add(q);
        JsonObject o = obj("uuid", q.uuid, "uniqueCode", q.uniqueCode, "facadeCode", q.facadeCode);
        o.addProperty("expireTime", VillageState.formatTime(expire));
        return ok(o, "成功");
    }

    /**
     * sevenInOne: the bluetooth / NFC id, stable per account and court. The bluetooth id has 20
     * characters, as the app packs it behind the length byte 0x14; the NFC id 16 hex digits, the
     * 8-byte block the app's card emulation encrypts.
     */
    private Reply doorKey(Call c) {
        Account a = c.user;
        String courtUuid = str(c.body, "courtUuid");
        if (empty(courtUuid)) {
            String def = s.ensureDefaultHouse(a);
            if (def == null) throw new Fail(NO_PERMISSION, "请先设置默认房屋");
            courtUuid = s.houses.get(def).courtUuid;
        }
        boolean resident = false;
        for (Resident r : s.boundRecords(a)) {
            if (s.houses.get(r.houseUuid).courtUuid.equals(courtUuid)) resident = true;
        }
        if (!resident) throw new Fail(NO_PERMISSION, "您不是该小区的住户");
        boolean nfc = c.path.endsWith("getNfcIdByOwnerId");
        String key = (nfc ? "nfc|" : "") + a.uuid + "|" + courtUuid;
        String code = s.doorKeys.get(key);
        if (code == null) {
            code = s.hex(nfc ? 16 : 20);
            s.doorKeys.put(key, code);
        }
        return ok(obj("uniqueCode", code), "成功");
    }

    // ================================================================== parking

    /** Carports whose owner (account uuid of its house's owner) is among ownerIds. */
    private Reply monthlyInfoQuery(Call c) {
        Set<String> ownerIds = new HashSet<>();
        JsonElement ids = c.body.get("ownerIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                if (e.isJsonPrimitive()) ownerIds.add(e.getAsString());
            }
        }
        String code = str(c.body, "carportCode");
        JsonArray list = new JsonArray();
        for (Carport p : s.carports) {
            String ownerId = s.carportOwnerId(p);
            if (ownerId == null || !ownerIds.contains(ownerId)) continue;
            if (!empty(code) && !code.equals(p.code)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uuid", p.uuid);
            o.addProperty("ownerId", ownerId);
            o.addProperty("carportCode", p.code);
            if (p.carportState != null) o.addProperty("carportState", p.carportState);
            o.addProperty("parkRuleId", "");
            o.addProperty("payMoney", "0");
            o.addProperty("chargeType", "1");
            o.addProperty("validStartTime", p.validStartTime);
            o.addProperty("validEndTime", p.validEndTime);
            o.addProperty("carNumList", carNumsOf(s.ownerOf(p.houseUuid).phone));
            o.addProperty("ncCarportCode", p.code);
            o.addProperty("courtUuid", p.courtUuid);
            o.addProperty("lockCode", p.lockCode);
            list.add(o);
        }
        return ok(list, "成功");
    }

    private String carNumsOf(String phone) {
        StringBuilder sb = new StringBuilder();
        for (Car car : s.cars) {
            if (!car.phone.equals(phone)) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(car.carNum);
        }
        return sb.toString();
    }

    /** {lockCode, state}: the codes CarPortPresenter reads, 0 closed (locked), 1 open. */
    private Reply selectLockState(Call c) {
        Carport p = usableCarport(c);
        JsonObject o = obj("lockCode", p.lockCode);
        o.addProperty("state", p.lockState);
        return ok(o, "成功");
    }

    /**
     * operateType as CarPortPresenter sends it, 0 opens, 1 closes; result 0 = passed on to the
     * lock, selectLockState then shows the new state. The lock of a carport whose validity has
     * ended (arrears) stays closed.
     */
    private Reply sendLockDeviceMessage(Call c) {
        Carport p = usableCarport(c);
        int op = intOf(c.body, "operateType", -1);
        if (op == 0) {
            if (p.validEndTime == null || VillageState.formatTime(now()).compareTo(p.validEndTime) <= 0) p.lockState = 1;
        } else if (op == 1) {
            p.lockState = 0;
        } else {
            throw new Fail(BAD_REQUEST, "操作类型错误（0开锁，1关锁）");
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        return ok(o, op == 0 ? "车位锁已打开" : "车位锁已关闭");
    }

    /** The carport in the body, which the caller must live in the house of. */
    private Carport usableCarport(Call c) {
        String code = required(c.body, "carportCode", "请选择车位");
        Carport p = s.carport(str(c.body, "courtUuid"), code);
        if (p == null) throw new Fail(NOT_FOUND, "车位不存在");
        if (s.boundRecord(c.user, p.houseUuid) == null) throw new Fail(NO_PERMISSION, "无权操作该车位");
        return p;
    }

    // ================================================================== upgrade

    private Reply upgradeInfo(Call c) {
        VillageState.Upgrade u = s.upgrade;
        JsonObject o = new JsonObject();
        o.addProperty("versionCode", u.versionCode);
        o.addProperty("url", u.url);
        o.addProperty("title", u.title);
        o.addProperty("content", u.content);
        o.addProperty("must", u.must);
        return ok(o, "成功");
    }

    // ================================================================== helpers

    private static Reply ok(JsonElement data, String message) {
        return Reply.envelope(OK, message, data);
    }

    private static JsonArray roles(List<Integer> codes) {
        JsonArray a = new JsonArray();
        for (int code : codes) a.add(obj("code", String.valueOf(code), "name", VillageState.roleName(code)));
        return a;
    }

    private VerifyCode codeFor(String phone, String usage) {
        Map<String, VerifyCode> byUsage = s.verifyCodes.get(phone);
        return byUsage == null ? null : byUsage.get(usage);
    }

    private void requireCode(String phone, String usage) {
        VerifyCode vc = codeFor(phone, usage);
        if (vc == null) throw new Fail(VERIFY_CODE_ERROR, "请先获取验证码");
        if (!vc.validated && vc.expired(now())) throw new Fail(VERIFY_CODE_ERROR, "验证码已过期，请重新获取");
    }

    private void consumeCode(String phone, String usage) {
        Map<String, VerifyCode> byUsage = s.verifyCodes.get(phone);
        if (byUsage != null) byUsage.remove(usage);
    }

    private String usageOf(JsonObject body, boolean required) {
        String usage = trim(str(body, "usage"));
        if (empty(usage)) {
            if (required) throw new Fail(BAD_REQUEST, "缺少参数 usage");
            return null;
        }
        usage = usage.toUpperCase();
        if (!usage.equals("LOGIN") && !usage.equals("SIGNUP") && !usage.equals("RESET")) {
            throw new Fail(BAD_REQUEST, "验证码用途错误");
        }
        return usage;
    }

    private String phoneOf(JsonObject body, String key) {
        return checkedPhone(required(body, key, "请输入手机号"));
    }

    private static String checkedPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD_REQUEST, "手机号格式错误");
        return phone;
    }

    private Court courtOf(String uuid) {
        Court court = s.courts.get(uuid);
        if (court == null) throw new Fail(NOT_FOUND, "小区不存在");
        return court;
    }

    private String idTypeName(String code) {
        for (String[] t : s.idTypes) {
            if (t[0].equals(code)) return t[1];
        }
        return code;
    }

    private boolean knownIdType(String code) {
        for (String[] t : s.idTypes) {
            if (t[0].equals(code)) return true;
        }
        return false;
    }

    private static boolean sameCity(String asked, String city) {
        String a = asked.endsWith("市") ? asked.substring(0, asked.length() - 1) : asked;
        String b = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        return a.equals(b);
    }

    /** {result: [...]} for one page (currentPage from 1, pageSize; no size = everything). */
    private static JsonObject pageOf(List<JsonElement> all, JsonObject body) {
        int page = Math.max(1, intOf(body, "currentPage", 1));
        int size = intOf(body, "pageSize", 0);
        int from = size > 0 ? (page - 1) * size : 0;
        int to = size > 0 ? Math.min(all.size(), from + size) : all.size();
        JsonArray result = new JsonArray();
        for (int i = from; i < to; i++) result.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("currentPage", page);
        o.addProperty("pageSize", size > 0 ? size : all.size());
        o.addProperty("totalCount", all.size());
        o.add("result", result);
        return o;
    }

    private static String sexOf(String sex) {
        return "2".equals(trim(sex)) ? "2" : "1";
    }

    private static String suffixOf(String nameOrType) {
        if (empty(nameOrType)) return "jpg";
        String t = nameOrType.trim().toLowerCase();
        int dot = t.lastIndexOf('.');
        if (dot >= 0) t = t.substring(dot + 1);
        return t.equals("png") ? "png" : "jpg";
    }

    /** Accepts "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", ms digits; empty means now. */
    private static long timeOf(String text) {
        if (empty(text)) return now();
        String t = text.trim();
        if (t.matches("\\d{10,}")) return Long.parseLong(t);
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            try {
                return f.parse(t).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new Fail(BAD_REQUEST, "时间格式错误");
    }

    /** Base64 in any of the app's forms: NO_WRAP, DEFAULT or URL_SAFE with line breaks, data: URLs. */
    static byte[] decodeBase64(String text) {
        String t = text.trim();
        int comma = t.indexOf(',');
        if (t.startsWith("data:") && comma >= 0) t = t.substring(comma + 1);
        t = t.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        while (t.length() % 4 != 0) t += "=";
        try {
            byte[] bytes = Base64.getDecoder().decode(t);
            if (bytes.length == 0) throw new Fail(BAD_REQUEST, "图片数据为空");
            return bytes;
        } catch (IllegalArgumentException e) {
            throw new Fail(BAD_REQUEST, "图片数据格式错误");
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(urlDecode(k), urlDecode(v));
        }
        return form;
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static Map<String, String> flatten(JsonObject o) {
        Map<String, String> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), str(o, e.getKey()));
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e instanceof JsonNull) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String required(JsonObject o, String key, String message) {
        String v = trim(str(o, key));
        if (empty(v)) throw new Fail(BAD_REQUEST, message);
        return v;
    }

    static int intOf(JsonObject o, String key, int def) {
        String v = trim(str(o, key));
        if (empty(v)) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(BAD_REQUEST, "参数格式错误: " + key);
        }
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String emptyToNull(String s) {
        return empty(s) ? null : s.trim();
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
