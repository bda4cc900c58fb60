/*
 * Stand-in for the platform's textbook endpoints that the main program's textbook screens call
 * (/jxw-web/textbook/..., /jxw-web/tbuser/..., /jxw-web/group/getGroupsByTextbook.json) and the
 * reader SDK's copies of two (jxw-sdk-web/saas/textbook/query.json and tbrenew.json, the reader
 * core's book centre and update): the book centre (the seed's "textbooks" and "centreTextbooks",
 * filtered and paged), each user's shelf (books added by tbuser/save state 1, dropped by state 0 or
 * updateTextbook.json), the update check and update list, the simple-book list, and the sharing
 * of a textbook (the seed's "textbookShares" plus what is shared here) with its subscriptions. What is
 * changed is kept in memory. Part of StubServer.
 *
 * The platform's tbuser/save.json answers as SdkBookApi's reader-SDK copy does, and keeps the
 * shelf. The filter metadata (static_cascade.json, seed "staticMetadata", "cascadeMetadata") is
 * ResourceApi's.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TextbookApi {

    private static final String WEB = "/jxw-web/";
    private static final String SAAS = "/jxw-sdk-web/saas/";

    private final StubServer server;
    private final Store store;
    private final FileMaker maker;
    /** Each user's shelf: book ids in the order they were added. */
    private final Map<String, Set<String>> shelves = new HashMap<>();
    /** Shares by id: the seed's and those made here. */
    private final Map<String, JsonObject> shares = new LinkedHashMap<>();
    /** Subscriptions: share id -> user ids. */
    private final Map<String, Set<String>> subscribers = new HashMap<>();
    private final Map<String, String> subscribedAt = new HashMap<>();
    private int nextShareId = 7100001;

    TextbookApi(StubServer server, Store store, FileMaker maker) {
        this.server = server;
        this.store = store;
        this.maker = maker;
        for (JsonElement e : store.list("textbookShares")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            shares.put(Store.str(s, "id"), s);
        }
    }

    void register() {
        server.route("POST", WEB + "textbook/query.json", req -> query(req, false));
        server.route("GET", SAAS + "textbook/query.json", req -> query(req, true));
        server.route("POST", WEB + "tbuser/downloadedTextbook.json", this::shelf);
        server.route("POST", WEB + "tbuser/save.json", this::save);
        server.route("POST", WEB + "tbuser/updateTextbook.json", this::updateTextbook);
        server.route("POST", WEB + "textbook/check_tbrenew.json", req -> SdkBookApi.checkTbrenew(req, this::book));
        server.route("POST", WEB + "textbook/tbrenew.json", this::tbrenew);
        server.route("POST", SAAS + "textbook/tbrenew.json", this::tbrenew);
        server.route("POST", WEB + "textbook/infolist.json", this::infolist);
        server.route("POST", WEB + "group/getGroupsByTextbook.json", this::groupsByTextbook);
        server.route("POST", WEB + "tbuser/shareTextbook.json", this::shareTextbook);
        server.route("POST", WEB + "textbook/getShareTextBook.json", this::shareList);
        server.route("POST", WEB + "textbook/getMySubscribeTextbook.json", this::mySubscriptions);
        server.route("POST", WEB + "textbook/subscribeShareTextbook.json", req -> subscribe(req, true));
        server.route("POST", WEB + "textbook/cancelShareTextbook.json", req -> subscribe(req, false));
    }

    // ---- books ----

    /** The centre's books (Store.books). */
    private List<JsonObject> books() {
        return store.books();
    }

    private JsonObject book(String id) {
        return store.book(id);
    }

    /**
     * The user of the reader SDK's access_token, else the one named by the userId field, else by the
     * request's platform session; "" when none.
     */
    private String user(StubServer.Req req) {
        String sdkUser = store.userOfSdkToken(req.param("access_token"));
        if (sdkUser != null) return sdkUser;
        if (!req.param("userId").isEmpty()) return req.param("userId");
        Store.Session s = store.openSession(req);
        return s == null ? "" : s.userId;
    }

    private long pdfSize(String id) {
        return maker.size("/pub_cloud/51/" + id + "/" + id + ".pdf");
    }

    private long resSize(JsonObject b) {
        long size = 0;
        if (b.has("chapters")) {
            for (JsonElement c : b.getAsJsonArray("chapters")) {
                size += maker.size("/pub_cloud/30/" + Store.str(b, "id") + "/" + Store.str(c.getAsJsonObject(), "id") + ".zip");
            }
        }
        return size;
    }

    private int resCount(String id) {
        int n = 0;
        for (JsonElement e : store.list("resources")) if (id.equals(Store.str(e.getAsJsonObject(), "tb_id"))) n++;
        return n;
    }

    private synchronized int shelfCount(String bookId) {
        int n = 0;
        for (Set<String> s : shelves.values()) if (s.contains(bookId)) n++;
        return n;
    }

    private synchronized Set<String> shelfOf(String userId) {
        return shelves.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /**
     * WisdomTextBookModel: rkxd and publisher match exactly, zxxkc by its leading digits (the app
     * sends the first two of the user's subject ids); _APP_P_ROW_SIZE books of page _APP_P_NO. The
     * reader core's copy (sdk) takes pagesize and pageno and answers its TextBookModel: each book's
     * id, name and cover, its facts under detail (show: 1 the user may have it, 2 not).
     */
    private void query(StubServer.Req req, boolean sdk) throws Exception {
        String rkxd = req.param("rkxd");
        String zxxkc = req.param("zxxkc");
        String publisher = req.param("publisher");
        String no = req.param(sdk ? "pageno" : "_APP_P_NO");
        String size = req.param(sdk ? "pagesize" : "_APP_P_ROW_SIZE");
        int pageNo = no.isEmpty() ? 1 : Integer.parseInt(no);
        int rows = size.isEmpty() ? 12 : Integer.parseInt(size);
        String userId = user(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : books()) {
            if (!rkxd.isEmpty() && !rkxd.equals(Store.str(b, "rkxd"))) continue;
            if (!zxxkc.isEmpty() && !Store.str(b, "zxxkc").startsWith(zxxkc)) continue;
            if (!publisher.isEmpty() && !publisher.equals(Store.str(b, "publisher"))) continue;
            found.add(b);
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * rows; i < Math.min(found.size(), pageNo * rows); i++) {
            JsonObject b = found.get(i);
            String id = Store.str(b, "id");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "rkxd", "rkxd_name", "zxxkc", "zxxkc_name", "nj_name", "fascicule_name",
                    "ed", "series", "content", "folio", "isbn", "publisher", "s_modify_time"}) {
                o.add(k, b.get(k));
            }
            o.addProperty("publich_time", Store.str(b, "year"));
            o.add("urls", b.get("urls"));
            o.addProperty("mobile_size", pdfSize(id));
            o.addProperty("res_size", resSize(b));
            o.addProperty("res_count", String.valueOf(resCount(id)));
            o.addProperty("down_times", String.valueOf(shelfCount(id)));
            o.addProperty("authState", store.mayHave(userId, id) ? 1 : 2);
            if (!sdk) {
                list.add(o);
                continue;
            }
            o.add("edition", b.get("ed"));
            o.add("nj", b.get("nj"));
            o.add("fascicule", b.get("fascicule"));
            o.addProperty("pub_time", Store.str(b, "s_modify_time"));
            o.addProperty("publish_time", Store.str(b, "year"));
            o.add("show", o.get("authState"));
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", Store.str(b, "name"));
            item.addProperty("cover_img_url", Store.str(b.getAsJsonObject("urls"), "head"));
            item.add("detail", o);
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", String.valueOf((found.size() + rows - 1) / rows));
        page.addProperty("current", String.valueOf(pageNo));
        JsonObject data = new JsonObject();
        data.add("page", page);
        data.addProperty("total", String.valueOf(found.size()));
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", "0");
        answer.addProperty("errmsg", "");
        answer.add("data", data);
        req.sendJson(answer);
    }

    /** {"data":[Book]}: the user's shelf, each book with its facts and its cover's address. */
    private void shelf(StubServer.Req req) throws Exception {
        String userId = user(req);
        JsonArray data = new JsonArray();
        List<String> ids;
        synchronized (this) {
            ids = new ArrayList<>(shelfOf(userId));
        }
        for (String id : ids) {
            JsonObject b = book(id);
            if (b == null) continue;
            JsonObject o = b.deepCopy();
            o.remove("chapters");
            o.remove("urls");
            o.addProperty("user_id", userId);
            o.addProperty("mobile_size", pdfSize(id));
            o.addProperty("res_size", resSize(b));
            o.addProperty("cover_url", "http://127.0.0.1:" + store.port() + Store.str(b.getAsJsonObject("urls"), "head"));
            data.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        req.sendJson(answer);
    }

    /** QueryBookInfoModel as SdkBookApi answers it; state 1 puts the book on the user's shelf, 0 takes it off. */
    private void save(StubServer.Req req) throws Exception {
        String bookId = req.param("textbookId");
        String userId = user(req);
        boolean known = book(bookId) != null;
        if (known && !userId.isEmpty()) {
            synchronized (this) {
                if ("1".equals(req.param("state"))) shelfOf(userId).add(bookId);
                else if ("0".equals(req.param("state"))) shelfOf(userId).remove(bookId);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", known ? 110 : 120);
        answer.addProperty("returnFlag", known && store.mayHave(userId, bookId) ? 1 : 0);
        req.sendJson(answer);
    }

    /** The shelf's delete: tb_id with state 0 (the user from the session). */
    private void updateTextbook(StubServer.Req req) throws Exception {
        String bookId = req.param("tb_id");
        String userId = user(req);
        boolean done = false;
        if (!userId.isEmpty() && "0".equals(req.param("state"))) {
            synchronized (this) {
                done = shelfOf(userId).remove(bookId);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", done ? 110 : 120);
        req.sendJson(answer);
    }

    /**
     * BookUpdateModel: the book's current versions, and the files to fetch again: the zips of the
     * chapters sent in chapter_ids (the ones the app has).
     */
    private void tbrenew(StubServer.Req req) throws Exception {
        String id = req.param("tb_id");
        JsonObject t = book(id);
        JsonObject answer = new JsonObject();
        if (t == null || !t.has("chapters")) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 120);
            answer.addProperty("_APP_RESULT_OPT_INFO", "教材不存在");
            req.sendJson(answer);
            return;
        }
        JsonObject map = new JsonObject();
        map.addProperty("id", Long.parseLong(id));
        map.addProperty("name", Store.str(t, "name"));
        map.add("tb_version", t.get("tb_version"));
        map.add("res_version", t.get("res_version"));
        map.addProperty("ex_rely", Store.str(t, "ex_rely"));
        List<String> asked = Arrays.asList(req.param("chapter_ids").split(","));
        JsonArray files = new JsonArray();
        for (JsonElement c : t.getAsJsonArray("chapters")) {
            String cid = Store.str(c.getAsJsonObject(), "id");
            if (!asked.contains(cid)) continue;
            String path = "/pub_cloud/30/" + id + "/" + cid + ".zip";
            JsonObject f = new JsonObject();
            f.addProperty("id", cid);
            f.addProperty("file_path", path);
            f.addProperty("file_size", String.valueOf(maker.size(path)));
            files.add(f);
        }
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("tb_map", map);
        answer.add("res_list", files);
        req.sendJson(answer);
    }

    /** BookInfoListModel: the centre's books as SimpleBook, filtered like query.json but zxxkc exactly. */
    private void infolist(StubServer.Req req) throws Exception {
        String rkxd = req.param("rkxd");
        String zxxkc = req.param("zxxkc");
        String publisher = req.param("publisher");
        JsonArray list = new JsonArray();
        for (JsonObject b : books()) {
            if (!rkxd.isEmpty() && !rkxd.equals(Store.str(b, "rkxd"))) continue;
            if (!zxxkc.isEmpty() && !zxxkc.equals(Store.str(b, "zxxkc"))) continue;
            if (!publisher.isEmpty() && !publisher.equals(Store.str(b, "publisher"))) continue;
            String id = Store.str(b, "id");
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(id));
            o.addProperty("name", Store.str(b, "name"));
            o.addProperty("cover_url", Store.str(b.getAsJsonObject("urls"), "head"));
            o.addProperty("textbook_size_mobile", pdfSize(id));
            o.addProperty("textbook_size_pc", pdfSize(id));
            o.addProperty("resource_size_mobile", resSize(b));
            o.addProperty("resource_size_pc", resSize(b));
            o.add("rkxd", b.get("rkxd"));
            o.add("zxxkc", b.get("zxxkc"));
            o.addProperty("fascicule", Store.str(b, "fascicule"));
            o.addProperty("publisher", Store.str(b, "publisher"));
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.addProperty("_APP_RESULT_COUNT", list.size());
        answer.addProperty("_APP_P_NO", 1);
        answer.addProperty("_APP_P_COUNT", 1);
        answer.addProperty("_APP_P_ROW_SIZE", list.size());
        answer.add("_APP_RESULT_LIST", list);
        req.sendJson(answer);
    }

    // ---- sharing and subscriptions ----

    /** The user's own share of the book, or null. */
    private synchronized JsonObject shareOf(String userId, String bookId) {
        for (JsonObject s : shares.values()) {
            if (userId.equals(Store.str(s, "user_id")) && bookId.equals(Store.str(s, "textbook_id"))) return s;
        }
        return null;
    }

    /** ResourceMyGroupModel: the user's groups, t_to_g_id set where the book is shared to it, and the range. */
    private void groupsByTextbook(StubServer.Req req) throws Exception {
        String userId = user(req);
        JsonObject share = shareOf(userId, req.param("textbookId"));
        List<String> sharedTo = share == null ? new ArrayList<>() : Arrays.asList(Store.str(share, "groupIds").split(","));
        JsonArray groups = new JsonArray();
        for (JsonElement e : store.list("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (!Store.member(g, userId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("g_id", Store.str(g, "g_id"));
            o.add("group_type", g.get("group_type"));
            o.addProperty("name", Store.str(g, "name"));
            if (sharedTo.contains(Store.str(g, "g_id"))) o.addProperty("t_to_g_id", Store.str(share, "id") + "-" + Store.str(g, "g_id"));
            groups.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.addProperty("rangeType", share == null ? "0" : Store.str(share, "rangeType"));
        answer.add("tbList", groups);
        req.sendJson(answer);
    }

    /** Shares the book (userCtreeId = bookId + userId) at rangeType 2/3/4 with groupIds; 0 withdraws the share. */
    private synchronized void shareTextbook(StubServer.Req req) throws Exception {
        String userId = user(req);
        String tree = req.param("userCtreeId");
        String rangeType = req.param("rangeType");
        if (userId.isEmpty() || !tree.endsWith(userId) || book(tree.substring(0, tree.length() - userId.length())) == null
                || !Arrays.asList("0", "2", "3", "4").contains(rangeType)) {
            req.sendText(400, "text/plain", "bad share");
            return;
        }
        String bookId = tree.substring(0, tree.length() - userId.length());
        JsonObject share = shareOf(userId, bookId);
        if ("0".equals(rangeType)) {
            if (share != null) shares.remove(Store.str(share, "id"));
        } else {
            if (share == null) {
                share = new JsonObject();
                share.addProperty("id", String.valueOf(nextShareId++));
                share.addProperty("textbook_id", bookId);
                share.addProperty("user_id", userId);
                share.addProperty("s_create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                shares.put(Store.str(share, "id"), share);
            }
            share.addProperty("rangeType", rangeType);
            share.addProperty("groupIds", req.param("groupIds"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        req.sendJson(answer);
    }

    private String orgOf(String userId) {
        return Store.str(store.accountById(userId), "org_id");
    }

    /** May the user see the share: platform-wide, of the user's school, or to a group of the user's. */
    private boolean sees(String userId, JsonObject share, String rangeType) {
        String range = Store.str(share, "rangeType");
        boolean school = "4".equals(range) && orgOf(userId).equals(orgOf(Store.str(share, "user_id")));
        if ("4".equals(rangeType)) return school;
        if ("2".equals(range) || school) return true;
        List<String> groupIds = Arrays.asList(Store.str(share, "groupIds").split(","));
        for (JsonElement e : store.list("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (groupIds.contains(Store.str(g, "g_id")) && Store.member(g, userId)) return true;
        }
        return false;
    }

    private JsonObject shareItem(JsonObject share, String userId) {
        JsonObject sharer = store.accountById(Store.str(share, "user_id"));
        String id = Store.str(share, "id");
        Set<String> subs = subscribers.getOrDefault(id, new LinkedHashSet<>());
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("user_id", Store.str(share, "user_id"));
        o.addProperty("user_name", Store.str(sharer, "name"));
        o.addProperty("org_name", Store.str(store.org(Store.str(sharer, "org_id")), "org_name"));
        o.addProperty("ctree_id", Store.str(share, "textbook_id") + Store.str(share, "user_id"));
        o.addProperty("sub_count", subs.size());
        o.addProperty("is_sub", subs.contains(userId) ? 1 : 0);
        o.addProperty("s_create_time", subscribedAt.getOrDefault(id + "/" + userId, Store.str(share, "s_create_time")));
        return o;
    }

    /** ShareTextBookModel: other users' shares of the book the user may see (rangeType "4": of the user's school). */
    private synchronized void shareList(StubServer.Req req) throws Exception {
        String userId = user(req);
        String bookId = req.param("textbookId");
        JsonArray list = new JsonArray();
        for (JsonObject s : shares.values()) {
            if (!bookId.equals(Store.str(s, "textbook_id")) || userId.equals(Store.str(s, "user_id"))) continue;
            if (sees(userId, s, req.param("rangeType"))) list.add(shareItem(s, userId));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.addProperty("_APP_RESULT_COUNT", list.size());
        answer.add("_APP_RESULT_LIST", list);
        req.sendJson(answer);
    }

    /** SubscribeModel: the shares of the book the user subscribes to. */
    private synchronized void mySubscriptions(StubServer.Req req) throws Exception {
        String userId = user(req);
        String bookId = req.param("textbookId");
        JsonArray list = new JsonArray();
        for (JsonObject s : shares.values()) {
            if (!bookId.equals(Store.str(s, "textbook_id"))) continue;
            if (subscribers.getOrDefault(Store.str(s, "id"), new LinkedHashSet<>()).contains(userId)) list.add(shareItem(s, userId));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.addProperty("_APP_RESULT_COUNT", list.size());
        answer.add("_APP_RESULT_LIST", list);
        req.sendJson(answer);
    }

    /** Subscribes to (or cancels) the share with that id. */
    private synchronized void subscribe(StubServer.Req req, boolean on) throws Exception {
        String userId = user(req);
        String id = req.param("id");
        JsonObject answer = new JsonObject();
        if (userId.isEmpty() || !shares.containsKey(id)) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 120);
            answer.addProperty("msg", "共享教材不存在");
        } else {
            Set<String> subs = subscribers.computeIfAbsent(id, k -> new LinkedHashSet<>());
            if (on) {
                subs.add(userId);
                subscribedAt.put(id + "/" + userId, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            } else {
                subs.remove(userId);
            }
            answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        }
        req.sendJson(answer);
    }
}
