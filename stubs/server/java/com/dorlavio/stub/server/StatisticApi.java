/*
 * Stand-in for the platform's statistics endpoints the reader reports to (/jxw-web/statistic/...):
 * reading time per book, actions (opening a book or a resource) and online time. Each report of a
 * logged-in session is kept with the session's user and the form fields; refused (statusCode 501095)
 * without a session. Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class StatisticApi {

    private static final String ROOT = "/jxw-web/statistic/";

    private final StubServer server;
    private final Store store;
    private final List<JsonObject> reports = new ArrayList<>();

    StatisticApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        for (String name : new String[]{"readingTime", "addActiveDetail", "addOnlineTime"}) {
            server.route("POST", ROOT + name + ".json", req -> report(req, name));
        }
    }

    private void report(StubServer.Req req, String name) throws Exception {
        Store.Session s = store.openSession(req);
        JsonObject answer = new JsonObject();
        if (s == null) {
            answer.addProperty("statusCode", "501095");
            req.sendJson(answer);
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("report", name);
        r.addProperty("user", s.userId);
        for (String field : new String[]{"tb_id", "time", "userId", "action_title", "action_type", "passive_obj", "passive_type"}) {
            if (!req.param(field).isEmpty()) r.addProperty(field, req.param(field));
        }
        synchronized (this) {
            reports.add(r);
        }
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        req.sendJson(answer);
    }

    /** The reports received so far, in arrival order. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }
}
