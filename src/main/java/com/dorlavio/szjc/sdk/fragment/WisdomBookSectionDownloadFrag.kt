/*
 * Section download fragment that uses WisdomApp's book database, with a factory that puts the user
 * id, book id and index into its arguments.
 */
package com.dorlavio.szjc.sdk.fragment

import android.os.Bundle

import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.fragment.BookSectionDownloadFrag
import com.dorlavio.szjc.WisdomApp

class WisdomBookSectionDownloadFrag : BookSectionDownloadFrag() {
    override fun getBookDataBase(): BookDataBase = WisdomApp.get().bookDataBase!!

    companion object {
        /**
         * Values go in the arguments Bundle, which Android restores when it recreates the
         * fragment; a null userId or bookId is stored as null.
         */
        fun getInstance(userId: String?, bookId: String?, index: Int): BookSectionDownloadFrag {
            val bookSectionDownloadFrag = WisdomBookSectionDownloadFrag()
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            bundle.putString("book_id", bookId)
            bundle.putInt("index", index)
            bookSectionDownloadFrag.arguments = bundle
            return bookSectionDownloadFrag
        }
    }
}
