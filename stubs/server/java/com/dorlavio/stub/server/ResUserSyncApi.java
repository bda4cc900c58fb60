/*
 * Stand-in for the platform's sync endpoints of the main program's reader (szjc/sdk/syncallable):
 * /jxw-web/resuser/save.json keeps the notes (pvt_biz_type 1) and resources a user sends in resList,
 * /jxw-web/resuser/list.json with a tbId lists them back per user and book (without a tbId it is
 * ResourceApi's list of the platform's resources), and /jxw-web/resuser/getDYResList.json lists a
 * sharer's resources of a book for SubBookActivity. The user is the session's (session_name or the
 * JSESSIONID cookie), else the user_id of the rows sent. All in memory. Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

final class ResUserSyncApi {

    private static final String ROOT = "/jxw-web/resuser/";

    private final StubServer server;
    private final Store store;
    /** Saved rows by id, as the client sent them (with the id given here). */
    private final Map<String, JsonObject> saved = new LinkedHashMap<>();
    private int nextId = 7000001;

    ResUserSyncApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        StubServer.Handler platformList = server.handler(ROOT + "list.json");
        server.route("POST", ROOT + "save.json", this::save);
        server.route("POST", ROOT + "list.json", req -> {
            if (req.param("tbId").isEmpty()) platformList.handle(req);
            else list(req);
        });
        server.route("POST", ROOT + "getDYResList.json", this::list);
    }

    /** ResourceSaveModel: each row of resList is kept under its id, a new one when it has none. */
    private synchronized void save(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        JsonArray rows = JsonParser.parseString(req.param("resList")).getAsJsonArray();
        JsonArray results = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            String userId = s != null ? s.userId : Store.str(r, "user_id");
            if (userId.isEmpty()) continue;
            String id = Store.str(r, "id");
            if (!saved.containsKey(id)) id = String.valueOf(nextId++);
            r.addProperty("id", id);
            r.addProperty("user_id", userId);
            r.addProperty("pvt_biz_type", req.param("pvt_biz_type"));
            saved.put(id, r);
            JsonObject one = new JsonObject();
            one.addProperty("id", id);
            one.addProperty("reskeyid", id);
            results.add(one);
        }
        JsonObject answer = new JsonObject();
        boolean refused = results.size() < rows.size();
        answer.addProperty("_APP_RESULT_OPT_CODE", refused ? 100 : 110);
        if (refused) answer.addProperty("msg", "未登录或登录已失效");
        answer.add("listResult", results);
        req.sendJson(answer);
    }

    /** ResListModel: userId's saved rows of book tbId; notes (pvt_biz_type 1) only when asked. */
    private synchronized void list(StubServer.Req req) throws Exception {
        boolean notes = "1".equals(req.param("pvt_biz_type"));
        JsonArray out = new JsonArray();
        for (JsonObject r : saved.values()) {
            if (req.param("userId").equals(Store.str(r, "user_id")) && req.param("tbId").equals(Store.str(r, "tb_id"))
                    && notes == "1".equals(Store.str(r, "pvt_biz_type"))) {
                out.add(r);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("resList", out);
        req.sendJson(answer);
    }
}
