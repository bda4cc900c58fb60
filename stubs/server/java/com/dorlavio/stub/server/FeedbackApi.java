/*
 * Stand-in for the platform's feedback endpoint (POST /jxw-web/judge/feedback.json: userId, content, imgPath):
 * each feedback is kept; an empty one is refused with the server's message. Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class FeedbackApi {

    private final StubServer server;
    /** Feedback received: {userId, content, imgPath}. */
    private final List<String[]> feedback = new ArrayList<>();

    FeedbackApi(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/jxw-web/judge/feedback.json", this::feedback);
    }

    private synchronized void feedback(StubServer.Req req) throws Exception {
        JsonObject answer = new JsonObject();
        if (req.param("content").trim().isEmpty() || req.param("userId").isEmpty()) {
            answer.addProperty("_APP_RESULT_OPT_CODE", "70");
            answer.addProperty("msg", "反馈内容不能为空");
        } else {
            feedback.add(new String[]{req.param("userId"), req.param("content"), req.param("imgPath")});
            answer.addProperty("_APP_RESULT_OPT_CODE", "110");
            answer.addProperty("count", feedback.size());
        }
        req.sendJson(answer);
    }
}
