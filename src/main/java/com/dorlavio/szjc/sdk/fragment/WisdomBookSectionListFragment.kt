/*
 * Section list fragment that differs from its base only by reading the book database from
 * WisdomApp.
 */
package com.dorlavio.szjc.sdk.fragment

import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.fragment.BookSectionListFragment
import com.dorlavio.szjc.WisdomApp

class WisdomBookSectionListFragment : BookSectionListFragment() {
    override fun getBookDataBase(): BookDataBase = WisdomApp.get().bookDataBase!!
}
