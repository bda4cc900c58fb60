/*
 * Bookmark fragment that reads its book database and current user id from the WisdomApp singleton,
 * throwing when either is unset.
 */
package com.dorlavio.szjc.sdk.fragment

import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.fragment.BookMarkFragment
import com.dorlavio.szjc.WisdomApp

class WisdomBookMarkFragment : BookMarkFragment() {
    override fun getBookDataBase(): BookDataBase = WisdomApp.get().bookDataBase!!

    override fun getCurrentUserId() = WisdomApp.get().loginModel!!.user_id
}
