/*
 * Stand-in for the platform server's user endpoints (/jxw-web/p/user/...): the log-in forms of both
 * programs, the session poll and check, log-out and the user access token. Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PlatformApi {

    private static final String USER = "/jxw-web/p/user/";

    private final StubServer server;
    private final Store store;

    PlatformApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("POST", USER + "Autologin", req -> login(req, false));
        server.route("POST", USER + "AutologinCQ", req -> login(req, true));
        server.route("POST", USER + "AutologinXZ", this::loginXZ);
        server.route("POST", USER + "verCodeXZ", this::verCodeXZ);
        server.route("POST", USER + "remoteautologin", this::remoteLogin);
        server.route("GET,POST", USER + "remotelogin", this::remoteLoginPage);
        server.route("GET,POST", USER + "delaySession.do", this::delaySession);
        server.route("POST", USER + "checkUserSession", this::checkUserSession);
        server.route("GET,POST", USER + "logout", this::logout);
        server.route("GET", USER + "accesstoken", this::accessToken);
    }

    // ---- log-in ----

    /** Autologin (name + password) and AutologinCQ (also takes the code the account server gave). */
    private void login(StubServer.Req req, boolean cq) throws Exception {
        String userName = req.param("username");
        String wirePwd = req.param("userpassword");
        if (userName.isEmpty() || wirePwd.isEmpty()) {
            fail(req, "用户名或密码不能为空");
            return;
        }
        String pwd = Wire.password(wirePwd, "1".equals(req.param("pw")), store.privateKey());
        if (pwd == null) {
            fail(req, "密码解密失败，请使用服务器公钥加密");
            return;
        }
        JsonObject account = findAccount(userName);
        boolean ok = account != null && (pwd.equals(Store.str(account, "password"))
                || cq && store.isZlCode(pwd, Store.str(account, "user_id")));
        if (!ok) {
            fail(req, "用户名或密码错误");
            return;
        }
        succeed(req, account);
    }

    /** SMS log-in: the name is a mobile number (or log-in name) and smsCode the code sent to it. */
    private void loginXZ(StubServer.Req req) throws Exception {
        String userName = req.param("username");
        String code = req.param("smsCode");
        if (userName.isEmpty() || code.isEmpty()) {
            fail(req, "手机号或验证码不能为空");
            return;
        }
        JsonObject account = findAccount(userName);
        if (account == null) {
            fail(req, "该手机号未注册");
            return;
        }
        if (!code.equals(store.smsCode(Store.str(account, "mobile")))) {
            fail(req, "验证码错误或已过期");
            return;
        }
        succeed(req, account);
    }

    /** Sends an SMS code to a registered mobile: [{errno, errmsg, djs}], djs 1 starts the countdown. */
    private void verCodeXZ(StubServer.Req req) throws Exception {
        String phone = Wire.plain(req.param("iphone"));
        JsonObject answer = new JsonObject();
        if (store.accountByMobile(phone) == null) {
            answer.addProperty("errno", 1);
            answer.addProperty("errmsg", "该手机号未注册");
            answer.addProperty("djs", 0);
        } else if (store.sendSms(phone) == null) {
            answer.addProperty("errno", 1328);
            answer.addProperty("errmsg", "验证码发送过于频繁，请稍后再试");
            answer.addProperty("djs", 0);
        } else {
            answer.addProperty("errno", 0);
            answer.addProperty("errmsg", "验证码已发送");
            answer.addProperty("djs", 1);
        }
        JsonArray arr = new JsonArray();
        arr.add(answer);
        req.sendJson(arr);
    }

    /** Log-in with the token the remote log-in page handed over (user_token=...). */
    private void remoteLogin(StubServer.Req req) throws Exception {
        String userId = store.takeRemoteToken(req.param("remote_token"));
        JsonObject account = userId == null ? null : store.accountById(userId);
        if (account == null) {
            fail(req, "登录凭证无效或已过期");
            return;
        }
        succeed(req, account);
    }

    /**
     * The remote log-in page: a form; a right name and password go on to
     * remotelogin?user_token=<token>, which the app reads from the URL.
     */
    private void remoteLoginPage(StubServer.Req req) throws Exception {
        String error = "";
        if ("POST".equals(req.method)) {
            JsonObject account = store.account(req.param("reg_name"));
            if (account != null && req.param("password").equals(Store.str(account, "password"))) {
                req.redirect(USER + "remotelogin?user_token=" + store.issueRemoteToken(Store.str(account, "user_id")));
                return;
            }
            error = "<p class=\"err\">用户名或密码错误</p>";
        }
        String page;
        if (!req.param("user_token").isEmpty()) {
            page = "<p>登录成功，正在进入…</p>";
        } else {
            page = "<h3>统一身份认证登录</h3>" + error
                    + "<form method=\"post\" action=\"" + USER + "remotelogin\">"
                    + "<input name=\"reg_name\" placeholder=\"用户名\"><br>"
                    + "<input name=\"password\" type=\"password\" placeholder=\"密码\"><br>"
                    + "<button type=\"submit\">登录</button></form>";
        }
        req.sendText(200, "text/html;charset=UTF-8",
                "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>登录</title></head><body>" + page + "</body></html>");
    }

    private JsonObject findAccount(String wireName) {
        for (String name : Wire.nameCandidates(wireName, store.privateKey())) {
            JsonObject a = store.account(name);
            if (a != null) return a;
        }
        return null;
    }

    private void succeed(StubServer.Req req, JsonObject account) throws Exception {
        Store.Session s = store.openSession(Store.str(account, "user_id"));
        req.addHeader("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/; HttpOnly");
        JsonArray arr = new JsonArray();
        arr.add(loginItem(account, s));
        req.sendJson(arr);
    }

    /** A failed log-in: one item with an empty session_name and the message in msg. */
    private void fail(StubServer.Req req, String msg) throws Exception {
        JsonObject item = new JsonObject();
        for (String k : new String[]{"agreement", "birthday", "errflag", "gradeId", "mobile", "name", "nickname",
                "org_id", "org_ids", "org_name", "periodId", "photo", "rank", "reg_name", "s_status",
                "session_name", "session_timeout", "sex", "subjectIds", "user_id", "user_type"}) {
            item.addProperty(k, "");
        }
        item.addProperty("errflag", "1");
        item.addProperty("msg", msg);
        item.add("list_dev", new JsonArray());
        JsonArray arr = new JsonArray();
        arr.add(item);
        req.sendJson(arr);
    }

    /** LoginModelItem of an account with its new session. */
    private JsonObject loginItem(JsonObject a, Store.Session s) {
        JsonObject org = store.org(Store.str(a, "org_id"));
        JsonObject item = new JsonObject();
        item.addProperty("agreement", Store.str(a, "agreement"));
        item.addProperty("birthday", Store.str(a, "birthday"));
        // The upload device is a private bucket too (SignApi): UserDevManager.getUrlSignature writes https:// for type 0.
        JsonObject upload = store.uploadDevice();
        upload.addProperty("service_type", 2);
        upload.addProperty("bucketAcl", "private");
        item.add("deviceBean", upload);
        item.addProperty("errflag", "0");
        item.addProperty("gradeId", Store.str(a, "gradeId"));
        item.add("list_dev", store.devices(false));
        item.addProperty("mobile", Store.str(a, "mobile"));
        item.addProperty("msg", "登录成功");
        item.addProperty("name", Store.str(a, "name"));
        item.addProperty("nickname", Store.str(a, "nickname"));
        item.addProperty("org_id", Store.str(a, "org_id"));
        item.addProperty("org_ids", Store.str(org, "org_ids"));
        item.addProperty("org_name", Store.str(org, "org_name"));
        item.addProperty("periodId", Store.str(a, "periodId"));
        item.addProperty("photo", Store.str(a, "photo"));
        item.addProperty("rank", Store.str(a, "rank"));
        item.addProperty("reg_name", Store.str(a, "reg_name"));
        item.addProperty("s_status", Store.str(a, "s_status"));
        item.addProperty("session_name", s.id);
        item.addProperty("session_timeout", String.valueOf(store.sessionTimeoutSeconds()));
        item.addProperty("sex", Store.str(a, "sex"));
        item.addProperty("subjectIds", Store.str(a, "subjectIds"));
        item.add("userAuthorizationInfo", a.get("userAuthorizationInfo").deepCopy());
        item.addProperty("user_id", Store.str(a, "user_id"));
        item.addProperty("user_type", Store.str(a, "user_type"));
        return item;
    }

    // ---- session ----

    /**
     * The 5-minute poll. An open session is kept alive; one ended by a newer log-in of the account
     * is sent on to a URL containing "userOut" (the app looks for it in the response line, which
     * names the final URL), whose body says "userOut" too.
     */
    private void delaySession(StubServer.Req req) throws Exception {
        JsonObject answer = new JsonObject();
        if ("userOut".equals(req.query.get("status"))) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 100);
            answer.addProperty("msg", "userOut");
            answer.addProperty("tip", "用户已在别处登录");
            req.sendJson(answer);
            return;
        }
        String id = req.param("session_name");
        Store.Session s = store.session(id.isEmpty() ? req.cookie("JSESSIONID") : id);
        if (s != null && s.ended == null) {
            s.lastSeen = System.currentTimeMillis();
            answer.addProperty("_APP_RESULT_OPT_CODE", 110);
            answer.addProperty("msg", "ok");
            answer.addProperty("session_timeout", store.sessionTimeoutSeconds());
            req.sendJson(answer);
        } else if (s != null && "userOut".equals(s.ended)) {
            req.redirect(USER + "delaySession.do?status=userOut");
        } else {
            answer.addProperty("_APP_RESULT_OPT_CODE", 100);
            answer.addProperty("msg", "sessionInvalid");
            req.sendJson(answer);
        }
    }

    /** {_APP_RESULT_OPT_CODE:110, _APP_RESULT_MAP:{sessionStatus:"1"|"0"}} for the cookie's session. */
    private void checkUserSession(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        if (s != null) req.addHeader("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/; HttpOnly");
        JsonObject map = new JsonObject();
        map.addProperty("sessionStatus", s != null ? "1" : "0");
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("_APP_RESULT_MAP", map);
        req.sendJson(answer);
    }

    /** The log-out page: ends the session and drops the cookie. */
    private void logout(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        if (s != null) store.endSession(s, "logout");
        req.addHeader("Set-Cookie", "JSESSIONID=; Path=/; Max-Age=0");
        req.sendText(200, "text/html;charset=UTF-8",
                "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>退出登录</title></head><body><p>"
                        + (s != null ? "您已退出登录" : "当前未登录") + "</p></body></html>");
    }

    /** AssessTokenInfo of the session's user; the reader SDK's accessToken.json takes the token as code. */
    private void accessToken(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        JsonObject answer = new JsonObject();
        if (s == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 100);
            answer.addProperty("msg", "未登录或登录已失效");
        } else {
            answer.addProperty("_APP_RESULT_OPT_CODE", 110);
            answer.addProperty("accesstoken", store.issuePlatformToken(s.userId));
            answer.addProperty("userid", s.userId);
            answer.addProperty("msg", "");
        }
        req.sendJson(answer);
    }
}
