/*
 * Stand-in for what the home screens ask the platform: the message badge's count
 * (message/getMessagesCount.json: the session user's unread messages of seed "messages") and the
 * client config (config/getClientConfig.json?keys=...: the entries of seed "clientConfig", the
 * phone home's banner among them; its file paths answered as URLs of this server). Part of
 * StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;

final class HomeApi {

    private final StubServer server;
    private final Store store;

    HomeApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("POST", "/jxw-web/message/getMessagesCount.json", this::messagesCount);
        server.route("GET,POST", "/jxw-web/config/getClientConfig.json", this::clientConfig);
    }

    /** MessageCountModel {count, _APP_RESULT_OPT_CODE}: the unread messages of the session's user. */
    private void messagesCount(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        JsonObject answer = new JsonObject();
        int count = 0;
        if (s != null) {
            for (JsonElement e : store.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (Store.str(m, "user_id").equals(s.userId) && !m.get("read").getAsBoolean()) count++;
            }
        }
        answer.addProperty("_APP_RESULT_OPT_CODE", s == null ? 100 : 110);
        if (s == null) answer.addProperty("msg", "未登录或登录已失效");
        answer.addProperty("count", count);
        req.sendJson(answer);
    }

    /** BannerResultBean: {_APP_RESULT_OPT_CODE, configList:[{config_key, config_value (JSON text), id, remark}]} of the keys asked. */
    private void clientConfig(StubServer.Req req) throws Exception {
        List<String> keys = Arrays.asList(req.param("keys").split(","));
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("clientConfig")) {
            JsonObject c = e.getAsJsonObject();
            if (!keys.contains(Store.str(c, "config_key"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("config_key", Store.str(c, "config_key"));
            item.addProperty("config_value", StubServer.GSON.toJson(urls(c.get("config_value"))));
            item.addProperty("id", Store.str(c, "id"));
            item.addProperty("remark", Store.str(c, "remark"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("configList", list);
        req.sendJson(answer);
    }

    /** A copy of the value with every path ("/...") made a URL of this server. */
    private JsonElement urls(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(urls(x));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (String k : e.getAsJsonObject().keySet()) out.add(k, urls(e.getAsJsonObject().get(k)));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(server.baseUrl() + e.getAsString());
        }
        return e;
    }
}
