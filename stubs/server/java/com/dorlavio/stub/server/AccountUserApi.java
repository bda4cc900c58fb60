/*
 * Stand-in for the user endpoints of the second program's account server (ZLService: user info,
 * password, bound phone). Part of StubServer. Each request names its user by the X-Token that
 * AccountApi's log-in gave; answers are BaseResponse {code "0" = success, desc, data}.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class AccountUserApi {

    private final StubServer server;
    private final Store store;
    // Captcha ids given out by phone/captcha: id -> the phone the code went to.
    private final Map<String, String> captchaIds = new HashMap<>();

    AccountUserApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("GET", "/api/v1/rj/user/info", this::info);
        server.route("POST", "/api/v1/rj/user/password", this::password);
        server.route("GET", "/api/v1/rj/user/phone/captcha", this::captcha);
        server.route("POST", "/api/v1/rj/user/phone/change", this::changePhone);
    }

    /** The SHA-256 hex of the account's password: the changed one if any, else the seed's. */
    static String passwordHash(JsonObject zl) throws Exception {
        return zl.has("passwordSha256") ? Store.str(zl, "passwordSha256") : AccountApi.sha256Hex(Store.str(zl, "password"));
    }

    /** The signed-in account, or null after answering 401. */
    private JsonObject user(StubServer.Req req) throws Exception {
        JsonObject zl = store.zlAccountOfToken(req.header("X-Token"));
        if (zl == null) {
            req.sendText(401, "application/json;charset=UTF-8",
                    StubServer.GSON.toJson(answer("401", "登录已失效，请重新登录", null)));
        }
        return zl;
    }

    /** UserInfoModel: the account's fields, without its password and links. */
    private void info(StubServer.Req req) throws Exception {
        JsonObject zl = user(req);
        if (zl == null) return;
        JsonObject data;
        synchronized (store) {
            data = zl.deepCopy();
        }
        for (String hidden : new String[]{"password", "passwordSha256", "pepUser", "avatar"}) data.remove(hidden);
        req.sendJson(answer("0", "", data));
    }

    /** JSON {oldPassword, newPassword, confirmPassword}, each the SHA-256 hex of the password. */
    private void password(StubServer.Req req) throws Exception {
        JsonObject zl = user(req);
        if (zl == null) return;
        JsonObject body = json(req);
        String oldPwd = Store.str(body, "oldPassword");
        String newPwd = Store.str(body, "newPassword");
        if (oldPwd.isEmpty() || newPwd.isEmpty()) {
            req.sendJson(answer("1", "密码不能为空", null));
        } else if (!newPwd.equalsIgnoreCase(Store.str(body, "confirmPassword"))) {
            req.sendJson(answer("1", "两次输入的密码不一致", null));
        } else synchronized (store) {
            if (!oldPwd.equalsIgnoreCase(passwordHash(zl))) {
                req.sendJson(answer("1", "原密码错误", null));
            } else {
                zl.addProperty("passwordSha256", newPwd.toLowerCase(Locale.ROOT));
                req.sendJson(answer("0", "操作成功", null));
            }
        }
    }

    /** Sends an SMS code to a new phone; data = {id} to hand back with the code. */
    private void captcha(StubServer.Req req) throws Exception {
        JsonObject zl = user(req);
        if (zl == null) return;
        String phone = req.param("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            req.sendJson(answer("1", "手机号格式不正确", null));
            return;
        }
        if (phone.equals(Store.str(zl, "phone"))) {
            req.sendJson(answer("1", "新手机号与当前绑定手机号相同", null));
            return;
        }
        if (store.sendSms(phone) == null) {
            req.sendJson(answer("1", "验证码发送过于频繁，请稍后再试", null));
            return;
        }
        String id = store.newId(8).toLowerCase(Locale.ROOT);
        synchronized (captchaIds) {
            captchaIds.put(id, phone);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        req.sendJson(answer("0", "验证码已发送", data));
    }

    /** JSON {phone, captcha, id}: binds the phone when the code sent to it under that id is right. */
    private void changePhone(StubServer.Req req) throws Exception {
        JsonObject zl = user(req);
        if (zl == null) return;
        JsonObject body = json(req);
        String phone = Store.str(body, "phone").trim();
        String sentTo;
        synchronized (captchaIds) {
            sentTo = captchaIds.get(Store.str(body, "id"));
        }
        if (sentTo == null || !sentTo.equals(phone)) {
            req.sendJson(answer("1", "请先获取该手机号的验证码", null));
            return;
        }
        if (!Store.str(body, "captcha").trim().equals(store.smsCode(phone))) {
            req.sendJson(answer("1", "验证码错误或已过期", null));
            return;
        }
        synchronized (store) {
            zl.addProperty("phone", phone);
        }
        synchronized (captchaIds) {
            captchaIds.remove(Store.str(body, "id"));
        }
        req.sendJson(answer("0", "操作成功", null));
    }

    private static JsonObject json(StubServer.Req req) {
        try {
            JsonElement e = JsonParser.parseString(req.bodyText());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static JsonObject answer(String code, String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        return o;
    }
}
