/*
 * Mark and section dialog that supplies the Wisdom section list and bookmark fragments, making a
 * new instance on each call to either method.
 */
package com.dorlavio.szjc.sdk.fragment

import com.dorlavio.core.foxitpep.fragment.BookMarkFragment
import com.dorlavio.core.foxitpep.fragment.BookSectionListFragment
import com.dorlavio.core.foxitpep.fragment.MarkSectionListDialogFragment

class WisdomMarkSectionListDialogFragment : MarkSectionListDialogFragment() {
    override fun getBookSectionListFragment(): BookSectionListFragment = WisdomBookSectionListFragment()

    override fun getBookMarkFragment(): BookMarkFragment = WisdomBookMarkFragment()
}
