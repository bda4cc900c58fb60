/*
 * Stand-in for the platform server's account endpoints of the main program's settings: change of
 * password (saveupdatepwdApi.do), the forgotten-password reset by SMS code (findRegName,
 * saveFindPwd), the QR log-in of a web page on another device (authqrcode/...) and the privacy policy and
 * agreement pages (p/user/privacy?pageName=..., texts from seed "privacyPages"), the profile form
 * (userInfoUpdate.do) and the consent to the agreement (user/updateAgreement.json). Part of
 * StubServer. A changed password, profile or consent is stored in the account, so the next
 * Autologin takes it.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class UserApi {

    private static final String USER = "/jxw-web/p/user/";
    private static final String QR = "/jxw-web/authqrcode/";

    private final StubServer server;
    private final Store store;
    /** Password-reset codes handed out by findRegName: random_code -> user_id. */
    private final Map<String, String> resetCodes = new HashMap<>();
    /** QR log-in tokens: token -> [state ("0" shown, "2" scanned, "1" confirmed), user_id]. */
    private final Map<String, String[]> qrTokens = new HashMap<>();

    UserApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("POST", USER + "saveupdatepwdApi.do", this::changePassword);
        server.route("POST", USER + "findRegName", this::findRegName);
        server.route("POST", USER + "saveFindPwd", this::saveFindPwd);
        server.route("GET,POST", QR + "qrcode.json", this::qrCode);
        server.route("GET,POST", QR + "checkToken.json", this::checkToken);
        server.route("POST", QR + "useToken.json", this::useToken);
        server.route("GET,POST", USER + "privacy", this::privacyPage);
        server.route("POST", USER + "userInfoUpdate.do", this::updateUserInfo);
        server.route("POST", "/jxw-web/user/updateAgreement.json", this::updateAgreement);
    }

    // ---- profile and consent (logged in) ----

    /**
     * The profile form: select_xd (stage), select_xk (subjects) and photo, those sent, stored in the
     * session's account as periodId, subjectIds and photo. {_APP_RESULT_OPT_CODE:110|100, msg}.
     */
    private void updateUserInfo(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        JsonObject account = s == null ? null : store.accountById(s.userId);
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 100);
            answer.addProperty("msg", "未登录或登录已失效");
        } else {
            String[][] fields = {{"select_xd", "periodId"}, {"select_xk", "subjectIds"}, {"photo", "photo"}};
            synchronized (store) {
                for (String[] f : fields) {
                    if (req.form().containsKey(f[0])) account.addProperty(f[1], req.param(f[0]));
                }
            }
            answer.addProperty("_APP_RESULT_OPT_CODE", 110);
            answer.addProperty("msg", "保存成功");
        }
        req.sendJson(answer);
    }

    /** userId (the session's user) and agreement ("1" agreed), stored in the account. {_APP_RESULT_OPT_CODE:110|100, msg}. */
    private void updateAgreement(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        JsonObject account = s == null || !s.userId.equals(req.param("userId")) ? null : store.accountById(s.userId);
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 100);
            answer.addProperty("msg", "未登录或登录已失效");
        } else {
            synchronized (store) {
                account.addProperty("agreement", req.param("agreement"));
            }
            answer.addProperty("_APP_RESULT_OPT_CODE", 110);
            answer.addProperty("msg", "ok");
        }
        req.sendJson(answer);
    }

    // ---- privacy policy / agreement pages (seed "privacyPages") ----

    /** The page of pageName (policy, policyTibet, agreement, close_account); 404 for another name. */
    private void privacyPage(StubServer.Req req) throws Exception {
        com.google.gson.JsonElement pages = store.seed.get("privacyPages");
        com.google.gson.JsonElement page = pages == null ? null : pages.getAsJsonObject().get(req.param("pageName"));
        if (page == null) {
            req.sendText(404, "text/plain", "no page: " + req.param("pageName"));
            return;
        }
        String title = Store.str(page.getAsJsonObject(), "title");
        StringBuilder body = new StringBuilder("<h2>").append(title).append("</h2>");
        for (com.google.gson.JsonElement p : page.getAsJsonObject().getAsJsonArray("sections")) {
            body.append("<p>").append(p.getAsString()).append("</p>");
        }
        req.sendText(200, "text/html;charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>"
                + title + "</title></head><body>" + body + "</body></html>");
    }

    // ---- change password (logged in) ----

    /** old_pwd, new_pwd as typed; the session's account. {code:110|100, msg}. */
    private void changePassword(StubServer.Req req) throws Exception {
        Store.Session s = store.openSession(req);
        JsonObject answer = new JsonObject();
        JsonObject account = s == null ? null : store.accountById(s.userId);
        String newPwd = req.param("new_pwd");
        if (account == null) {
            answer.addProperty("code", 100);
            answer.addProperty("msg", "未登录或登录已失效");
        } else if (newPwd.isEmpty()) {
            answer.addProperty("code", 100);
            answer.addProperty("msg", "新密码不能为空");
        } else {
            synchronized (store) {
                if (req.param("old_pwd").equals(Store.str(account, "password"))) {
                    account.addProperty("password", newPwd);
                    answer.addProperty("code", 110);
                    answer.addProperty("msg", "密码修改成功");
                } else {
                    answer.addProperty("code", 100);
                    answer.addProperty("msg", "原密码错误");
                }
            }
        }
        req.sendJson(answer);
    }

    // ---- forgotten password ----

    /**
     * reg_name = prjEncode(phone): sends an SMS code to the account of that mobile;
     * {errno:"5", errmsg:"user_id&random_code&phone&tip"}, otherwise another errno and the reason.
     */
    private void findRegName(StubServer.Req req) throws Exception {
        String phone = Wire.plain(req.param("reg_name"));
        JsonObject account = store.accountByMobile(phone);
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.addProperty("errno", "1");
            answer.addProperty("errmsg", "该手机号未绑定账号");
        } else if (store.sendSms(phone) == null) {
            answer.addProperty("errno", "1328");
            answer.addProperty("errmsg", "验证码发送过于频繁，请稍后再试");
        } else {
            String userId = Store.str(account, "user_id");
            String random = store.newId(8);
            synchronized (resetCodes) {
                resetCodes.put(random, userId);
            }
            answer.addProperty("errno", "5");
            answer.addProperty("errmsg", userId + "&" + random + "&" + phone + "&验证码已发送至"
                    + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
        req.sendJson(answer);
    }

    /** user_id, random_code, phone, code (SMS), pwd = RSA(new password). Plain text "1" ok, "2" refused. */
    private void saveFindPwd(StubServer.Req req) throws Exception {
        String userId = req.param("user_id");
        String phone = req.param("phone");
        String code = req.param("code");
        String pwd = Wire.rsa(req.param("pwd"), store.privateKey());
        JsonObject account = store.accountById(userId);
        boolean ok;
        synchronized (resetCodes) {
            ok = account != null && userId.equals(resetCodes.get(req.param("random_code")))
                    && phone.equals(Store.str(account, "mobile"))
                    && !code.isEmpty() && code.equals(store.smsCode(phone))
                    && pwd != null && !pwd.isEmpty();
            if (ok) resetCodes.remove(req.param("random_code"));
        }
        if (ok) {
            synchronized (store) {
                account.addProperty("password", pwd);
            }
        }
        req.sendText(200, "text/plain;charset=UTF-8", ok ? "1" : "2");
    }

    // ---- QR log-in of a web page ----

    /** What the web log-in page shows: a new token and the URL its QR code holds (…state=<token>#…). */
    private void qrCode(StubServer.Req req) throws Exception {
        String token = store.newId(12).toLowerCase(java.util.Locale.ROOT);
        synchronized (qrTokens) {
            qrTokens.put(token, new String[]{"0", ""});
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.addProperty("token", token);
        answer.addProperty("url", server.baseUrl() + QR + "scan?state=" + token + "#/login");
        req.sendJson(answer);
    }

    /** The web page's poll: state of its token and, once confirmed, the account it logged in. */
    private void checkToken(StubServer.Req req) throws Exception {
        String[] t;
        synchronized (qrTokens) {
            t = qrTokens.get(req.param("token"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", t == null ? 100 : 110);
        answer.addProperty("state", t == null ? 3 : Integer.parseInt(t[0]));
        JsonObject account = t == null ? null : store.accountById(t[1]);
        answer.addProperty("reg_name", "1".equals(t == null ? null : t[0]) ? Store.str(account, "reg_name") : "");
        req.sendJson(answer);
    }

    /**
     * The app's scan (state 2) and confirmation (state 1) of a token for user_id = prjEncode(user_id).
     * {_APP_RESULT_OPT_CODE:110, state, msg}; state 3 for a token unknown, used or of another user.
     */
    private void useToken(StubServer.Req req) throws Exception {
        String userId = Wire.plain(req.param("user_id"));
        String state = req.param("state");
        Store.Session s = store.openSession(req);
        JsonObject answer = new JsonObject();
        if (s == null || !s.userId.equals(userId)) {
            answer.addProperty("_APP_RESULT_OPT_CODE", 100);
            answer.addProperty("msg", "未登录或登录已失效");
            req.sendJson(answer);
            return;
        }
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        synchronized (qrTokens) {
            String[] t = qrTokens.get(req.param("token"));
            if (t != null && "2".equals(state) && "0".equals(t[0])) {
                t[0] = "2";
                t[1] = userId;
                answer.addProperty("state", 2);
                answer.addProperty("msg", "扫码成功，请确认登录");
            } else if (t != null && "1".equals(state) && "2".equals(t[0]) && userId.equals(t[1])) {
                t[0] = "1";
                answer.addProperty("state", 1);
                answer.addProperty("msg", "登录成功");
            } else {
                answer.addProperty("state", 3);
                answer.addProperty("msg", "二维码已失效，请刷新后重试");
            }
        }
        req.sendJson(answer);
    }
}
