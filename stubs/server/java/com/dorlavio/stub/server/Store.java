/*
 * Data of the stand-in servers (see StubServer): the seed (classpath resource "seed.json") and what
 * changes while the server runs (sessions, tokens, SMS codes, analytics records, download counts),
 * all in memory.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {

    /** A platform log-in: its id is both the JSESSIONID cookie and the session_name field. */
    static final class Session {
        final String id;
        final String userId;
        volatile long lastSeen;
        /** null while active; "userOut" (a newer log-in of the account), "logout" or "timeout". */
        volatile String ended;

        Session(String id, String userId) {
            this.id = id;
            this.userId = userId;
            this.lastSeen = System.currentTimeMillis();
        }
    }

    private static final class Code {
        final String value;
        final long sentAt;
        final long validUntil;

        Code(String value, long sentAt, long validUntil) {
            this.value = value;
            this.sentAt = sentAt;
            this.validUntil = validUntil;
        }
    }

    private final StubServer server;
    final JsonObject seed;
    private final PrivateKey privateKey;
    private final String publicKey;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> platformTokens = new HashMap<>();
    private final Map<String, String> sdkTokens = new HashMap<>();
    private final Map<String, String> remoteTokens = new HashMap<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, String> zlTokens = new HashMap<>();
    private final Map<String, String> zlCodes = new HashMap<>();
    private final Map<String, String> analyticsTokens = new HashMap<>();
    private final List<String> analyticsRecords = new ArrayList<>();
    private List<JsonObject> books;

    private Store(StubServer server, JsonObject seed) throws Exception {
        this.server = server;
        this.seed = seed;
        JsonObject rsa = seed.getAsJsonObject("rsa");
        publicKey = rsa.get("publicKey").getAsString();
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(rsa.get("privateKey").getAsString())));
    }

    static Store load(StubServer server) {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the classpath");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Store(server, seed);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("stub server: bad seed.json", e);
        }
    }

    int port() {
        return server.port();
    }

    String publicKeyBase64() {
        return publicKey;
    }

    PrivateKey privateKey() {
        return privateKey;
    }

    JsonArray list(String key) {
        JsonElement e = seed.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first item of a seed list whose field has this value, or null. */
    JsonObject find(String listKey, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : list(listKey)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, field))) return o;
        }
        return null;
    }

    /**
     * Every book the centre lists: the seed's textbooks, then its centre-only ones ("centreTextbooks"),
     * each made whole from "centreTextbook" (the fields it lacks, and its chapters, whose ids and pids
     * but "0" take the book's id before them, as the textbooks' chapter ids do).
     */
    synchronized List<JsonObject> books() {
        if (books == null) {
            books = new ArrayList<>();
            for (JsonElement e : list("textbooks")) books.add(e.getAsJsonObject());
            for (JsonElement e : list("centreTextbooks")) {
                JsonObject b = seed.getAsJsonObject("centreTextbook").deepCopy();
                String id = str(e.getAsJsonObject(), "id");
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) b.add(f.getKey(), f.getValue());
                for (JsonElement c : b.getAsJsonArray("chapters")) {
                    JsonObject ch = c.getAsJsonObject();
                    ch.addProperty("id", id + str(ch, "id"));
                    if (!"0".equals(str(ch, "pid"))) ch.addProperty("pid", id + str(ch, "pid"));
                }
                books.add(b);
            }
        }
        return books;
    }

    /** A book of books() by its id, or null. */
    JsonObject book(String id) {
        for (JsonObject b : books()) if (str(b, "id").equals(id)) return b;
        return null;
    }

    /** Whether the user owns the seed group or is one of its members. */
    static boolean member(JsonObject group, String userId) {
        if (str(group, "owner").equals(userId)) return true;
        for (JsonElement m : group.getAsJsonArray("members")) {
            if (str(m.getAsJsonObject(), "user_id").equals(userId)) return true;
        }
        return false;
    }

    /** A platform account by its log-in name or its mobile number. */
    synchronized JsonObject account(String nameOrMobile) {
        JsonObject a = find("accounts", "reg_name", nameOrMobile);
        return a != null ? a : find("accounts", "mobile", nameOrMobile);
    }

    synchronized JsonObject accountById(String userId) {
        return find("accounts", "user_id", userId);
    }

    synchronized JsonObject accountByMobile(String mobile) {
        return find("accounts", "mobile", mobile);
    }

    JsonObject org(String orgId) {
        return find("orgs", "org_id", orgId);
    }

    JsonObject zlAccount(String account) {
        return find("zlAccounts", "account", account);
    }

    /**
     * The file-host devices (ids 10000-10004) on this server: for the reader SDK HTTP (service_type
     * 0; it builds "http://host/path", so the host carries the port), for the platform client
     * private buckets (service_type 2) whose addresses the signing endpoint gives.
     */
    JsonArray devices(boolean sdk) {
        JsonArray group = new JsonArray();
        for (JsonElement e : list("devices")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject dev = device(str(d, "id"), str(d, "name"), sdk ? "127.0.0.1:" + port() : "127.0.0.1", "");
            if (!sdk) {
                // The platform client (UserDevManager) writes "https://host/..." for other types:
                // here its devices are private buckets, reached through the signing endpoint (SignApi).
                dev.addProperty("service_type", 2);
                dev.addProperty("bucketAcl", "private");
            }
            group.add(dev);
        }
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /** The upload target: POST http://host:port/upload (both clients add the port themselves). */
    JsonObject uploadDevice() {
        return device("10004", "上传", "127.0.0.1", "/upload");
    }

    private JsonObject device(String id, String name, String host, String rootUrl) {
        JsonObject d = new JsonObject();
        d.addProperty("BUCKET", "");
        d.addProperty("bucketAcl", "");
        d.addProperty("endPoint", "");
        d.addProperty("host", host);
        d.addProperty("id", id);
        d.addProperty("name", name);
        d.addProperty("port", port());
        d.addProperty("pwd", "");
        d.addProperty("root_url", rootUrl);
        d.addProperty("service_type", 0);
        d.addProperty("user", "");
        return d;
    }

    int sessionTimeoutSeconds() {
        return seed.has("sessionTimeoutSeconds") ? seed.get("sessionTimeoutSeconds").getAsInt() : 1800;
    }

    String newId(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    // ---- platform sessions ----

    /** Opens a session; the account's other open sessions end as "userOut" (one log-in per account). */
    synchronized Session openSession(String userId) {
        for (Session s : sessions.values()) {
            if (s.userId.equals(userId) && s.ended == null) s.ended = "userOut";
        }
        Session s = new Session(newId(16), userId);
        sessions.put(s.id, s);
        return s;
    }

    /** The session with that id (open or ended), or null; an idle one past the timeout ends here. */
    synchronized Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s != null && s.ended == null
                && System.currentTimeMillis() - s.lastSeen > sessionTimeoutSeconds() * 1000L) {
            s.ended = "timeout";
        }
        return s;
    }

    /** The open session named by the request (field/query session_name, else cookie JSESSIONID). */
    Session openSession(StubServer.Req req) {
        Session s = session(req.param("session_name"));
        if (s == null || s.ended != null) s = session(req.cookie("JSESSIONID"));
        if (s == null || s.ended != null) return null;
        s.lastSeen = System.currentTimeMillis();
        return s;
    }

    synchronized void endSession(Session s, String why) {
        if (s.ended == null) s.ended = why;
    }

    // ---- tokens ----

    synchronized String issuePlatformToken(String userId) {
        String t = newId(16).toLowerCase(Locale.ROOT);
        platformTokens.put(t, userId);
        return t;
    }

    /** The user of a platform access token or of an open session id, or null. */
    synchronized String userOfPlatformCode(String code) {
        String u = platformTokens.get(code);
        if (u != null) return u;
        Session s = session(code);
        return s != null && s.ended == null ? s.userId : null;
    }

    synchronized String issueSdkToken(String userId) {
        String t = newId(16).toLowerCase(Locale.ROOT);
        sdkTokens.put(t, userId);
        return t;
    }

    synchronized String issueRemoteToken(String userId) {
        String t = newId(12).toLowerCase(Locale.ROOT);
        remoteTokens.put(t, userId);
        return t;
    }

    /** A remote log-in token is good once. */
    synchronized String takeRemoteToken(String token) {
        return remoteTokens.remove(token);
    }

    // ---- SMS codes ----

    /** Sends a code unless one went out in the last 60 s; returns the code, or null when refused. */
    synchronized String sendSms(String phone) {
        long now = System.currentTimeMillis();
        Code old = smsCodes.get(phone);
        if (old != null && now - old.sentAt < 60_000L) return null;
        int ttl = seed.has("smsCodeTtlSeconds") ? seed.get("smsCodeTtlSeconds").getAsInt() : 600;
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new Code(code, now, now + ttl * 1000L));
        server.log("SMS to " + phone + ": " + code);
        return code;
    }

    synchronized String smsCode(String phone) {
        Code c = smsCodes.get(phone);
        return c != null && c.validUntil > System.currentTimeMillis() ? c.value : null;
    }

    // ---- second program's account server ----

    synchronized String issueZlToken(String zlId) {
        String t = newId(20).toLowerCase(Locale.ROOT);
        zlTokens.put(t, zlId);
        return t;
    }

    /** A log-in code for the platform account linked to a ZL account; AutologinCQ takes it as password. */
    synchronized String issueZlCode(String pepUserId) {
        String c = newId(8).toLowerCase(Locale.ROOT);
        zlCodes.put(c, pepUserId);
        return c;
    }

    synchronized boolean isZlCode(String code, String pepUserId) {
        return pepUserId.equals(zlCodes.get(code));
    }

    // ---- analytics ----

    synchronized String issueAnalyticsToken(String key) {
        String t = newId(16).toLowerCase(Locale.ROOT);
        analyticsTokens.put(t, key);
        return t;
    }

    synchronized boolean isAnalyticsToken(String token, String key) {
        return key.equals(analyticsTokens.get(token));
    }

    synchronized void addAnalyticsRecords(List<String> records) {
        analyticsRecords.addAll(records);
    }

    synchronized List<String> analyticsRecords() {
        return new ArrayList<>(analyticsRecords);
    }

    synchronized int analyticsCount() {
        return analyticsRecords.size();
    }

    // ---- app versions ----

    synchronized JsonObject latestVersion(String appId) {
        JsonObject best = null;
        for (JsonElement e : list("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (!appId.equals(str(v, "appId"))) continue;
            if (best == null || v.get("logicalSerno").getAsInt() > best.get("logicalSerno").getAsInt()) best = v;
        }
        return best;
    }

    synchronized void countDownload(String fileName) {
        JsonObject v = find("appVersions", "fileName", fileName);
        if (v != null) v.addProperty("downloadCount", v.get("downloadCount").getAsInt() + 1);
    }

    // ---- reader SDK: tokens, activations, uploaded files ----

    private final Map<String, String> activations = new HashMap<>();
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    /** The user of an SDK access token (accessToken.json), or null. */
    synchronized String userOfSdkToken(String token) {
        return token == null ? null : sdkTokens.get(token);
    }

    /** Takes an activation code for the user's book; false when another user has taken it. */
    synchronized boolean activate(String code, String userId, String bookId) {
        String by = activations.get(code);
        if (by != null && !by.equals(userId + "/" + bookId)) return false;
        activations.put(code, userId + "/" + bookId);
        return true;
    }

    synchronized boolean isActivated(String userId, String bookId) {
        return activations.containsValue(userId + "/" + bookId);
    }

    /** May the user download the book: it is in the account's bookIds, or activated with a code. */
    boolean mayHave(String userId, String bookId) {
        JsonObject a = accountById(userId);
        if (a == null) return false;
        JsonObject auth = a.getAsJsonObject("userAuthorizationInfo");
        if (auth != null && Arrays.asList(str(auth, "bookIds").split(",")).contains(bookId)) return true;
        return isActivated(userId, bookId);
    }

    void putUpload(String path, byte[] bytes) {
        uploads.put(path, bytes);
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    // ---- second program's account server: the user of a token ----

    synchronized JsonObject zlAccountOfToken(String token) {
        return token == null ? null : find("zlAccounts", "id", zlTokens.get(token));
    }
}
