/*
 * Stand-in for the platform's signing endpoint of its storage devices (urlSignature.do), as the main
 * program's UserDevManager reaches it for devices of service_type 2 with a private bucket: the
 * platform devices of Store.devices(false) are described so. signType 1 (a file address the app
 * uses as it is: GET <baseUrl>/p/rss/urlSignature.do?...) and signType 0 (download: the app both
 * downloads the signing address itself, DownloadResourceUtil, and asks it for RESULT_URL, falling
 * back to the address when the answer is not that JSON) are answered with a redirect to the file
 * on the file host; signType 2 (upload) with {RESULT_URL}: the address where a PUT of the file's
 * bytes stores it (served back by the file host like the uploads of POST /upload); the log-in's
 * deviceBean (the upload device) is signed here too, also by POST. Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonObject;

final class SignApi {

    private static final String PUT_PATH = "/upload/signed";

    private final StubServer server;
    private final Store store;

    SignApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("GET,HEAD", "/p/rss/urlSignature.do", this::sign);
        server.route("GET,HEAD,POST", "/jxw-web/p/rss/urlSignature.do", this::sign);
        server.route("PUT", PUT_PATH, this::put);
    }

    private boolean isDevice(String id) {
        return id.equals(Store.str(store.uploadDevice(), "id")) || store.find("devices", "id", id) != null;
    }

    private void sign(StubServer.Req req) throws Exception {
        String devId = req.param("devId");
        String signType = req.param("signType");
        String fileName = req.param("fileName");
        if (!isDevice(devId) || fileName.isEmpty() || !"012".contains(signType) || signType.isEmpty()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("_APP_RESULT_OPT_CODE", 120);
            answer.addProperty("msg", "devId、signType 或 fileName 无效");
            req.sendText(400, "application/json;charset=UTF-8", StubServer.GSON.toJson(answer));
            return;
        }
        String path = fileName.startsWith("/") ? fileName : "/" + fileName;
        String base = "http://127.0.0.1:" + store.port();
        if (!"2".equals(signType)) {
            req.redirect(base + path);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        answer.addProperty("RESULT_URL", base + PUT_PATH + "?fileName=" + java.net.URLEncoder.encode(path, "UTF-8"));
        req.sendJson(answer);
    }

    /** The signed upload: the body is the file, kept under the fileName it was signed for. */
    private void put(StubServer.Req req) throws Exception {
        String path = req.param("fileName");
        if (path.isEmpty()) {
            req.sendText(400, "text/plain", "fileName is needed");
            return;
        }
        while (path.contains("//")) path = path.replace("//", "/");
        store.putUpload(path, req.body);
        req.sendText(200, "text/plain", "");
    }
}
