/*
 * Stand-in for the analytics collector of com.velvalix.frame.bigdata (TokenTools, Uploader): the
 * token call and the upload sink, on the paths the code names under https://collector.example and
 * https://bigdata.example. Part of StubServer. Success is errcode "500110".
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AnalyticsApi {

    private static final String SERVICE = "/data_collect/collect/service/";
    /** UmsAgent.SPLIT: four characters, backslash r backslash n, after each record. */
    private static final String SPLIT = "\\r\\n";
    private static final long TOKEN_LIFE_MS = 2L * 3600 * 1000;

    private final StubServer server;
    private final Store store;

    AnalyticsApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("POST", SERVICE + "token.json", this::token);
        server.route("POST", SERVICE + "url.json", this::upload);
    }

    /** Form key=<appKey>: a token for that key and where to upload (this server's url.json). */
    private void token(StubServer.Req req) throws Exception {
        String key = req.param("key");
        JsonObject answer = new JsonObject();
        if (key.isEmpty()) {
            answer.addProperty("errcode", "500101");
            answer.addProperty("errmsg", "key不能为空");
            req.sendJson(answer);
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("access_token", store.issueAnalyticsToken(key));
        result.addProperty("active_time", System.currentTimeMillis() + TOKEN_LIFE_MS);
        result.addProperty("uploadInterval", 60);
        result.addProperty("acks", 1);
        result.addProperty("batchSize", 140);
        result.addProperty("batchCount", 300);
        result.addProperty("url", server.baseUrl() + SERVICE + "url.json");
        answer.addProperty("errcode", "500110");
        answer.addProperty("errmsg", "ok");
        answer.add("result", result);
        req.sendJson(answer);
    }

    /** Form key, token, data (records each followed by SPLIT); the records are kept. */
    private void upload(StubServer.Req req) throws Exception {
        JsonObject answer = new JsonObject();
        if (!store.isAnalyticsToken(req.param("token"), req.param("key"))) {
            answer.addProperty("errcode", "500103");
            answer.addProperty("errmsg", "token无效或已过期");
            req.sendJson(answer);
            return;
        }
        List<String> records = new ArrayList<>();
        for (String r : req.param("data").split(java.util.regex.Pattern.quote(SPLIT))) {
            if (!r.trim().isEmpty()) records.add(r);
        }
        store.addAnalyticsRecords(records);
        JsonObject result = new JsonObject();
        result.addProperty("received", records.size());
        result.addProperty("total", store.analyticsCount());
        answer.addProperty("errcode", "500110");
        answer.addProperty("errmsg", "ok");
        answer.add("result", result);
        req.sendJson(answer);
    }
}
