/*
 * Stand-in for the upload target of the log-in answers' deviceBean (POST http://host:port/upload, the
 * file sent as the body with FileName / FileUploadDestPath / FileExt headers; GET /upload?path=... gives
 * a stored file back) and for the comment endpoints of the activity tools
 * (/jxw-web-activitytools/judge/comment.json, judge/praise.json and otherTask/...), with the tasks of an
 * activity (activity/getTasksByActivityId.json, seed key activityTasks) and the resources of a resource
 * tool (activity/getResByIds.json, taskTools/getUploadResourcesForTool.json, resuser/updateResForTask.json). What arrives is
 * kept in memory and shows in later answers. Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

final class WebToolsApi {

    private static final String TOOLS = "/jxw-web-activitytools/";

    private final StubServer server;
    private final Store store;
    /** All comments (judge and otherTask), in the order they were written. */
    private final List<Comment> comments = new ArrayList<>();
    /** Resources handed in for a tool (updateResForTask): toolId -> resource ids. */
    private final Map<String, List<String>> toolResources = new LinkedHashMap<>();
    /** Who handed in a resource the seed does not hold, and when (the user of the request's session). */
    private final Map<String, String[]> handedInBy = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(900001);

    private static final class Comment {
        String id;
        String kind; // "judge" or "otherTask"
        String target; // judge: targetId (tool id); otherTask: taskId
        String targetType;
        String groupId;
        String userId;
        String content;
        String time;
        Set<String> likes = new HashSet<>();
        int otherLikes;
        List<Comment> replies = new ArrayList<>();
    }

    WebToolsApi(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        server.route("POST", TOOLS + "activity/getTasksByActivityId.json", this::tasks);
        server.route("POST", TOOLS + "activity/getResByIds.json", this::resByIds);
        server.route("POST", TOOLS + "taskTools/getUploadResourcesForTool.json", this::toolUploads);
        server.route("POST", TOOLS + "resuser/updateResForTask.json", this::updateResForTask);
        server.route("POST", TOOLS + "judge/comment.json", this::judgeComment);
        server.route("POST", TOOLS + "judge/praise.json", this::judgePraise);
        server.route("POST", TOOLS + "otherTask/getCommentList.json", this::otherList);
        server.route("POST", TOOLS + "otherTask/addComment.json", this::otherAdd);
        server.route("POST", TOOLS + "otherTask/replyComment.json", this::otherReply);
        server.route("POST", TOOLS + "otherTask/postLike.json", this::otherLike);
        server.route("POST", TOOLS + "otherTask/deleteComment.json", this::otherDelete);
    }

    // ---- activity tasks ----

    /** {list:[the tasks of activityId with their tool_info], _APP_RESULT_OPT_CODE:110} from the seed's activityTasks. */
    private void tasks(StubServer.Req req) throws Exception {
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : store.list("activityTasks")) {
            if (Store.str(e.getAsJsonObject(), "activity_id").equals(req.param("activityId"))) list.add(e.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("_APP_RESULT_OPT_CODE", 110);
        req.sendJson(answer);
    }

    /** {list:[{id,title,file_path,s_create_time,s_creator_name}]}: the seed's resources named in resIds (comma list). */
    private void resByIds(StubServer.Req req) throws Exception {
        java.util.List<String> ids = java.util.Arrays.asList(req.param("resIds").split(","));
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : store.list("resources")) {
            JsonObject r = e.getAsJsonObject();
            if (!ids.contains(Store.str(r, "id"))) continue;
            JsonObject item = new JsonObject();
            for (String k : new String[]{"id", "title", "file_path", "s_create_time", "s_creator_name"}) {
                item.addProperty(k, Store.str(r, k));
            }
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        req.sendJson(answer);
    }

    /** Records that resource id was handed in for toolId. */
    private synchronized void updateResForTask(StubServer.Req req) throws Exception {
        JsonObject answer = new JsonObject();
        if (req.param("id").isEmpty() || req.param("toolId").isEmpty()) {
            answer.addProperty("_APP_RESULT_OPT_CODE", "70");
            answer.addProperty("msg", "id和toolId不能为空");
        } else {
            toolResources.computeIfAbsent(req.param("toolId"), k -> new ArrayList<>()).add(req.param("id"));
            Store.Session session = store.openSession(req);
            if (session != null) {
                handedInBy.put(req.param("id"), new String[]{session.userId,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())});
            }
            answer.addProperty("_APP_RESULT_OPT_CODE", "110");
        }
        req.sendJson(answer);
    }

    /** {_APP_RESULT_OPT_CODE:"110", listData:[...]}: the resources handed in for toolId. */
    private synchronized void toolUploads(StubServer.Req req) throws Exception {
        JsonArray list = new JsonArray();
        for (String id : toolResources.getOrDefault(req.param("toolId"), new ArrayList<>())) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            for (com.google.gson.JsonElement e : store.list("resources")) {
                JsonObject r = e.getAsJsonObject();
                if (!Store.str(r, "id").equals(id)) continue;
                for (String k : new String[]{"title", "file_path", "file_format", "s_create_time", "s_creator", "s_creator_name"}) {
                    item.addProperty(k, Store.str(r, k));
                }
            }
            String[] by = handedInBy.get(id);
            if (!item.has("s_creator") && by != null) {
                JsonObject account = store.accountById(by[0]);
                item.addProperty("s_creator", by[0]);
                item.addProperty("s_creator_name", account == null ? by[0] : Store.str(account, "name"));
                item.addProperty("s_create_time", by[1]);
            }
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("_APP_RESULT_OPT_CODE", "110");
        answer.add("listData", list);
        req.sendJson(answer);
    }

    // ---- judge (discussion tool) ----

    /** type 0 list, 1 comment on a tool, 2 reply to a comment, 3 list replies, -1 delete. */
    private synchronized void judgeComment(StubServer.Req req) throws Exception {
        String type = req.param("type");
        String target = req.param("targetId");
        String userId = req.param("userId");
        JsonObject answer = new JsonObject();
        switch (type) {
            case "0": {
                List<Comment> list = new ArrayList<>();
                for (Comment c : comments) {
                    if (c.kind.equals("judge") && c.target.equals(target) && c.targetType.equals(req.param("targetType"))) {
                        list.add(c);
                    }
                }
                JsonArray page = new JsonArray();
                for (Comment c : page(list, req.param("pageNo"), req.param("pageSize"))) page.add(json(c, userId));
                JsonObject result = new JsonObject();
                result.addProperty("commentCount", list.size());
                result.add("commentList", page);
                answer.add("RESULT", result);
                break;
            }
            case "1":
            case "2": {
                String content = req.param("content").trim();
                if (content.isEmpty()) {
                    answer.addProperty("_APP_RESULT_OPT_CODE", "70");
                    answer.addProperty("msg", "评论内容不能为空");
                    break;
                }
                Comment parent = type.equals("2") ? find("judge", target) : null;
                if (type.equals("2") && parent == null) {
                    answer.addProperty("_APP_RESULT_OPT_CODE", "70");
                    answer.addProperty("msg", "评论已删除");
                    break;
                }
                Comment c = newComment("judge", target, req.param("targetType"), req.param("groupId"), userId, content);
                if (parent != null) parent.replies.add(c); else comments.add(c);
                answer.addProperty("_APP_RESULT_OPT_CODE", "110");
                answer.addProperty("msg", "评论成功");
                answer.addProperty("id", c.id);
                break;
            }
            case "3": {
                Comment parent = find("judge", target);
                List<Comment> replies = parent == null ? new ArrayList<>() : parent.replies;
                JsonArray page = new JsonArray();
                for (Comment r : page(replies, req.param("pageNo"), req.param("pageSize"))) page.add(reply(r));
                JsonObject result = new JsonObject();
                result.addProperty("commentRelyCount", replies.size());
                result.add("commentRelyList", page);
                answer.add("RESULT", result);
                break;
            }
            case "-1": {
                boolean removed = remove("judge", target);
                answer.addProperty("_APP_RESULT_OPT_CODE", removed ? "110" : "70");
                answer.addProperty("msg", removed ? "删除成功" : "评论不存在");
                break;
            }
            default:
                answer.addProperty("_APP_RESULT_OPT_CODE", "70");
                answer.addProperty("msg", "未知的type: " + type);
        }
        req.sendJson(answer);
    }

    /** A like by userId on the comment targetId; a second like by the same user takes it back. */
    private synchronized void judgePraise(StubServer.Req req) throws Exception {
        Comment c = find("judge", req.param("targetId"));
        JsonObject answer = new JsonObject();
        if (c == null) {
            answer.addProperty("_APP_RESULT_OPT_CODE", "70");
            answer.addProperty("msg", "评论不存在");
        } else {
            String userId = req.param("userId");
            if (!c.likes.remove(userId)) c.likes.add(userId);
            answer.addProperty("_APP_RESULT_OPT_CODE", "110");
            answer.addProperty("like_num", c.likes.size());
            answer.addProperty("isPraise", c.likes.contains(userId) ? 1 : 0);
        }
        req.sendJson(answer);
    }

    // ---- otherTask (resource tool) ----

    /** {result:{total_page, comment_list}}, five a page, comments on the task of toolId (or on taskId). */
    private synchronized void otherList(StubServer.Req req) throws Exception {
        // Comments are added under the task's act_chapter_id (taskId) and listed by toolId: the seed's
        // activityTasks join the two.
        String task = req.param("taskId");
        for (com.google.gson.JsonElement e : store.list("activityTasks")) {
            for (com.google.gson.JsonElement t : e.getAsJsonObject().getAsJsonArray("tool_info")) {
                if (Store.str(t.getAsJsonObject(), "tool_id").equals(req.param("toolId"))) {
                    task = Store.str(e.getAsJsonObject(), "act_chapter_id");
                }
            }
        }
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.kind.equals("otherTask") && c.target.equals(task)) list.add(c);
        JsonArray page = new JsonArray();
        for (Comment c : page(list, req.param("pageNo"), "5")) page.add(json(c, req.param("userId")));
        JsonObject result = new JsonObject();
        result.addProperty("total_page", Math.max(1, (list.size() + 4) / 5));
        result.add("comment_list", page);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        req.sendJson(answer);
    }

    private synchronized void otherAdd(StubServer.Req req) throws Exception {
        String content = req.param("content").trim();
        if (content.isEmpty() || req.param("taskId").isEmpty()) {
            req.sendText(200, "text/plain", "fail");
            return;
        }
        comments.add(newComment("otherTask", req.param("taskId"), "", "", req.param("userId"), content));
        req.sendText(200, "text/plain", "success");
    }

    private synchronized void otherReply(StubServer.Req req) throws Exception {
        Comment parent = find("otherTask", req.param("commentId"));
        String content = req.param("content").trim();
        if (parent == null || content.isEmpty()) {
            req.sendText(200, "text/plain", "fail");
            return;
        }
        parent.replies.add(newComment("otherTask", parent.target, "", "", req.param("userId"), content));
        req.sendText(200, "text/plain", "success");
    }

    /** type "+1" adds a like, "-1" takes one back. */
    private synchronized void otherLike(StubServer.Req req) throws Exception {
        Comment c = find("otherTask", req.param("commentId"));
        String type = req.param("type");
        if (c == null || !(type.equals("+1") || type.equals("-1")) || type.equals("-1") && c.otherLikes == 0) {
            req.sendText(200, "text/plain", "fail");
            return;
        }
        c.otherLikes += type.equals("+1") ? 1 : -1;
        req.sendText(200, "text/plain", "success");
    }

    private synchronized void otherDelete(StubServer.Req req) throws Exception {
        req.sendText(200, "text/plain", remove("otherTask", req.param("commentId")) ? "success" : "fail");
    }

    // ---- helpers ----

    private Comment newComment(String kind, String target, String targetType, String groupId, String userId, String content) {
        Comment c = new Comment();
        c.id = String.valueOf(nextId.getAndIncrement());
        c.kind = kind;
        c.target = target;
        c.targetType = targetType;
        c.groupId = groupId;
        c.userId = userId;
        c.content = content;
        c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return c;
    }

    private Comment find(String kind, String id) {
        for (Comment c : comments) if (c.kind.equals(kind) && c.id.equals(id)) return c;
        return null;
    }

    /** Removes a comment, or a reply of one. */
    private boolean remove(String kind, String id) {
        Comment c = find(kind, id);
        if (c != null) return comments.remove(c);
        for (Comment p : comments) {
            if (p.kind.equals(kind) && p.replies.removeIf(r -> r.id.equals(id))) return true;
        }
        return false;
    }

    private static List<Comment> page(List<Comment> list, String pageNo, String pageSize) {
        int no = parse(pageNo, 1);
        int size = parse(pageSize, 5);
        int from = Math.min(list.size(), (Math.max(no, 1) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private JsonObject json(Comment c, String viewer) {
        JsonObject account = store.accountById(c.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("user_id", c.userId);
        o.addProperty("name", account == null ? c.userId : Store.str(account, "name"));
        o.addProperty("photo", account == null ? "" : Store.str(account, "photo"));
        o.addProperty("content", c.content);
        o.addProperty("s_create_time", c.time);
        o.addProperty("like_num", c.kind.equals("judge") ? c.likes.size() : c.otherLikes);
        o.addProperty("isPraise", c.likes.contains(viewer) ? 1 : 0);
        JsonArray replies = new JsonArray();
        for (Comment r : c.replies) replies.add(reply(r));
        o.add("replyCommentList", replies);
        return o;
    }

    private JsonObject reply(Comment r) {
        JsonObject account = store.accountById(r.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("name", account == null ? r.userId : Store.str(account, "name"));
        o.addProperty("photo", account == null ? "" : Store.str(account, "photo"));
        o.addProperty("content", r.content);
        o.addProperty("s_create_time", r.time);
        return o;
    }
}
