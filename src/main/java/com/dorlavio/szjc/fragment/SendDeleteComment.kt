/*
 * Asks CommentUtils, on the IO dispatcher, to delete a comment by its id, passing the fragment's
 * tool type as text.
 */
package com.dorlavio.szjc.fragment

import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.util.CommentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*发送删除评论*/
internal suspend fun ActivityResourceToolFragment.sendDeleteComment(commentId: String) {
    val userId = WisdomApp.get().loginModel!!.user_id
    withContext(Dispatchers.IO) {
        CommentUtils.deleteComment(commentId, toolType.toString())
    }
}
