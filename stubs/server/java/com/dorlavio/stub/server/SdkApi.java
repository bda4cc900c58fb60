/*
 * Stand-in for the reader SDK server (jxw-sdk-web/saas/...): the access token with the user's
 * file-host devices, the default device list and the server time. Part of StubServer. The SDK
 * signs its calls (clientId, appId, sign); like the notes allow, the signature is not checked.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SdkApi {

    private static final String SAAS = "/jxw-sdk-web/saas/";

    /** Method names PepApp.netAccessTokenLogin looks for in userAttribute.android; a name sent is granted. */
    private static final String[] FUNCTIONS = {
            "PEPBookActivity",
            "BookDownLoadManager.getInstance().downLoadBookSection",
            "BookDownLoadManager.getInstance().getBookStatus",
            "BookDownLoadManager.getInstance().downLoadBook",
            "StaticCascadeConfig.getStaticMetadataBean",
            "BookDownLoadManager.getInstance().removeBookDownload",
            "BookDownLoadManager.getInstance().updateBook",
            "BookDownLoadManager.getInstance().deleteBooks"
    };

    private static final long TOKEN_LIFE_MS = 7L * 24 * 3600 * 1000;

    private final StubServer server;
    private final Store store;

    SdkApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("POST", SAAS + "auth/accessToken.json", this::accessToken);
        server.route("GET", SAAS + "auth/getDevice.json", this::getDevice);
        server.route("GET", SAAS + "tb3/constant/getServerTime.json", this::serverTime);
    }

    /**
     * code is the platform access token (/jxw-web/p/user/accesstoken) or the session_name of an
     * open platform session; user_id must be its user. Answers AccessTokenModel.
     */
    private void accessToken(StubServer.Req req) throws Exception {
        String userId = store.userOfPlatformCode(req.param("code"));
        String askedUser = req.param("user_id");
        JsonObject answer = new JsonObject();
        if (userId == null || !askedUser.isEmpty() && !askedUser.equals(userId)) {
            answer.addProperty("statusCode", "401");
            answer.addProperty("msg", userId == null ? "授权码无效或已过期" : "授权码与用户不符");
            answer.add("dataMap", null);
            req.sendJson(answer);
            return;
        }
        JsonObject a = store.accountById(userId);
        JsonObject org = store.org(Store.str(a, "org_id"));
        JsonObject sdk = a.getAsJsonObject("sdk");

        JsonObject userBean = new JsonObject();
        userBean.addProperty("serialVersionUID", 1);
        userBean.add("deviceBean", store.uploadDevice());
        userBean.addProperty("name", Store.str(a, "name"));
        userBean.addProperty("user_id", userId);
        userBean.addProperty("org_id", Store.str(a, "org_id"));
        userBean.addProperty("org_ids", Store.str(org, "org_ids"));
        userBean.add("list_dev", store.devices(true));

        JsonObject attr = new JsonObject();
        attr.addProperty("rname", Store.str(a, "name"));
        attr.addProperty("rkxd", Store.str(sdk, "rkxd"));
        attr.addProperty("school", Store.str(org, "org_name"));
        attr.addProperty("phone", Store.str(a, "mobile"));
        attr.addProperty("zxxkc", Store.str(sdk, "zxxkc"));
        attr.addProperty("org_id", Store.str(a, "org_id"));
        attr.addProperty("resource", Store.str(sdk, "resource"));
        attr.addProperty("role", Store.str(sdk, "role"));
        attr.addProperty("sex", Store.str(a, "sex"));
        attr.addProperty("check_rkxd", Store.str(sdk, "check_rkxd"));
        attr.addProperty("photo", Store.str(a, "photo"));
        attr.addProperty("journal", Store.str(sdk, "journal"));
        // the account's own grants when the seed names them, else all of them
        JsonArray android = sdk.has("android") ? sdk.getAsJsonArray("android").deepCopy() : new JsonArray();
        if (!sdk.has("android")) for (String f : FUNCTIONS) android.add(f);
        attr.add("android", android);

        String clientId = req.param("client_id");
        JsonObject token = new JsonObject();
        token.addProperty("client_id", clientId.isEmpty() ? req.param("clientId") : clientId);
        token.addProperty("access_token", store.issueSdkToken(userId));
        token.addProperty("expires_time", System.currentTimeMillis() + TOKEN_LIFE_MS);
        token.addProperty("ticket", req.param("ticket"));
        token.addProperty("user_id", userId);
        token.add("userAttribute", attr);

        JsonObject dataMap = new JsonObject();
        dataMap.add("user_bean", userBean);
        dataMap.add("access_token", token);
        answer.addProperty("statusCode", "110");
        answer.addProperty("msg", "success");
        answer.add("dataMap", dataMap);
        req.sendJson(answer);
    }

    /** DefDeviceModel: the file-host devices for a client that is not logged in. */
    private void getDevice(StubServer.Req req) throws Exception {
        JsonObject map = new JsonObject();
        map.addProperty("serialVersionUID", 1);
        map.add("deviceBean", store.uploadDevice());
        map.add("list_dev", store.devices(true));
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", "110");
        answer.addProperty("msg", "success");
        answer.add("dataMap", map);
        req.sendJson(answer);
    }

    /** ServerTimeModel: PepApp keeps the difference to its own clock. */
    private void serverTime(StubServer.Req req) throws Exception {
        long now = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("timeStamp", now);
        data.addProperty("timeString", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.add("data", data);
        req.sendJson(answer);
    }
}
