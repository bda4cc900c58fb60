/*
 * Stand-in for the second program's account server (api/v1/rj/..., ZLService) and its version
 * server (application/lastversion). Part of StubServer. Answers are BaseResponse
 * {code "0" = success, desc, data}.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

final class AccountApi {

    private final StubServer server;
    private final Store store;
    private final FileMaker files;

    AccountApi(StubServer server, Store store, FileMaker files) {
        this.server = server;
        this.store = store;
        this.files = files;
    }

    void register() {
        server.route("POST", "/api/v1/rj/user/zl/login", this::login);
        server.route("GET", "/application/lastversion", this::lastVersion);
    }

    /**
     * JSON {account, password = SHA-256 hex of the password}. data = ZLLoginModel: name and code are
     * the linked platform account's log-in name and a code AutologinCQ takes as its password.
     */
    private void login(StubServer.Req req) throws Exception {
        JsonObject body;
        try {
            JsonElement e = JsonParser.parseString(req.bodyText());
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String account = Store.str(body, "account");
        String password = Store.str(body, "password");
        if (account.isEmpty() || password.isEmpty()) {
            req.sendJson(answer("1", "账号和密码不能为空", null));
            return;
        }
        JsonObject zl = store.zlAccount(account);
        if (zl == null || !sameHex(AccountUserApi.passwordHash(zl), password)) {
            req.sendJson(answer("1", "账号或密码错误", null));
            return;
        }
        JsonObject pep = store.account(Store.str(zl, "pepUser"));
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", store.issueZlToken(Store.str(zl, "id")));
        data.addProperty("code", store.issueZlCode(Store.str(pep, "user_id")));
        data.addProperty("name", Store.str(pep, "reg_name"));
        data.addProperty("avatar", server.baseUrl() + Store.str(zl, "avatar"));
        data.addProperty("refreshToken", store.newId(20).toLowerCase(Locale.ROOT));
        req.sendJson(answer("0", "登录成功", data));
    }

    /** The newest version of the app named by appId (query, else header X-App-Id). */
    private void lastVersion(StubServer.Req req) throws Exception {
        String appId = req.param("appId");
        if (appId.isEmpty() && req.header("X-App-Id") != null) appId = req.header("X-App-Id");
        JsonObject v = store.latestVersion(appId);
        if (v == null) {
            req.sendJson(answer("1", "未找到该应用的版本信息", null));
            return;
        }
        String path = FileHost.APK_DIR + Store.str(v, "fileName");
        JsonObject data = new JsonObject();
        data.addProperty("id", v.get("id").getAsInt());
        data.addProperty("appId", appId);
        data.addProperty("version", Store.str(v, "version"));
        data.addProperty("logicalSerno", v.get("logicalSerno").getAsInt());
        data.addProperty("versionRemark", Store.str(v, "versionRemark"));
        // Size in MB of the file the download URL gives.
        data.addProperty("fileSize", (float) (files.size(path) / 1048576.0));
        data.addProperty("downloadUrl", server.baseUrl() + path);
        data.addProperty("downloadCount", v.get("downloadCount").getAsInt());
        data.addProperty("createdTime", Store.str(v, "createdTime"));
        data.addProperty("publishedTime", Store.str(v, "publishedTime"));
        data.addProperty("status", v.get("status").getAsInt());
        req.sendJson(answer("0", "", data));
    }

    private static JsonObject answer(String code, String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        return o;
    }

    /** Hex digests compared without regard to case or leading zeros (clients differ in both). */
    private static boolean sameHex(String a, String b) {
        return a.toLowerCase(Locale.ROOT).replaceFirst("^0+", "").equals(b.toLowerCase(Locale.ROOT).replaceFirst("^0+", ""));
    }

    static String sha256Hex(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, d));
    }
}
