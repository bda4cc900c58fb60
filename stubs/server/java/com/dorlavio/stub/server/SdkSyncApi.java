/*
 * Stand-in for the reader SDK server's user-data endpoints (jxw-sdk-web/saas/resuser/...) and the
 * upload target of the devices (POST /upload, service_type 0): notes and my resources saved by
 * resuser/save are listed back by resuser/list per user and book; files uploaded are kept and then
 * served by the file host at <FileUploadDestPath>/<FileName>.<FileExt> (bookmarks' and annotations'
 * TextBookmarkList.json, TextBookAnnot.json and .fdf files too). All in memory. Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SdkSyncApi {

    private static final String SAAS = "/jxw-sdk-web/saas/";

    private final StubServer server;
    private final Store store;
    /** Saved resources by id, as the client sent them (with the id given here). */
    private final Map<String, JsonObject> saved = new LinkedHashMap<>();
    private int nextId = 5000001;

    SdkSyncApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("POST", SAAS + "resuser/save.json", this::save);
        server.route("POST", SAAS + "resuser/list.json", this::list);
        server.route("POST", SAAS + "resuser/remove.json", this::remove);
        server.route("POST", "/upload", this::upload);
    }

    /** ResourceSaveModel: each resource of resList is stored under its id, a new one when it has none. */
    private synchronized void save(StubServer.Req req) throws Exception {
        String userId = store.userOfSdkToken(req.param("access_token"));
        JsonObject answer = new JsonObject();
        if (userId == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 501095);
            answer.addProperty("statusCode", "501095");
            req.sendJson(answer);
            return;
        }
        JsonArray results = new JsonArray();
        for (JsonElement e : JsonParser.parseString(req.param("resList")).getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            String id = Store.str(r, "id");
            if (id.isEmpty() || "-1".equals(id) || !saved.containsKey(id)) id = String.valueOf(nextId++);
            r.addProperty("id", id);
            r.addProperty("user_id", userId);
            if (!req.param("pvt_biz_type").isEmpty()) r.addProperty("pvt_biz_type", req.param("pvt_biz_type"));
            saved.put(id, r);
            JsonObject one = new JsonObject();
            one.addProperty("id", id);
            one.addProperty("reskeyid", id);
            results.add(one);
        }
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("listResult", results);
        req.sendJson(answer);
    }

    /** ResListModel: the user's saved resources of book tbId; pvt_biz_type 1 (notes) only when asked. */
    private synchronized void list(StubServer.Req req) throws Exception {
        String userId = store.userOfSdkToken(req.param("access_token"));
        JsonObject answer = new JsonObject();
        if (userId == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 501095);
            answer.addProperty("statusCode", "501095");
            req.sendJson(answer);
            return;
        }
        boolean notes = "1".equals(req.param("pvt_biz_type"));
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("resList", of(userId, req.param("tbId"), notes));
        req.sendJson(answer);
    }

    private JsonArray of(String userId, String bookId, boolean notes) {
        JsonArray out = new JsonArray();
        for (JsonObject r : saved.values()) {
            if (userId.equals(Store.str(r, "user_id")) && bookId.equals(Store.str(r, "tb_id"))
                    && notes == "1".equals(Store.str(r, "pvt_biz_type"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** ResListModel: removes the user's resources named in ids (comma list), answers what is left. */
    private synchronized void remove(StubServer.Req req) throws Exception {
        String userId = store.userOfSdkToken(req.param("access_token"));
        List<String> gone = new ArrayList<>();
        for (String id : req.param("ids").split(",")) {
            JsonObject r = saved.get(id.trim());
            if (r != null && userId != null && userId.equals(Store.str(r, "user_id"))) {
                saved.remove(id.trim());
                gone.add(Store.str(r, "tb_id"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", userId == null ? 501095 : 110);
        answer.add("resList", userId == null || gone.isEmpty() ? new JsonArray() : of(userId, gone.get(0), false));
        req.sendJson(answer);
    }

    /**
     * The upload of a service_type 0 device: the body is the file, kept at
     * /<FileUploadDestPath>/<FileName>.<FileExt> (slashes and the dot normalised).
     */
    private void upload(StubServer.Req req) throws Exception {
        String dest = req.header("FileUploadDestPath");
        String name = req.header("FileName");
        String ext = req.header("FileExt");
        if (dest == null || name == null || name.isEmpty()) {
            req.sendText(400, "text/plain", "FileUploadDestPath and FileName are needed");
            return;
        }
        ext = ext == null ? "" : ext.startsWith(".") ? ext.substring(1) : ext;
        String path = "/" + dest + "/" + name + (ext.isEmpty() ? "" : "." + ext);
        while (path.contains("//")) path = path.replace("//", "/");
        store.putUpload(path, req.body);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "ok");
        answer.addProperty("path", path);
        req.sendJson(answer);
    }
}
