/*
 * Sends a comment for the currently selected activity tool on the IO dispatcher, parses the JSON
 * reply into commentBean and shows the server message when the result code is "70". For tool type
 * 2102 it first records a statistics action for the selected tool.
 */
package com.dorlavio.szjc.fragment

import com.google.gson.Gson
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.szjc.model.CommentBean
import com.dorlavio.szjc.util.CommentUtils
import com.dorlavio.szjc.util.DataStatisticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

private suspend fun ActivityResourceToolFragment.taskOnWork(commentContent: String) {
    val commentToolStr: String = coroutineScope {
        async(Dispatchers.IO) {
            //统计活动工具
            if (commentInfoBean != null && commentInfoBean!!.tool_type == 2102) {
                commentInfoBean?.tool_info?.get(
                    positon
                )?.tool_id?.let { DataStatisticsUtils.sendActivityAction(it) }
            }

            // Falls back to tool id "12" when no tool is found at positon; tool_type.toString()
            // yields "null" when the type is absent.
            CommentUtils.sendTaskContent(
                commentContent,
                commentInfoBean?.tool_info?.get(
                    positon
                )?.tool_id ?: "12", commentInfoBean?.tool_info?.get(positon)?.tool_type.toString()
            )

        }.await()
    }
    commentBean = Gson().fromJson(commentToolStr, CommentBean::class.java)
    if ("70".equals(commentBean?.get_APP_RESULT_OPT_CODE())) {
        ToastPEP.show(commentBean?.msg)
    }
}
