package com.eldatia.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Stands in, on a {@link BackendServer}, for two more hosts: the lock module's server (com.eldatia.locklibrary's
 * ApiService under the path lock/: smart locks, cards, lock passwords, open records, sign-up and access applications)
 * and the ID-card SDK's recognition server (cn.priderex.authsdk under authsdk/: /func/life/auth, /func/ocr/id and /api/...,
 * answered in the SDK's {"status","message","data"} form). {@link #install} adds the routes. State: the server's users
 * and its tables cloudLocks, lockPermissions, cloudLockRecords (seeded from lock-seed.json on first use), cardRequests,
 * pwdResets and accessApplications. The recognition server cannot read pictures: what it reads off any ID card is a
 * setting ({@link #setIdCard}).
 */
public final class LockBackend {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String L = "lock/api/", A = "authsdk/func/";
    private static final Map<BackendServer, LockBackend> INSTANCES = new WeakHashMap<>();

    private final BackendServer server;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject idCard = obj("name", "王五", "cid", "330106199203041234", "sex", "男", "folk", "汉", "birthday", "19920304",
            "address", "浙江省杭州市西湖区文三路100号", "authority", "杭州市公安局西湖分局", "validateFrom", "20150101", "validateTo", "20350101");
    private boolean seeded;

    private LockBackend(BackendServer server) {
        this.server = server;
    }

    /** Adds the lock server's and the recognition server's routes to the server (call once, before start). */
    public static synchronized LockBackend install(BackendServer server) {
        LockBackend b = new LockBackend(server);
        INSTANCES.put(server, b);
        b.signUpRoutes();
        b.accessRoutes();
        b.lockRoutes();
        b.recognitionRoutes();
        return b;
    }

    /** The lock routes installed on this server. */
    public static synchronized LockBackend of(BackendServer server) {
        return INSTANCES.get(server);
    }

    /** The last sign-up code the lock server sent to this phone. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** What the recognition server reads off any ID card: name, cid, sex, folk, birthday, address, authority, validateFrom, validateTo. */
    public synchronized void setIdCard(JsonObject card) {
        idCard = card;
    }

    private void on(String method, String pattern, boolean open, BackendServer.Handler h) {
        server.route(method, pattern, open, c -> {
            seed();
            return h.handle(c);
        });
    }

    // ---------------------------------------------------------------- sign-up: phone, code, face, ID card

    private void signUpRoutes() {
        on("GET", L + "account/registered/{mobile}", true, c -> obj("isRegistered", registered(c.req("mobile")) ? 1 : 0));
        on("POST", L + "captcha/register_code", true, c -> {
            String phone = c.req("mobile");
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            if (registered(phone)) throw fail("此手机号已注册，请勿重复注册");
            // No message is sent to the phone here, though the answer says a code was sent: the
            // six-digit code is only kept, and tests must read it back through lastCode before
            // calling captcha/verify.
            codes.put(phone, String.format("%06d", (int) (Math.random() * 1000000)));
            return "验证码已发送";
        });
        on("POST", L + "captcha/verify", true, c -> {
            String phone = c.req("mobile");
            boolean pass = c.req("code").equals(codes.get(phone));
            if (pass) {
                codes.remove(phone);
                verified.add(phone);
            }
            return obj("isPass", pass ? 1 : 0, "idenImage", "");
        });
        on("POST", L + "oss/picture/upload", true, c -> {
            if (c.files.isEmpty()) throw fail("请选择图片");
            return store(c.files.values().iterator().next());
        });
        // No face detection is done, unlike a real detector, which would give this refusal for a
        // picture without a face. Any upload with at least one byte passes, and only an empty or
        // missing file is refused.
        on("POST", L + "face/detect", true, c -> c.files.isEmpty() || c.files.values().iterator().next().length == 0
                ? obj("isPass", 0, "reason", "未检测到人脸，请重新拍摄") : obj("isPass", 1, "reason", ""));
        on("POST", L + "face/verify", true, c -> {
            c.req("userName");
            c.req("identityNum");
            // No identity is checked, unlike a real face verification. userName and identityNum
            // need only be present, and any non-blank Base64 face passes and is stored as the
            // identity image.
            String face = c.p("face");
            if (face == null || face.trim().isEmpty()) return obj("isPass", 0, "idenImage", "");
            return obj("isPass", 1, "idenImage", store(Base64.getMimeDecoder().decode(face)));
        });
        on("POST", L + "account/signup", true, c -> {
            String phone = c.req("mobile");
            if (!verified.contains(phone)) throw fail("请先验证手机号");
            if (registered(phone)) throw fail("此手机号已注册，请勿重复注册");
            JsonArray users = server.table("users");
            long id = 0;
            for (JsonObject u : rows(users)) id = Math.max(id, l(u, "id"));
            id++;
            users.add(obj("id", id, "mobile", phone, "password", c.req("password"), "nickName", c.req("userName"), "realName", c.req("userName"),
                    "idCard", c.req("identityNum"), "sex", "男".equals(c.p("sex")) ? 1 : "女".equals(c.p("sex")) ? 2 : 0,
                    "avatar", c.p("faceImage"), "idFrontImage", c.p("idenfrontImage"), "idBackImage", c.p("idenbackImage"),
                    "easemobAccount", "user" + id, "easemobPassword", UUID.randomUUID().toString().substring(0, 8), "faceOpen", 0,
                    "rooms", new JsonArray()));
            verified.remove(phone);
            return obj("userId", id);
        });
    }

    private boolean registered(String phone) {
        JsonObject u = server.user(phone);
        return u != null && s(u, "password") != null;
    }

    // ---------------------------------------------------------------- access application: community to room

    private void accessRoutes() {
        on("GET", L + "access/community/list/{pageNo}/{limit}", true, c -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject cm : rows(server.table("communities")))
                if (c.p("city") == null || eq(cm, "cityName", c.p("city")))
                    found.add(obj("communityName", s(cm, "communityName"), "communityId", s(cm, "id")));
            return page(found, c.i("pageNo", 1), c.i("limit", 10));
        });
        on("GET", L + "access/block/list/{communityId}", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject cm : rows(server.table("communities")))
                if (eq(cm, "id", c.p("communityId")))
                    for (JsonObject p : rows(cm.getAsJsonArray("partitions")))
                        for (JsonObject b : rows(p.getAsJsonArray("blocks"))) out.add(obj("blockName", s(p, "name") + s(b, "name"), "blockId", s(b, "id")));
            return out;
        });
        on("GET", L + "access/unit/list/{blockId}", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : blocks())
                if (eq(b, "id", c.p("blockId")))
                    for (JsonObject u : rows(b.getAsJsonArray("units"))) out.add(obj("unitName", s(u, "name"), "unitId", s(u, "id")));
            return out;
        });
        on("GET", L + "access/room/list/{unitId}", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : blocks())
                for (JsonObject u : rows(b.getAsJsonArray("units")))
                    if (eq(u, "id", c.p("unitId")))
                        for (JsonObject r : rows(u.getAsJsonArray("rooms"))) out.add(obj("roomNo", s(r, "roomNo"), "roomNoId", s(r, "id")));
            return out;
        });
        on("POST", L + "access/apply", true, c -> {
            for (String f : new String[]{"userId", "communityId", "blockId", "unitId", "roomNoId", "residenceQualification"}) c.req(f);
            JsonObject a = c.json.getAsJsonObject().deepCopy();
            a.addProperty("status", 0);
            a.addProperty("gmtCreated", System.currentTimeMillis());
            server.table("accessApplications").add(a);
            return new JsonObject();
        });
    }

    private List<JsonObject> blocks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cm : rows(server.table("communities")))
            for (JsonObject p : rows(cm.getAsJsonArray("partitions"))) out.addAll(rows(p.getAsJsonArray("blocks")));
        return out;
    }

    // ---------------------------------------------------------------- smart locks of the signed-in resident

    private void lockRoutes() {
        on("GET", L + "lock/room/list/{communityId}", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : rows(server.table("lockPermissions"))) {
                JsonObject lock = lock(s(p, "lockId"));
                if (eq(p, "userId", s(c.user, "id")) && lock != null && eq(lock, "communityId", c.p("communityId")))
                    out.add(obj("address", s(lock, "address"), "batteryStatus", l(lock, "batteryStatus"), "isLine", l(lock, "isLine"),
                            "residentId", s(p, "residentId"), "lockId", s(lock, "lockId"), "hasPwd", s(p, "hasPwd"), "permissionId", s(p, "permissionId")));
            }
            return out;
        });
        on("GET", L + "lock/card/{permissionId}", false, c -> {
            JsonObject p = permission(c, "permissionId", c.p("permissionId"));
            if (s(p, "cardNo") == null || s(p, "cardNo").isEmpty()) return null;
            return obj("cardType", s(p, "cardType"), "cardNo", s(p, "cardNo"), "permissionId", s(p, "permissionId"));
        });
        on("POST", L + "lock/card/make", false, c -> {
            JsonObject p = permission(c, "residentId", c.req("residentId"));
            if (!eq(p, "lockId", c.req("lockId"))) throw fail("无此门锁权限");
            // No instruction reaches a lock, though the answer says one was sent: the request is
            // only appended to cardRequests.
            server.table("cardRequests").add(obj("permissionId", s(p, "permissionId"), "lockId", s(p, "lockId"),
                    "change", c.p("permissionId") != null, "time", System.currentTimeMillis()));
            return "制卡指令已发送，请在30秒内到门锁刷卡";
        });
        on("POST", L + "lock/open", false, c -> {
            JsonObject p = permission(c, "residentId", c.req("residentId"));
            JsonObject lock = lock(c.req("lockId"));
            if (lock == null || !eq(p, "lockId", s(lock, "lockId"))) throw fail("无此门锁权限");
            c.req("faceUrl");
            if (l(lock, "isLine") != 0) throw fail("门锁离线");
            // Nothing opens here. Once the permission and the isLine flag pass, the stub only
            // appends an open record with entranceType 0, so lock/record/query can list it.
            server.table("cloudLockRecords").add(obj("lockId", s(lock, "lockId"), "userId", c.user.get("id"), "entranceType", 0,
                    "unLockTime", System.currentTimeMillis(), "faceUrl", c.p("faceUrl")));
            return "开锁成功";
        });
        on("POST", L + "lock/password/reset", false, c -> {
            JsonObject p = permission(c, "permissionId", c.req("permissionId"));
            long dayStart = System.currentTimeMillis() / 86400000L * 86400000L;
            int today = 0;
            for (JsonObject r : rows(server.table("pwdResets"))) if (eq(r, "permissionId", s(p, "permissionId")) && l(r, "time") >= dayStart) today++;
            if (today >= 2) throw fail("同一用户对同一门锁每日最多重置2次密码");
            server.table("pwdResets").add(obj("permissionId", s(p, "permissionId"), "mobile", s(c.user, "mobile"), "time", System.currentTimeMillis()));
            // No new password is made or texted, though the answer says one will be: the stub only
            // logs the reset for the daily count of two and sets hasPwd.
            p.addProperty("hasPwd", "1");
            return "密码已重置，新密码将以短信发送";
        });
        on("POST", L + "lock/record/query", false, c -> {
            Set<String> mine = new HashSet<>();
            for (JsonObject p : rows(server.table("lockPermissions"))) if (eq(p, "userId", s(c.user, "id"))) mine.add(s(p, "lockId"));
            long from = c.l("startTime", 0), to = c.l("endTime", Long.MAX_VALUE);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : rows(server.table("cloudLockRecords"))) {
                if (!mine.contains(s(r, "lockId")) || l(r, "unLockTime") < from || l(r, "unLockTime") > to) continue;
                if (c.p("lockId") != null && !eq(r, "lockId", c.p("lockId"))) continue;
                if (c.p("entranceType") != null && !eq(r, "entranceType", c.p("entranceType"))) continue;
                found.add(obj("entranceType", l(r, "entranceType"), "address", s(lock(s(r, "lockId")), "address"), "unLockTime", l(r, "unLockTime")));
            }
            found.sort((a, b) -> Long.compare(l(b, "unLockTime"), l(a, "unLockTime")));
            return page(found, c.i("pageNo", 1), c.i("limit", 10));
        });
        on("GET", "lock/files/{name}", true, c -> {
            byte[] b = files.get(c.p("name"));
            if (b == null) throw new BackendServer.Fail(BackendServer.NOT_FOUND, "文件不存在");
            return new BackendServer.Raw("image/jpeg", b);
        });
    }

    private JsonObject lock(String lockId) {
        for (JsonObject lock : rows(server.table("cloudLocks"))) if (eq(lock, "lockId", lockId)) return lock;
        return null;
    }

    /** The signed-in resident's permission whose field has this value. */
    private JsonObject permission(BackendServer.Call c, String field, String value) {
        for (JsonObject p : rows(server.table("lockPermissions")))
            if (eq(p, field, value) && eq(p, "userId", s(c.user, "id"))) return p;
        throw fail("无此门锁权限");
    }

    // ---------------------------------------------------------------- the ID-card SDK's recognition server

    private void recognitionRoutes() {
        // the SDK's authorisation of this app's id and key is a licence check: the stand-in always refuses it
        on("POST", A + "life/auth", true, c -> BackendServer.raw(obj("status", 1, "message", "应用未授权")));
        // the SDK's /api requests (its authentication screens) are signed with the same app id: refused the same way
        for (String api : new String[]{"ocr/id", "face/compare"})
            on("POST", "authsdk/api/" + api, true, c -> BackendServer.raw(obj("status", 1, "message", "应用未授权")));
        on("POST", A + "ocr/id", true, c -> {
            String front = c.p("imageFront"), back = c.p("imageBack");
            if (front == null || back == null || front.isEmpty() || back.isEmpty() || "null".equals(front) || "null".equals(back))
                return BackendServer.raw(obj("status", 1, "message", "请上传身份证正反面照片"));
            return BackendServer.raw(obj("status", 0, "message", "识别成功", "data", idCard.deepCopy()));
        });
    }

    // ---------------------------------------------------------------- helpers

    private void seed() throws IOException {
        if (seeded) return;
        seeded = true;
        try (InputStream in = LockBackend.class.getResourceAsStream("lock-seed.json")) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            JsonObject seed = new JsonParser().parse(new String(b.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : seed.entrySet()) server.table(t.getKey()).addAll(t.getValue().getAsJsonArray());
        }
    }

    private String store(byte[] picture) {
        String name = "lock-" + (files.size() + 1) + ".jpg";
        files.put(name, picture);
        return server.url() + "lock/files/" + name;
    }

    private static JsonObject page(List<JsonObject> all, int pageNo, int limit) {
        if (limit <= 0) limit = 10;
        JsonArray list = new JsonArray();
        for (int k = (Math.max(pageNo, 1) - 1) * limit; k < all.size() && list.size() < limit; k++) list.add(all.get(k));
        return obj("total", all.size(), "list", list);
    }

    private static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long l(JsonObject o, String f) {
        try {
            return Long.parseLong(s(o, f));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean eq(JsonObject o, String f, String v) {
        String x = s(o, f);
        return x != null && v != null && x.equals(v.trim());
    }

    private static BackendServer.Fail fail(String message) {
        return new BackendServer.Fail(BackendServer.FAILED, message);
    }
}
