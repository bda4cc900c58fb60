/*
 * Loads one page of comments for the tool at positon and stores the parsed reply in commentBean.
 * It then recomputes the page count and rebuilds the expandable list: page 1 replaces
 * commentsList, and later pages append to it.
 */
package com.dorlavio.szjc.fragment

import com.google.gson.Gson
import com.dorlavio.szjc.model.CommentBean
import com.dorlavio.szjc.util.CommentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.math.ceil

 internal suspend fun ActivityResourceToolFragment.getCommentData() {
    val commentData = coroutineScope {
        async(Dispatchers.IO) {
            val toolId = commentInfoBean?.tool_info?.get(positon)?.tool_id ?: "12"
            // If the tool is missing, this becomes the string "null".
            val toolType = commentInfoBean?.tool_info?.get(positon)?.tool_type.toString()
            CommentUtils.getCommentContent(toolId, toolType, pageNo.toString())
        }.await()
    }
    commentBean = Gson().fromJson<CommentBean>(commentData, CommentBean::class.java)
    val commentCount = commentBean?.RESULT?.commentCount ?: 5

    val pageSize = 5

    // Rounds up so a partial page still counts. For example, 12 comments give 12/5 = 2.4, which
    // rounds up to 3 pages. A missing count falls back to 5, giving 1 page.
    pageAll = ceil(commentCount.toDouble() / pageSize).toInt()
    // If the reply has no list, commentsList becomes null and the list view is not rebuilt;
    // appending to a null list adds nothing.
    if (pageNo == 1) commentsList = commentBean?.RESULT?.commentList
    else commentsList?.addAll(commentBean?.RESULT?.commentList ?: mutableListOf())
    commentsList?.let { initExpandableListView(it) }
}
