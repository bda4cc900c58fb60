/*
 * Sends comment, reply, delete, praise and coin requests to the comment service and returns each
 * server reply as a JSON string. The five comment methods differ only in the type code and paging
 * values they pass to sendContent. sendContent combines those values with shared companion state
 * (the logged-in user id and groupId) and runs the request synchronously, blocking the caller.
 * Every path returns an empty string when the body is missing or any exception occurs. The two
 * sending methods also parse the reply into CommentBean to pick a toast.
 */
package com.dorlavio.szjc.util

import com.google.gson.Gson
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.model.CommentBean
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.HashMap

class CommentUtils {

    companion object {
        // 弹幕内容 
        fun getCommentContent(commentId: String, toolType: String, pageNo: String): String {
            // Fetches a page of comments: type "0", five per page, with no content or evaluated
            // id.
            return sendContent("", commentId, toolType, "0", "", pageNo, "5")
        }

        // 弹幕详情评论回复内容 
        fun getCommentRelyContent(commentId: String, toolType: String, create_id: String, pageNo: String): String {
            // Type "3", ten per page; create_id is sent in the evaluatedId slot.
            return sendContent("", commentId, toolType, "3", create_id, pageNo, "10")
        }

        // 删除评论内容
        fun deleteComment(commentId: String, toolType: String): String{
            // Type "-1"; paging fields are sent as empty strings rather than left out.
            return sendContent("", commentId, toolType, "-1", "", "", "")
        }

        // 作业评论
        fun sendTaskContent(commentContent: String, taskId: String, toolType: String): String {
            val result = sendContent(commentContent, taskId, toolType, "1", "", "", "")
            // When sendContent returned "", Gson yields null here, so the safe call below skips
            // both toasts.
            val commentBean = Gson().fromJson(result, CommentBean::class.java)
            // Code "110" is treated as success. ToastPEP posts the toast to the main thread.
            if(commentBean?.get_APP_RESULT_OPT_CODE()=="110"){
                ToastPEP.show("评论成功")
            }
            return result.toString()
        }

        // 一般评论 
        fun sendCommentContent(commentContent: String, commentId: String, toolType: String, evaluatedId: String): String {
            // Type "2"; unlike a task comment, it carries the evaluated id.
            val result = sendContent(commentContent, commentId, toolType, "2", evaluatedId, "", "")

            val commentBean = Gson().fromJson(result, CommentBean::class.java)
            if(commentBean?.get_APP_RESULT_OPT_CODE()=="110"){
                ToastPEP.show("评论成功")
            }else if(commentBean?.get_APP_RESULT_OPT_CODE()=="70"){
                ToastPEP.show(commentBean.msg)
            }
            return result.toString()
        }

        /**
         * Every field goes into the map even when unused, as an empty string, so the request
         * always has the same key set.
         */
        private fun sendContent(commentContent: String, targetId: String, toolType: String, type: String,evaluatedId:String,pageNo:String,pageSize:String): String{
            try {
                val map = HashMap<String, Any>()
                // Without a login model the literal "10000" is sent as the user id.
                val userId= WisdomApp.get().loginModel?.user_id?:"10000"
                map.put("userId", userId)
                map.put("userType", 1120)
                map.put("targetId", targetId)
                map.put("targetType",toolType)
                map.put("type", type)
                // groupId is read from the companion on each call, so it must be set before any
                // comment request.
                map.put("groupId",groupId)
                map.put("content",commentContent)
                map.put("evaluatedId",evaluatedId)
                map.put("pageNo",pageNo)
                map.put("pageSize",pageSize)
                val response = PEPHttpManager.getInstance().getService(WisdomService::class.java).getCommentInfo(map).execute()
                // Retrofit leaves body() null for unsuccessful HTTP responses, so those return ""
                // without a toast.
                if (response?.body()==null)return ""
                // The body is parsed and re-serialised, so a non-JSON body throws JSONException
                // and lands in the catch below.
                return JSONObject(response.body()?.string()).toString()
            } catch (ex: Exception) {
                ToastPEP.show("访问网络失败")
                return ""
            }
        }

        /**
         * 点赞
         */
        fun sendPraise(userId: String, targetId: String, toolType: String, type: String): String{
            try {
                val map = HashMap<String, Any>()
                val userId= WisdomApp.get().loginModel?.user_id?:"10000"
                map.put("userId", userId)
                map.put("userType", 1120)
                map.put("targetId", targetId)
                map.put("targetType",toolType)
                map.put("type", type)
                val response = PEPHttpManager.getInstance().getService(WisdomService::class.java).sendPraise(map).execute()
                if (response?.body()==null)return ""
                return JSONObject(response.body()?.string()).toString()
            } catch (ex: Exception) {
                ToastPEP.show("访问网络失败")
                return ""
            }
        }

        /**
         * 酷币奖励
         */
        fun sendCoolie(userId: String, targetId: String, toolType: String, type: String): String {
            try {
                val map = HashMap<String, Any>()
                val userId = WisdomApp.get().loginModel?.user_id ?: "10000"
                map.put("userId", userId)
                map.put("userType", 1120)
                map.put("targetId", targetId)
                map.put("targetType", toolType)
                map.put("type", type)
                val response = PEPHttpManager.getInstance().getService(WisdomService::class.java).sendPraise(map).execute()
                if (response?.body() == null) return ""
                return JSONObject(response.body()?.string()).toString()
            } catch (ex: Exception) {
                ToastPEP.show("访问网络失败")
                return ""
            }

        }

        @JvmField
        var readOnly = false
        var groupId = "10000"
        var activity_id = "10000"
        var bookActivityId = "10000"
        var resActivityId = "10000"
    }
}
