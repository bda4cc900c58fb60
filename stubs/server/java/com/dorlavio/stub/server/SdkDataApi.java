/*
 * Stand-in for the reader SDK server's metadata and statistics endpoints and for its subject tool
 * packages: the static and cascade tags of the book filters (constant/static_cascade.json, from the
 * seed's "sdkStaticCascade"), the reading statistics (statistic/readingTime.json, addOnlineTime.json,
 * addActiveDetail.json: what each user sent is kept and summed) and the tool packages on the file
 * host (seed "subjectTools": each a zip of the files it names, every byte XORed with the seed's
 * "toolPackageKey", the client's decode key). Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SdkDataApi {

    private static final String SAAS = "/jxw-sdk-web/saas/";

    private final StubServer server;
    private final Store store;
    private final Map<String, Long> readingSeconds = new HashMap<>();
    private final Map<String, Long> onlineSeconds = new HashMap<>();
    private final List<JsonObject> actions = new ArrayList<>();

    SdkDataApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("GET", SAAS + "constant/static_cascade.json", this::staticCascade);
        server.route("POST", SAAS + "statistic/readingTime.json", this::readingTime);
        server.route("POST", SAAS + "statistic/addOnlineTime.json", this::onlineTime);
        server.route("POST", SAAS + "statistic/addActiveDetail.json", this::activeDetail);
        for (JsonElement e : store.list("subjectTools")) {
            JsonObject tool = e.getAsJsonObject();
            byte[] bytes = encode(zip(tool.getAsJsonObject("files")), Store.str(store.seed, "toolPackageKey"));
            server.route("GET,HEAD", Store.str(tool, "path"),
                    req -> req.sendBytes(200, "application/octet-stream", bytes));
        }
    }

    /** Seconds of reading the user reported for the book. */
    public synchronized long readingSeconds(String userId, String bookId) {
        return readingSeconds.getOrDefault(userId + "/" + bookId, 0L);
    }

    /** Seconds online the user reported. */
    public synchronized long onlineSeconds(String userId) {
        return onlineSeconds.getOrDefault(userId, 0L);
    }

    /** The actions (addActiveDetail) reported, as sent, with the user of the token. */
    public synchronized List<JsonObject> actions() {
        return new ArrayList<>(actions);
    }

    private void staticCascade(StubServer.Req req) throws Exception {
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("data", store.seed.getAsJsonObject("sdkStaticCascade"));
        req.sendJson(answer);
    }

    private void readingTime(StubServer.Req req) throws Exception {
        String userId = user(req);
        if (userId == null) return;
        synchronized (this) {
            readingSeconds.merge(userId + "/" + req.param("tbId"), Long.parseLong(req.param("time")), Long::sum);
        }
        ok(req);
    }

    private void onlineTime(StubServer.Req req) throws Exception {
        String userId = user(req);
        if (userId == null) return;
        synchronized (this) {
            onlineSeconds.merge(userId, Long.parseLong(req.param("time")), Long::sum);
        }
        ok(req);
    }

    private void activeDetail(StubServer.Req req) throws Exception {
        String userId = user(req);
        if (userId == null) return;
        JsonObject action = new JsonObject();
        for (String k : new String[]{"action_title", "action_type", "passive_obj", "passive_type", "client_id"}) {
            action.addProperty(k, req.param(k));
        }
        action.addProperty("active_user", userId);
        synchronized (this) {
            actions.add(action);
        }
        ok(req);
    }

    /** The user of the request's access_token, when it is the user the request names; else answers 501095. */
    private String user(StubServer.Req req) throws IOException {
        String userId = store.userOfSdkToken(req.param("access_token"));
        String named = req.param("userId").isEmpty() ? req.param("active_user") : req.param("userId");
        if (userId != null && (named.isEmpty() || named.equals(userId))) return userId;
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 501095);
        answer.addProperty("statusCode", userId == null ? "501095" : "401");
        req.sendJson(answer);
        return null;
    }

    private static void ok(StubServer.Req req) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        req.sendJson(answer);
    }

    private static byte[] zip(JsonObject files) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.UTF_8)) {
                for (String name : files.keySet()) {
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write(Store.str(files, name).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each byte XORed with the key's UTF-8 bytes, the key repeating from the first byte. */
    private static byte[] encode(byte[] plain, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) out[i] = (byte) (plain[i] ^ k[i % k.length]);
        return out;
    }
}
