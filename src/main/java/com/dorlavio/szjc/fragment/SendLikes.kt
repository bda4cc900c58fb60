/*
 * Sends a praise for a comment on the IO dispatcher, with the logged-in user id, the tool type as
 * text and the caller's type.
 */
package com.dorlavio.szjc.fragment

import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.util.CommentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*发送点赞*/
internal suspend fun ActivityResourceToolFragment.sendLikes(commentId: String, type: String) {
    val userId = WisdomApp.get().loginModel!!.user_id
    withContext(Dispatchers.IO) {
        CommentUtils.sendPraise(userId, commentId, toolType.toString(), type)
    }
}
