/*
 * Stand-in for the exercise tool and the statistics of the activity tools (/jxw-web-activitytools/...):
 * activity/getActHomeworkInfo.json lists the exercises named in homeworkIds (seed key activityHomework)
 * with the state of studentId's answer (without an open session it sends the client to the session-invalid
 * page, p/user/sessionInvalid.do); statistic/addActiveDetail.json and statistic/readingTime.json keep
 * each report and answer with how many the user has made for that object. Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ActivityHomeworkApi {

    private static final String TOOLS = "/jxw-web-activitytools/";

    private final StubServer server;
    private final Store store;
    /** Reports received: "kind|user|object". */
    private final List<String> reports = new ArrayList<>();

    ActivityHomeworkApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("POST", TOOLS + "activity/getActHomeworkInfo.json", this::homework);
        server.route("GET", "/jxw-web/p/user/sessionInvalid.do", req -> req.sendText(200, "text/html; charset=utf-8",
                "<html><body><p>登录已失效，请重新登录</p></body></html>"));
        server.route("POST", TOOLS + "statistic/addActiveDetail.json",
                req -> report(req, "action", req.param("active_user"), req.param("passive_obj")));
        server.route("POST", TOOLS + "statistic/readingTime.json",
                req -> report(req, "reading", req.param("userId"), req.param("object_id")));
    }

    /** {list:[{id,title,topic_num,group_id,s_create_time,s_stop_time,target_id,s_state,s_start_time}], _APP_RESULT_OPT_CODE:110}. */
    private void homework(StubServer.Req req) throws Exception {
        if (store.openSession(req) == null) {
            // as the platform's pages do once the log-in is gone
            req.redirect("/jxw-web/p/user/sessionInvalid.do");
            return;
        }
        List<String> ids = Arrays.asList(req.param("homeworkIds").split(","));
        String student = req.param("studentId");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("activityHomework")) {
            JsonObject h = e.getAsJsonObject();
            if (!ids.contains(Store.str(h, "id"))) continue;
            JsonObject item = new JsonObject();
            for (String k : new String[]{"id", "title", "group_id", "s_create_time", "s_stop_time"}) {
                item.addProperty(k, Store.str(h, k));
            }
            item.addProperty("topic_num", h.get("topic_num").getAsInt());
            item.addProperty("target_id", student);
            JsonObject answer = h.has("answers") && h.getAsJsonObject("answers").has(student)
                    ? h.getAsJsonObject("answers").getAsJsonObject(student) : null;
            item.addProperty("s_state", answer == null ? 10 : answer.get("s_state").getAsInt());
            item.add("s_start_time", answer == null ? null : answer.get("s_start_time"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        req.sendJson(answer);
    }

    private synchronized void report(StubServer.Req req, String kind, String user, String object) throws Exception {
        JsonObject answer = new JsonObject();
        if (user.isEmpty() || object.isEmpty()) {
            answer.addProperty("_APP_RESULT_OPT_CODE", "70");
            answer.addProperty("msg", "参数不完整");
        } else {
            reports.add(kind + "|" + user + "|" + object);
            answer.addProperty("_APP_RESULT_OPT_CODE", "110");
            answer.addProperty("count", reports.stream().filter((kind + "|" + user + "|" + object)::equals).count());
        }
        req.sendJson(answer);
    }
}
