/*
 * Stand-in for the courseware service the main program names at courseware.example (setting
 * szjc.coursewareUrl, which the tests point at <baseUrl>/courseware): the list of a user's
 * coursewares (POST api/physics-coursewares/fs/files/getList, header _token_ = RSAUtils.getToken(uid),
 * JSON body {Chapter:{BookId, ChaptersId}}) and the player page (GET /courseware/, whose #/player/<id>
 * route the page reads). The coursewares are the seed's "coursewares"; a user sees those of his
 * school's teachers. Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

final class CoursewareApi {

    static final String ROOT = "/courseware/";

    private final StubServer server;
    private final Store store;

    CoursewareApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("POST", ROOT + "api/physics-coursewares/fs/files/getList", this::list);
        server.route("GET", ROOT, this::player);
    }

    /** {page, pageSize, total (pages), data:[CoursewareBean]}; a missing, forged or expired token gets 401. */
    private void list(StubServer.Req req) throws Exception {
        String uid = req.param("_uid_");
        String token = req.header("_token_");
        JsonObject claim = null;
        String plain = token == null ? null : Wire.rsa(token, store.privateKey());
        if (plain != null) {
            try {
                claim = JsonParser.parseString(plain).getAsJsonObject();
            } catch (RuntimeException e) {
                claim = null;
            }
        }
        JsonObject user = store.accountById(uid);
        if (claim == null || user == null || !uid.equals(Store.str(claim, "uid"))
                || new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Store.str(claim, "exp")).before(new Date())) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 401);
            answer.addProperty("msg", "token invalid");
            req.sendText(401, "application/json;charset=UTF-8", StubServer.GSON.toJson(answer));
            return;
        }
        JsonObject chapter = req.bodyText().isEmpty() ? new JsonObject()
                : JsonParser.parseString(req.bodyText()).getAsJsonObject().getAsJsonObject("Chapter");
        String bookId = chapter == null ? "" : Store.str(chapter, "BookId");
        JsonArray chapters = chapter == null || !chapter.has("ChaptersId") ? new JsonArray() : chapter.getAsJsonArray("ChaptersId");
        JsonArray all = new JsonArray();
        for (JsonElement e : store.list("coursewares")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject author = store.accountById(Store.str(c, "author"));
            if (!Store.str(author, "org_id").equals(Store.str(user, "org_id"))) continue;
            if (!bookId.isEmpty() && !bookId.equals(Store.str(c, "bookId"))) continue;
            if (chapters.size() > 0 && !chapters.contains(c.get("chapterId"))) continue;
            all.add(bean(c, author));
        }
        int size = Math.max(1, parse(req.param("pageSize"), 20));
        int page = Math.max(1, parse(req.param("page"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("page", String.valueOf(page));
        answer.addProperty("pageSize", String.valueOf(size));
        answer.addProperty("total", (all.size() + size - 1) / size);
        answer.add("data", data);
        req.sendJson(answer);
    }

    private JsonObject bean(JsonObject c, JsonObject author) {
        JsonObject b = new JsonObject();
        b.addProperty("id", Store.str(c, "id"));
        b.addProperty("title", Store.str(c, "title"));
        b.addProperty("name", Store.str(c, "title"));
        b.addProperty("author", Store.str(author, "name"));
        b.addProperty("created", Store.str(c, "created"));
        b.addProperty("updated", Store.str(c, "created"));
        b.addProperty("isFolder", false);
        b.addProperty("isLogicDeleted", false);
        b.addProperty("pageNum", c.get("pages").getAsInt());
        JsonObject icon = new JsonObject();
        JsonObject properties = new JsonObject();
        properties.add("icon", icon);
        b.add("properties", properties);
        JsonObject info = new JsonObject();
        info.addProperty("BookId", Store.str(c, "bookId"));
        info.addProperty("ChapterId", Store.str(c, "chapterId"));
        info.addProperty("ChapterName", Store.str(c, "chapterName"));
        JsonObject book = store.find("textbooks", "id", Store.str(c, "bookId"));
        if (book != null) info.addProperty("BookName", Store.str(book, "name"));
        b.add("pepCoursewareInfo", info);
        return b;
    }

    /** The player: a page that shows the courseware its #/player/<id> route names. */
    private void player(StubServer.Req req) throws Exception {
        StringBuilder titles = new StringBuilder("{");
        for (JsonElement e : store.list("coursewares")) {
            JsonObject c = e.getAsJsonObject();
            if (titles.length() > 1) titles.append(',');
            titles.append(StubServer.GSON.toJson(Store.str(c, "id"))).append(':').append(StubServer.GSON.toJson(Store.str(c, "title")));
        }
        titles.append('}');
        req.sendText(200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>课件</title></head>"
                + "<body><h1 id=\"t\"></h1><script>var c=" + titles + ";var m=location.hash.match(/player\\/([^?]+)/);"
                + "document.getElementById('t').textContent=m?(c[m[1]]||'课件不存在'):'课件';</script></body></html>");
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
