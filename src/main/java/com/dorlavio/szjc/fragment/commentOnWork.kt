/*
 * Posts a comment for the current tool and stores the parsed server reply in commentBean. The
 * network work runs on the IO dispatcher and is awaited inside coroutineScope, so the caller
 * suspends until it finishes.
 */
package com.dorlavio.szjc.fragment

import com.google.gson.Gson
import com.dorlavio.szjc.model.CommentBean
import com.dorlavio.szjc.util.CommentUtils
import com.dorlavio.szjc.util.DataStatisticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

 internal suspend fun ActivityResourceToolFragment.commentOnWork(commentContent: String, commentId: String, creatorId: String) {
    val commentData = coroutineScope {
        async(Dispatchers.IO) {
            // For tool_type 2102 only, an activity action is reported for the tool at positon
            // before sending; a missing bean or tool skips the report.
            if (commentInfoBean?.tool_type == 2102) {
                commentInfoBean?.tool_info?.get(positon)?.tool_id?.let {
                    DataStatisticsUtils.sendActivityAction(
                        it
                    )
                }
            }
            CommentUtils.sendCommentContent(
                commentContent,
                commentId,
                commentInfoBean?.tool_type.toString(),
                creatorId
            )
        }.await()
    }
    // Replaces commentBean with the reply to the post.
    commentBean = Gson().fromJson<CommentBean>(commentData, CommentBean::class.java)
}
