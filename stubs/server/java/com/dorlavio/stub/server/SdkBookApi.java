/*
 * Stand-in for the reader SDK server's textbook endpoints (jxw-sdk-web/saas/tbuser, textbook/...),
 * and the platform's copy that the main program calls (/jxw-web/textbook/tById.json; its
 * tbuser/save.json is TextbookApi's): the right to a book, its details with chapters and file sizes,
 * activation with a code and the update check. Answers come from the books the centre lists
 * (Store.books), the accounts' bookIds and the codes under "activationCodes"; activations are kept.
 * Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Function;

final class SdkBookApi {

    private static final String SAAS = "/jxw-sdk-web/saas/";

    private final StubServer server;
    private final Store store;
    private final FileMaker maker;

    SdkBookApi(StubServer server, Store store, FileMaker maker) {
        this.server = server;
        this.store = store;
        this.maker = maker;
    }

    void register() {
        server.route("POST", SAAS + "tbuser/save.json", this::tbuserSave);
        server.route("POST", SAAS + "textbook/tById.json", this::tById);
        server.route("POST", "/jxw-web/textbook/tById.json", this::tById);
        server.route("POST", SAAS + "textbook/detail.json", this::detail);
        server.route("POST", SAAS + "textbook/activeBook.json", this::activeBook);
        server.route("POST", SAAS + "textbook/check_tbrenew.json", req -> checkTbrenew(req, this::textbook));
    }

    private JsonObject textbook(String id) {
        return store.book(id);
    }

    /** The user of the SDK access_token, else of the userId field. */
    private String user(StubServer.Req req) {
        String u = store.userOfSdkToken(req.param("access_token"));
        return u != null ? u : req.param("userId");
    }

    /** QueryBookInfoModel: 110, and returnFlag 1 when the user may have the book. */
    private void tbuserSave(StubServer.Req req) throws Exception {
        String bookId = req.param("textbookId");
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", textbook(bookId) == null ? 120 : 110);
        answer.addProperty("returnFlag", textbook(bookId) != null && store.mayHave(user(req), bookId) ? 1 : 0);
        req.sendJson(answer);
    }

    /** BookDetailModel: the textbook, its PDF (path, size), cover and chapters with their zip sizes. */
    private void tById(StubServer.Req req) throws Exception {
        String id = req.param("id");
        JsonObject t = textbook(id);
        JsonObject answer = new JsonObject();
        if (t == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 120);
            answer.add("textbook", null);
            req.sendJson(answer);
            return;
        }
        JsonObject book = t.deepCopy();
        book.remove("chapters");
        book.remove("urls");
        String pdf = "/pub_cloud/51/" + id + "/" + id + ".pdf";
        book.addProperty("mobile_size", maker.size(pdf));
        JsonObject file = new JsonObject();
        file.addProperty("path", pdf);
        file.addProperty("size", maker.size(pdf));
        file.addProperty("tb_id", Long.parseLong(id));
        JsonArray chapters = new JsonArray();
        for (JsonElement c : t.getAsJsonArray("chapters")) {
            JsonObject ch = c.getAsJsonObject().deepCopy();
            ch.addProperty("tb_id", id);
            ch.addProperty("zip_size", maker.size("/pub_cloud/30/" + id + "/" + Store.str(ch, "id") + ".zip"));
            chapters.add(ch);
        }
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("textbook", book);
        answer.add("fileMobie", file);
        answer.addProperty("preview", t.has("urls") ? Store.str(t.getAsJsonObject("urls"), "head") : "");
        answer.add("chapterList", chapters);
        req.sendJson(answer);
    }

    /** BookDetailInfoModel: errno 0 and the book's facts with its sizes, or errno 1. */
    private void detail(StubServer.Req req) throws Exception {
        String id = req.param("id");
        JsonObject t = textbook(id);
        JsonObject answer = new JsonObject();
        if (t == null) {
            answer.addProperty("errno", "1");
            answer.addProperty("errmsg", "教材不存在");
            req.sendJson(answer);
            return;
        }
        JsonObject data = t.deepCopy();
        data.remove("chapters");
        long bookSize = maker.size("/pub_cloud/51/" + id + "/" + id + ".pdf");
        long resSize = 0;
        for (JsonElement c : t.getAsJsonArray("chapters")) {
            resSize += maker.size("/pub_cloud/30/" + id + "/" + Store.str(c.getAsJsonObject(), "id") + ".zip");
        }
        data.addProperty("book_size", bookSize);
        data.addProperty("res_size", resSize);
        data.addProperty("size", bookSize + resSize);
        String user = user(req);
        data.addProperty("download", store.mayHave(user, id));
        data.addProperty("auth_type", store.mayHave(user, id) ? 0 : 1);
        answer.addProperty("errno", "0");
        answer.addProperty("errmsg", "");
        answer.add("data", data);
        req.sendJson(answer);
    }

    /** {errno, errmsg}: 0 for a good code of that book (kept as activated), else a refusal. */
    private void activeBook(StubServer.Req req) throws Exception {
        String code = req.param("code");
        String bookId = req.param("book_id");
        String userId = user(req);
        JsonObject found = store.find("activationCodes", "code", code);
        JsonObject answer = new JsonObject();
        if (found == null || !bookId.equals(Store.str(found, "book_id"))) {
            answer.addProperty("errno", 1);
            answer.addProperty("errmsg", "激活码无效");
        } else if (!store.activate(code, userId, bookId)) {
            answer.addProperty("errno", 2);
            answer.addProperty("errmsg", "激活码已被使用");
        } else {
            answer.addProperty("errno", 0);
            answer.addProperty("errmsg", "激活成功");
        }
        req.sendJson(answer);
    }

    /** CheckTbNewModel: renew is true where the seed's versions are newer than the ones sent (also the platform's, over its books). */
    static void checkTbrenew(StubServer.Req req, Function<String, JsonObject> books) throws Exception {
        JsonArray out = new JsonArray();
        String sent = req.param("tb_list");
        if (!sent.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(sent).getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                JsonObject t = books.apply(Store.str(b, "tb_id"));
                if (t == null || !t.has("tb_version")) continue;
                JsonObject one = new JsonObject();
                one.addProperty("tb_id", Store.str(b, "tb_id"));
                one.addProperty("renew", t.get("tb_version").getAsInt() > b.get("tb_version").getAsInt()
                        || t.get("res_version").getAsInt() > b.get("res_version").getAsInt());
                out.add(one);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("tb_list", out);
        req.sendJson(answer);
    }
}
