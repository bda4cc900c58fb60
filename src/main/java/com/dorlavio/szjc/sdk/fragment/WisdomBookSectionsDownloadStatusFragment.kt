/*
 * Download status fragment that reads the user id from WisdomApp's login model and builds each
 * page as a WisdomBookSectionDownloadFrag for the inherited bookId and given index.
 */
package com.dorlavio.szjc.sdk.fragment

import com.dorlavio.core.foxitpep.fragment.BookSectionDownloadFrag
import com.dorlavio.core.foxitpep.fragment.BookSectionsDownloadStatusFragment
import com.dorlavio.szjc.WisdomApp

class WisdomBookSectionsDownloadStatusFragment : BookSectionsDownloadStatusFragment() {
    override fun getCurrentUserId() = WisdomApp.get().loginModel!!.user_id

    override fun getItemInstance(currentUserId: String, i: Int): BookSectionDownloadFrag =
        WisdomBookSectionDownloadFrag.getInstance(currentUserId, bookId, i)
}
