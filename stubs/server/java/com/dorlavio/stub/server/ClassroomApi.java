/*
 * Stand-in for the platform endpoints the classroom remote control calls while teaching
 * (RCServiceApi): the members of a group, the evaluation commit, the report of the opened
 * courseware, and the courseware player page that the classroom PC (ClassroomPc) names in its
 * PlayerUrl. Part of StubServer; what is committed is kept and shows in later answers.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class ClassroomApi {

    private static final String ROOT = "/jxw-web/";

    private final StubServer server;
    private final Store store;
    private final List<JsonObject> evaluations = new ArrayList<>();
    private final List<JsonObject> teachDetails = new ArrayList<>();

    ClassroomApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("POST", ROOT + "group/getGroupUsers.json", this::groupUsers);
        server.route("POST", ROOT + "class/putData.json", this::putData);
        server.route("POST", ROOT + "courseware/saveTeachDetail.json", this::saveTeachDetail);
        JsonObject pc = store.seed.getAsJsonObject("classroomPc");
        String id = Store.str(pc.getAsJsonObject("courseware"), "id");
        server.route("GET", ROOT + "classroom/player/" + id, req -> player(req, pc.getAsJsonObject("courseware")));
    }

    /** Evaluations committed so far (the "data" JSON of each accepted commit). */
    public synchronized List<JsonObject> evaluations() {
        return new ArrayList<>(evaluations);
    }

    /** Courseware openings reported so far (courseware_id, org_id, s_creator, client). */
    public synchronized List<JsonObject> teachDetails() {
        return new ArrayList<>(teachDetails);
    }

    private JsonObject group(String gid) {
        JsonArray groups = store.seed.getAsJsonArray("groups");
        for (JsonElement e : groups) {
            if (Store.str(e.getAsJsonObject(), "g_id").equals(gid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The group's owner (user_power "2") and members (user_power "3"), with their photos. */
    private JsonArray users(JsonObject group) {
        JsonArray list = new JsonArray();
        JsonObject owner = store.accountById(Store.str(group, "owner"));
        if (owner != null) list.add(user(Store.str(owner, "user_id"), Store.str(owner, "name"), "2"));
        for (JsonElement e : group.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            list.add(user(Store.str(m, "user_id"), Store.str(m, "user_name"), "3"));
        }
        return list;
    }

    private JsonObject user(String id, String name, String power) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("user_name", name);
        JsonObject account = store.accountById(id);
        u.addProperty("photo", account == null ? "" : Store.str(account, "photo"));
        u.addProperty("user_power", power);
        return u;
    }

    private void groupUsers(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        JsonObject group = group(req.param("groupId"));
        JsonObject answer = new JsonObject();
        if (s == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", "100");
            answer.addProperty("msg", "未登录或登录已失效");
        } else if (group == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", "120");
            answer.addProperty("msg", "班级不存在");
        } else {
            JsonArray list = users(group);
            String power = "";
            for (JsonElement e : list) {
                if (Store.str(e.getAsJsonObject(), "user_id").equals(s.userId)) power = Store.str(e.getAsJsonObject(), "user_power");
            }
            answer.addProperty("_APP_RESULT_OPT_CODE", "110");
            answer.add("list", list);
            answer.addProperty("user_power", power);
        }
        req.sendJson(answer);
    }

    /** Takes a CommitEvaluationBean: the session's user must own the group and score its members only. */
    private void putData(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        if (s == null) {
            commitAnswer(req, 100, 1001, "未登录或登录已失效");
            return;
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(req.param("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            commitAnswer(req, 120, 1002, "评价数据格式错误");
            return;
        }
        JsonObject group = group(Store.str(data, "groupId"));
        if (group == null) {
            commitAnswer(req, 120, 1003, "班级不存在");
            return;
        }
        if (!Store.str(group, "owner").equals(s.userId) || !Store.str(data, "s_createtor").equals(s.userId)) {
            commitAnswer(req, 120, 1004, "只有本班教师可以提交评价");
            return;
        }
        JsonArray judges = data.has("judgeList") && data.get("judgeList").isJsonArray() ? data.getAsJsonArray("judgeList") : new JsonArray();
        if (judges.size() == 0) {
            commitAnswer(req, 120, 1005, "没有评价内容");
            return;
        }
        for (JsonElement e : judges) {
            String target = Store.str(e.getAsJsonObject(), "targetId");
            boolean member = false;
            for (JsonElement m : group.getAsJsonArray("members")) {
                if (Store.str(m.getAsJsonObject(), "user_id").equals(target)) member = true;
            }
            if (!member) {
                commitAnswer(req, 120, 1006, "学生" + target + "不在本班");
                return;
            }
        }
        synchronized (this) {
            evaluations.add(data);
        }
        commitAnswer(req, 110, 0, null);
    }

    private void commitAnswer(StubServer.Req req, int code, int errorCode, String error) throws Exception {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", error == null ? "评价提交成功" : null);
        answer.addProperty("_APP_RESULT_OPT_CODE", code);
        answer.addProperty("error_code", errorCode);
        answer.addProperty("error_msg", error);
        answer.addProperty("request", req.path);
        req.sendJson(answer);
    }

    private void saveTeachDetail(StubServer.Req req) throws Exception {
        JsonObject answer = new JsonObject();
        String id = req.param("courseware_id");
        if (id.isEmpty()) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 120);
            answer.addProperty("msg", "缺少课件编号");
        } else {
            JsonObject detail = new JsonObject();
            detail.addProperty("courseware_id", id);
            detail.addProperty("org_id", req.param("org_id"));
            detail.addProperty("s_creator", req.param("s_creator"));
            detail.addProperty("client", req.param("client"));
            synchronized (this) {
                teachDetails.add(detail);
            }
            answer.addProperty("_APP_RESULT_OPT_CODE", 110);
            answer.addProperty("msg", "保存成功");
        }
        req.sendJson(answer);
    }

    /** The courseware player: the page functions the phone calls (Reveal.*, initState, setAttrSyn, winSetPenData). */
    private void player(StubServer.Req req, JsonObject cw) throws Exception {
        int pages = cw.get("pages").getAsInt();
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + Store.str(cw, "title") + "</title>"
                + "<script>var page=" + req.query.getOrDefault("page", "0").replaceAll("[^0-9]", "") + ",pages=" + pages + ";"
                + "function show(){document.getElementById('p').textContent='第'+(page+1)+'页 / 共'+pages+'页';"
                + "if(window.Cef&&Cef.playerCurrentPage)Cef.playerCurrentPage(page);}"
                + "var Reveal={prev:function(){if(page>0)page--;show();},next:function(){if(page<pages-1)page++;show();},"
                + "slide:function(k){page=Math.max(0,Math.min(pages-1,k));show();}};"
                + "window.initState=function(info){show();};window.setAttrSyn=function(t){};window.winSetPenData=function(d){};"
                + "</script></head><body onload=\"show()\"><h1>" + Store.str(cw, "title") + "</h1><p id=\"p\"></p></body></html>";
        req.sendText(200, "text/html;charset=UTF-8", html);
    }
}
