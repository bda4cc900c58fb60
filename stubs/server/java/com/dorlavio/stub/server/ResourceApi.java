/*
 * Stand-in for the platform's resource endpoints (/jxw-web/resuser/..., the resource centre and the
 * download count) and its static metadata (/jxw-web/constant/static_cascade.json). The resources are
 * the seed's "resources" (a user's own are those he created); "resourceShares" gives their first
 * shares and "resourceSources" the source names (metadata 1021). The metadata tables are the seed's
 * "staticMetadata"/"cascadeMetadata" where it has them, the others made from the seed: 1007 phases,
 * 1008 grades, 1009 subjects, 1012 publishers and 1007-1009 from the textbooks, 1014 formats and 1020
 * categories from the resources. Removals, shares and download
 * counts are kept and show in later answers. Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class ResourceApi {

    private static final String ROOT = "/jxw-web/";
    /** Resources of the platform's file host: downloaded to the same relative path (Resource NQ_RES). */
    private static final String EX_ZYCJ = "11";

    private final StubServer server;
    private final Store store;
    private final FileMaker maker;
    private final Set<String> removed = new HashSet<>();
    /** Resource id -> {range_type, groupIds}. */
    private final Map<String, JsonObject> shares = new HashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();

    ResourceApi(StubServer server, Store store, FileMaker maker) {
        this.server = server;
        this.store = store;
        this.maker = maker;
        for (JsonElement e : store.list("resourceShares")) {
            JsonObject s = e.getAsJsonObject();
            shares.put(Store.str(s, "id"), s.deepCopy());
        }
    }

    void register() {
        server.route("POST", ROOT + "constant/static_cascade.json", this::staticCascade);
        server.route("POST", ROOT + "resuser/list.json", this::list);
        server.route("POST", ROOT + "resuser/remove.json", this::remove);
        server.route("POST", ROOT + "resuser/shareRes.json", this::centre);
        server.route("POST", ROOT + "resuser/getGroupsByResource.json", this::groupsByResource);
        server.route("POST", ROOT + "resuser/resUserShair.json", this::share);
        server.route("POST", ROOT + "statistic/countDownload.json", this::countDownload);
    }

    // ---- metadata ----

    private void staticCascade(StubServer.Req req) throws Exception {
        Map<String, Map<String, String>> tables = new LinkedHashMap<>();
        for (String id : new String[]{"1007", "1008", "1009", "1012", "1014", "1020", "1021"}) tables.put(id, new LinkedHashMap<>());
        JsonObject phaseSubjects = new JsonObject();
        for (JsonElement e : store.list("textbooks")) {
            JsonObject b = e.getAsJsonObject();
            tables.get("1007").put(Store.str(b, "rkxd"), Store.str(b, "rkxd_name"));
            tables.get("1008").put(Store.str(b, "nj"), Store.str(b, "nj_name"));
            tables.get("1009").put(Store.str(b, "zxxkc"), Store.str(b, "zxxkc_name"));
            tables.get("1012").put(Store.str(b, "publisher"), Store.str(b, "ed"));
            JsonObject phase = phaseSubjects.getAsJsonObject(Store.str(b, "rkxd"));
            if (phase == null) {
                phase = new JsonObject();
                phase.add("cascadeContent", new JsonObject());
                phaseSubjects.add(Store.str(b, "rkxd"), phase);
            }
            JsonObject name = new JsonObject();
            name.addProperty("name", Store.str(b, "zxxkc_name"));
            phase.getAsJsonObject("cascadeContent").add(Store.str(b, "zxxkc"), name);
        }
        for (JsonElement e : store.list("resources")) {
            JsonObject r = e.getAsJsonObject();
            tables.get("1014").put(Store.str(r, "dzwjlx"), Store.str(r, "dzwjlx_name"));
            tables.get("1020").put(Store.str(r, "ex_zynrlx"), Store.str(r, "ex_zynrlx_name"));
        }
        for (JsonElement e : store.list("resourceSources")) {
            tables.get("1021").put(Store.str(e.getAsJsonObject(), "id"), Store.str(e.getAsJsonObject(), "name"));
        }
        // Tables the seed gives ("staticMetadata", "cascadeMetadata") are answered as they are.
        JsonObject statics = store.seed.has("staticMetadata") ? store.seed.getAsJsonObject("staticMetadata").deepCopy() : new JsonObject();
        for (Map.Entry<String, Map<String, String>> t : tables.entrySet()) {
            if (statics.has(t.getKey())) continue;
            JsonObject content = new JsonObject();
            t.getValue().forEach(content::addProperty);
            JsonObject table = new JsonObject();
            table.add("content", content);
            statics.add(t.getKey(), table);
        }
        JsonObject cascade = store.seed.has("cascadeMetadata") ? store.seed.getAsJsonObject("cascadeMetadata").deepCopy() : new JsonObject();
        if (!cascade.has("1007-1009")) cascade.add("1007-1009", phaseSubjects);
        JsonObject data = new JsonObject();
        data.add("static_metadata", statics);
        data.add("cascade_metadata", cascade);
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("data", data);
        req.sendJson(answer);
    }

    // ---- my resources ----

    /** ResTotalBean: the resource resId (anyone's, for a download), else the resources userId created. */
    private synchronized void list(StubServer.Req req) throws Exception {
        JsonArray out = new JsonArray();
        String resId = req.param("resId");
        for (JsonElement e : store.list("resources")) {
            JsonObject r = e.getAsJsonObject();
            String id = Store.str(r, "id");
            if (removed.contains(id)) continue;
            if (resId.isEmpty() ? Store.str(r, "s_creator").equals(req.param("userId")) : id.equals(resId)) {
                out.add(bean(r));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("resList", out);
        req.sendJson(answer);
    }

    private JsonObject bean(JsonObject r) {
        JsonObject b = r.deepCopy();
        String id = Store.str(r, "id");
        JsonObject share = shares.get(id);
        b.addProperty("range_type", share == null ? "0" : Store.str(share, "range_type"));
        b.addProperty("groupids", share == null ? "" : Store.str(share, "groupIds"));
        b.addProperty("s_state", share == null || "0".equals(Store.str(share, "range_type")) ? 110 : 100);
        b.addProperty("file_size", maker.size(Store.str(r, "file_path")));
        b.addProperty("ex_zycj", EX_ZYCJ);
        b.addProperty("source_id", id);
        b.addProperty("down_numb", downloads.getOrDefault(id, 0));
        return b;
    }

    /** ResListModel: the session's user removes a resource he created. */
    private synchronized void remove(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        JsonObject r = resource(req.param("id"));
        JsonObject answer = new JsonObject();
        if (s == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 100);
            answer.addProperty("msg", "未登录或登录已失效");
        } else if (r == null || !Store.str(r, "s_creator").equals(s.userId)) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 120);
            answer.addProperty("msg", "资源不存在或不是您的资源");
        } else {
            removed.add(req.param("id"));
            answer.addProperty("_APP_RESULT_OPT_CODE", 110);
            answer.addProperty("msg", "删除成功");
        }
        answer.add("resList", new JsonArray());
        req.sendJson(answer);
    }

    private JsonObject resource(String id) {
        return removed.contains(id) ? null : store.find("resources", "id", id);
    }

    // ---- resource centre ----

    /**
     * CenterResourceModel: resources shared with userid (to the platform, range 2; to his school, 4; to a
     * group he owns or belongs to, 3), filtered by tbId, ori_tree_code, ex_zynrlx, dzwjlx and the
     * source sch_res_flag ("01" school and groups, "02" platform, empty all), pagesize per page.
     */
    private synchronized void centre(StubServer.Req req) throws Exception {
        String userId = req.param("userid");
        JsonObject user = store.accountById(userId);
        String source = req.param("sch_res_flag");
        JsonArray all = new JsonArray();
        for (JsonElement e : store.list("resources")) {
            JsonObject r = e.getAsJsonObject();
            String id = Store.str(r, "id");
            JsonObject share = shares.get(id);
            if (removed.contains(id) || share == null || user == null) continue;
            String range = Store.str(share, "range_type");
            JsonObject author = store.accountById(Store.str(r, "s_creator"));
            boolean platform = "2".equals(range);
            boolean school = "4".equals(range) && Store.str(author, "org_id").equals(Store.str(user, "org_id"));
            boolean group = ("3".equals(range) || "4".equals(range)) && inGroup(userId, Store.str(share, "groupIds"));
            boolean visible = "02".equals(source) ? platform : "01".equals(source) ? school || group : platform || school || group;
            if (!visible || !matches(req, "tbId", r, "tb_id") || !matches(req, "ori_tree_code", r, "ori_tree_code")
                    || !matches(req, "ex_zynrlx", r, "ex_zynrlx") || !matches(req, "dzwjlx", r, "dzwjlx")) continue;
            JsonObject item = bean(r);
            item.addProperty("org_name", Store.str(store.org(Store.str(author, "org_id")), "org_name"));
            item.addProperty("score", 80);
            item.addProperty("view_numb", 0);
            item.addProperty("range_name", platform ? "平台" : school ? "校内" : "群组");
            all.add(item);
        }
        int size = Math.max(1, parseInt(req.param("pagesize"), 20));
        int page = Math.max(1, parseInt(req.param("pageno"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.addProperty("_APP_RESULT_COUNT", all.size());
        answer.addProperty("totalpage", (all.size() + size - 1) / size);
        answer.add("resList", list);
        req.sendJson(answer);
    }

    private static boolean matches(StubServer.Req req, String param, JsonObject r, String field) {
        String want = req.param(param);
        return want.isEmpty() || want.equals(Store.str(r, field));
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private boolean inGroup(String userId, String groupIds) {
        for (String gid : groupIds.split(",")) {
            JsonObject g = group(gid.trim());
            if (g != null && Store.member(g, userId)) return true;
        }
        return false;
    }

    private JsonObject group(String gid) {
        return store.find("groups", "g_id", gid);
    }

    // ---- sharing ----

    /** ResourceMyGroupModel: userId's groups, r_to_g_id set on those the resource is shared to, and its range. */
    private synchronized void groupsByResource(StubServer.Req req) throws Exception {
        String resId = req.param("resourceId");
        JsonObject share = shares.get(resId);
        Set<String> sharedTo = new HashSet<>();
        if (share != null) for (String g : Store.str(share, "groupIds").split(",")) sharedTo.add(g.trim());
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (!Store.member(g, req.param("userId"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("g_id", Store.str(g, "g_id"));
            item.addProperty("name", Store.str(g, "name"));
            item.addProperty("group_type", g.get("group_type").getAsInt());
            if (sharedTo.contains(Store.str(g, "g_id"))) item.addProperty("r_to_g_id", resId + "-" + Store.str(g, "g_id"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.addProperty("rangeType", share == null ? "0" : Store.str(share, "range_type"));
        answer.add("resList", list);
        req.sendJson(answer);
    }

    /** The session's user shares a resource he created: range_type 0 cancels, 2 platform, 3 groups, 4 school. */
    private synchronized void share(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        JsonObject r = resource(req.param("id"));
        JsonObject answer = new JsonObject();
        if (s == null || r == null || !Store.str(r, "s_creator").equals(s.userId)) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 120);
            answer.addProperty("msg", s == null ? "未登录或登录已失效" : "资源不存在或不是您的资源");
            req.sendJson(answer);
            return;
        }
        JsonObject share = new JsonObject();
        share.addProperty("id", req.param("id"));
        share.addProperty("range_type", req.param("range_type"));
        share.addProperty("groupIds", req.param("groupIds"));
        if ("0".equals(req.param("range_type"))) shares.remove(req.param("id"));
        else shares.put(req.param("id"), share);
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.addProperty("msg", "0".equals(req.param("range_type")) ? "取消成功" : "分享成功");
        req.sendJson(answer);
    }

    /** A download of resource id counted (type 1320, num times). */
    private synchronized void countDownload(StubServer.Req req) throws Exception {
        String id = req.param("id");
        JsonObject answer = new JsonObject();
        if (resource(id) == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 120);
        } else {
            downloads.merge(id, Math.max(1, parseInt(req.param("num"), 1)), Integer::sum);
            answer.addProperty("_APP_RESULT_OPT_CODE", 110);
            answer.addProperty("down_numb", downloads.get(id));
        }
        req.sendJson(answer);
    }
}
